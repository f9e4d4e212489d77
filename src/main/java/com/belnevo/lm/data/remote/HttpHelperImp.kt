/*
 * Declares the app's remote-call contract as one Kotlin interface with no method bodies. Every
 * member returns an RxJava Observable of BaseResponse wrapping a model type, so callers get
 * payloads and failures only through that stream. Inputs are plain values: mostly strings, some
 * Ints, arrays, lists and maps, and in two members an okhttp3 RequestBody the caller builds. Most
 * members take an authorization string first. Several come in pairs: a read that returns the same
 * model type a later update takes apart, or an update that repeats a create's fields plus an id.
 */
package com.belnevo.lm.data.remote

import com.xiaozhi.cangbao.core.bean.login.BizToken
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean
import com.xiaozhi.cangbao.core.bean.login.LoginToken
import com.xiaozhi.cangbao.core.bean.login.RecruitBean
import com.belnevo.lm.data.model.AppVersionBean
import com.belnevo.lm.data.model.BaseUserInfo
import com.belnevo.lm.data.model.ChooseTypeBean
import com.belnevo.lm.data.model.CollectCircleBean
import com.belnevo.lm.data.model.CollectJobBean
import com.belnevo.lm.data.model.CollectWorkerBean
import com.belnevo.lm.data.model.CommentBackInfo
import com.belnevo.lm.data.model.CompanyBaseBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.CompanyInfoBean
import com.belnevo.lm.data.model.CompanyResultBean
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.ManagerAuthorizationBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.OpinionListBean
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.PayResponseData
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PostLikeBean
import com.belnevo.lm.data.model.PostMessageBean
import com.belnevo.lm.data.model.PostWorkBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.PublishObjectBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.model.RecommendFriendBean
import com.belnevo.lm.data.model.SlideBannerBean
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.ConversationInfo
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.MyTeamItemBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.data.model.history.SearchAllResultBean
import com.belnevo.lm.data.model.login.UserCountBean
import com.belnevo.lm.data.model.login.UserRecommend
import com.belnevo.lm.data.model.login.WechatLoginResponse
import com.belnevo.lm.data.model.main.WeatherBean
import com.belnevo.lm.data.model.mine.ManagerCertificationBean
import com.belnevo.lm.data.model.note.AttendanceProjectBean
import com.belnevo.lm.data.model.note.AttendanceSheetBean
import com.belnevo.lm.data.model.note.MonthRecordBean
import com.belnevo.lm.data.model.`object`.ObjectDetailBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.data.model.`object`.ProjectPushBean
import com.belnevo.lm.data.model.post.NoticeNumBean
import com.belnevo.lm.data.model.post.RecommendSubject
import com.belnevo.lm.data.model.project.BorrowTypeBean
import com.belnevo.lm.data.model.project.CollectProjectBean
import com.belnevo.lm.data.model.project.ProjectBean
import com.belnevo.lm.data.model.project.ProjectClassBean
import com.belnevo.lm.data.model.project.ProjectUnitBean
import com.belnevo.lm.data.model.project.RecordSalaryBean
import com.belnevo.lm.data.model.rp.RedPacket
import com.belnevo.lm.data.model.team.BePrefectListBean
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.data.model.team.ConstructionManagerInfo
import com.belnevo.lm.data.model.team.GroupCertifiedInfo
import com.belnevo.lm.data.model.wallet.BalanceTimeBean
import com.belnevo.lm.data.model.wallet.VerifyCodeResponse
import com.belnevo.lm.ui.firstpage.TeamItemBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.Header

/**
 * Each member is abstract, so adding or changing one forces every implementing class to follow.
 * Payloads typed Any carry nothing typed, which leaves the BaseResponse wrapper as the caller's
 * only usable result.
 */
interface HttpHelperImp {


    /**
     * One of the few members without an authorization argument. Its payload type, LoginToken, is
     * the same one register returns, so one result handler can serve both.
     */
    fun login(
        mobile: String,
        password: String
    ): Observable<BaseResponse<LoginToken>>

    /**
     * The signature is login's plus a code string. forgetPassword repeats this mobile, password,
     * code order but returns Any instead of a LoginToken.
     */
    fun register(
        mobile: String,
        password: String,
        code: String
    ): Observable<BaseResponse<LoginToken>>

    /**
     * Takes only the authorization string and returns Any, so success or failure shows only in the
     * BaseResponse wrapper.
     */
    fun loginOut(
        authorization: String
    ): Observable<BaseResponse<Any>>

    /**
     * bindwechatLogin returns the same WechatLoginResponse for the same access_token and openid
     * plus a mobile and code, so both results can go through one handler.
     */
    fun wechatLogin(
        access_token: String,
        openid: String
    ): Observable<BaseResponse<WechatLoginResponse>>

    /**
     * action is an unconstrained string. Nothing in this interface lists its accepted values, so a
     * caller must get them from outside this contract.
     */
    fun updateProjectStatus(
        authorization: String,
        project_id: String,
        action: String
    ): Observable<BaseResponse<Any>>

    /**
     * project_type and honor_images are List<String>; every other field, including license_image
     * and construction_experience, is a single string. getConstructManagerInfo is the member whose
     * payload is ConstructionManagerInfo.
     */
    fun certifiedConstructManager(
        authorization: String,
        team_name: String,
        project_type: List<String>,
        construction_experience: String,
        area_code: String,
        company_name: String,
        reg_time: String,
        registered_capital: String,
        contact: String,
        legal_people: String,
        qualification: String,
        company_desc: String,
        past_project: String,
        current_project: String,
        license_image: String,
        honor_images: List<String>
    ): Observable<BaseResponse<Any>>

    /**
     * people_num is one string here. getTeamListByTeamType takes people_num as an array and
     * getWorkTeamList takes min and max strings, so callers must shape counts per member.
     */
    fun certifiedGroupLeader(
        authorization: String,
        group_name: String,
        work_type: List<String>,
        people_num: String,
        area_code: String,
        desc: String,
        images: List<String>
    ): Observable<BaseResponse<Any>>

    /**
     * 获取公司列表
     */
    fun getCompanyList(
        authorization: String,
        page: String,
        type: String,
        city_code: String
    ): Observable<BaseResponse<ArrayList<CompanyColumnBean>>>

    /**
     * Yields the same CompanyColumnBean element as getCompanyList but has no page or city
     * argument, so a caller cannot ask for further pages.
     */
    fun getCompanySearchList(
        authorization: String,
        key_word: String
    ): Observable<BaseResponse<List<CompanyColumnBean>>>

