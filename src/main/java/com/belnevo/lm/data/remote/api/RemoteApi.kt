/*
 * Declares, as one Retrofit service interface, every HTTP call the app makes to its backend, and
 * holds the two host strings a client can use as the base URL. Retrofit generates the
 * implementation from the annotations, so the HTTP method, relative path, query string, form body
 * and headers come only from them and from no code here. Every method returns an RxJava Observable
 * whose single item is a BaseResponse wrapping that endpoint's typed payload. Calls that need a
 * logged-in user take the Authorization header value as their first argument, so callers keep the
 * token and pass it on every call; the interface keeps no state of its own.
 */
package com.belnevo.lm.data.remote.api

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
import com.belnevo.lm.data.remote.BaseResponse
import com.belnevo.lm.ui.firstpage.TeamItemBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RemoteApi {

	//获取版本号
	@GET("version")
	fun getAppVersion(): Observable<BaseResponse<AppVersionBean>>

	//短信验证码
	@FormUrlEncoded
	@POST("verify/sms")
	fun verifyMessageCode(@Field("mobile") mobile: String,
	                      @Field("type") type: String): Observable<BaseResponse<Any>>

	//短信验证码
	@FormUrlEncoded
	@POST("verify/sms")
	fun verifyMessageCodeForSetting(@Header("Authorization") header: String,
	                      @Field("type") type: String,
	                      @Field("mobile") mobile: String): Observable<BaseResponse<Any>>

	//获取工程项目阶段
	@GET("project_step")
	fun getProjectStep(@Header("Authorization") header: String): Observable<BaseResponse<ArrayList<ProjectBean>>>

	/**
	 * No Authorization header is sent, so the class list can be loaded before the user has logged
	 * in. getProjectClass requests the same project_class path with the same GET and no
	 * parameters, but declares its items as ProjectClassBean instead of ChooseTypeBean. The two
	 * calls therefore differ only in the type the converter builds from the reply. A caller should
	 * use the method whose element type its adapter or picker expects. Because the result is
	 * declared as ArrayList, it can be handed straight to code that needs that concrete type
	 * without copying.
	 */
	@GET("project_class")
	fun getProjectClassification(): Observable<BaseResponse<ArrayList<ChooseTypeBean>>>

	/**
	 * This is another unauthenticated lookup list, parsed into ChooseTypeBean like
	 * getProjectClassification and getWorkTypes, so one chooser can render all three.
	 * getProjectTypes requests the same project_type path but parses each item as ProjectType.
	 * Changing the shape of either bean therefore affects only the callers of that method, not the
	 * request itself. The request has no parameters, so repeated calls issue the identical URL. A
	 * caller that needs the list several times can keep the first result instead of fetching it
	 * again.
	 */
	@GET("project_type")
	fun getEngineering(): Observable<BaseResponse<ArrayList<ChooseTypeBean>>>

	/**
	 * This fetches the work-type list, unauthenticated and in the same ChooseTypeBean shape as the
	 * other choice lists above. Several calls below take work types in one of two shapes. Some
	 * send a single value: publishJob, recruit, getNormalWorkerList and getGroupList. Others send
	 * a repeated work_type[] field: createGroup, completeUserInfo, updateGroupInfo and
	 * certifiedGroupLeader. A chooser built from this list feeds both shapes, passing one string
	 * for the first kind and an Array or List for the second.
	 */
	@GET("work_type")
	fun getWorkTypes(): Observable<BaseResponse<ArrayList<ChooseTypeBean>>>

	/**
	 * The Int query is converted to its decimal string, so field = 2 produces slide?type=2. Unlike
	 * a String query, it cannot be null, so the type parameter is always present in the URL. No
	 * Authorization header is sent, so the banners can be fetched before login. The result is an
	 * ArrayList of SlideBannerBean in whatever order the server returns them; nothing here sorts
	 * or filters the list.
	 */
	@GET("slide")
	fun getFirstSlideBanner(@Query("type") field: Int): Observable<BaseResponse<ArrayList<SlideBannerBean>>>

	//校验短信验证码
	@FormUrlEncoded
	@POST("verify")
	fun checkMessageCode(@Header("Authorization") header: String,
	                     @Field("mobile") mobile: String,
	                     @Field("type") field: String,
	                     @Field("code") code: String): Observable<BaseResponse<VerifyCodeResponse>>

	//获取通讯录里的Lm用户
	@GET("user/recommend_friends")
	fun getContactInLM(@Header("Authorization") header: String): Observable<BaseResponse<MutableList<ContactUser>>>

	//获取邀请用户里的我的好友用户
	@GET("team/friend")
	fun getInviteTeamFriendList(@Header("Authorization") header: String,
	                            @Query("mark") field: String,
	                            @Query("manager_type") managerType: String): Observable<BaseResponse<List<InviteContactUser>>>

	//上传通讯录
	@FormUrlEncoded
	@POST("device/mobile")
	fun postContact(@Header("Authorization") header: String,
	                @Field("device_id") device_id: String,
	                @Field("mobile") mobile: String): Observable<BaseResponse<Any>>


	@GET("user/get_user_mobile/{user_id}")
	fun getUserMobile(@Header("Authorization") header: String,
	                  @Path("user_id") userId: String): Observable<BaseResponse<UserMobileBean>>

	@POST("real_name/verify")
	fun verifyFaceRealName(@Header("Authorization") header: String, @Body file: RequestBody): Observable<BaseResponse<Any>>

	/**
	 * This reads real-name data from real_name/info, identified only by the Authorization header.
	 * It takes no id, so the same call returns different data for each token. The reply is parsed
	 * into BePrefectListBean. Other real_name reads in this interface have their own paths:
	 * getConstructManagerInfo, getGroupManagerInfo and getRealNameProjectManagerInfo. In addition,
	 * real_name/manager/list is requested by three separate methods with three different result
	 * types.
	 */
	@GET("real_name/info")
	fun getRealNameInfo(@Header("Authorization") header: String): Observable<BaseResponse<BePrefectListBean>>


	//忘记密码
	@FormUrlEncoded
	@POST("forget")
	fun forgetPassword(@Field("mobile") mobile: String,
	                   @Field("password") password: String,
	                   @Field("code") code: String): Observable<BaseResponse<Any>>

	//登出
	@GET("login_out")
	fun getOutLogin(@Header("Authorization") header: String): Observable<BaseResponse<Any>>

	//注册
	@FormUrlEncoded
	@POST("register")
	fun register(@Field("mobile") mobile: String,
	             @Field("password") password: String,
	             @Field("code") code: String): Observable<BaseResponse<LoginToken>>

	//用手机号登录
	@FormUrlEncoded
	@POST("login")
	fun login(@Field("mobile") mobile: String,
	          @Field("code") code: String): Observable<BaseResponse<LoginToken>>

	//微信登录
	@FormUrlEncoded
	@POST("login/wechat")
	fun wechatLogin(@Field("access_token") access_token: String,
	                @Field("openid") openid: String): Observable<BaseResponse<WechatLoginResponse>>


	//绑定已注册的手机号
	@FormUrlEncoded
	@POST("login/wechat_bind")
	fun bindwechatLogin(@Field("access_token") access_token: String,
	                    @Field("openid") openid: String,
	                    @Field("mobile") mobile: String,
	                    @Field("code") code: String): Observable<BaseResponse<WechatLoginResponse>>

	//绑定当前用户的微信
	@FormUrlEncoded
	@POST("login/bind")
	fun linkuse(@Header("Authorization") header: String,
	            @Field("openid") openid: String,
	            @Field("access_token") accessToken: String): Observable<BaseResponse<Any>>

	//解绑当前用户的微信
	@DELETE("login/bind")
	fun deleteLinkUse(@Header("Authorization") header: String): Observable<BaseResponse<Any>>

	//获取当前登录用户个人信息
	@GET("user")
	fun getLoginUserInfo(@Header("Authorization") header: String):
			Observable<BaseResponse<LoginUser>>

	/**
	 * This loads a CompanyInfoBean for whoever the token belongs to; no company id is passed. In
	 * contrast, getCompanyBaseMessage and getCompanyMessage name the company in the path. The
	 * result depends entirely on which header value is passed. After getOutLogin or a new login,
	 * the caller must pass the new token, or the reply will belong to the previous account.
	 */
	@GET("company/info")
	fun getCompanyInfo(@Header("Authorization") header: String): Observable<BaseResponse<CompanyInfoBean>>

	//用户填写完整信息
	@FormUrlEncoded
	@POST("user/complete")
	fun completeUserInfo(@Header("Authorization") header: String,
	                     @Field("nick_name") nick_name: String,
	                     @Field("sex") sex: String,
	                     @Field("birthday") birthday: String,
	                     @Field("salary_type") salary_type: String,
	                     @Field("salary_min") salary_min: String,
	                     @Field("salary_max") salary_max: String,
	                     @Field("expect_city") expect_city: String,
	                     @Field("work_status") work_status: String,
	                     @Field("work_years") work_years: String,
	                     @Field("proficiency") proficiency: String,
	                     @Field("current_identify") current_identify: String,
	                     @Field("work_type[]") work_type: Array<String>): Observable<BaseResponse<Any>>

	//用户填写信息
	@FormUrlEncoded
	@POST("user/complete")
	fun completeUserMessage(@Header("Authorization") header: String,
	                        @FieldMap contentMap: HashMap<String, String>,
	                        @Field("work_type[]") workType: Array<String>): Observable<BaseResponse<Any>>

	//修改登录用户个人信息接口
	@FormUrlEncoded
	@PUT("user")
	fun updateLoginUserInfo(@Header("Authorization") header: String,
	                        @Field("nick_name") name: String,
	                        @Field("user_icon") user_icon: String,
	                        @Field("sex") sex: String,
	                        @Field("birthday") birthday: String,
	                        @Field("city_code") city_code: String,
	                        @Field("profile") profile: String,
	                        @Field("background") background: String,
	                        @Field("mobile") mobile: String,
	                        @Field("code") code: String,
	                        @Field("lng") lng: String,
	                        @Field("lat") lat: String,
	                        @Field("location") location: String,
	                        @Field("area_code") area_code: String,
	                        @Field("current_identify") current_identify: String): Observable<BaseResponse<Any>>

	//修改登录用户手机号
	@FormUrlEncoded
	@PUT("user")
	fun updateLoginUserPhone(@Header("Authorization") header: String,
	                         @Field("mobile") mobile: String,
	                         @Field("code") code: String): Observable<BaseResponse<Any>>

	//处理工队申请
	@FormUrlEncoded
	@PUT("group/apply")
	fun setGroupApply(@Header("Authorization") header: String,
	                  @Field("apply_id") apply_id: String,
	                  @Field("status") status: String): Observable<BaseResponse<Any>>

	@PUT("team/apply")
	@FormUrlEncoded
	fun requestTeamApply(@Header("Authorization") header: String,
	                     @Field("apply_id") apply_id: String,
	                     @Field("status") status: String): Observable<BaseResponse<Any>>

	//修改名片
	@FormUrlEncoded
	@POST("resume")
	fun updateNameCardForFindJob(@Header("Authorization") header: String,
	                             @FieldMap contentMap: HashMap<String, String>,
	                             @Field("work_type[]") workType: Array<String>): Observable<BaseResponse<Any>>


	//获取指定用户基本信息
	@GET("user/base/{user_id}")
	fun getUserInfoByID(@Path("user_id") uid: String):
			Observable<BaseResponse<BaseUserInfo>>

	//获取指定用户基本信息 -返回ContactUser
	@GET("user/base/{user_id}")
	fun getUserInfo(@Header("Authorization") header: String,
	                @Path("user_id") uid: String):
			Observable<BaseResponse<ContactUser>>

	//获取好友添加列表
	@GET("friend/apply_list/{page}")
	fun getFriendApplyList(@Header("Authorization") header: String,
	                       @Path("page") page: String): Observable<BaseResponse<MutableList<ContactApply>>>

	//获取好友申请详情
	@GET("friend/apply/{apply_id}")
	fun getFriendApplyDetail(@Header("Authorization") header: String,
	                         @Path("apply_id") applyId: Int): Observable<BaseResponse<ContactApply>>

	//获取好友推荐列表
	@GET("friend/recommend")
	fun getFriendRecommend(@Header("Authorization") header: String): Observable<BaseResponse<MutableList<LoginUser>>>

	//获取推荐好友列表
	@GET("friend/recommend")
	fun getRecommendFriend(@Header("Authorization") header: String): Observable<BaseResponse<ArrayList<RecommendFriendBean>>>

	//获取推荐话题
	@GET("post/recommend_subject")
	fun getRecommendSubject(@Header("Authorization") header: String): Observable<BaseResponse<ArrayList<RecommendSubject>>>

	//添加好友
	@FormUrlEncoded
	@POST("friend")
	fun addFriend(@Header("Authorization") header: String,
	              @Field("note") note: String,
	              @Field("user_id") user_id: Int,
	              @Field("show_post") show_post: Int): Observable<BaseResponse<Any>>

	//删除好友
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "friend", hasBody = true)
	fun deleteFriend(@Header("Authorization") header: String,
	                 @Field("user_id") user_id: Int): Observable<BaseResponse<Any>>

	//注销账号
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "delete_account", hasBody = true)
	fun deleteAccount(@Header("Authorization") header: String,
	                  @Field("reason_type") reason_type: String,
	                  @Field("reason") reason: String,
	                  @Field("code") code: String): Observable<BaseResponse<Any>>

	//更新好友信息
	@FormUrlEncoded
	@PUT("friend")
	fun updateFriendInfo(@Header("Authorization") header: String,
	                     @Field("note_name") note_name: String,
	                     @Field("user_id") user_id: Int,
	                     @Field("show_post") show_post: String): Observable<BaseResponse<Any>>

	//获取好友列表
	@GET("friend/column")
	fun getFriendContact(@Header("Authorization") header: String): Observable<BaseResponse<MutableList<ContactUser>>>

	//同意添加好友
	@FormUrlEncoded
	@POST("friend/agree")
	fun agreeFriendApply(@Header("Authorization") header: String,
	                     @Field("apply_id") apply_id: Int,
	                     @Field("show_post") show_post: Int): Observable<BaseResponse<Any>>

	//删除好友申请
	@FormUrlEncoded
	@POST("friend/del_apply")
	fun delFriendApply(@Header("Authorization") header: String,
	                   @Field("apply_id") apply_id: String): Observable<BaseResponse<Any>>

	//查询用户api
	@GET("user/search/{key_word}")
	fun searchUserWithKeyWord(@Header("Authorization") header: String,
	                          @Path("key_word") key_word: String): Observable<BaseResponse<MutableList<LoginUser>>>

	//查询我的好友api
	@POST("friend/search/{key_word}")
	fun searchMyFriendWithKeyWord(@Header("Authorization") header: String,
	                              @Path("key_word") key_word: String): Observable<BaseResponse<MutableList<InviteContactUser>>>

	//查询好友api
	@GET("user/search/{key_word}")
	fun searchFriendWithKeyWord(@Header("Authorization") header: String,
	                            @Path("key_word") key_word: String): Observable<BaseResponse<MutableList<ContactUser>>>

	//查询加入的工队信息
	@GET("group/my_group")
	fun getMyGroupList(@Header("Authorization") header: String): Observable<BaseResponse<MutableList<GroupBean>>>

	//查询我的团队
	@GET("team/my_team")
	fun getMyTeamList(@Header("Authorization") header: String): Observable<BaseResponse<MutableList<MyTeamItemBean>>>

	//查询可邀请的工队信息
	@GET("worker/group")
	fun getMyCanInviteGroupList(@Header("Authorization") header: String): Observable<BaseResponse<MutableList<GroupBean>>>

	//获取某个工队信息
	@GET("group/base/{group_id}")
	fun getGroupBaseInfo(@Header("Authorization") header: String,
	                     @Path("group_id") group_id: String): Observable<BaseResponse<GroupBean>>

	//获取某个团队信息
	@GET("team/base/{team_id}/{mix_id}")
	fun getTeamBaseInfo(@Header("Authorization") header: String,
	                    @Path("team_id") team_id: String, @Path("mix_id") mix_id: String): Observable<BaseResponse<WorkTeamBean>>

	//获取某个工队信息
	@GET("group/info/{group_id}")
	fun getGroupInfoForUpdate(@Header("Authorization") header: String,
	                          @Path("group_id") group_id: String): Observable<BaseResponse<GroupBean>>

	//获取某个团队信息
	@GET("team/info/{team_id}")
	fun getTeamInfoForUpdate(@Header("Authorization") header: String,
	                         @Path("team_id") team_id: String): Observable<BaseResponse<WorkTeamBean>>

	//获取某个工队经历信息
	@GET("group/experience_list/{group_id}")
	fun getGroupExperienceList(@Header("Authorization") header: String,
	                           @Path("group_id") group_id: Int): Observable<BaseResponse<MutableList<ExperienceBean>>>

	//获取某个团队经历列表
	@GET("team/experience_list/{team_id}")
	fun getTeamExperienceList(@Header("Authorization") header: String,
	                          @Path("team_id") team_id: Int): Observable<BaseResponse<MutableList<ExperienceBean>>>

	//获取公司基本信息
	@GET("company/base/{company_id}")
	fun getCompanyBaseMessage(@Header("Authorization") header: String,
	                          @Path("company_id") company_id: String): Observable<BaseResponse<CompanyBaseBean>>

	//获取公司列表
	@GET("company/column/{page}")
	fun getCompanyList(@Header("Authorization") header: String,
	                   @Path("page") page: String,
	                   @Query("type") type: String,
	                   @Query("city_code") city_code: String): Observable<BaseResponse<ArrayList<CompanyColumnBean>>>

	//获取公司详情
	@GET("company/{company_id}")
	fun getCompanyMessage(@Header("Authorization") header: String,
	                      @Path("company_id") company_id: String): Observable<BaseResponse<CompanyDetailsBean>>

	//搜索公司
	@GET("company/search/{key_word}")
	fun getCompanySearch(@Header("Authorization") header: String,
	                     @Path("key_word") key_word: String): Observable<BaseResponse<MutableList<CompanyColumnBean>>>

	//获取某个工队经历信息
	@GET("group/experience/{experience_id}")
	fun getGroupExperienceDetail(@Header("Authorization") header: String,
	                             @Path("experience_id") experience_id: String): Observable<BaseResponse<ExperienceBean>>

	//获取某个团队经历信息
	@GET("team/experience/{experience_id}")
	fun getTeamExperienceDetail(@Header("Authorization") header: String,
	                            @Path("experience_id") experience_id: String): Observable<BaseResponse<ExperienceBean>>

	//建队接口
	@FormUrlEncoded
	@POST("team")
	fun createTeam(@Header("Authorization") header: String,
	               @Field("team_name") team_name: String,
	               @Field("project_type[]") project_type: Array<String>,
	               @Field("construction_experience") construction_experience: Int,
	               @Field("desc") desc: String,
	               @Field("images[]") images: Array<String>,
	               @Field("area_code") area_code: String): Observable<BaseResponse<WorkTeamBean>>


	//更新团队api
	@FormUrlEncoded
	@PUT("team")
	fun updateTeamInfo(@Header("Authorization") header: String,
	                   @Field("team_id") team_id: String,
	                   @Field("team_name") team_name: String,
	                   @Field("area_code") area_code: String,
	                   @Field("project_type[]") project_type: List<String>,
	                   @Field("construction_experience") construction_experience: Int,
	                   @Field("desc") info: String,
	                   @Field("images[]") images: List<String>): Observable<BaseResponse<Any>>

	//删除团队api
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "team", hasBody = true)
	fun deleteTeam(@Header("Authorization") header: String,
	               @Field("team_id") team_id: String): Observable<BaseResponse<Any>>

	//邀请加入团队
	@FormUrlEncoded
	@POST("team/apply")
	fun inviteJoinTeam(@Header("Authorization") header: String,
	                   @Field("team_id") team_id: String,
	                   @Field("mix_type") mix_type: String,
	                   @Field("manager_type") manager_type: String,
	                   @Field("mix_id") mix_id: String): Observable<BaseResponse<Any>>


	//邀请多个成员加入团队
	@FormUrlEncoded
	@POST("team/apply")
	fun inviteMemberListJoinTeam(@Header("Authorization") header: String,
	                             @Field("mix_type") mix_type: String,
	                             @Field("manager_type") manager_type: String,
	                             @Field("mix_id") mix_id: List<String>): Observable<BaseResponse<Any>>

	//离开团队
	@FormUrlEncoded
	@POST("team/leave")
	fun leaveTeam(@Header("Authorization") header: String,
	              @Field("team_id") team_id: String,
	              @Field("mix_id") mix_id: String): Observable<BaseResponse<Any>>


	//退出团队
	@FormUrlEncoded
	@POST("team/leave_all")
	fun quiteTeam(@Header("Authorization") header: String,
	              @Field("team_id") team_id: String): Observable<BaseResponse<Any>>


	//移出团队成员
	@FormUrlEncoded
	@POST("team/kick_out")
	fun removeMemberFromTeam(@Header("Authorization") header: String,
	                         @Field("team_id") team_id: String,
	                         @Field("member_ids[]") member_ids: List<String>): Observable<BaseResponse<Any>>

	//发布项目
	@FormUrlEncoded
	@POST("project")
	fun publishProject(@Header("Authorization") header: String,
	                   @Field("project_class") project_class: String,
	                   @Field("title") title: String,
	                   @Field("area_code") area_code: String,
	                   @Field("project_step") project_step: String,
	                   @Field("begin_time") begin_time: String,
	                   @Field("end_time") end_time: String,
	                   @Field("min_price") min_price: String,
	                   @Field("max_price") max_price: String,
	                   @Field("hide_price") hide_price: String,
	                   @Field("project_desc") project_desc: String,
	                   @Field("contractor") contractor: String,
	                   @Field("subcontractor") subcontractor: String,
	                   @Field("tag[]") tag: Array<String>,
	                   @Field("images[]") images: Array<String>): Observable<BaseResponse<PublishObjectBean>>

	//发布招聘
	@FormUrlEncoded
	@POST("recruit")
	fun publishJob(@Header("Authorization") header: String,
	               @Field("type") type: String,
	               @Field("work_type") work_type: String,
	               @Field("employ_type") employ_type: String,
	               @Field("salary_type") salary_type: String,
	               @Field("price") price: String,
	               @Field("unit") unit: String,
	               @Field("scale") scale: String,
	               @Field("total_amount") total_amount: String,
	               @Field("salary_min") salary_min: String,
	               @Field("salary_max") salary_max: String,
	               @Field("area") area: String,
	               @Field("address") address: String,
	               @Field("lng") lng: String,
	               @Field("lat") lat: String,
	               @Field("treatment[]") treatment: Array<String>,
	               @Field("project_name") project_name: String,
	               @Field("contractor") contractor: String,
	               @Field("subcontractor") subcontractor: String,
	               @Field("project_desc") project_desc: String,
	               @Field("images[]") images: Array<String>): Observable<BaseResponse<RecruitBean>>

	//发布招工
	@FormUrlEncoded
	@POST("recruit")
	fun recruit(@Header("Authorization") header: String,
	            @Field("type") type: String,
	            @Field("work_type") work_type: String,
	            @Field("project_type") project_type: String,
	            @Field("employ_type") employ_type: String,
	            @Field("recruit_num") recruit_num: String,
	            @Field("salary_type") salary_type: String,
	            @Field("price") price: String,
	            @Field("unit") unit: String,
	            @Field("scale") scale: String,
	            @Field("total_amount") total_amount: String,
	            @Field("salary_min") salary_min: String,
	            @Field("salary_max") salary_max: String,
	            @Field("area") area: String,
	            @Field("address") address: String,
	            @Field("lng") lng: String,
	            @Field("lat") lat: String,
	            @Field("treatment[]") treatment: Array<String>,
	            @Field("project_name") project_name: String,
	            @Field("company_id") company_id: String,
	            @Field("contractor") contractor: String,
	            @Field("subcontractor") subcontractor: String,
	            @Field("project_desc") project_desc: String,
	            @Field("images[]") images: Array<String>): Observable<BaseResponse<RecruitBean>>


	//修改已发布的招聘
	@FormUrlEncoded
	@PUT("recruit")
	fun updatePublishJob(@Header("Authorization") header: String,
	                     @Field("recruit_id") recruit_id: String,
	                     @Field("type") type: String,
	                     @Field("work_type") work_type: String,
	                     @Field("employ_type") employ_type: String,
	                     @Field("salary_type") salary_type: String,
	                     @Field("price") price: String,
	                     @Field("unit") unit: String,
	                     @Field("scale") scale: String,
	                     @Field("total_amount") total_amount: String,
	                     @Field("salary_min") salary_min: String,
	                     @Field("salary_max") salary_max: String,
	                     @Field("area") area: String,
	                     @Field("address") address: String,
	                     @Field("lng") lng: String,
	                     @Field("lat") lat: String,
	                     @Field("treatment[]") treatment: Array<String>,
	                     @Field("project_name") project_name: String,
	                     @Field("contractor") contractor: String,
	                     @Field("subcontractor") subcontractor: String,
	                     @Field("project_desc") project_desc: String,
	                     @Field("images[]") images: Array<String>): Observable<BaseResponse<RecruitBean>>

	//评论招聘信息
	@FormUrlEncoded
	@POST("recruit/comment")
	fun commentRecruit(@Header("Authorization") header: String,
	                   @Field("recruit_id") recruit_id: String,
	                   @Field("type") type: Int): Observable<BaseResponse<Any>>

	//投诉
	@FormUrlEncoded
	@POST("complain")
	fun complain(@Header("Authorization") header: String,
	             @Field("target_type") target_type: Int,
	             @Field("target_id") target_id: String,
	             @Field("type") type: Int,
	             @Field("desc") desc: String): Observable<BaseResponse<Any>>

	//获取团队成员列表
	@GET("team/member/{team_id}")
	fun getTeamMemberList(
		@Header("Authorization") header: String,
		@Path("team_id") team_id: String): Observable<BaseResponse<TeamMemberRootBean>>

	//获取成员认证列表
	@GET("real_name/manager/list")
	fun getRealNameManagerList(@Header("Authorization") header: String): Observable<BaseResponse<Any>>

	//获取成员认证信息
	@GET("real_name/manager/list")
	fun getManagerCertificationList(@Header("Authorization") header: String): Observable<BaseResponse<ManagerCertificationBean>>

	//获取成员权限信息
	@GET("real_name/manager/list")
	fun getManagerAuthorization(@Header("Authorization") header: String): Observable<BaseResponse<ManagerAuthorizationBean>>

	//获取管理员类型列表
	@GET("real_name/manager_type_list")
	fun getManagerTypeList(@Header("Authorization") header: String): Observable<BaseResponse<ArrayList<ManagerTypeListBean>>>

	//获取团队详情
	@GET("team/detail/{team_id}")
	fun getTeamDetail(@Header("Authorization") header: String,
	                  @Path("team_id") team_id: String): Observable<BaseResponse<WorkTeamBean>>

	//获取帖子消息列表
	@GET("post/notice/{page}")
	fun getPostMessageList(
		@Header("Authorization") header: String,
		@Path("page") page: String): Observable<BaseResponse<MutableList<PostMessageBean>>>

	//发帖api
	@FormUrlEncoded
	@POST("post")
	fun sendPost(@Header("Authorization") header: String,
	             @Field("subject[]") subject: Array<String>,
	             @Field("desc") desc: String,
	             @Field("images[]") images: Array<String>,
	             @Field("lat") lat: String,
	             @Field("lng") lng: String,
	             @Field("location") location: String): Observable<BaseResponse<Any>>

	//修改帖子
	@FormUrlEncoded
	@PUT("post")
	fun editPost(@Header("Authorization") header: String,
	             @Field("post_id") post_id: Int,
	             @Field("subject[]") subject: Array<String>,
	             @Field("desc") desc: String,
	             @Field("images[]") images: Array<String>): Observable<BaseResponse<Any>>

	//删除帖子
	@FormUrlEncoded
	@HTTP(hasBody = true, method = "DELETE", path = "post")
	fun deletePost(@Header("Authorization") header: String,
	               @Field("post_id") post_id: Int): Observable<BaseResponse<Any>>

	//获取七牛云token
	@GET("qiniu_images")
	fun getQiniuImageTokenFromNet(@Header("Authorization") header: String): Observable<BaseResponse<QiniuToken>>

	//获取项目分类
	@GET("project_class")
	fun getProjectClass(): Observable<BaseResponse<MutableList<ProjectClassBean>>>

	//删除团队经历api
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "team/experience", hasBody = true)
	fun deleteTeamExperience(@Header("Authorization") header: String,
	                         @Field("experience_id") experience_id: Int): Observable<BaseResponse<Any>>

	//更新团队经历api
	@FormUrlEncoded
	@POST("team/experience")
	fun updateTeamExperience(@Header("Authorization") header: String,
	                         @Field("experience_id") experience_id: String,
	                         @Field("team_id") team_id: String,
	                         @Field("project_name") project_name: String,
	                         @Field("complete_time") complete_time: String,
	                         @Field("city_code") city_code: String,
	                         @Field("desc") desc: String,
	                         @Field("images[]") images: Array<String>): Observable<BaseResponse<Any>>

	//删除工队经历api
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "group/experience", hasBody = true)
	fun deleteGroupExperience(@Header("Authorization") header: String,
	                          @Field("experience_id") experience_id: Int): Observable<BaseResponse<Any>>

	//更新工队经历api
	@FormUrlEncoded
	@POST("group/experience")
	fun updateGroupExperience(@Header("Authorization") header: String,
	                          @Field("experience_id") experience_id: String,
	                          @Field("group_id") group_id: String,
	                          @Field("project_name") project_name: String,
	                          @Field("complete_time") complete_time: String,
	                          @Field("city_code") city_code: String,
	                          @Field("desc") desc: String,
	                          @Field("images[]") images: Array<String>): Observable<BaseResponse<Any>>

	//更新工队信息api
	@FormUrlEncoded
	@PUT("group")
	fun updateGroupInfo(@Header("Authorization") header: String,
	                    @Field("group_id") group_id: String,
	                    @Field("group_name") team_name: String,
	                    @Field("work_type[]") projectType: List<String>,
	                    @Field("area_code") area_code: String,
	                    @Field("desc") info: String,
	                    @Field("work_status") work_status: String,
	                    @Field("images[]") images: List<String>): Observable<BaseResponse<Any>>

	//更新个人经历api
	@FormUrlEncoded
	@POST("resume/experience")
	fun updateExperience(@Header("Authorization") header: String,
	                     @Field("experience_id") experience_id: String?,
	                     @Field("project_name") project_name: String,
	                     @Field("complete_time") complete_time: String,
	                     @Field("city_code") city_code: String,
	                     @Field("desc") desc: String,
	                     @Field("images[]") images: Array<String>): Observable<BaseResponse<PostWorkBean>>

	//删除个人经历api
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "resume/experience", hasBody = true)
	fun deleteExperience(@Header("Authorization") header: String,
	                     @Field("experience_id") experience_id: Int): Observable<BaseResponse<Any>>

	//短信邀请加入工队
	@FormUrlEncoded
	@POST("group/invite")
	fun inviteJoinGroupByMessage(@Header("Authorization") header: String,
	                             @Field("group_id") group_id: String,
	                             @Field("mobile") mobile: String,
	                             @Field("note") note: String): Observable<BaseResponse<Any>>

	//邀请好友加入工队
	@FormUrlEncoded
	@POST("group/invite_friend")
	fun inviteFriendJoinGroup(@Header("Authorization") header: String,
	                          @Field("group_id") group_id: String,
	                          @Field("user_ids[]") user_id: List<String>): Observable<BaseResponse<Any>>

	/**
	 * This posts a single mobile number to friend/invite with no group, note or other context. By
	 * comparison, inviteJoinGroupByMessage also sends group_id and note to group/invite. The
	 * number travels form-encoded in the body rather than in the URL, so it does not appear in the
	 * request line or in logs that record only URLs. The reply has no typed payload, so the
	 * outcome is only what BaseResponse itself reports.
	 */
	@FormUrlEncoded
	@POST("friend/invite")
	fun inviteFriendByMessage(@Header("Authorization") header: String,
	                          @Field("mobile") mobile: String): Observable<BaseResponse<Any>>

	//加入工队
	@FormUrlEncoded
	@POST("group/join")
	fun joinGroupByCode(
		@Header("Authorization") header: String,
		@Field("group_id") group_id: String): Observable<BaseResponse<Any>>

	//离开工队
	@FormUrlEncoded
	@POST("group/leave")
	fun leaveGroup(
		@Header("Authorization") header: String,
		@Field("group_id") group_id: String): Observable<BaseResponse<Any>>

	//移出工队成员
	@FormUrlEncoded
	@POST("group/kick_out")
	fun removeMemberFromGroup(@Header("Authorization") header: String,
	                          @Field("group_id") group_id: Int,
	                          @Field("user_ids[]") user_ids: List<String>): Observable<BaseResponse<Any>>

	//申请或邀请加入工队
	@FormUrlEncoded
	@POST("group/apply")
	fun applyAndInViteGroup(@Header("Authorization") header: String,
	                        @Field("group_id") group_id: String,
	                        @Field("mode") mode: String,
	                        @Field("receive_user_id") receive_user_id: String,
	                        @Field("note") note: String): Observable<BaseResponse<ApplyGroupBean>>

	//获取工队申请详情
	@GET("group/apply_info/{apply_id}")
	fun getGroupApplyDetail(@Header("Authorization") header: String,
	                        @Path("apply_id") apply_id: String): Observable<BaseResponse<ApplyGroupBean>>

	//申请加入公司
	@FormUrlEncoded
	@POST("company/apply")
	fun applyCompanyMessage(@Header("Authorization") header: String,
	                        @Field("company_id") company_id: String,
	                        @Field("license") license: String): Observable<BaseResponse<Any>>

	//加工队api
	@FormUrlEncoded
	@POST("group")
	fun createGroup(@Header("Authorization") header: String,
	                @Field("group_name") group_name: String,
	                @Field("area_code") area_code: String,
	                @Field("work_type[]") work_types: Array<String>,
	                @Field("images[]") images: Array<String>,
	                @Field("desc") desc: String): Observable<BaseResponse<GroupBean>>

	//删除工队api
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "group", hasBody = true)
	fun deleteGroup(@Header("Authorization") header: String,
	                @Field("group_id") group_id: String): Observable<BaseResponse<Any>>

	//提意见
	@FormUrlEncoded
	@POST("feedback")
	fun addfeedback(@Header("Authorization") header: String,
	                @Field("desc") desc: String,
	                @FieldMap images: LinkedHashMap<String, String>
	): Observable<BaseResponse<Any>>

	//获取意见列表
	@GET("feedback/column/{page}")
	fun getOpinionList(@Header("Authorization") header: String,
	                   @Path("page") page: Int
	): Observable<BaseResponse<MutableList<OpinionListBean>>>

	//施工队长认证
	@FormUrlEncoded
	@POST("real_name/construction_manager")
	fun certifiedConstructManager(@Header("Authorization") header: String,
	                              @Field("team_name") team_name: String,
	                              @Field("project_type[]") project_type: List<String>,
	                              @Field("construction_experience") construction_experience: String,
	                              @Field("area_code") area_code: String,
	                              @Field("company_name") company_name: String,
	                              @Field("reg_time") reg_time: String,
	                              @Field("registered_capital") registered_capital: String,
	                              @Field("contact") contact: String,
	                              @Field("legal_people") legal_people: String,
	                              @Field("qualification") qualification: String,
	                              @Field("company_desc") company_desc: String,
	                              @Field("past_project") past_project: String,
	                              @Field("current_project") current_project: String,
	                              @Field("license_image") license_image: String,
	                              @Field("honor_images[]") honor_images: List<String>): Observable<BaseResponse<Any>>

	/**
	 * This creates a company from five form fields and returns a CompanyResultBean. Every
	 * parameter is a non-null String, so each field is always sent. An empty value goes out as
	 * name= with nothing after it rather than being dropped, which the server may treat
	 * differently from a missing field. editCompanyMessage changes company data with PUT on the
	 * same company path. It takes a free-form map plus images[] and tag[] arrays, so the two calls
	 * do not share a parameter list.
	 */
	@FormUrlEncoded
	@POST("company")
	fun AddCompany(@Header("Authorization") header: String,
	               @Field("scale") scale: String,
	               @Field("company_name") company_name: String,
	               @Field("parent_company") parent_company: String,
	               @Field("license") license: String,
	               @Field("type") type: String
	): Observable<BaseResponse<CompanyResultBean>>

	/**
	 * This posts a department and a job for the company named by company_id, using POST on
	 * company/personal_info. As with the other form calls, all three values travel in the body,
	 * and an empty string is still sent as an empty field. The company id is a String here, as in
	 * applyCompanyMessage and addEditCompanyInfo, so a numeric id held elsewhere has to be
	 * converted to text before the call.
	 */
	@FormUrlEncoded
	@POST("company/personal_info")
	fun PostCompanyPersonalInfo(@Header("Authorization") header: String,
	                            @Field("company_id") company_id: String,
	                            @Field("department") department: String,
	                            @Field("job") job: String
	): Observable<BaseResponse<Any>>

	//修改公司信息
	@FormUrlEncoded
	@PUT("company")
	fun editCompanyMessage(@Header("Authorization") header: String,
	                       @FieldMap hashMap: HashMap<String, Any>,
	                       @Field("images[]") images: Array<String>,
	                       @Field("tag[]") tags: Array<String>
	): Observable<BaseResponse<Any>>

	/**
	 * This submits a job title, a company name and any number of image references to
	 * real_name/project_manager. Each images element becomes its own images[] pair, so two images
	 * produce images%5B%5D=a&images%5B%5D=b. An empty array omits the field altogether, so the
	 * server sees no images field at all rather than an empty value. getRealNameProjectManagerInfo
	 * reads from the related real_name/project_manager_info path.
	 */
	@FormUrlEncoded
	@POST("real_name/project_manager")
	fun verifyProjectManagerRealName(@Header("Authorization") header: String,
	                                 @Field("job") job: String,
	                                 @Field("company_name") company_name: String,
	                                 @Field("images[]") images: Array<String>
	): Observable<BaseResponse<Any>>

	/**
	 * Unlike most methods here, this one takes List rather than Array for its repeated work_type[]
	 * and images[] fields. Retrofit expands an Iterable and an array the same way, one pair per
	 * element, so the choice affects only the Kotlin type callers must supply. people_num is a
	 * String, so a count such as 12 is passed as "12" and sent as people_num=12. The related
	 * real_name/group_leader_info path is requested by getGroupManagerInfo.
	 */
	@FormUrlEncoded
	@POST("real_name/group_leader")
	fun certifiedGroupLeader(@Header("Authorization") header: String,
	                         @Field("group_name") group_name: String,
	                         @Field("work_type[]") work_type: List<String>,
	                         @Field("people_num") people_num: String,
	                         @Field("area_code") area_code: String,
	                         @Field("desc") desc: String,
	                         @Field("images[]") images: List<String>
	): Observable<BaseResponse<Any>>

	@FormUrlEncoded
	@POST("real_name/manager")
	fun verifyWorkManagerRealName(@Header("Authorization") header: String,
	                              @Field("type[]") subject: Array<String>,
	                              @Field("images[]") images: Array<String>
	): Observable<BaseResponse<Any>>

	//获取推荐用户信息
	@GET("user/recommend")
	fun getUserRecommend(@Header("Authorization") header: String): Observable<BaseResponse<UserRecommend>>

	//获取团队数量统计
	@GET("team/count")
	fun getTeamListCount(@Header("Authorization") header: String): Observable<BaseResponse<UserCountBean>>

	//获取用户数量统计
	@GET("user/count")
	fun getUserCount(@Header("Authorization") header: String): Observable<BaseResponse<UserCountBean>>

	/**
	 * This fetches weather for a city name placed in the path, with no Authorization header. The
	 * name is URL-encoded: characters outside ASCII become percent-encoded UTF-8 bytes and a space
	 * becomes %20, and the server decodes them back. A name containing a slash is encoded as %2F
	 * and stays within one segment. The request carries only this string and no city code, so the
	 * caller must pass the name in the form the endpoint recognises.
	 */
	@GET("service/weather/{city_name}")
	fun getWeather(@Path("city_name") city_name: String): Observable<BaseResponse<WeatherBean>>

	//添加或编辑公司实名信息
	@POST("real_name/company")
	@FormUrlEncoded
	fun addEditCompanyInfo(@Header("Authorization") header: String,
	                       @Field("company_id") company_id: String,
	                       @Field("company_name") company_name: String,
	                       @Field("legal_people") legal_people: String,
	                       @Field("license") license: String,
	                       @Field("city_code") city_code: String,
	                       @Field("credit_code") credit_code: String
	): Observable<BaseResponse<Any>>

	//添加法律援助
	@FormUrlEncoded
	@POST("legal_aid")
	fun addLegalAid(@Header("Authorization") header: String,
	                @Field("title ") title: String,
	                @Field("desc") desc: String,
	                @Field("images[] ") images: Array<String>
	): Observable<BaseResponse<Any>>

	//获取法律援助列表
	@GET("legal_aid/column/{page}")
	fun getLayHelpList(@Header("Authorization") header: String,
	                   @Path("page") page: Int
	): Observable<BaseResponse<MutableList<LawHelpBean>>>

	//添加兴趣工种
	@FormUrlEncoded
	@POST("user/interest_work")
	fun addInterestWorkList(
		@Header("Authorization") header: String,
		@Field("work_type[] ") workTypeArr: Array<String>
	): Observable<BaseResponse<Any>>

	/**
	 * This likes the post named by post_id with a form POST. Undoing a like is not a DELETE on
	 * this path. It is a separate POST to post/cancel_like through deletePostLike, so a client
	 * that tracks the liked state must pick between the two calls itself. Calling postLike twice
	 * sends two identical requests; nothing here toggles. getPostLikeList reads the likers of a
	 * post page by page from post/like/{post_id}/{page}.
	 */
	@FormUrlEncoded
	@POST("post/like")
	fun postLike(@Header("Authorization") header: String,
	             @Field("post_id") post_id: String
	): Observable<BaseResponse<Any>>

	//获取支付方式
	@GET("pay/method/{scene}")
	fun getPayMode(@Header("Authorization") header: String,
	               @Path("scene") scene: String
	): Observable<BaseResponse<MutableList<PayMode>>>

	//生成支付信息
	@FormUrlEncoded
	@POST("pay/recharge")
	fun getRechargeData(
		@Header("Authorization") header: String,
		@Field("recharge_amount") recharge_amount: String,
		@Field("pay_type") pay_type: String,
	): Observable<BaseResponse<PayResponseData>>

	//提现
	@FormUrlEncoded
	@POST("wallet/withdraw")
	fun drawCash(@Header("Authorization") header: String,
	             @Field("type") type: String,
	             @Field("draw_amount") draw_amount: String,
	             @Field("account") account: String?,
	             @Field("pay_password") pay_password: String
	): Observable<BaseResponse<Any>>

	//设置支付密码
	@FormUrlEncoded
	@PUT("wallet/password")
	fun setPayPassWord(@Header("Authorization") header: String,
	                   @Field("token") token: String,
	                   @Field("old_pay_password") old_pay_password: String,
	                   @Field("pay_password") pay_password: String
	): Observable<BaseResponse<Any>>

	//收藏
	@FormUrlEncoded
	@POST("collection")
	fun collection(@Header("Authorization") header: String,
	               @Field("id") target_id: String,
	               @Field("type") type: String
	): Observable<BaseResponse<Any>>

	//删除收藏
	@FormUrlEncoded
	@HTTP(hasBody = true, method = "DELETE", path = "collection")
	fun deleteCollection(@Header("Authorization") header: String,
	                     @Field("id") target_id: String,
	                     @Field("type") type: String
	): Observable<BaseResponse<Any>>

	//联系
	@FormUrlEncoded
	@POST("connect")
	fun connect(@Header("Authorization") header: String,
	            @Field("type") type: String,
	            @Field("target_id") target_id: String
	): Observable<BaseResponse<Any>>

	//屏蔽用户
	@FormUrlEncoded
	@POST("shield")
	fun shield(@Header("Authorization") header: String,
	           @Field("user_id") user_id: String
	): Observable<BaseResponse<Any>>

	//发送红包
	@FormUrlEncoded
	@POST("envelope")
	fun sendRedpcket(@Header("Authorization") header: String,
	                 @Field("receive_user_id") receive_user_id: String,
	                 @Field("amount") amount: String,
	                 @Field("pay_password") pay_password: String,
	                 @Field("note") note: String
	): Observable<BaseResponse<RedPacket>>

	//申请合作
	@FormUrlEncoded
	@POST("cooperate")
	fun requestCooperation(@Header("Authorization") header: String,
	                       @FieldMap hashMap: HashMap<String, String>
	): Observable<BaseResponse<Any>>

	//取消点赞
	@FormUrlEncoded
	@POST("post/cancel_like")
	fun deletePostLike(@Header("Authorization") header: String,
	                   @Field("post_id") post_id: String
	): Observable<BaseResponse<Any>>

	//删除消息
	@DELETE("post/notice")
	fun clearPostMessage(
		@Header("Authorization") header: String
	): Observable<BaseResponse<Any>>

	//获取员工初始信息
	@GET("resume/info")
	fun getCardDetailForEdit(
		@Header("Authorization") header: String
	): Observable<BaseResponse<WorkerDetailBean>>

	//获取招工名片列表
	@GET("resume/column/{page}")
	fun getNormalWorkerList(
		@Header("Authorization") header: String,
		@Path("page") page: String,
		@Query("city_code") city_code: String,
		@Query("work_type") work_type: String,
		@Query("sort") sort: String,
		@Query("work_status") work_status: String,
		@Query("proficiency") field: String,
		@Query("work_years[]") work_years: Array<String>,
		@Query("manager") manager: String,
		@Query("manager_type") managerType: String,
		@Query("mark") mark: String,
		@Query("key_word") keyword: String,
		@Query("user_id") userId: String,
		@Query("group_id") groupId: String
	): Observable<BaseResponse<MutableList<WorkerItemBean>>>

	//获取 工队筛选列表
	@GET("group/column/{page}")
	fun getWorkGroupList(
		@Header("Authorization") header: String,
		@Path("page") page: String,
		@Query("city_code") city_code: String,
		@Query("work_type[]") work_type: Array<String>,
		@Query("sort") sort: String,
		@Query("work_status") work_status: String,
		@Query("proficiency") field: String,
		@Query("people_num[]") people_num: Array<String>,
		@Query("work_years[]") work_years: Array<String>
	): Observable<BaseResponse<MutableList<GroupBean>>>

	//获取 工队筛选列表
	@GET("group/column/{page}")
	fun getGroupList(
		@Header("Authorization") header: String,
		@Path("page") page: String,
		@Query("people_num_min") people_num_min: String,
		@Query("people_num_max") people_num_max: String,
		@Query("work_type") work_type: String,
		@Query("work_status") work_status: String,
		@Query("sort") sort: String,
		@Query("user_id") user_id: String,
		@Query("city_code") city_code: String,
		@Query("mark") mark: String,
		@Query("key_word") key_word: String
	): Observable<BaseResponse<MutableList<GroupBean>>>

	//获取 团队筛选列表
	@GET("team/column/{page}")
	fun getWorkTeamList(
		@Header("Authorization") header: String,
		@Path("page") page: String,
		@Query("people_num_min") people_num_min: String,
		@Query("people_num_max") people_num_max: String,
		@Query("work_status") work_status: String,
		@Query("sort") sort: String,
		@Query("city_code") city_code: String
	): Observable<BaseResponse<MutableList<WorkTeamBean>>>

	//获取名片详情
	@GET("resume/detail/{resume_id}")
	fun getWorkerDetail(
		@Header("Authorization") header: String,
		@Path("resume_id") resume_id: String
	): Observable<BaseResponse<WorkerDetailBean>>

	//获取名片详情
	@GET("resume/detail/{resume_id}")
	fun getCardDetail(
		@Header("Authorization") header: String,
		@Path("resume_id") resume_id: String
	): Observable<BaseResponse<WorkerDetailBean>>

	//获取帖子列表
	@GET("post/column/{page}")
	fun getPostListWithTopicID(
		@Header("Authorization") header: String, @Path("page") page: String,
		@Query("sort") sort: String,
		@Query("user_id") user_id: String
	): Observable<BaseResponse<MutableList<PostBean>>>

	//按关键词搜索帖子
	@GET("post/search_post/{key_word}")
	fun getPostListWithKeyWord(
		@Header("Authorization") header: String, @Path("key_word") key_word: String,
		@Query("page") page: String
	): Observable<BaseResponse<MutableList<PostBean>>>

	//获取我的帖子列表
	@GET("post/my/{page}")
	fun getMyPostList(@Header("Authorization") header: String, @Path("page") page: String): Observable<BaseResponse<MutableList<PostBean>>>

	//获取帖子详情
	@GET("post/detail/{post_id}")
	fun getPostDeatail(@Header("Authorization") header: String, @Path("post_id") post_id: String): Observable<BaseResponse<PostBean>>

	//获取帖子基本信息
	@GET("post/base/{post_id}")
	fun getPostBaseDetail(@Header("Authorization") header: String, @Path("post_id") post_id: String): Observable<BaseResponse<PostBean>>

	//获取帖子点赞列表
	@GET("post/like/{post_id}/{page}")
	fun getPostLikeList(@Header("Authorization") header: String, @Path("post_id") post_id: String, @Path("page") page: String): Observable<BaseResponse<MutableList<PostLikeBean>>>

	//获取帖子评论列表
	@GET("post/comment/{post_id}/{page}")
	fun getPostCommentList(@Header("Authorization") header: String, @Path("post_id") post_id: String, @Path("page") page: String): Observable<BaseResponse<MutableList<PostBean.Comment>>>

	//评论帖子
	@FormUrlEncoded
	@POST("post/comment")
	fun commentPost(@Header("Authorization") header: String,
	                @Field("desc") desc: String,
	                @Field("post_id") post_id: String,
	                @Field("comment_id") comment_id: String
	): Observable<BaseResponse<CommentBackInfo>>

	//获取最新消息数
	@GET("post/new_notice")
	fun getNewNotice(
		@Header("Authorization") header: String
	): Observable<BaseResponse<NoticeNumBean>>


	//获取话题列表
	@GET("post/search_subject/{key_word}")
	fun getSearchTopicList(
		@Header("Authorization") header: String,
		@Path("key_word") key_word: String,
		@Query("page") page: Int
	): Observable<BaseResponse<MutableList<TopicBean>>>

	//综合搜索
	@GET("search/all/{key_word}")
	fun searchAllList(
		@Header("Authorization") header: String,
		@Path("key_word") key_word: String
	): Observable<BaseResponse<SearchAllResultBean>>

	//修改名片
	@FormUrlEncoded
	@POST("resume")
	fun updateNameCardForFindJob(@Header("Authorization") header: String,
	                             @Field("work_type[]") work_type: Array<String>,
	                             @Field("project_type[]") project_type: Array<String>,
	                             @Field("images") resume_images: Array<String>,
	                             @Field("city_code") city_code: String,
	                             @Field("mobile") mobile: String,
	                             @Field("expect_city[]") expect_city: Array<String>,
	                             @Field("work_status") work_status: String,
	                             @Field("salary_type") salary_type: String,
	                             @Field("salary_min") salary_min: String,
	                             @Field("salary_max") salary_max: String,
	                             @Field("work_years") work_years: String,
	                             @Field("proficiency") proficiency: String,
	                             @Field("desc") desc: String,
	                             @Field("group_ids[]") group_ids: Array<String>,
	                             @Field("team_ids[]") team_ids: Array<String>
	): Observable<BaseResponse<Any>>

	//获取施工队长认证信息
	@GET("real_name/construction_manager_info")
	fun getConstructManagerInfo(@Header("Authorization") header: String): Observable<BaseResponse<ConstructionManagerInfo>>

	//获取班组长认证信息
	@GET("real_name/group_leader_info")
	fun getGroupManagerInfo(@Header("Authorization") header: String): Observable<BaseResponse<GroupCertifiedInfo>>

	/**
	 * This requests a BizToken by posting name and card as form fields. Sending them in the body
	 * keeps them out of the URL, the query string and any log that records only request lines.
	 * Neither value is checked before sending, so an empty name or card still goes out as an empty
	 * field. As with every call here, a non-2xx reply surfaces as onError rather than as a
	 * BaseResponse.
	 */
	@FormUrlEncoded
	@POST("real_name/get_biz_token")
	fun getBizToken(
		@Header("Authorization") header: String,
		@Field("name") name: String,
		@Field("card") card: String
	): Observable<BaseResponse<BizToken>>

	//获取项目推送信息
	@GET("project/push/{push_id}")
	fun getProjectPushInfo(
		@Header("Authorization") header: String,
		@Path("push_id") push_id: String
	): Observable<BaseResponse<ProjectPushBean>>

	//获取项目列表
	@GET("project/column/{page}")
	fun getRecruitObjectList(
		@Header("Authorization") header: String,
		@Path("page") page: String,
		@Query("user_id") user_id: String,
		@Query("area_code") area_code: String,
		@Query("project_step[]") project_step: Array<String>,
		@Query("end_time[]") end_time: Array<String>,
		@Query("project_class[]") project_class: Array<String>,
		@Query("key_word") key_word: String,
		@Query("sort") sort: String
	): Observable<BaseResponse<MutableList<ObjectItemBean>>>

	//搜索项目列表
	@GET("project/search/{key_word}/{page}")
	fun searchRecruitProjectList(
		@Header("Authorization") header: String,
		@Path("key_word") key_word: String,
		@Path("page") page: String
	): Observable<BaseResponse<MutableList<ObjectItemBean>>>

	//搜索招工列表
	@GET("recruit/search/{key_word}/{page}")
	fun searchRecruitJobList(@Header("Authorization") header: String,
	                         @Path("key_word") key_word: String,
	                         @Path("page") page: String): Observable<BaseResponse<MutableList<JobItemBean>>>

	//搜索团队列表
	@GET("team/search/{key_word}/{page}")
	fun searchRecruitTeamList(@Header("Authorization") header: String,
	                          @Path("key_word") key_word: String,
	                          @Path("page") page: String): Observable<BaseResponse<MutableList<WorkTeamBean>>>

	//搜索名片列表
	@GET("resume/search/{key_word}/{page}")
	fun searchRecruitWorkerList(@Header("Authorization") header: String,
	                            @Path("key_word") key_word: String,
	                            @Path("page") page: String): Observable<BaseResponse<MutableList<WorkerItemBean>>>

	//搜索工队列表
	@GET("group/search/{key_word}/{page}")
	fun searchRecruitGroupList(@Header("Authorization") header: String,
	                           @Path("key_word") key_word: String,
	                           @Path("page") page: String): Observable<BaseResponse<MutableList<GroupBean>>>

	//获取项目信息
	@GET("project/{project_id}")
	fun getProjectDetail(@Header("Authorization") header: String,
	                     @Path("project_id") project_id: String): Observable<BaseResponse<ObjectDetailBean>>



	//更新项目信息
	@FormUrlEncoded
	@PUT("project")
	fun updateProject(@Header("Authorization") header: String,
	                    @Field("project_id") project_id: String,
	                    @Field("project_class") project_class: String,
	                    @Field("title") title: String,
	                    @Field("area_code") area_code: String,
	                    @Field("project_step") project_step: String,
	                    @Field("begin_time") begin_time: String,
	                    @Field("end_time") end_time: String,
	                    @Field("min_price") min_price: String,
	                    @Field("max_price") max_price: String,
	                    @Field("hide_price") hide_price: String,
	                    @Field("project_desc") project_desc: String,
	                    @Field("contractor") contractor: String,
	                    @Field("subcontractor") subcontractor: String,
	                    @Field("tag[]") tag: Array<String>,
	                    @Field("images[]") images: Array<String>
	): Observable<BaseResponse<Any>>


	//获取个人经历列表
	@GET("resume/experience_list")
	fun getExperienceList(
		@Header("Authorization") header: String
	): Observable<BaseResponse<MutableList<ExperienceBean>>>

	//获取个人经历详情
	@GET("resume/experience/{experience_id}")
	fun getExperienceDetail(
		@Header("Authorization") header: String,
		@Path("experience_id") experience_id: String
	): Observable<BaseResponse<ExperienceBean>>

	//获取认证工头
	@GET("real_name/project_manager_info")
	fun getRealNameProjectManagerInfo(
		@Header("Authorization") header: String
	): Observable<BaseResponse<GetRealNameProjectManagerInfo>>

	//获取工程类型列表
	@GET("project_type")
	fun getProjectTypes(): Observable<BaseResponse<MutableList<ProjectType>>>

	//获取钱包记录
	@GET("wallet/record/{page}")
	fun getWalletRecord(@Header("Authorization") header: String,
	                    @Path("page") page: String,
	                    @Query("date") date: String): Observable<BaseResponse<ArrayList<BalanceTimeBean>>>


	//获取工队详情
	@GET("group/detail/{group_id}")
	fun getWorkGroupInfo(@Header("Authorization") header: String,
	                     @Path("group_id") group_id: String): Observable<BaseResponse<GroupBean>>

	//按团队类型获取团队列表
	@GET("team/team/{page}")
	fun getTeamListByTeamType(@Header("Authorization") header: String,
	                          @Path("page") page: String,
	                          @Query("team_type") type: String,
	                          @Query("work_status") work_status: String,
	                          @Query("people_num[]") people_num: Array<String>,
	                          @Query("work_type") work_type: String,
	                          @Query("sort") sort: String
	): Observable<BaseResponse<MutableList<TeamItemBean>>>

	//修改招工
	@FormUrlEncoded
	@PUT("recruit")
	fun updateRecruit(@Header("Authorization") header: String,
	                  @Field("recruit_id") project_id: String,
	                  @Field("type") type: String,
	                  @Field("work_type") work_type: String,
	                  @Field("project_type") project_type: String,
	                  @Field("employ_type") employ_type: String,
	                  @Field("recruit_num") recruit_num: String,
	                  @Field("salary_type") salary_type: String,
	                  @Field("price") price: String,
	                  @Field("unit") unit: String,
	                  @Field("scale") scale: String,
	                  @Field("total_amount") total_amount: String,
	                  @Field("salary_min") salary_min: String,
	                  @Field("salary_max") salary_max: String,
	                  @Field("area") area: String,
	                  @Field("address") address: String,
	                  @Field("lng") lng: String,
	                  @Field("lat") lat: String,
	                  @Field("treatment[]") treatment: Array<String>,
	                  @Field("project_name") project_name: String,
	                  @Field("company_id") company_id: String,
	                  @Field("contractor") contractor: String,
	                  @Field("subcontractor") subcontractor: String,
	                  @Field("project_desc") project_desc: String,
	                  @Field("images[]") images: Array<String>
	): Observable<BaseResponse<RecruitBean>>

	//修改项目状态
	@FormUrlEncoded
	@PUT("project/action")
	fun updateProjectStatus(@Header("Authorization") header: String,
	                        @Field("project_id") project_id: String,
	                        @Field("action") action: String,
	): Observable<BaseResponse<Any>>

	//修改招工状态
	@FormUrlEncoded
	@PUT("recruit")
	fun updateRecruitStatus(@Header("Authorization") header: String,
	                        @Field("recruit_id") recruit_id: String,
	                        @Field("status") status: String,
	): Observable<BaseResponse<Any>>

	//获取招工项目详情
	@GET("recruit/{recruit_id}")
	fun getJobDetail(@Header("Authorization") header: String,
	                 @Path("recruit_id") field: String): Observable<BaseResponse<JobDetailBean>>

	//获取招工项目详情 - 留作编辑使用
	@GET("recruit/base/{recruit_id}")
	fun getEditJobDetail(@Header("Authorization") header: String,
	                     @Path("recruit_id") field: String): Observable<BaseResponse<JobDetailBean>>

	//获取招工列表
	@GET("recruit/column/{page}")
	fun getRecruitJobList(@Header("Authorization") header: String,
	                      @Path("page") field: String,
	                      @Query("user_id") user_id: String,
	                      @Query("lat") lat: String,
	                      @Query("lng") lng: String,
	                      @Query("type") type: String,
	                      @Query("employ_type") employ_type: String,
	                      @Query("area_code") area_code: String,
	                      @Query("key_word") key_word: String,
	                      @Query("work_type") work_type: String,
	                      @Query("treatment[]") treatment: Array<String>,
	                      @Query("sort") sort: String,
	): Observable<BaseResponse<MutableList<JobItemBean>>>

	//获取我发布的项目
	@GET("project/publish/{page}")
	fun getMyRecruitProjectList(@Header("Authorization") header: String,
	                            @Path("page") field: String,
	                            @Query("status") status: String): Observable<BaseResponse<MutableList<ObjectItemBean>>>

	//获取记工项目列表
	@GET("record/project_group/{page}")
	fun getProjectList(@Header("Authorization") header: String,
	                   @Path("page") field: String): Observable<BaseResponse<ArrayList<AttendanceProjectBean>>>

	//获取我发布的用工
	@GET("recruit/publish/{page}")
	fun getMyRecruitJobList(@Header("Authorization") header: String,
	                        @Path("page") field: String,
	                        @Query("status") status: String): Observable<BaseResponse<MutableList<JobItemBean>>>

	//获取借支类型
	@GET("record/borrow_type")
	fun getBorrowTypeList(): Observable<BaseResponse<MutableList<BorrowTypeBean>>>

	//获取记工项目列表
	@GET("record/project/{identify}/{page}")
	fun getRecordProjectList(@Header("Authorization") header: String,
	                         @Path("identify") identify: String,
	                         @Path("page") field: String): Observable<BaseResponse<MutableList<PublishObjectBean>>>

	//新建记工项目
	@FormUrlEncoded
	@POST("record/project")
	fun createRecordProject(@Header("Authorization") header: String,
	                        @Field("identify") identify: String,
	                        @Field("project_name") project_name: String,
	): Observable<BaseResponse<ProjectPushBean>>

	//修改记工项目
	@FormUrlEncoded
	@PUT("record/project")
	fun updateRecordProject(@Header("Authorization") header: String,
	                        @Field("project_id") project_id: String,
	                        @Field("project_name") project_name: String,
	): Observable<BaseResponse<ProjectPushBean>>

	//删除记工项目
	@FormUrlEncoded
	@HTTP(method = "DELETE", path = "record/project", hasBody = true)
	fun deleteRecordProject(@Header("Authorization") header: String,
	                        @Field("project_id") project_id: Int): Observable<BaseResponse<Any>>

	//获取记工工队成员列表
	@GET("record/member/{group_id}")
	fun getRecordGroupMemberList(@Header("Authorization") header: String,
	                             @Path("group_id") group_id: String,
	                             @Query("work_date[]") workDate: Array<String>): Observable<BaseResponse<MutableList<MemberBean>>>

	//获取成员工资设置
	@GET("record/salary_info/{user_id}/{salary_type}")
	fun getRecordSalaryInfo(@Header("Authorization") header: String,
	                        @Path("user_id") user_id: String,
	                        @Path("salary_type") salary_type: String): Observable<BaseResponse<RecordSalaryBean>>

	//获取工队成员列表
	@GET("group/member/{group_id}")
	fun getGroupMemberList(@Header("Authorization") header: String,
	                       @Path("group_id") group_id: String): Observable<BaseResponse<MutableList<MemberBean>>>

	//获取记工单位
	@GET("record/unit")
	fun getRecordUnit(): Observable<BaseResponse<MutableList<ProjectUnitBean>>>

	//提交记工记录
	@FormUrlEncoded
	@POST("record")
	fun postRecord(@Header("Authorization") header: String,
	               @Field("identify") identify: String,
	               @Field("record_type") record_type: String,
	               @Field("project_id") project_id: String,
	               @Field("group_id") group_id: String,
	               @Field("work_date[]") work_date: Array<String>,
	               @Field("user_id[]") user_id: Array<String>,
	               @Field("nick_name") nick_name: String,
	               @Field("work_hour") work_hour: String,
	               @Field("extra_hour") extra_hour: String,
	               @Field("price") price: String,
	               @Field("unit") unit: String,
	               @Field("scale") scale: String,
	               @Field("borrow_type") borrow_type: String,
	               @Field("amount") amount: String,
	               @Field("desc") desc: String,
	               @Field("images[]") images: Array<String>
	): Observable<BaseResponse<Any>>

	//做工资设置
	@FormUrlEncoded
	@POST("record/salary")
	fun updateRecordSalary(@Header("Authorization") header: String,
	                       @Field("user_id[]") user_ids: Array<String>,
	                       @Field("salary_type") salary_type: Int,
	                       @Field("standard_hour") standard_hour: String,
	                       @Field("standard_amount") standard_amount: String,
	                       @Field("extra_type") extra_type: Int,
	                       @Field("extra_amount_hour") extra_amount_hour: String,
	                       @Field("extra_standard_hour") extra_standard_hour: String
	): Observable<BaseResponse<Any>>

	//获取工资设置列表
	@GET("record/salary/{page}")
	fun getRecordSalaryList(@Header("Authorization") header: String,
	                        @Path("page") page: String,
	                        @Query("group_id") group_id: String,
	                        @Query("salary_type") salary_type: String): Observable<BaseResponse<MutableList<RecordSalaryBean>>>

	/**
	 * 获取个人考勤账单
	 */
	@GET("record/sheet")
	fun getAttendanceSheet(@Header("Authorization")  header: String,
	                       @QueryMap queryMap: HashMap<String, String>):
			Observable<BaseResponse<ArrayList<AttendanceSheetBean>>>

	/**
	 * 获取个人考勤月记录
	 */
	@GET("record/month")
	fun getMonthRecord(@Header("Authorization")  header: String,
	                   @Query("identify") identify: String,
	                   @Query("date") date: String):
			Observable<BaseResponse<MonthRecordBean>>

	/**
	 * This and the next five methods share collection/column/{type}/{page} and differ only in the
	 * element type the reply is parsed into. In order, those types are CollectJobBean,
	 * CollectWorkerBean, CollectProjectBean, CollectCircleBean, CollectGroupBean and
	 * CollectTeamBean. The type segment is what selects the list on the server. Each caller must
	 * pair a type value with the method whose bean matches that list; a mismatched pair makes the
	 * converter build the items into a bean of another shape. page is an Int, so type "2" with
	 * page 1 requests collection/column/2/1.
	 */
	@GET("collection/column/{type}/{page}")
	fun getCollectListForWorker(
			@Header("Authorization") header: String,
			@Path("type") type: String,
			@Path("page") page: Int
	): Observable<BaseResponse<MutableList<CollectJobBean>>>

	/**
	 * This is the collection list parsed as CollectWorkerBean items. getCommentedListForWorker
	 * reads the same bean type from the connect/column list, so one adapter can show both lists.
	 * Each of those calls takes its own type path value, and nothing here links the value used on
	 * one endpoint to the value used on the other.
	 */
	@GET("collection/column/{type}/{page}")
	fun getCollectListForBusinessCard(@Header("Authorization")  header: String, @Path("type") type: String, @Path("page") page: Int):
			Observable<BaseResponse<MutableList<CollectWorkerBean>>>

	@GET("collection/column/{type}/{page}")
	fun getCollectListForProject(@Header("Authorization")  header: String, @Path("type") type: String, @Path("page") page: Int):
			Observable<BaseResponse<MutableList<CollectProjectBean>>>


	/**
	 * This is the collection list parsed as CollectCircleBean items. Among the bean types on these
	 * shared paths, it is the only one with no connect/column counterpart below, so there is no
	 * contacted-list variant for this bean. The caller passes the page number it wants, and this
	 * method adds no offset to it.
	 */
	@GET("collection/column/{type}/{page}")
	fun getCollectListCircle(@Header("Authorization")  header: String, @Path("type") type: String, @Path("page") page: Int):
			Observable<BaseResponse<MutableList<CollectCircleBean>>>

	/**
	 * This is the collection list parsed as CollectGroupBean items; getCommentedListForGroup
	 * parses the connect list into the same bean. page is an Int here, while group/column and
	 * group/search take page as a String. Both end up as the same decimal text in the path, so 3
	 * and "3" request the same URL.
	 */
	@GET("collection/column/{type}/{page}")
	fun getCollectGroupList(@Header("Authorization")  header: String, @Path("type") type: String, @Path("page") page: Int):
			Observable<BaseResponse<MutableList<CollectGroupBean>>>

	/**
	 * This is the collection list parsed as CollectTeamBean items; getCommentedListForTeam does
	 * the same for connect/column. The reply list is declared MutableList, so a caller loading
	 * more can append the next page's items to the list it already holds, in place.
	 */
	@GET("collection/column/{type}/{page}")
	fun getCollectTeamList(@Header("Authorization")  header: String, @Path("type") type: String, @Path("page") page: Int):
			Observable<BaseResponse<MutableList<CollectTeamBean>>>

	//获取联系记录列表
	@GET("connect/column/{type}/{page}")
	fun getCommentedListForGroup(
		@Header("Authorization") header: String,
		@Path("type") type: String,
		@Path("page") page: Int
	): Observable<BaseResponse<MutableList<CollectGroupBean>>>
	//获取联系记录列表
	@GET("connect/column/{type}/{page}")
	fun getCommentedListForTeam(
		@Header("Authorization") header: String,
		@Path("type") type: String,
		@Path("page") page: Int
	): Observable<BaseResponse<MutableList<CollectTeamBean>>>
	//获取联系记录列表
	@GET("connect/column/{type}/{page}")
	fun getCommentedListForWorker(
		@Header("Authorization") header: String,
		@Path("type") type: String,
		@Path("page") page: Int
	): Observable<BaseResponse<MutableList<CollectWorkerBean>>>
	//获取联系记录列表
	@GET("connect/column/{type}/{page}")
	fun getCommentedListForFindWork(
		@Header("Authorization") header: String,
		@Path("type") type: String,
		@Path("page") page: Int
	): Observable<BaseResponse<MutableList<CollectJobBean>>>
	//获取联系记录列表
	@GET("connect/column/{type}/{page}")
	fun getCommentedListForProject(
		@Header("Authorization") header: String,
		@Path("type") type: String,
		@Path("page") page: Int
	): Observable<BaseResponse<MutableList<CollectProjectBean>>>

	/**
	 * This looks up a ConversationInfo for the target id placed in the path. It shares the connect
	 * prefix with connect, which posts a type and a target_id, and with the five connect/column
	 * list calls above. Unlike connect, this call sends no type, so the target id alone has to
	 * identify the target. The id is URL-encoded as a single path segment. An empty id produces
	 * connect/target/ with a trailing slash, which is a different route.
	 */
	@GET("connect/target/{target_id}")
	fun getConversationInfo(
		@Header("Authorization") header: String,
		@Path("target_id") target_id: String
	): Observable<BaseResponse<ConversationInfo>>



	/**
	 * The host constants are read as RemoteApi.DEBUG_HOST and RemoteApi.RELEASE_HOST. Both end
	 * with a slash, which Retrofit's baseUrl requires. Every path in this interface has no leading
	 * slash, so each one resolves beneath the host; for example, version becomes the host followed
	 * by version. A path written with a leading slash would resolve from the host root instead,
	 * and dropping the trailing slash here would make Retrofit reject the base URL. Which host is
	 * used is decided where the Retrofit instance is built.
	 */
	companion object {

		// This host uses plain http. Android from API level 28 refuses cleartext traffic by
		// default, so requests to this host succeed only when the app's network security
		// configuration allows cleartext for it. It is a plain val in a companion object rather
		// than const, so Java callers read it through the companion's getter rather than as a
		// static field.
		val DEBUG_HOST: String = "http://test.app-backend.example/"
		// The release host uses https and follows the same trailing-slash rule as the debug host.
		// Switching hosts changes only the base URL; every relative path above stays the same, so
		// both servers need to serve the same routes.
		val RELEASE_HOST: String = "https://api.app-backend.example/"
	}

}