    /**
     * Needs only the authorization string. Items are MyTeamItemBean, while getTeamDetail returns
     * WorkTeamBean, so list rows and team details are different types.
     */
    fun getMyTeamList(
        authorization: String
    ): Observable<BaseResponse<List<MyTeamItemBean>>>


    /**
     * getTeamInfoForUpdate takes the same team_id and returns the same WorkTeamBean type. Picking
     * one of them decides which implementation call runs, not which type the caller receives.
     */
    fun getTeamDetail(
        authorization: String,
        team_id: String
    ): Observable<BaseResponse<WorkTeamBean>>

    /**
     * people_num is an array, but work_type, page and sort are single strings. A caller filtering
     * by several people counts passes them all in one array.
     */
    fun getTeamListByTeamType(
        authorization: String,
        page: String,
        type: String,
        work_status: String,
        people_num: Array<String>,
        work_type: String,
        sort: String
    ): Observable<BaseResponse<List<TeamItemBean>>>

    /**
     * group_id is a String here, while removeMemberFromGroup and getGroupExperienceList take it as
     * an Int, so callers moving between them must convert.
     */
    fun getGroupMemberList(
        authorization: String,
        group_id: String
    ): Observable<BaseResponse<List<MemberBean>>>

    /**
     * getProjectPushInfo takes the same project_id but returns ProjectPushBean, the type
     * createRecordProject and updateRecordProject also return.
     */
    fun getProjectDetail(
        authorization: String,
        project_id: String
    ): Observable<BaseResponse<ObjectDetailBean>>

    fun getProjectPushInfo(
        authorization: String,
        project_id: String
    ): Observable<BaseResponse<ProjectPushBean>>

    /**
     * Every images parameter in this interface is a string, list or array of strings, so any file
     * transfer happens outside these members and only strings reach them.
     */
    fun getQiniuImageTokenFromNet(
        authorization: String
    ): Observable<BaseResponse<QiniuToken>>

    /**
     * Takes no page or filter argument and returns the whole ArrayList<ProjectBean> in one
     * payload.
     */
    fun getProjectStep(
        authorization: String
    ): Observable<BaseResponse<ArrayList<ProjectBean>>>

    /**
     * connect also takes a target_id, together with a type string, but returns Any rather than a
     * ConversationInfo.
     */
    fun getConversationInfo(
        authorization: String,
        target_id: String
    ): Observable<BaseResponse<ConversationInfo>>

    /**
     * The team, group and personal experience updates share project_name, complete_time,
     * city_code, desc and images. This one and updateGroupExperience differ only in the team_id or
     * group_id string.
     */
    fun updateTeamExperience(
        authorization: String,
        experience_id: String,
        team_id: String,
        project_name: String,
        complete_time: String,
        city_code: String,
        desc: String,
        images: Array<String>
    ): Observable<BaseResponse<Any>>


    /**
     * Same fields as updateTeamExperience with group_id in place of team_id. Both return Any.
     */
    fun updateGroupExperience(
        authorization: String,
        experience_id: String,
        group_id: String,
        project_name: String,
        complete_time: String,
        city_code: String,
        desc: String,
        images: Array<String>
    ): Observable<BaseResponse<Any>>

    /**
     * Unlike the team and group variants, this one takes no owner id and returns a PostWorkBean
     * payload.
     */
    fun updateExperience(
        authorization: String,
        experience_id: String,
        project_name: String,
        complete_time: String,
        city_code: String,
        desc: String,
        images: Array<String>
    ): Observable<BaseResponse<PostWorkBean>>

    /**
     * experience_id is a String here, but deleteTeamExperience takes it as an Int, so the same id
     * must be converted between the two calls.
     */
    fun getTeamExperienceDetail(
        authorization: String,
        experience_id: String
    ): Observable<BaseResponse<ExperienceBean>>


    /**
     * Mirrors getTeamExperienceDetail with the same ExperienceBean payload. getExperienceDetail
     * returns that type too for a personal entry.
     */
    fun getGroupExperienceDetail(
        authorization: String,
        experience_id: String
    ): Observable<BaseResponse<ExperienceBean>>

    /**
     * Removes several members in one call through member_ids. team_id is a String, while the group
     * counterpart takes an Int.
     */
    fun removeMemberFromTeam(
        authorization: String,
        team_id: String,
        member_ids: List<String>
    ): Observable<BaseResponse<Any>>

    /**
     * group_id is an Int and user_ids a List<String>. An empty list still satisfies the signature,
     * so nothing here stops a call that names no one.
     */
    fun removeMemberFromGroup(
        authorization: String,
        group_id: Int,
        user_ids: List<String>
    ): Observable<BaseResponse<Any>>

    /**
     * team_id is an Int here but a String in getTeamDetail and getTeamInfoForUpdate. The result is
     * a List<ExperienceBean> with no paging argument.
     */
    fun getTeamExperienceList(
        authorization: String,
        team_id: Int
    ): Observable<BaseResponse<List<ExperienceBean>>>


    fun getGroupExperienceList(
        authorization: String,
        group_id: Int
    ): Observable<BaseResponse<List<ExperienceBean>>>


    /**
     * experience_id is an Int, matching deleteGroupExperience and deleteExperience but not the
     * String ids the detail and update members take.
     */
    fun deleteTeamExperience(
        authorization: String,
        experience_id: Int
    ): Observable<BaseResponse<Any>>

    fun deleteGroupExperience(
        authorization: String,
        experience_id: Int
    ): Observable<BaseResponse<Any>>

    fun getTeamInfoForUpdate(
        authorization: String,
        team_id: String
    ): Observable<BaseResponse<WorkTeamBean>>

    /**
     * construction_experience is an Int here and in createTeam but a String in
     * certifiedConstructManager. project_type and images are Lists, while createTeam takes Arrays.
     */
    fun updateTeamInfo(
        authorization: String,
        team_id: String,
        team_name: String,
        company_name: String,
        project_type: List<String>,
        construction_experience: Int,
        desc: String,
        images: List<String>
    ): Observable<BaseResponse<Any>>

    /**
     * Returns the GroupBean that updateGroupInfo's fields mirror. getGroupBaseInfo and
     * getWorkGroupInfo return the same type for the same group_id.
     */
    fun getGroupInfoForUpdate(
        authorization: String,
        group_id: String
    ): Observable<BaseResponse<GroupBean>>

    /**
     * user_id and show_post are Ints. updateFriendInfo takes show_post as a String, so the same
     * flag needs a different type there.
     */
    fun addFriend(
        authorization: String,
        note: String,
        user_id: Int,
        show_post: Int
    ): Observable<BaseResponse<Any>>

    fun deleteFriend(
        authorization: String,
        user_id: Int
    ): Observable<BaseResponse<Any>>

    /**
     * apply_id is an Int here and in getFriendApplyDetail, but a String in delFriendApply.
     */
    fun agreeFriendApply(
        authorization: String,
        apply_id: Int,
        show_post: Int
    ): Observable<BaseResponse<Any>>

    /**
     * Every field arrives in one HashMap<String, String>, so the keys are fixed only by the
     * caller. An empty map is accepted by the type.
     */
    fun requestCooperation(
        authorization: String,
        hashMap: HashMap<String, String>
    ): Observable<BaseResponse<Any>>

    /**
     * mark and manager_type also appear on getNormalWorkerList, and manager_type on the team
     * invite members. All are plain strings with no allowed set given here.
     */
    fun getInviteTeamFriendList(
        authorization: String,
        mark: String,
        manager_type: String
    ): Observable<BaseResponse<List<InviteContactUser>>>

    /**
     * Invites by mobile number and note. inviteFriendJoinGroup takes user_ids for the same
     * group_id, and joinGroupByCode needs only the group_id.
     */
    fun inviteJoinGroupByMessage(
        authorization: String,
        group_id: String,
        mobile: String,
        note: String
    ): Observable<BaseResponse<Any>>

    fun inviteFriendJoinGroup(
        authorization: String,
        group_id: String,
        user_ids: List<String>
    ): Observable<BaseResponse<Any>>

    fun joinGroupByCode(
        authorization: String,
        group_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * The caller builds the whole RequestBody, content type and encoding included. The second
     * addVerifyWorkManagerRealName overload is the other member that takes a RequestBody.
     */
    fun verifyFaceRealName(
        authorization: String,
        body: RequestBody
    ): Observable<BaseResponse<Any>>


    /**
     * Takes one mobile string with a device_id, not a list, so several contacts need several
     * calls.
     */
    fun postContact(
        authorization: String,
        device_id: String,
        mobile: String
    ): Observable<BaseResponse<Any>>

    fun getContactInLM(
        authorization: String
    ): Observable<BaseResponse<List<ContactUser>>>

    /**
     * Needs no authorization. getVerifyMessageForSetting takes the same two values in the reverse
     * order, type before mobile, and both are Strings, so swapping them still compiles.
     */
    fun getVerifyMessage(
        mobile: String,
        type: String
    ): Observable<BaseResponse<Any>>

    /**
     * Same argument order as register, mobile then password then code, but the payload is Any, so
     * no token comes back from this call.
     */
    fun forgetPassword(
        mobile: String,
        password: String,
        code: String
    ): Observable<BaseResponse<Any>>

    /**
     * requestTeamApply has the identical apply_id and status string shape. Neither restricts
     * status, so valid values come from outside this interface.
     */
    fun setGroupApply(
        authorization: String,
        apply_id: String,
        status: String
    ): Observable<BaseResponse<Any>>


    fun getRealNameProjectManagerInfo(
        authorization: String
    ): Observable<BaseResponse<GetRealNameProjectManagerInfo>>

    fun getGroupBaseInfo(
        authorization: String,
        group_id: String
    ): Observable<BaseResponse<GroupBean>>

    /**
     * Same group_id input and GroupBean payload as getGroupBaseInfo. The two differ only in which
     * implementation call runs.
     */
    fun getWorkGroupInfo(
        authorization: String,
        group_id: String
    ): Observable<BaseResponse<GroupBean>>

    /**
     * getEditJobDetail takes the same recruit_id and returns the same JobDetailBean type.
     */
    fun getJobDetail(
        authorization: String,
        recruit_id: String
    ): Observable<BaseResponse<JobDetailBean>>

    /**
     * type is an Int here. Most other members that take a type argument take it as a String, so
     * callers must pick the numeric form.
     */
    fun commentRecruit(
        authorization: String,
        recruit_id: String,
        type: Int
    ): Observable<BaseResponse<Any>>

    fun getPayMode(
        authorization: String,
        scene: String
    ): Observable<BaseResponse<List<PayMode>>>

    /**
     * page and status are strings. getMyRecruitProjectList has the same shape but yields
     * ObjectItemBean instead of JobItemBean.
     */
    fun getMyRecruitJobList(
        authorization: String,
        page: String,
        status: String
    ): Observable<BaseResponse<List<JobItemBean>>>

    fun getMyRecruitProjectList(
        authorization: String,
        page: String,
        status: String
    ): Observable<BaseResponse<List<ObjectItemBean>>>

    fun getMyCanInviteGroupList(
        authorization: String
    ): Observable<BaseResponse<List<GroupBean>>>

    fun getGroupApplyDetail(
        authorization: String,
        apply_id: String
    ): Observable<BaseResponse<ApplyGroupBean>>

    /**
     * This member and the next four take no arguments at all, not even authorization. Three of
     * them return ArrayList<ChooseTypeBean>, so their results look alike by type.
     */
    fun getProjectClass(
    ): Observable<BaseResponse<List<ProjectClassBean>>>

    fun getProjectClassification(
    ): Observable<BaseResponse<ArrayList<ChooseTypeBean>>>

    fun getProjectTypes(
    ): Observable<BaseResponse<List<ProjectType>>>

    fun getEngineering(
    ): Observable<BaseResponse<ArrayList<ChooseTypeBean>>>

    fun getWorkTypes(
    ): Observable<BaseResponse<ArrayList<ChooseTypeBean>>>


    /**
     * receive_user_id and note are the only nullable arguments here, so a caller may pass null.
     * How null is sent depends on the implementation.
     */
    fun applyAndInViteGroup(
        authorization: String,
        group_id: String,
        mode: String,
        receive_user_id: String?,
        note: String?
    ): Observable<BaseResponse<ApplyGroupBean>>


    fun getCompanyInfo(
        authorization: String
    ): Observable<BaseResponse<CompanyInfoBean>>

    fun getCompanyRealInfo(
        authorization: String
    ): Observable<BaseResponse<BePrefectListBean>>


    /**
     * license is a single string, as in addCompanyInfo and addCompany, unlike the image arrays
     * that other members take.
     */
    fun applyCompanyMessage(
        authorization: String,
        company_id: String,
        license: String
    ): Observable<BaseResponse<Any>>

    /**
     * getCompanyMessage takes the same companyId but returns CompanyDetailsBean instead of
     * CompanyBaseBean.
     */
    fun getCompanyBaseMessage(
        authorization: String,
        companyId: String
    ): Observable<BaseResponse<CompanyBaseBean>>

    /**
     * Elements are the nested PostBean.Comment type, not a separate comment bean. page is a
     * string.
     */
    fun getPostCommentList(
        authorization: String,
        post_id: String,
        page: String
    ): Observable<BaseResponse<List<PostBean.Comment>>>


    /**
     * comment_id is a required String, so a caller posting a top-level comment still has to pass
     * some value. The payload is CommentBackInfo.
     */
    fun commentPost(
        authorization: String,
        desc: String,
        post_id: String,
        comment_id: String
    ): Observable<BaseResponse<CommentBackInfo>>

    /**
     * deletePostLike takes the same post_id and forms the opposite call. Both return Any, so like
     * state shows only through later reads.
     */
    fun postLike(
        authorization: String,
        post_id: String
    ): Observable<BaseResponse<Any>>

    fun deletePostLike(
        authorization: String,
        post_id: String
    ): Observable<BaseResponse<Any>>


    fun clearPostMessage(
        authorization: String
    ): Observable<BaseResponse<Any>>


    /**
     * identify is also the second argument of postRecord, getRecordMonth and createRecordProject.
     */
    fun getRecordProjectList(
        authorization: String,
        identify: String,
        page: String
    ): Observable<BaseResponse<List<PublishObjectBean>>>


    /**
     * Needs no authorization and takes a city name string rather than the city_code that other
     * members use.
     */
    fun getWeather(
        cityname: String
    ): Observable<BaseResponse<WeatherBean>>

    fun bindwechatLogin(
        access_token: String,
        openid: String, mobile: String, code: String
    ): Observable<BaseResponse<WechatLoginResponse>>

    /**
     * getCardDetail and getCardDetailForEdit return the same WorkerDetailBean type. This one is
     * keyed by card_id, that one by resume_id, and the edit variant takes no id.
     */
    fun getWorkerDetail(
        authorization: String,
        card_id: String
    ): Observable<BaseResponse<WorkerDetailBean>>

    fun getCardDetail(
        authorization: String,
        resume_id: String
    ): Observable<BaseResponse<WorkerDetailBean>>

    fun getCardDetailForEdit(
        authorization: String
    ): Observable<BaseResponse<WorkerDetailBean>>

    /**
     * Overload: a HashMap argument selects this version, three separate arrays select the next.
     * Here only work_type stays an array and the other fields go in contentMap.
     */
    fun updateNameCardForFindJob(
        authorization: String,
        contentMap: HashMap<String, String>,
        work_type: Array<String>
    ): Observable<BaseResponse<Any>>

    /**
     * Overload spelling out each field. work_type, project_type, images, expect_city, group_ids
     * and team_ids are arrays; the rest are single strings.
     */
    fun updateNameCardForFindJob(
        authorization: String,
        work_type: Array<String>,
        project_type: Array<String>,
        images: Array<String>,
        city_code: String,
        mobile: String,
        expect_city: Array<String>,
        work_status: String,
        salary_type: String,
        salary_min: String,
        salary_max: String,
        work_years: String,
        proficiency: String,
        desc: String,
        group_ids: Array<String>,
        team_ids: Array<String>
    ): Observable<BaseResponse<Any>>

    /**
     * Needs no authorization, and type is an Int.
     */
    fun getFirstSlideBanner(
        type: Int
    ): Observable<BaseResponse<ArrayList<SlideBannerBean>>>


    fun getPostMessageList(
        authorization: String,
        page: String
    ): Observable<BaseResponse<List<PostMessageBean>>>

    /**
     * Yields LoginUser elements. getFriendContact and getContactInLM yield ContactUser, so the two
     * kinds of list need different handling.
     */
    fun getFriendRecommend(
        @Header("Authorization") authorization: String
    ): Observable<BaseResponse<List<LoginUser>>>

    fun getFriendContact(
        authorization: String
    ): Observable<BaseResponse<List<ContactUser>>>

    /**
     * Filters by page, sort and user_id strings only.
     */
    fun getPostListWithTopicID(
        authorization: String,
        page: String,
        sort: String,
        user_id: String
    ): Observable<BaseResponse<List<PostBean>>>

    fun getRecommendSubject(
        authorization: String
    ): Observable<BaseResponse<ArrayList<RecommendSubject>>>

    fun getManagerAuthorization(
        authorization: String
    ): Observable<BaseResponse<ManagerAuthorizationBean>>

    fun getPostListWithKeyWord(
        authorization: String,
        key_word: String,
        page: String
    ): Observable<BaseResponse<List<PostBean>>>

    /**
     * getPostBaseDetail takes the same post_id and returns the same PostBean type.
     */
    fun getPostDeatail(
        authorization: String,
        post_id: String
    ): Observable<BaseResponse<PostBean>>

    fun getPostBaseDetail(
        authorization: String,
        post_id: String
    ): Observable<BaseResponse<PostBean>>

    /**
     * lat, lng and location are strings. editPost takes none of them, so a post's location cannot
     * be changed through editPost.
     */
    fun sendPost(
        authorization: String,
        subject: Array<String>,
        desc: String,
        images: Array<String>,
        lat: String,
        lng: String,
        location: String
    ): Observable<BaseResponse<Any>>

    /**
     * post_id is an Int here and in deletePost, but a String in getPostDeatail and the comment and
     * like members.
     */
    fun editPost(
        authorization: String,
        post_id: Int,
        subject: Array<String>,
        desc: String,
        images: Array<String>
    ): Observable<BaseResponse<Any>>

    fun deletePost(
        authorization: String,
        post_id: Int
    ): Observable<BaseResponse<Any>>

    /**
     * work_date and user_id are arrays, so one call can carry several dates and several users.
     * borrow_type is a single string; getBorrowTypeList is the member whose payload is
     * BorrowTypeBean.
     */
    fun postRecord(
        authorization: String, identify: String,
        record_type: String,
        project_id: String,
        group_id: String,
        work_date: Array<String>,
        user_id: Array<String>,
        nick_name: String,
        work_hour: String,
        extra_hour: String,
        price: String,
        unit: String,
        scale: String,
        borrow_type: String,
        amount: String,
        desc: String,
        images: Array<String>
    ): Observable<BaseResponse<Any>>

    /**
     * salary_type and extra_type are Ints here but salary_type is a String in getRecordSalaryInfo
     * and getRecordSalaryList. user_id is an array.
     */
    fun updateRecordSalary(
        authorization: String,
        user_id: Array<String>,
        salary_type: Int,
        standard_hour: String,
        standard_amount: String,
        extra_type: Int,
        extra_amount_hour: String,
        extra_standard_hour: String
    ): Observable<BaseResponse<Any>>

    fun getPostLikeList(
        authorization: String,
        post_id: String,
        page: String
    ): Observable<BaseResponse<List<PostLikeBean>>>

    fun getNewNotice(
        authorization: String
    ): Observable<BaseResponse<NoticeNumBean>>

    fun getEditJobDetail(
        authorization: String,
        recruit_id: String
    ): Observable<BaseResponse<JobDetailBean>>


    /**
     * Takes no arguments, not even authorization.
     */
    fun getAppVersion(
    ): Observable<BaseResponse<AppVersionBean>>


    /**
     * The search members take key_word before page. searchRecruitWorkerList orders them page,
     * type, key_word, and all are Strings, so a wrong order compiles unnoticed.
     */
    fun searchRecruitGroupList(
        authorization: String,
        key_word: String,
        page: String
    ): Observable<BaseResponse<List<GroupBean>>>

    fun searchRecruitTeamList(
        authorization: String,
        key_word: String,
        page: String
    ): Observable<BaseResponse<List<WorkTeamBean>>>

    /**
     * mix_id is a List here but a single String in inviteJoinTeam, which also takes a team_id that
     * this member lacks.
     */
    fun inviteMemberListJoinTeam(
        authorization: String,
        mix_type: String,
        manager_type: String,
        mix_id: List<String>
    ): Observable<BaseResponse<Any>>

    fun searchRecruitJobList(
        authorization: String,
        key_word: String,
        page: String
    ): Observable<BaseResponse<List<JobItemBean>>>

    fun searchRecruitProjectList(
        authorization: String,
        key_word: String,
        page: String
    ): Observable<BaseResponse<List<ObjectItemBean>>>

    /**
     * work_type, people_num and work_years are arrays, while city_code, sort, work_status and
     * proficiency are single strings.
     */
    fun getWorkGroupList(
        authorization: String,
        page: String,
        city_code: String,
        work_type: Array<String>,
        sort: String,
        work_status: String,
        proficiency: String,
        people_num: Array<String>,
        work_years: Array<String>
    ): Observable<BaseResponse<List<GroupBean>>>


    fun searchRecruitWorkerList(
        authorization: String,
        page: String,
        type: String,
        key_word: String
    ): Observable<BaseResponse<List<WorkerItemBean>>>

    /**
     * The people count is two strings here, min and max, where getWorkGroupList takes an array.
     */
    fun getWorkTeamList(
        authorization: String,
        page: String,
        people_num_min: String,
        people_num_max: String,
        work_status: String,
        sort: String,
        city_code: String
    ): Observable<BaseResponse<List<WorkTeamBean>>>

    /**
     * Fourteen arguments, thirteen of them consecutive Strings, so positional calls are easy to
     * misorder. Named arguments guard against that, and mManager must be used as spelled.
     */
    fun getNormalWorkerList(
        authorization: String,
        page: String,
        city_code: String,
        work_type: String,
        sort: String,
        work_status: String,
        proficiency: String,
        work_years: Array<String>,
        mManager: String,
        manager_type: String,
        mark: String,
        key_word: String,
        user_id: String,
        group_id: String
    ): Observable<BaseResponse<List<WorkerItemBean>>>


    /**
     * Eleven arguments, all Strings, with work_type a single string here though it is an array in
     * getWorkGroupList.
     */
    fun getGroupList(
        authorization: String,
        page: String,
        people_num_min: String,
        people_num_max: String,
        work_type: String,
        work_status: String,
        sort: String,
        user_id: String,
        city_code: String,
        mark: String,
        key_word: String
    ): Observable<BaseResponse<List<GroupBean>>>

    /**
     * treatment is the one array argument. lat and lng are strings, as elsewhere in this
     * interface.
     */
    fun getRecruitJobList(
        authorization: String,
        page: String,
        user_id: String,
        lat: String,
        lng: String,
        type: String,
        employ_type: String,
        area_code: String,
        key_word: String,
        work_type: String,
        treatment: Array<String>,
        sort: String
    ): Observable<BaseResponse<List<JobItemBean>>>

    /**
     * updatePublishJob takes these same fields in the same order with recruit_id inserted second.
     * Both return RecruitBean.
     */
    fun publishJob(
        authorization: String,
        type: String,
        work_type: String,
        employ_type: String,
        salary_type: String,
        price: String,
        unit: String,
        scale: String,
        total_amount: String,
        salary_min: String,
        salary_max: String,
        area: String,
        address: String,
        lng: String,
        lat: String,
        treatment: Array<String>,
        project_name: String,
        contractor: String,
        subcontractor: String,
        project_desc: String,
        images: Array<String>
    ): Observable<BaseResponse<RecruitBean>>

    fun updatePublishJob(
        authorization: String,
        recruit_id: String,
        type: String,
        work_type: String,
        employ_type: String,
        salary_type: String,
        price: String,
        unit: String,
        scale: String,
        total_amount: String,
        salary_min: String,
        salary_max: String,
        area: String,
        address: String,
        lng: String,
        lat: String,
        treatment: Array<String>,
        project_name: String,
        contractor: String,
        subcontractor: String,
        project_desc: String,
        images: Array<String>
    ): Observable<BaseResponse<RecruitBean>>

    /**
     * Compared with publishJob it adds project_type, recruit_num and company_id. updateRecruit
     * repeats this list with id inserted second.
     */
    fun recruit(
        authorization: String,
        type: String,
        work_type: String,
        project_type: String,
        employ_type: String,
        recruit_num: String,
        salary_type: String,
        price: String,
        unit: String,
        scale: String,
        total_amount: String,
        salary_min: String,
        salary_max: String,
        area: String,
        address: String,
        lng: String,
        lat: String,
        treatment: Array<String>,
        project_name: String,
        company_id: String,
        contractor: String,
        subcontractor: String,
        project_desc: String,
        images: Array<String>
    ): Observable<BaseResponse<RecruitBean>>

    fun updateRecruit(
        authorization: String,
        id: String,
        type: String,
        work_type: String,
        project_type: String,
        employ_type: String,
        recruit_num: String,
        salary_type: String,
        price: String,
        unit: String,
        scale: String,
        total_amount: String,
        salary_min: String,
        salary_max: String,
        area: String,
        address: String,
        lng: String,
        lat: String,
        treatment: Array<String>,
        project_name: String,
        company_id: String,
        contractor: String,
        subcontractor: String,
        project_desc: String,
        images: Array<String>
    ): Observable<BaseResponse<RecruitBean>>

    /**
     * deleteExperience, getExperienceList and getExperienceDetail take no team or group id, unlike
     * their team and group counterparts.
     */
    fun deleteExperience(
        authorization: String,
        experience_id: Int
    ): Observable<BaseResponse<Any>>

    fun getExperienceList(
        authorization: String
    ): Observable<BaseResponse<List<ExperienceBean>>>

    fun getExperienceDetail(
        authorization: String,
        experience_id: String
    ): Observable<BaseResponse<ExperienceBean>>

    fun getLoginUserInfo(
        authorization: String
    ): Observable<BaseResponse<LoginUser>>


    /**
     * getTeamListCount returns the same UserCountBean type, so the payload type alone does not
     * tell the two results apart.
     */
    fun getUserCount(
        authorization: String
    ): Observable<BaseResponse<UserCountBean>>

    fun getTeamListCount(
        authorization: String
    ): Observable<BaseResponse<UserCountBean>>

    fun addInterestWorkList(
        authorization: String,
        work_type: Array<String>
    ): Observable<BaseResponse<Any>>

    /**
     * show_post is a String here but an Int in addFriend and agreeFriendApply.
     */
    fun updateFriendInfo(
        authorization: String,
        note_name: String,
        user_id: Int,
        show_post: String
    ): Observable<BaseResponse<Any>>

    /**
     * completeUserMessage takes the same data as a HashMap plus the work_type array. expect_city
     * is a single string here but an array in updateNameCardForFindJob.
     */
    fun completeUserInfo(
        authorization: String,
        nick_name: String,
        sex: String,
        birthday: String,
        salary_type: String,
        salary_min: String,
        salary_max: String,
        expect_city: String,
        work_status: String,
        work_years: String,
        proficiency: String,
        current_identify: String,
        work_type: Array<String>
    ): Observable<BaseResponse<Any>>

    fun completeUserMessage(
        authorization: String,
        contentMap: HashMap<String, String>,
        work_type: Array<String>
    ): Observable<BaseResponse<Any>>

    fun inviteFriendByMessage(
        authorization: String,
        mobile: String
    ): Observable<BaseResponse<Any>>

    fun getUserRecommend(
        authorization: String
    ): Observable<BaseResponse<UserRecommend>>

    fun getRecommendFriendList(
        authorization: String
    ): Observable<BaseResponse<ArrayList<RecommendFriendBean>>>


    /**
     * Fifteen arguments, all Strings, including mobile and code. updateUserPhone also takes mobile
     * and code, so callers can change the phone through either member.
     */
    fun updateUserInfo(
        authorization: String,
        name: String,
        user_icon: String,
        sex: String,
        birthday: String,
        city_code: String,
        profile: String,
        background: String,
        mobile: String,
        code: String,
        lng: String,
        lat: String,
        location: String,
        area_code: String,
        current_identify: String
    ): Observable<BaseResponse<Any>>


    /**
     * page is an Int here, while many other list members take page as a String.
     */
    fun getSearchTopicList(
        authorization: String,
        key_word: String,
        page: Int
    ):
            Observable<BaseResponse<List<TopicBean>>>


    /**
     * mix_id is required alongside team_id. getTeamMemberList returns a TeamMemberRootBean rather
     * than a list.
     */
    fun getTeamBaseInfo(authorization: String, team_id: String, mix_id: String):
            Observable<BaseResponse<WorkTeamBean>>

    fun getTeamMemberList(authorization: String, team_id: String):
            Observable<BaseResponse<TeamMemberRootBean>>

    /**
     * mix_type, manager_type and mix_id are single strings, so this invites one target per call.
     * inviteMemberListJoinTeam takes a list.
     */
    fun inviteJoinTeam(
        authorization: String,
        team_id: String,
        mix_type: String, manager_type: String, mix_id: String
    ):
            Observable<BaseResponse<Any>>


    fun getCompanyMessage(
        authorization: String,
        companyId: String
    ): Observable<BaseResponse<CompanyDetailsBean>>

    /**
     * Seven String arguments, with company_id first and no nullable fields.
     */
    fun addCompanyInfo(
        authorization: String,
        company_id: String,
        company_name: String,
        legal_people: String,
        license: String, city_code: String, credit_code: String
    )
            : Observable<BaseResponse<Any>>

    /**
     * hashMap is typed HashMap<String, Any>, so the value types are checked only at runtime,
     * unlike the String-only maps elsewhere. images and tags are separate arrays.
     */
    fun editCompanyMessage(
        authorization: String,
        hashMap: HashMap<String, Any>,
        images: Array<String>,
        tags: Array<String>
    ): Observable<BaseResponse<Any>>

    /**
     * The only member whose payload is CompanyResultBean. company_id-taking members such as
     * PostCompanyPersonalInfo need an id from somewhere else.
     */
    fun addCompany(
        authorization: String,
        scale: String,
        company_name: String,
        parent_company: String,
        license: String, type: String
    )
            : Observable<BaseResponse<CompanyResultBean>>

    fun PostCompanyPersonalInfo(
        authorization: String,
        company_id: String,
        department: String,
        job: String
    )
            : Observable<BaseResponse<Any>>

    /**
     * images is a LinkedHashMap, which keeps insertion order, so entries come out in the order the
     * caller added them.
     */
    fun addaddfeedback(
        authorization: String,
        desc: String,
        images: LinkedHashMap<String, String>
    ):
            Observable<BaseResponse<Any>>

    fun getMyPostList(
        authorization: String,
        page: String
    ): Observable<BaseResponse<List<PostBean>>>

    /**
     * Takes no arguments, not even authorization.
     */
    fun getRecordUnit(): Observable<BaseResponse<List<ProjectUnitBean>>>

    fun getRecordSalaryInfo(
        authorization: String,
        user_id: String,
        salary_type: String
    ): Observable<BaseResponse<RecordSalaryBean>>


    /**
     * page, group_id and salary_type are all strings. getRecordSalaryInfo returns a single
     * RecordSalaryBean for one user_id.
     */
    fun getRecordSalaryList(
        authorization: String,
        page: String,
        group_id: String,
        salary_type: String
    ): Observable<BaseResponse<List<RecordSalaryBean>>>

    /**
     * work_date is an array, matching postRecord's work_date, while group_id is a single string.
     */
    fun getRecordGroupMemberList(
        authorization: String,
        group_id: String,
        work_date: Array<String>
    ): Observable<BaseResponse<List<MemberBean>>>

    fun getRecordMonth(
        authorization: String,
        identify: String,
        date: String
    ): Observable<BaseResponse<MonthRecordBean>>


    /**
     * job and company_name are single strings and images an array.
     */
    fun addVerifyProjectManagerRealName(
        authorization: String,
        job: String,
        images: Array<String>,
        company_name: String
    ): Observable<BaseResponse<Any>>

    fun getUserMobile(
        authorization: String,
        userId: String
    ): Observable<BaseResponse<UserMobileBean>>

    /**
     * Overload: two arrays select this version, while a RequestBody selects the next one, whose
     * body the caller builds fully.
     */
    fun addVerifyWorkManagerRealName(
        authorization: String,
        subject: Array<String>,
        images: Array<String>
    ): Observable<BaseResponse<Any>>

    fun addVerifyWorkManagerRealName(
        authorization: String,
        body: RequestBody
    ): Observable<BaseResponse<Any>>

    /**
     * Returns Any, so any status has to be read from the BaseResponse wrapper.
     */
    fun getWorkManagerVerifyStatus(
        authorization: String
    ): Observable<BaseResponse<Any>>

    /**
     * deleteLinkUser takes only authorization and undoes nothing specific in its signature.
     */
    fun linkUser(
        authorization: String,
        openid: String,
        accessToken: String
    ): Observable<BaseResponse<Any>>

    fun deleteLinkUser(
        authorization: String
    ): Observable<BaseResponse<Any>>

    /**
     * The only member whose payload is VerifyCodeResponse. mobile, type and code are all Strings
     * in that order.
     */
    fun checkMessageCode(
        authorization: String,
        mobile: String,
        type: String,
        code: String
    ): Observable<BaseResponse<VerifyCodeResponse>>

    fun getVerifyMessageForSetting(
        authorization: String,
        type: String,
        mobile: String
    ): Observable<BaseResponse<Any>>

    fun updateUserPhone(
        authorization: String,
        mobile: String,
        code: String
    ): Observable<BaseResponse<Any>>

    /**
     * deleteCollection takes the same id and type strings, so the arguments that add an entry also
     * remove it.
     */
    fun collection(
        authorization: String,
        id: String,
        type: String
    ): Observable<BaseResponse<Any>>


    fun addLegalAid(
        authorization: String,
        title: String,
        desc: String,
        images: Array<String>
    ): Observable<BaseResponse<Any>>


    /**
     * page is an Int. Elements are LawHelpBean, a type from a different package from most models
     * here.
     */
    fun getLayHelpList(
        authorization: String,
        page: Int
    ): Observable<BaseResponse<List<LawHelpBean>>>

    /**
     * name and card are plain strings.
     */
    fun getBizToken(
        authorization: String,
        name: String,
        card: String
    ): Observable<BaseResponse<BizToken>>

    /**
     * 获取用户信息
     */
    fun getUserInfo(
        authorization: String,
        user_id: String
    ):
            Observable<BaseResponse<ContactUser>>

    /**
     *
     * 根据用户ID获取用户信息
     */
    fun getUserInfoByID(
        user_id: String
    ):
            Observable<BaseResponse<BaseUserInfo>>

    /**
     * Returns one ManagerCertificationBean, not a list, despite the List in the name.
     */
    fun getManagerCertificationList(
        authorization: String
    ): Observable<BaseResponse<ManagerCertificationBean>>


    /**
     * The three keyword searches return LoginUser, ContactUser and InviteContactUser respectively,
     * so results from one cannot be used where another is expected.
     */
    fun searchUserWithKeyWord(
        authorization: String,
        key_word: String
    ): Observable<BaseResponse<List<LoginUser>>>

    fun searchFriendWithKeyWord(
        authorization: String,
        key_word: String
    ): Observable<BaseResponse<List<ContactUser>>>

    fun searchMyFriendWithKeyWord(
        authorization: String,
        key_word: String
    ): Observable<BaseResponse<List<InviteContactUser>>>

    fun searchAllList(
        authorization: String,
        key_word: String

    ): Observable<BaseResponse<SearchAllResultBean>>

    /**
     * All filters go in queryMap, so any key the caller adds is accepted by the type.
     */
    fun getAttendanceSheet(
        authorization: String,
        queryMap: HashMap<String, String>
    ): Observable<BaseResponse<ArrayList<AttendanceSheetBean>>>

    /**
     * 获取一级 管理类型列表
     */
    fun getManagerTypeList(
        authorization: String
    ): Observable<BaseResponse<ArrayList<ManagerTypeListBean>>>

    /**
     * page is a String here.
     */
    fun getFriendApplyList(
        authorization: String,
        page: String
    ): Observable<BaseResponse<List<ContactApply>>>

    fun getFriendApplyDetail(
        authorization: String,
        apply_id: Int
    ): Observable<BaseResponse<ContactApply>>

    fun requestTeamApply(
        authorization: String,
        apply_id: String,
        status: String
    ): Observable<BaseResponse<Any>>

    /**
     * team_id is a String, as in deleteGroup's group_id.
     */
    fun deleteTeam(
        authorization: String,
        @Field("team_id") team_id: String
    ): Observable<BaseResponse<Any>>

    fun deleteGroup(
        authorization: String,
        group_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * project_type and images are Arrays here though updateTeamInfo takes Lists, and area_code
     * comes last. The result is the created WorkTeamBean.
     */
    fun createTeam(
        authorization: String,
        team_name: String,
        project_type: Array<String>,
        construction_experience: Int,
        desc: String,
        images: Array<String>,
        area_code: String
    ): Observable<BaseResponse<WorkTeamBean>>

    /**
     * code is a plain string argument, as in updateUserPhone.
     */
    fun deleteAccount(
        authorization: String,
        reason_type: String,
        reason: String,
        code: String
    ): Observable<BaseResponse<Any>>

    fun quiteTeam(
        authorization: String,
        team_id: String
    ): Observable<BaseResponse<Any>>

    fun delFriendApply(
        authorization: String,
        apply_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * Takes both team_id and group_id, while quiteTeam takes only team_id.
     */
    fun leaveTeam(
        authorization: String,
        team_id: String,
        group_id: String
    ): Observable<BaseResponse<Any>>

    fun getMyGroupList(
        authorization: String
    ): Observable<BaseResponse<List<GroupBean>>>

    fun leaveGroup(
        authorization: String,
        group_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * desc is nullable here but non-null in updateGroupInfo. The result is the created GroupBean.
     */
    fun createGroup(
        authorization: String,
        group_name: String,
        area_code: String,
        work_type: Array<String>, images: Array<String>, desc: String?
    ): Observable<BaseResponse<GroupBean>>

    fun getGroupManagerInfo(
        authorization: String
    ): Observable<BaseResponse<GroupCertifiedInfo>>

    fun getConstructManagerInfo(
        authorization: String
    ): Observable<BaseResponse<ConstructionManagerInfo>>

    /**
     * work_type and images are Lists and the area is named areaCode, where createGroup takes
     * Arrays and area_code.
     */
    fun updateGroupInfo(
        authorization: String,
        group_id: String,
        group_name: String,
        work_type: List<String>,
        areaCode: String,
        desc: String,
        work_status: String,
        images: List<String>
    ): Observable<BaseResponse<Any>>

    /**
     * date and page are strings, and the payload is an ArrayList<BalanceTimeBean>.
     */
    fun getWalletRecord(
        authorization: String,
        date: String,
        page: String
    ): Observable<BaseResponse<ArrayList<BalanceTimeBean>>>

    /**
     * old_pay_password and pay_password are both Strings next to each other, so swapping them
     * compiles without error.
     */
    fun setPayPassWord(
        authorization: String,
        mVerifyToken: String,
        old_pay_password: String,
        pay_password: String
    ):
            Observable<BaseResponse<Any>>

    /**
     * amount and pay_type are strings. getPayMode is the member that returns the PayMode list.
     */
    fun getRechargeData(
        authorization: String,
        recharge_amount: String,
        pay_type: String
    ):
            Observable<BaseResponse<PayResponseData>>

    /**
     * account is nullable, so a caller may pass null for it. pay_password is required.
     */
    fun drawCash(
        authorization: String,
        type: String,
        draw_amount: String,
        account: String?,
        pay_password: String
    ):
            Observable<BaseResponse<Any>>

    /**
     * amount is a string, and the payload is a RedPacket.
     */
    fun sendRedpcket(
        authorization: String,
        receive_user_id: String,
        amount: String,
        pay_password: String,
        note: String
    ): Observable<BaseResponse<RedPacket>>


    /**
     * This and the following collection and comment list members all take (authorization, type,
     * page: Int). Only the element type differs, so callers must match the right member to the
     * right bean.
     */
    fun getCommentedListForWorker(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectWorkerBean>>>

    fun getCollectListForWorker(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectJobBean>>>

    fun getCollectListForProject(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectProjectBean>>>

    fun getCollectListForCircle(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectCircleBean>>>

    /**
     * Returns CollectWorkerBean elements, the same type as getCommentedListForWorker.
     */
    fun getCollectListBusinessCard(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectWorkerBean>>>

    fun getCommentedListForGroup(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectGroupBean>>>

    fun getCommentedListForTeam(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectTeamBean>>>

    fun getCommentedListForFindWork(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectJobBean>>>

    fun getCommentedListForProject(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectProjectBean>>>

    fun getCollectGroupList(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectGroupBean>>>


    fun getCollectTeamList(
        authorization: String,
        type: String,
        page: Int
    ): Observable<BaseResponse<List<CollectTeamBean>>>


    fun deleteCollection(
        authorization: String,
        id: String,
        type: String
    ): Observable<BaseResponse<Any>>

    /**
     * target_type and type are Ints while user_id and desc are Strings.
     */
    fun complain(
        @Header("Authorization") authorization: String,
        @Field("target_type") target_type: Int,
        @Field("user_id") user_id: String,
        @Field("type") type: Int,
        @Field("desc") desc: String
    ): Observable<BaseResponse<Any>>


    fun shield(
        authorization: String,
        user_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * page is a String, and elements are AttendanceProjectBean.
     */
    fun getProjectList(
        authorization: String,
        page: String
    ): Observable<BaseResponse<ArrayList<AttendanceProjectBean>>>


    /**
     * updateRecordProject returns the same ProjectPushBean type. deleteRecordProject takes
     * project_id as an Int instead of a String.
     */
    fun createRecordProject(
        authorization: String,
        identify: String,
        project_name: String
    ):
            Observable<BaseResponse<ProjectPushBean>>

    fun updateRecordProject(
        authorization: String,
        project_id: String,
        project_name: String
    ):
            Observable<BaseResponse<ProjectPushBean>>

    fun deleteRecordProject(
        authorization: String,
        project_id: Int
    ):
            Observable<BaseResponse<Any>>


    /**
     * type and target_id are strings, and the result is Any.
     */
    fun connect(
        authorization: String,
        type: String,
        target_id: String
    ):
            Observable<BaseResponse<Any>>

    /**
     * 招聘对象相关接口
     */

    fun getRecruitObjectList(
        authorization: String,
        page: String,
        user_id: String,
        area_code: String,
        project_step: Array<String>,
        end_time: Array<String>,
        project_class: Array<String>,
        key_word: String,
        sort: String
    ): Observable<BaseResponse<List<ObjectItemBean>>>

    /**
     * updateProject takes these fields in the same order with project_id inserted second, but
     * returns Any instead of PublishObjectBean. tag and images are arrays.
     */
    fun publishProject(
        authorization: String,
        project_class: String,
        title: String,
        area_code: String,
        project_step: String,
        begin_time: String,
        end_time: String,
        min_price: String,
        max_price: String,
        hide_price: String,
        project_desc: String,
        contractor: String,
        subcontractor: String,
        tag: Array<String>,
        images: Array<String>
    ): Observable<BaseResponse<PublishObjectBean>>

    fun updateProject(
        authorization: String,
        project_id: String,
        project_class: String,
        title: String,
        area_code: String,
        project_step: String,
        begin_time: String,
        end_time: String,
        min_price: String,
        max_price: String,
        hide_price: String,
        project_desc: String,
        contractor: String,
        subcontractor: String,
        tag: Array<String>,
        images: Array<String>
    ): Observable<BaseResponse<Any>>

    /**
     * id and status are both strings. No member here restricts status values.
     */
    fun updateRecruitStatus(
        authorization: String,
        id: String,
        status: String
    ): Observable<BaseResponse<Any>>


    /**
     * page is an Int, as in getSearchTopicList and the collection lists.
     */
    fun getOpinionList(
        authorization: String,
        page: Int
    ): Observable<BaseResponse<List<OpinionListBean>>>

    /**
     * Takes no arguments, not even authorization.
     */
    fun getBorrowTypeList(): Observable<BaseResponse<List<BorrowTypeBean>>>


}
