/*
 * Adapts the injected RemoteApi to the HttpHelperImp interface so callers depend on the interface,
 * not the remote definition. Most methods pass their arguments straight to one remoteApi method,
 * often under a different name, and return its Observable unchanged. This class never subscribes,
 * adds no schedulers, caching, retries or error mapping, and does no null checks, so threading and
 * failure handling stay with whoever subscribes. The only state is the remoteApi reference set by
 * the constructor, and no method depends on another having been called first.
 */
package com.belnevo.lm.data.remote;

import com.xiaozhi.cangbao.core.bean.login.BizToken;
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean;
import com.xiaozhi.cangbao.core.bean.login.LoginToken;
import com.xiaozhi.cangbao.core.bean.login.RecruitBean;
import com.belnevo.lm.data.model.AppVersionBean;
import com.belnevo.lm.data.model.BaseUserInfo;
import com.belnevo.lm.data.model.ChooseTypeBean;
import com.belnevo.lm.data.model.CollectCircleBean;
import com.belnevo.lm.data.model.CollectJobBean;
import com.belnevo.lm.data.model.CollectWorkerBean;
import com.belnevo.lm.data.model.CommentBackInfo;
import com.belnevo.lm.data.model.CompanyBaseBean;
import com.belnevo.lm.data.model.CompanyColumnBean;
import com.belnevo.lm.data.model.CompanyDetailsBean;
import com.belnevo.lm.data.model.CompanyInfoBean;
import com.belnevo.lm.data.model.CompanyResultBean;
import com.belnevo.lm.data.model.ExperienceBean;
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo;
import com.belnevo.lm.data.model.JobDetailBean;
import com.belnevo.lm.data.model.JobItemBean;
import com.belnevo.lm.data.model.LoginUser;
import com.belnevo.lm.data.model.ManagerAuthorizationBean;
import com.belnevo.lm.data.model.ManagerTypeListBean;
import com.belnevo.lm.data.model.OpinionListBean;
import com.belnevo.lm.data.model.PayMode;
import com.belnevo.lm.data.model.PayResponseData;
import com.belnevo.lm.data.model.PostBean;
import com.belnevo.lm.data.model.PostLikeBean;
import com.belnevo.lm.data.model.PostMessageBean;
import com.belnevo.lm.data.model.PostWorkBean;
import com.belnevo.lm.data.model.ProjectType;
import com.belnevo.lm.data.model.PublishObjectBean;
import com.belnevo.lm.data.model.QiniuToken;
import com.belnevo.lm.data.model.RecommendFriendBean;
import com.belnevo.lm.data.model.SlideBannerBean;
import com.belnevo.lm.data.model.TopicBean;
import com.belnevo.lm.data.model.UserMobileBean;
import com.belnevo.lm.data.model.WorkerDetailBean;
import com.belnevo.lm.data.model.WorkerItemBean;
import com.belnevo.lm.data.model.contact.ContactApply;
import com.belnevo.lm.data.model.contact.ContactUser;
import com.belnevo.lm.data.model.contact.ConversationInfo;
import com.belnevo.lm.data.model.contact.InviteContactUser;
import com.belnevo.lm.data.model.group.ApplyGroupBean;
import com.belnevo.lm.data.model.group.CollectGroupBean;
import com.belnevo.lm.data.model.group.GroupBean;
import com.belnevo.lm.data.model.group.MemberBean;
import com.belnevo.lm.data.model.group.MyTeamItemBean;
import com.belnevo.lm.data.model.group.TeamMemberRootBean;
import com.belnevo.lm.data.model.group.WorkTeamBean;
import com.belnevo.lm.data.model.history.SearchAllResultBean;
import com.belnevo.lm.data.model.login.UserCountBean;
import com.belnevo.lm.data.model.login.UserRecommend;
import com.belnevo.lm.data.model.login.WechatLoginResponse;
import com.belnevo.lm.data.model.main.WeatherBean;
import com.belnevo.lm.data.model.mine.ManagerCertificationBean;
import com.belnevo.lm.data.model.note.AttendanceProjectBean;
import com.belnevo.lm.data.model.note.AttendanceSheetBean;
import com.belnevo.lm.data.model.note.MonthRecordBean;
import com.belnevo.lm.data.model.object.ObjectDetailBean;
import com.belnevo.lm.data.model.object.ObjectItemBean;
import com.belnevo.lm.data.model.object.ProjectPushBean;
import com.belnevo.lm.data.model.post.NoticeNumBean;
import com.belnevo.lm.data.model.post.RecommendSubject;
import com.belnevo.lm.data.model.project.BorrowTypeBean;
import com.belnevo.lm.data.model.project.CollectProjectBean;
import com.belnevo.lm.data.model.project.ProjectBean;
import com.belnevo.lm.data.model.project.ProjectClassBean;
import com.belnevo.lm.data.model.project.ProjectUnitBean;
import com.belnevo.lm.data.model.project.RecordSalaryBean;
import com.belnevo.lm.data.model.rp.RedPacket;
import com.belnevo.lm.data.model.team.BePrefectListBean;
import com.belnevo.lm.data.model.team.CollectTeamBean;
import com.belnevo.lm.data.model.team.ConstructionManagerInfo;
import com.belnevo.lm.data.model.team.GroupCertifiedInfo;
import com.belnevo.lm.data.model.wallet.BalanceTimeBean;
import com.belnevo.lm.data.model.wallet.VerifyCodeResponse;
import com.belnevo.lm.data.remote.api.RemoteApi;
import com.belnevo.lm.ui.firstpage.TeamItemBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpHelper implements HttpHelperImp {
    /**
     * Single shared dependency, written once by the constructor and read by every forwarding
     * method. Nothing here guards against a null reference, so a null injected value would surface
     * as a NullPointerException on the first forwarded call, not at construction.
     */
    private RemoteApi remoteApi;

    @Inject
    HttpHelper(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * Forwards to verifyMessageCode, whose name differs from the interface method, passing both
     * strings in the same order. The payload type is Object, so any data in the reply is left for
     * the caller to read from BaseResponse.
     */
    @Override
    public Observable<BaseResponse<Object>> getVerifyMessage(String s, String s2) {
        return remoteApi.verifyMessageCode(s, s2);
    }

    /**
     * Both arguments go through in order and the LoginToken comes back wrapped in BaseResponse
     * exactly as remoteApi emits it. This class keeps no copy of the token, so storing it for
     * later calls that take a token is the caller's job.
     */
    @Override
    public Observable<BaseResponse<LoginToken>> login(String s, String s2) {
        return remoteApi.login(s, s2);
    }

    /**
     * Takes a single string and returns BaseUserInfo, a different result type from
     * getLoginUserInfo and getUserInfo further down, each backed by its own remote method.
     */
    @Override
    public Observable<BaseResponse<BaseUserInfo>> getUserInfoByID(String s) {
        return remoteApi.getUserInfoByID(s);
    }

    /**
     * Three strings are passed positionally; since all share the type String, swapping two at a
     * call site still compiles but sends each to the wrong slot of the remote call.
     */
    @Override
    public Observable<BaseResponse<LoginToken>> register(String s, String s2, String s3) {
        return remoteApi.register(s, s2, s3);
    }

    /**
     * Same three-string shape as register but with an Object payload, so the caller gets no typed
     * result back, only the BaseResponse wrapper.
     */
    @Override
    public Observable<BaseResponse<Object>> forgetPassword(String s, String s2, String s3) {
        return remoteApi.forgetPassword(s, s2, s3);
    }

    /**
     * Returns LoginUser, the same element type used by getFriendRecommend and
     * searchUserWithKeyWord, from a one-string request.
     */
    @Override
    public Observable<BaseResponse<LoginUser>> getLoginUserInfo(String s) {
        return remoteApi.getLoginUserInfo(s);
    }

    /**
     * Takes no arguments, so nothing that identifies the user is sent. The result is typed as
     * List, while the similar lookups getWorkTypes, getProjectClassification and getEngineering
     * return ArrayList.
     */
    @Override
    public Observable<BaseResponse<List<ProjectType>>> getProjectTypes() {
        return remoteApi.getProjectTypes();
    }

    /**
     * No-argument lookup returning ArrayList of ChooseTypeBean, the same element type as
     * getProjectClassification and getEngineering, so one adapter type can render all three lists.
     */
    @Override
    public Observable<BaseResponse<ArrayList<ChooseTypeBean>>> getWorkTypes() {
        return remoteApi.getWorkTypes();
    }

    /**
     * The token and two further strings are forwarded in their given order to getBizToken; the
     * result type BizToken comes from a package outside this app's data model.
     */
    @Override
    public Observable<BaseResponse<BizToken>> getBizToken(String token, String s2, String s3) {
        return remoteApi.getBizToken(token, s2, s3);
    }

    /**
     * The RequestBody is passed through untouched: this class neither builds nor reads it, so its
     * media type and form fields are fixed entirely by the caller that creates it.
     */
    @Override
    public Observable<BaseResponse<Object>> verifyFaceRealName(String string, RequestBody body) {
        return remoteApi.verifyFaceRealName(string, body);
    }

    /**
     * Only the token is sent. The QiniuToken is not cached, so every call returns a new Observable
     * from remoteApi and callers that need it repeatedly must keep it themselves.
     */
    @Override
    public Observable<BaseResponse<QiniuToken>> getQiniuImageTokenFromNet(String token) {
        return remoteApi.getQiniuImageTokenFromNet(token);
    }

    /**
     * Job and worker details share the same shape of token plus one id string, each forwarded to
     * its own remote method of the same name.
     */
    @Override
    public Observable<BaseResponse<JobDetailBean>> getJobDetail(String token, String s) {
        return remoteApi.getJobDetail(token, s);
    }

    @Override
    public Observable<BaseResponse<WorkerDetailBean>> getWorkerDetail(String token, String s) {
        return remoteApi.getWorkerDetail(token, s);
    }

    /**
     * No page argument is taken, so the whole experience list comes back in one response rather
     * than page by page.
     */
    @Override
    public Observable<BaseResponse<List<ExperienceBean>>> getExperienceList(String token) {
        return remoteApi.getExperienceList(token);
    }

    /**
     * Looks up one experience by an id given as a String, whereas deleteExperience takes the id as
     * an int.
     */
    @Override
    public Observable<BaseResponse<ExperienceBean>> getExperienceDetail(String token, String s) {
        return remoteApi.getExperienceDetail(token, s);
    }

    /**
     * The id is an int here, unlike the String id of getExperienceDetail, so callers holding a
     * String id must parse it first; a non-numeric id fails in that parse, before this method
     * runs.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteExperience(String token, int s) {
        return remoteApi.deleteExperience(token, s);
    }

    /**
     * Six strings then one array are forwarded in the same seven positions. The reply is typed
     * PostWorkBean, unlike the group and team experience updates further down, which return
     * Object.
     */
    @Override
    public Observable<BaseResponse<PostWorkBean>> updateExperience(String token, String s,
                                                                   String s2,
                                                                   String s3,
                                                                   String s4, String s5,
                                                                   String[] strings) {
        return remoteApi.updateExperience(token, s, s2, s3, s4, s5, strings);
    }

    /**
     * The page is an int here, while several other list calls such as getPostMessageList take it
     * as a String; no conversion happens in this class, so the caller must use the type each
     * method declares.
     */
    @Override
    public Observable<BaseResponse<List<TopicBean>>> getSearchTopicList(String string, String keyword,
                                                                        int page) {
        return remoteApi.getSearchTopicList(string, keyword, page);
    }

    /**
     * Seven arguments with two String arrays in the second and fourth places. The arrays are easy
     * to swap with each other and still compile, so keep them in the order remoteApi.sendPost
     * expects.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> sendPost(@NotNull String token, @NotNull String[] strings,
                                                     @NotNull String s,
                                                     @NotNull String[] strings1,
                                                     @NotNull String s2,
                                                     @NotNull String s3, @NotNull String s4) {
        return remoteApi.sendPost(token, strings, s, strings1, s2, s3, s4);
    }

    /**
     * The method name is spelled the same in the interface and in RemoteApi, so renaming it means
     * changing all three declarations together.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<PostBean>> getPostDeatail(@NotNull String s, @NotNull String s2) {
        return remoteApi.getPostDeatail(s, s2);
    }

    /**
     * Each call forwards a request; nothing here tracks whether the post is already liked, so two
     * calls send two requests and how duplicates are handled rests with remoteApi and the server.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> postLike(@NotNull String s, @NotNull String s2) {
        return remoteApi.postLike(s, s2);
    }

    /**
     * Counterpart of postLike, taking the same two strings; pairing them with identical values
     * undoes a like from the client side.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deletePostLike(@NotNull String s, @NotNull String s2) {
        return remoteApi.deletePostLike(s, s2);
    }

    /**
     * Four strings in, and a CommentBackInfo comes back, so the caller can show the new comment
     * without reloading the list.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<CommentBackInfo>> commentPost(@NotNull String s,
                                                                 @NotNull String s2,
                                                                 @NotNull String s3,
                                                                 @NotNull String s4) {
        return remoteApi.commentPost(s, s2, s3, s4);
    }

    /**
     * Elements are the nested PostBean.Comment type, the same class embedded in post details, so
     * comments from this list and from a post detail can share rendering code.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PostBean.Comment>>> getPostCommentList(@NotNull String s,
                                                                               @NotNull String s2,
                                                                               @NotNull String s3) {
        return remoteApi.getPostCommentList(s, s2, s3);
    }

    /**
     * Three strings forwarded in order; the result lists PostLikeBean entries.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PostLikeBean>>> getPostLikeList(@NotNull String s,
                                                                        @NotNull String s2,
                                                                        @NotNull String s3) {
        return remoteApi.getPostLikeList(s, s2, s3);
    }

    /**
     * The page travels as a String, passed through as given, so a caller using an int counter must
     * format it before calling.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PostMessageBean>>> getPostMessageList(@NotNull String string,
                                                                              @NotNull String page) {
        return remoteApi.getPostMessageList(string, page);
    }

    /**
     * Takes one string and returns no typed data; the caller learns the outcome only from the
     * BaseResponse wrapper.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> clearPostMessage(@NotNull String s) {
        return remoteApi.clearPostMessage(s);
    }

    /**
     * Forwards to addEditCompanyInfo, which carries both add and edit in its name; all seven
     * strings keep their positions.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addCompanyInfo(@NotNull String s,
                                                           @NotNull String s2,
                                                           @NotNull String s3,
                                                           @NotNull String s4,
                                                           @NotNull String s5,
                                                           @NotNull String s6,
                                                           @NotNull String s7) {
        return remoteApi.addEditCompanyInfo(s, s2, s3, s4, s5, s6, s7);
    }

    /**
     * Uses the same string, businessType and businessId triple as deleteCollection, so passing
     * identical values to the two methods adds and then removes one saved item.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> collection(@NotNull String string,
                                                       @NotNull String businessType,
                                                       @NotNull String businessId) {
        return remoteApi.collection(string, businessType, businessId);
    }

    /**
     * Mirror of collection with the same three arguments in the same order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteCollection(@NotNull String string,
                                                             @NotNull String businessType,
                                                             @NotNull String businessId) {
        return remoteApi.deleteCollection(string, businessType, businessId);
    }

    /**
     * The post id is an int here, while getPostBaseDetail and getPostDeatail take post ids as
     * Strings.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deletePost(@NotNull String token, int id) {
        return remoteApi.deletePost(token, id);
    }

    /**
     * Keyword search over posts with a String page; an empty keyword is forwarded as is, with no
     * check here.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PostBean>>> getPostListWithKeyWord(@NotNull String token,
                                                                           @NotNull String keyword,
                                                                           @NotNull String page) {
        return remoteApi.getPostListWithKeyWord(token, keyword, page);
    }

    /**
     * Forwards to getOutLogin. No local session data is cleared in this class, so any stored token
     * must be dropped by the caller.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> loginOut(@NotNull String token) {
        return remoteApi.getOutLogin(token);
    }

    /**
     * Forwards to updateLoginUserPhone with token, phone and code in that order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateUserPhone(@NotNull String token,
                                                            @NotNull String phone,
                                                            @NotNull String code) {
        return remoteApi.updateLoginUserPhone(token, phone, code);
    }

    /**
     * Forwards to verifyMessageCodeForSetting. Unlike getVerifyMessage it carries the token and a
     * from value, so it is the variant for a user who is already logged in.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> getVerifyMessageForSetting(@NotNull String token,
                                                                       @NotNull String phone,
                                                                       @NotNull String from) {
        return remoteApi.verifyMessageCodeForSetting(token, phone, from);
    }

    /**
     * Forwards to addfeedback, the interface name doubling the prefix. A LinkedHashMap is
     * required, so the params iterate in the order they were put, unlike the HashMap used
     * elsewhere.
     */
    @Override
    public Observable<BaseResponse<Object>> addaddfeedback(@NotNull String token,
                                                           @NotNull String companyId,
                                                           @NotNull LinkedHashMap<String, String> params) {
        return remoteApi.addfeedback(token, companyId, params);
    }

    /**
     * The type filter is an int, unlike the String type used by the collect and commented lists.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<OpinionListBean>>> getOpinionList(@NotNull String token,
                                                                          int type) {
        return remoteApi.getOpinionList(token, type);
    }

    /**
     * Twelve arguments, of which only location is marked nullable, so null is a legitimate value
     * there and is forwarded unchanged. The jobTags array sits in eleventh place and latitude and
     * longitude travel as strings, not numbers.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<JobItemBean>>> getRecruitJobList(@NotNull String token,
                                                                         @NotNull String keyword,
                                                                         @Nullable String location,
                                                                         @NotNull String workType
            , @NotNull String salaryType,
                                                                         @NotNull String workTimeType,
                                                                         @NotNull String leaveType,
                                                                         @NotNull String releaseType,
                                                                         @NotNull String lat,
                                                                         @NotNull String lng,
                                                                         @NotNull String[] jobTags,
                                                                         @NotNull String page) {
        return remoteApi.getRecruitJobList(token, keyword, location, workType, salaryType,
                workTimeType, leaveType, releaseType, lat, lng, jobTags, page);
    }

    /**
     * Forwards to getCollectListCircle, whose name differs, with an int page.
     */
    @Override
    public Observable<BaseResponse<List<CollectCircleBean>>> getCollectListForCircle(@NotNull String token,
                                                                                     @NotNull String type,
                                                                                     int page) {
        return remoteApi.getCollectListCircle(token, type, page);
    }

    /**
     * Forwards to getCollectListForBusinessCard; the elements are CollectWorkerBean even though
     * the interface name speaks of business cards.
     */
    @Override
    public Observable<BaseResponse<List<CollectWorkerBean>>> getCollectListBusinessCard(@NotNull String token,
                                                                                        @NotNull String type,
                                                                                        int page) {
        return remoteApi.getCollectListForBusinessCard(token, type, page);
    }

    /**
     * Despite the Worker in its name, the list elements are CollectJobBean; the page is an int.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectJobBean>>> getCollectListForWorker(@NotNull String token,
                                                                                  @NotNull String type,
                                                                                  int page) {
        return remoteApi.getCollectListForWorker(token, type, page);
    }

    /**
     * Returns a PostBean like getPostDeatail does, but through the separate remote method
     * getPostBaseDetail.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<PostBean>> getPostBaseDetail(@NotNull String token, @NotNull String postId) {
        return remoteApi.getPostBaseDetail(token, postId);
    }

    /**
     * An int id followed by array, content string and array. The two arrays sit on either side of
     * content, which keeps them from being swapped by mistake.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> editPost(@NotNull String token, int id,
                                                     @NotNull String[] strings,
                                                     @NotNull String content,
                                                     @NotNull String[] strings1) {
        return remoteApi.editPost(token, id, strings, content, strings1);
    }

    /**
     * Lists the user's own job posts filtered by a type string, with the page as a String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<JobItemBean>>> getMyRecruitJobList(@NotNull String token,
                                                                           @NotNull String type,
                                                                           @NotNull String page) {
        return remoteApi.getMyRecruitJobList(token, type, page);
    }

    /**
     * Forwards to linkuse, spelled differently from the interface method, with all three strings
     * in order.
     */
    @Override
    public Observable<BaseResponse<Object>> linkUser(@NotNull String s, @NotNull String s2,
                                                     @NotNull String s3) {
        return remoteApi.linkuse(s, s2, s3);
    }

    /**
     * Forwards to deleteLinkUse, taking only one string.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteLinkUser(@NotNull String string) {
        return remoteApi.deleteLinkUse(string);
    }

    /**
     * Same token-and-String-page shape as getPostMessageList, returning PostBean items.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PostBean>>> getMyPostList(@NotNull String string,
                                                                  @NotNull String page) {
        return remoteApi.getMyPostList(string, page);
    }

    /**
     * Returns the same JobDetailBean type as getJobDetail but through a separate remote method for
     * editing.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<JobDetailBean>> getEditJobDetail(@NotNull String s,
                                                                    @NotNull String s2) {
        return remoteApi.getEditJobDetail(s, s2);
    }

    /**
     * Twenty-five positional arguments: eighteen strings, an array, five strings, then the
     * addresses array. All the single values are Strings, so a misplaced argument compiles
     * silently; any change must keep this order identical to remoteApi.updateRecruit.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<RecruitBean>> updateRecruit(@NotNull String s, @NotNull String s2,
                                                               @NotNull String s3,
                                                               @NotNull String s4,
                                                               @NotNull String s5,
                                                               @NotNull String s6,
                                                               @NotNull String s7,
                                                               @NotNull String s8,
                                                               @NotNull String s9,
                                                               @NotNull String s10,
                                                               @NotNull String s11,
                                                               @NotNull String s12,
                                                               @NotNull String s13,
                                                               @NotNull String s14,
                                                               @NotNull String s15,
                                                               @NotNull String s16,
                                                               @NotNull String s17,
                                                               @NotNull String s18,

                                                               @NotNull String[] strings, @NotNull String s19,
                                                               @NotNull String s20,
                                                               @NotNull String s21,
                                                               @NotNull String s22,
                                                               @NotNull String s23,

                                                               @NotNull String[] addresses) {
        return remoteApi.updateRecruit(s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14,
                s15, s16, s17, s18, strings, s19, s20, s21, s22, s23, addresses);
    }

    /**
     * Token, jobId and status go through as three strings, with no check of the status value here.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateRecruitStatus(@NotNull String token,
                                                                @NotNull String jobId,
                                                                @NotNull String status) {
        return remoteApi.updateRecruitStatus(token, jobId, status);
    }

    /**
     * One string in, a NoticeNumBean out.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<NoticeNumBean>> getNewNotice(@NotNull String s) {
        return remoteApi.getNewNotice(s);
    }

    /**
     * Two strings in, and the WechatLoginResponse is returned as is; nothing from it is stored
     * here.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<WechatLoginResponse>> wechatLogin(@NotNull String s,
                                                                     @NotNull String s2) {
        return remoteApi.wechatLogin(s, s2);
    }

    /**
     * Same result type as wechatLogin, but with four strings forwarded in order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<WechatLoginResponse>> bindwechatLogin(@NotNull String s,
                                                                         @NotNull String s2,
                                                                         @NotNull String s3,
                                                                         @NotNull String s4) {
        return remoteApi.bindwechatLogin(s, s2, s3, s4);
    }

    /**
     * Four strings forwarded unchanged; the Object payload means only the BaseResponse wrapper
     * reports the outcome.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteAccount(@NotNull String s, @NotNull String s2,
                                                          @NotNull String s3,
                                                          @NotNull String s4) {
        return remoteApi.deleteAccount(s, s2, s3, s4);
    }

    /**
     * Two ints are interleaved with strings, so the businessType and illegalReason codes cannot be
     * confused with the string arguments at compile time.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> complain(@NotNull String string, int businessType,
                                                     @NotNull String businessId, int illegalReason,
                                                     @NotNull String other) {
        return remoteApi.complain(string, businessType, businessId, illegalReason, other);
    }

    /**
     * Returns a list of PayMode from two strings, with no filtering or ordering applied here.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PayMode>>> getPayMode(@NotNull String s,
                                                              @NotNull String s2) {
        return remoteApi.getPayMode(s, s2);
    }

    /**
     * Three strings in; the PayResponseData is handed back without any local processing.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<PayResponseData>> getRechargeData(@NotNull String s,
                                                                     @NotNull String s2,
                                                                     @NotNull String s3) {
        return remoteApi.getRechargeData(s, s2, s3);
    }

    /**
     * One string in, a UserRecommend out.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<UserRecommend>> getUserRecommend(@NotNull String string) {
        return remoteApi.getUserRecommend(string);
    }

    /**
     * The name is spelled the same in the interface and RemoteApi. Five strings are forwarded, so
     * any amount travels as text and no numeric parsing or rounding happens here.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<RedPacket>> sendRedpcket(@NotNull String s, @NotNull String s2,
                                                            @NotNull String s3,
                                                            @NotNull String s4,
                                                            @NotNull String s5) {
        return remoteApi.sendRedpcket(s, s2, s3, s4, s5);
    }

    /**
     * All five arguments are Strings, so no parsing, validation or rounding of values takes place
     * in this class before forwarding.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> drawCash(@NotNull String s, @NotNull String s2,
                                                     @NotNull String s3,
                                                     @NotNull String s4,
                                                     @NotNull String s5) {
        return remoteApi.drawCash(s, s2, s3, s4, s5);
    }

    /**
     * No-argument lookup returning a List of ProjectClassBean.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ProjectClassBean>>> getProjectClass() {
        return remoteApi.getProjectClass();
    }

    /**
     * Nine arguments: four strings, three String arrays in a row, then two strings. The three
     * adjacent arrays can be swapped without a compile error, so their order must match
     * remoteApi.getRecruitObjectList.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ObjectItemBean>>> getRecruitObjectList(@NotNull String s,
                                                                               @NotNull String s2,
                                                                               @NotNull String s3,
                                                                               @NotNull String s4,
                                                                               @NotNull String[] strings, @NotNull String[] addresses, @NotNull String[] addresses1, @NotNull String s5, @NotNull String s6) {
        return remoteApi.getRecruitObjectList(s, s2, s3, s4, strings, addresses, addresses1, s5, s6);
    }

    /**
     * Returns ObjectDetailBean, the detail counterpart to the ObjectItemBean entries of
     * getRecruitObjectList.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ObjectDetailBean>> getProjectDetail(@NotNull String s,
                                                                       @NotNull String s2) {
        return remoteApi.getProjectDetail(s, s2);
    }

    /**
     * Three strings in, the user's own ObjectItemBean entries out.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ObjectItemBean>>> getMyRecruitProjectList(@NotNull String s, @NotNull String s2, @NotNull String s3) {
        return remoteApi.getMyRecruitProjectList(s, s2, s3);
    }

    /**
     * Same token, id and status shape as updateRecruitStatus, aimed at a project id instead.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateProjectStatus(@NotNull String string,
                                                                @NotNull String projectId,
                                                                @NotNull String status) {
        return remoteApi.updateProjectStatus(string, projectId, status);
    }

    /**
     * Two strings forwarded in order; the Object payload carries no typed result.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> shield(@NotNull String token, @NotNull String type) {
        return remoteApi.shield(token, type);
    }

    /**
     * Three strings forwarded in order; the Object payload carries no typed result.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> connect(@NotNull String token,
                                                    @NotNull String type, @NotNull String keyword) {
        return remoteApi.connect(token, type, keyword);
    }

    /**
     * Token, a String type and an int page, the same shape as the other collect lists.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectProjectBean>>> getCollectListForProject(@NotNull String token,
                                                                                       @NotNull String type,
                                                                                       int page) {
        return remoteApi.getCollectListForProject(token, type, page);
    }

    /**
     * Returns an ArrayList of RecommendSubject for the given token.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<RecommendSubject>>> getRecommendSubject(@NotNull String token) {
        return remoteApi.getRecommendSubject(token);
    }

    /**
     * Forwards to updateLoginUserInfo with fifteen Strings in the same order; since all share one
     * type, the order here and in RemoteApi must be kept in step by hand.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateUserInfo(@NotNull String s, @NotNull String s2,
                                                           @NotNull String s3,
                                                           @NotNull String s4,
                                                           @NotNull String s5,
                                                           @NotNull String s6,
                                                           @NotNull String s7,
                                                           @NotNull String s8,
                                                           @NotNull String s9,
                                                           @NotNull String s10,
                                                           @NotNull String s11,
                                                           @NotNull String s12,
                                                           @NotNull String s13,
                                                           @NotNull String s14,
                                                           @NotNull String s15) {
        return remoteApi.updateLoginUserInfo(s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13,
                s14, s15);
    }

    /**
     * The locations array and the workType string are marked nullable and are passed on as null
     * when absent; images and the other values are marked not null.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> createGroup(@NotNull String string, @NotNull String name,
                                                           @NotNull String intro,
                                                           @NotNull String[] images,
                                                           @Nullable String[] locations,
                                                           @Nullable String workType) {
        return remoteApi.createGroup(string, name, intro, images, locations, workType);
    }

    /**
     * One of three loaders returning GroupBean, along with getWorkGroupInfo and getGroupBaseInfo,
     * each mapped to its own remote method of the same name.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> getGroupInfoForUpdate(@NotNull String token,
                                                                     @NotNull String id) {
        return remoteApi.getGroupInfoForUpdate(token, id);
    }

    /**
     * Deletes by a String group id, unlike removeMemberFromGroup, which takes the group as an int.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteGroup(@NotNull String token, @NotNull String id) {
        return remoteApi.deleteGroup(token, id);
    }

    /**
     * Returns a single GroupBean for the given token and groupId.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> getWorkGroupInfo(@NotNull String token,
                                                                @NotNull String groupId) {
        return remoteApi.getWorkGroupInfo(token, groupId);
    }

    /**
     * Only the token is sent; the whole list comes back with no paging.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getMyGroupList(@NotNull String token) {
        return remoteApi.getMyGroupList(token);
    }

    /**
     * Nine arguments with arrays at the fourth, eighth and ninth places. The last two arrays are
     * adjacent and share a type, so their order must match remoteApi.getWorkGroupList.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getWorkGroupList(@NotNull String s,
                                                                      @NotNull String s2,
                                                                      @NotNull String s3,
                                                                      @NotNull String[] strings,
                                                                      @NotNull String s4, @NotNull String s5,
                                                                      @NotNull String s6,
                                                                      @NotNull String[] strings1, @NotNull String[] strings2) {
        return remoteApi.getWorkGroupList(s, s2, s3, strings, s4, s5, s6, strings1, strings2);
    }

    /**
     * Token, groupId and status are forwarded as three strings.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> setGroupApply(@NotNull String token,
                                                          @NotNull String groupId,
                                                          @NotNull String status) {
        return remoteApi.setGroupApply(token, groupId, status);
    }

    /**
     * Here status comes before other, whereas inviteJoinTeam takes other before status, so callers
     * moving between group and team invites must not copy argument order across.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ApplyGroupBean>> applyAndInViteGroup(@NotNull String token,
                                                                        @NotNull String ownerId,
                                                                        @NotNull String userId,
                                                                        @NotNull String status,
                                                                        @NotNull String other) {
        return remoteApi.applyAndInViteGroup(token, ownerId, userId, status, other);
    }

    /**
     * Returns the ApplyGroupBean for one apply id, the same type produced by applyAndInViteGroup.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ApplyGroupBean>> getGroupApplyDetail(@NotNull String token,
                                                                        @NotNull String id) {
        return remoteApi.getGroupApplyDetail(token, id);
    }

    /**
     * Only the token is sent; the list is not paged.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getMyCanInviteGroupList(@NotNull String token) {
        return remoteApi.getMyCanInviteGroupList(token);
    }

    /**
     * Leaves by group id; the team counterparts leaveTeam and quiteTeam take different arguments.
     */
    @Override
    public Observable<BaseResponse<Object>> leaveGroup(@NotNull String token,
                                                       @NotNull String groupId) {
        return remoteApi.leaveGroup(token, groupId);
    }

    /**
     * Returns TeamItemBean, a type from the UI package, with the array in fifth place among seven
     * arguments.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<TeamItemBean>>> getTeamListByTeamType(@NotNull String s,
                                                                              @NotNull String s2,
                                                                              @NotNull String s3,
                                                                              @NotNull String s4,
                                                                              @NotNull String[] strings,
                                                                              @NotNull String s5, @NotNull String s6) {
        return remoteApi.getTeamListByTeamType(s, s2, s3, s4, strings, s5, s6);
    }

    /**
     * Team detail returned as WorkTeamBean, the same type used by getTeamBaseInfo and
     * getTeamInfoForUpdate.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<WorkTeamBean>> getTeamDetail(@NotNull String token,
                                                                @NotNull String teamId) {
        return remoteApi.getTeamDetail(token, teamId);
    }

    /**
     * The members come wrapped in a single TeamMemberRootBean rather than a plain list.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<TeamMemberRootBean>> getTeamMemberList(@NotNull String token,
                                                                          @NotNull String teamId) {
        return remoteApi.getTeamMemberList(token, teamId);
    }

    /**
     * One string and an array; an empty array is forwarded as is.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addInterestWorkList(@NotNull String s,
                                                                @NotNull String[] strings) {
        return remoteApi.addInterestWorkList(s, strings);
    }

    /**
     * Returns the same UserCountBean type as getTeamListCount, each from its own remote method.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<UserCountBean>> getUserCount(@NotNull String s) {
        return remoteApi.getUserCount(s);
    }

    /**
     * Three strings then an array, passed in the same four positions.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addLegalAid(@NotNull String s,
                                                        @NotNull String s2,
                                                        @NotNull String s3,
                                                        @NotNull String[] strings) {
        return remoteApi.addLegalAid(s, s2, s3, strings);
    }

    /**
     * The name is spelled as in RemoteApi; the second argument is an int and the result lists
     * LawHelpBean.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<LawHelpBean>>> getLayHelpList(@NotNull String s,
                                                                      @NotNull int s2) {
        return remoteApi.getLayHelpList(s, s2);
    }

    /**
     * Returns MemberBean entries, the same type as getRecordGroupMemberList.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<MemberBean>>> getGroupMemberList(@NotNull String token,
                                                                         @NotNull String groupId) {
        return remoteApi.getGroupMemberList(token, groupId);
    }

    /**
     * Forwards to getRealNameInfo and returns BePrefectListBean, despite the interface name
     * speaking of company info.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<BePrefectListBean>> getCompanyRealInfo(@NotNull String s) {
        return remoteApi.getRealNameInfo(s);
    }

    /**
     * Same UserCountBean result as getUserCount.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<UserCountBean>> getTeamListCount(@NotNull String s) {
        return remoteApi.getTeamListCount(s);
    }

    /**
     * Twenty-four positional arguments: seventeen strings, an array, five strings, then the
     * addresses array, one string fewer than updateRecruit. Order must stay identical to
     * remoteApi.recruit because the compiler cannot catch swapped Strings.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<RecruitBean>> recruit(@NotNull String s, @NotNull String s2,
                                                         @NotNull String s3,
                                                         @NotNull String s4,
                                                         @NotNull String s5,
                                                         @NotNull String s6,
                                                         @NotNull String s7,
                                                         @NotNull String s8,
                                                         @NotNull String s9,
                                                         @NotNull String s10,
                                                         @NotNull String s11,
                                                         @NotNull String s12,
                                                         @NotNull String s13,
                                                         @NotNull String s14,
                                                         @NotNull String s15,
                                                         @NotNull String s16,
                                                         @NotNull String s17,
                                                         @NotNull String[] strings, @NotNull String s19,
                                                         @NotNull String s20,
                                                         @NotNull String s21,

                                                         @NotNull String s22,
                                                         @NotNull String s23, @NotNull String[] addresses) {
        return remoteApi.recruit(s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15,
                s16, s17, strings, s19, s20, s21, s22, s23, addresses);
    }

    /**
     * Forwards to verifyWorkManagerRealName with two String arrays, which can be swapped without a
     * compile error.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addVerifyWorkManagerRealName(@NotNull String token,
                                                                         @NotNull String[] strings,
                                                                         @NotNull String[] images) {
        return remoteApi.verifyWorkManagerRealName(token, strings, images);
    }

    /**
     * Takes only the token, unlike getCardDetail, which also names the card; both return
     * WorkerDetailBean.
     */
    @Override
    public Observable<BaseResponse<WorkerDetailBean>> getCardDetailForEdit(@NotNull String token) {
        return remoteApi.getCardDetailForEdit(token);
    }

    /**
     * Looks up a card by its id and returns the same WorkerDetailBean type as
     * getCardDetailForEdit.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<WorkerDetailBean>> getCardDetail(@NotNull String token,
                                                                    @NotNull String cardId) {
        return remoteApi.getCardDetail(token, cardId);
    }

    /**
     * Sixteen positional arguments including six String arrays. It overloads the HashMap form of
     * updateNameCardForFindJob further down, and each form forwards to the matching overload in
     * RemoteApi.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateNameCardForFindJob(@NotNull String s,
                                                                     @NotNull String[] strings,
                                                                     @NotNull String[] strings1,
                                                                     @NotNull String[] strings2,
                                                                     @NotNull String s2, @NotNull String s3,
                                                                     @NotNull String[] strings3,
                                                                     @NotNull String s4,
                                                                     @NotNull String s5,
                                                                     @NotNull String s6,
                                                                     @NotNull String s7,
                                                                     @NotNull String s8,
                                                                     @NotNull String s9,
                                                                     @NotNull String s10,
                                                                     @NotNull String[] strings4, @NotNull String[] addresses) {
        return remoteApi.updateNameCardForFindJob(s, strings, strings1, strings2, s2, s3, strings3
                , s4, s5, s6, s7, s8, s9, s10, strings4, addresses);
    }

    /**
     * Three strings forwarded in order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> postContact(@NotNull String s, @NotNull String s2, @NotNull String s3) {
        return remoteApi.postContact(s, s2, s3);
    }

    /**
     * Same ContactUser list type as getFriendContact, each from its own remote method.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ContactUser>>> getContactInLM(@NotNull String string) {
        return remoteApi.getContactInLM(string);
    }

    /**
     * Same ContactUser list type as getContactInLM.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ContactUser>>> getFriendContact(@NotNull String string) {
        return remoteApi.getFriendContact(string);
    }

    /**
     * Returns LoginUser entries, while getRecommendFriendList returns RecommendFriendBean entries
     * from a different remote method.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<LoginUser>>> getFriendRecommend(@NotNull String string) {
        return remoteApi.getFriendRecommend(string);
    }

    /**
     * Two strings forwarded in order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> inviteFriendByMessage(@NotNull String s,
                                                                  @NotNull String s2) {
        return remoteApi.inviteFriendByMessage(s, s2);
    }

    /**
     * Two strings then two ints, in the same order as remoteApi.addFriend.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addFriend(@NotNull String s, @NotNull String s2, int s3,
                                                      int s4) {
        return remoteApi.addFriend(s, s2, s3, s4);
    }

    /**
     * Returns ContactUser, unlike getUserInfoByID, which returns BaseUserInfo.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ContactUser>> getUserInfo(@NotNull String s,
                                                             @NotNull String s2) {
        return remoteApi.getUserInfo(s, s2);
    }

    /**
     * Page and order both travel as Strings, forwarded as given.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PostBean>>> getPostListWithTopicID(@NotNull String string,
                                                                           @NotNull String topicId,
                                                                           @NotNull String page,
                                                                           @NotNull String order) {
        return remoteApi.getPostListWithTopicID(string, topicId, page, order);
    }

    /**
     * The type argument carries no nullness annotation, so a null there is forwarded without
     * complaint.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateFriendInfo(@NotNull String s,
                                                             @NotNull String s2, int businessType, String type) {
        return remoteApi.updateFriendInfo(s, s2, businessType, type);
    }

    /**
     * The second argument is an int.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteFriend(@NotNull String s, int s2) {
        return remoteApi.deleteFriend(s, s2);
    }

    /**
     * Two strings in, a list of ContactApply out.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ContactApply>>> getFriendApplyList(@NotNull String s,
                                                                           @NotNull String s2) {
        return remoteApi.getFriendApplyList(s, s2);
    }

    /**
     * The apply id is an int here, whereas delFriendApply takes it as a String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ContactApply>> getFriendApplyDetail(@NotNull String s,
                                                                       int s2) {
        return remoteApi.getFriendApplyDetail(s, s2);
    }

    /**
     * One string then two ints, forwarded in that order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> agreeFriendApply(@NotNull String s, int s2,
                                                             int s3) {
        return remoteApi.agreeFriendApply(s, s2, s3);
    }

    /**
     * Third of the GroupBean loaders, with the same token and groupId shape as getWorkGroupInfo.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> getGroupBaseInfo(@NotNull String token,
                                                                @NotNull String groupId) {
        return remoteApi.getGroupBaseInfo(token, groupId);
    }

    /**
     * Four strings forwarded in order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> inviteJoinGroupByMessage(@NotNull String s,
                                                                     @NotNull String s2,
                                                                     @NotNull String s3,
                                                                     @NotNull String s4) {
        return remoteApi.inviteJoinGroupByMessage(s, s2, s3, s4);
    }

    /**
     * The group is an int here, unlike the String teamId of removeMemberFromTeam. The list
     * reference is handed on as is, so an empty list is forwarded too.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> removeMemberFromGroup(@NotNull String s, int s2,
                                                                  @NotNull List<String> userIds) {
        return remoteApi.removeMemberFromGroup(s, s2, userIds);
    }

    /**
     * RemoteApi takes type before images, so the last two arguments change places: a call with (t,
     * n, imgs, ty) reaches verifyProjectManagerRealName as (t, n, ty, imgs).
     */
    @Override
    public Observable<BaseResponse<Object>> addVerifyProjectManagerRealName(@NotNull String token,
                                                                            @NotNull String name,
                                                                            @NotNull String[] images,
                                                                            @NotNull String type) {
        return remoteApi.verifyProjectManagerRealName(token, name, type, images);
    }

    // Not backed by a remote call.
    @Override
    public Observable<BaseResponse<Object>> addVerifyWorkManagerRealName(@NotNull String token,
                                                                         @NotNull RequestBody body) {
        return null;
    }

    // Not backed by a remote call.
    @Override
    public Observable<BaseResponse<Object>> getWorkManagerVerifyStatus(@NotNull String string) {
        return null;
    }

    /**
     * One string in, a GetRealNameProjectManagerInfo out.
     */
    @Override
    public Observable<BaseResponse<GetRealNameProjectManagerInfo>> getRealNameProjectManagerInfo(@NotNull String s) {
        return remoteApi.getRealNameProjectManagerInfo(s);
    }

    /**
     * The parameter carries no nullness annotation; the result is an ArrayList of
     * ManagerTypeListBean.
     */
    @Override
    public Observable<BaseResponse<ArrayList<ManagerTypeListBean>>> getManagerTypeList(String string) {
        return remoteApi.getManagerTypeList(string);
    }

    /**
     * Forwards to getCompanySearch; an empty keyword is passed on unchanged.
     */
    @Override
    public Observable<BaseResponse<List<CompanyColumnBean>>> getCompanySearchList(@NotNull String string, @NotNull String keyword) {
        return remoteApi.getCompanySearch(string, keyword);
    }

    /**
     * Forwards to AddCompany, which starts with a capital letter in RemoteApi, with all six
     * strings in order.
     */
    @Override
    public Observable<BaseResponse<CompanyResultBean>> addCompany(@NotNull String string, @NotNull String s2, @NotNull String s3, @NotNull String s4, @NotNull String s5, @NotNull String s6) {
        return remoteApi.AddCompany(string, s2, s3, s4, s5, s6);
    }

    /**
     * One string in, a CompanyInfoBean out.
     */
    @Override
    public Observable<BaseResponse<CompanyInfoBean>> getCompanyInfo(@NotNull String string) {
        return remoteApi.getCompanyInfo(string);
    }

    /**
     * Keeps the capitalised name, matching RemoteApi; four strings forwarded in order.
     */
    @Override
    public Observable<BaseResponse<Object>> PostCompanyPersonalInfo(@NotNull String s, @NotNull String s2, @NotNull String s3, @NotNull String s4) {
        return remoteApi.PostCompanyPersonalInfo(s, s2, s3, s4);
    }

    /**
     * Group counterpart of getExperienceList, with an int second argument.
     */
    @Override
    public Observable<BaseResponse<List<ExperienceBean>>> getGroupExperienceList(@NotNull String s, @NotNull int s2) {
        return remoteApi.getGroupExperienceList(s, s2);
    }

    /**
     * Looks up a group experience by a String id, while deleteGroupExperience takes an int.
     */
    @Override
    public Observable<BaseResponse<ExperienceBean>> getGroupExperienceDetail(@NotNull String s, @NotNull String s2) {
        return remoteApi.getGroupExperienceDetail(s, s2);
    }

    /**
     * The id is an int, matching deleteExperience and deleteTeamExperience.
     */
    @Override
    public Observable<BaseResponse<Object>>deleteGroupExperience(@NotNull String s, @NotNull int s2){
        return remoteApi.deleteGroupExperience(s,s2);
    }

    /**
     * Seven strings and an array, one string more than updateExperience, and returns Object rather
     * than PostWorkBean.
     */
    @Override
    public Observable<BaseResponse<Object>> updateGroupExperience(@NotNull String s, @NotNull String s2, @NotNull String s3, @NotNull String s4, @NotNull String s5, @NotNull String s6, @NotNull String s7, @NotNull String[] strings){
        return remoteApi.updateGroupExperience(s, s2, s3, s4, s5, s6, s7, strings);
    }

    /**
     * The user id list is passed by reference and forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse<Object>> inviteFriendJoinGroup(@NotNull String s, @NotNull String s2, @NotNull List<String> userIds) {
        return remoteApi.inviteFriendJoinGroup(s, s2, userIds);
    }

    /**
     * Takes a type string in addition to the team id, unlike getTeamDetail.
     */
    @Override
    public Observable<BaseResponse<WorkTeamBean>> getTeamBaseInfo(@NotNull String token,
                                                                   @NotNull String teamId, @NotNull String type) {
        return remoteApi.getTeamBaseInfo(token, teamId, type);
    }

    /**
     * Only the token is sent; the list is not paged.
     */
    @Override
    public Observable<BaseResponse<List<MyTeamItemBean>>> getMyTeamList(@NotNull String token) {
        return remoteApi.getMyTeamList(token);
    }

    /**
     * The keyword is forwarded unchanged, even when empty.
     */
    @Override
    public Observable<BaseResponse<List<InviteContactUser>>> getInviteTeamFriendList(@NotNull String token, @NotNull String teamId, @NotNull String keyword) {
        return remoteApi.getInviteTeamFriendList(token, teamId, keyword);
    }

    /**
     * Argument order is teamId, userId, other, then status, the reverse of the status-then-other
     * order in applyAndInViteGroup.
     */
    @Override
    public Observable<BaseResponse<Object>> inviteJoinTeam(@NotNull String token, @NotNull String teamId, @NotNull String userId, @NotNull String other, @NotNull String status) {
        return remoteApi.inviteJoinTeam(token, teamId, userId, other, status);
    }

    /**
     * The id has no nullness annotation, unlike most ids here.
     */
    @Override
    public Observable<BaseResponse<Object>> deleteTeam(@NotNull String token, String id) {
        return remoteApi.deleteTeam(token, id);
    }

    /**
     * Names the user leaving, while quiteTeam takes only two strings.
     */
    @Override
    public Observable<BaseResponse<Object>> leaveTeam(@NotNull String token, @NotNull String teamId, @NotNull String userId) {
        return remoteApi.leaveTeam(token, teamId, userId);
    }

    /**
     * The team id is a String here, while removeMemberFromGroup takes an int.
     */
    @Override
    public Observable<BaseResponse<Object>> removeMemberFromTeam(@NotNull String token, @NotNull String teamId, @NotNull List<String> userIds) {
        return remoteApi.removeMemberFromTeam(token, teamId, userIds);
    }

    /**
     * Images and workTypes are Lists rather than arrays, and type is an int, whereas
     * updateGroupInfo takes type as a String.
     */
    @Override
    public Observable<BaseResponse<Object>> updateTeamInfo(@NotNull String token, @NotNull String teamId, @NotNull String name, @NotNull String intro, @NotNull List<String> images, int type, @NotNull String locationId, @NotNull List<String> workTypes) {
        return remoteApi.updateTeamInfo(token, teamId, name, intro, images, type, locationId, workTypes);
    }

    /**
     * Returns WorkTeamBean for editing, through its own remote method.
     */
    @Override
    public Observable<BaseResponse<WorkTeamBean>> getTeamInfoForUpdate(@NotNull String token, @NotNull String teamId) {
        return remoteApi.getTeamInfoForUpdate(token, teamId);
    }

    /**
     * Team counterpart of getExperienceList, with an int page.
     */
    @Override
    public Observable<BaseResponse<List<ExperienceBean>>> getTeamExperienceList(@NotNull String token, @NotNull int page) {
        return remoteApi.getTeamExperienceList(token, page);
    }

    /**
     * Looks up a team experience by a String id.
     */
    @Override
    public Observable<BaseResponse<ExperienceBean>> getTeamExperienceDetail(@NotNull String token, @NotNull String id) {
        return remoteApi.getTeamExperienceDetail(token, id);
    }

    /**
     * The id is an int, like the other experience deletes.
     */
    @Override
    public Observable<BaseResponse<Object>> deleteTeamExperience(@NotNull String token, @NotNull int id) {
        return remoteApi.deleteTeamExperience(token, id);
    }

    /**
     * Eight arguments forwarded in the order token, id, name, company, startAt, endAt, content,
     * images.
     */
    @Override
    public Observable<BaseResponse<Object>> updateTeamExperience(@NotNull String token, @NotNull String id, @NotNull String name, @NotNull String company, @NotNull String startAt, @NotNull String endAt, @NotNull String content, @NotNull String[] images) {
        return remoteApi.updateTeamExperience(token, id, name, company, startAt, endAt, content, images);
    }

    /**
     * Three strings forwarded in order.
     */
    @Override
    public Observable<BaseResponse<Object>> requestTeamApply(@NotNull String token, @NotNull String keyword, @NotNull String userId) {
        return remoteApi.requestTeamApply(token, keyword, userId);
    }

    /**
     * Returns CompanyBaseBean, while getCompanyMessage returns CompanyDetailsBean from a separate
     * remote method.
     */
    @Override
    public Observable<BaseResponse<CompanyBaseBean>>getCompanyBaseMessage(@NotNull String s,@NotNull String s2){
        return remoteApi.getCompanyBaseMessage(s, s2);
    }


    /**
     * Returns ContactUser entries, while searchMyFriendWithKeyWord returns InviteContactUser.
     */
    @Override
    public Observable<BaseResponse<List<ContactUser>>> searchFriendWithKeyWord(@NotNull String token, @NotNull String keyword) {
        return remoteApi.searchFriendWithKeyWord(token, keyword);
    }

    /**
     * Returns InviteContactUser entries, the same type as getInviteTeamFriendList.
     */
    @Override
    public Observable<BaseResponse<List<InviteContactUser>>> searchMyFriendWithKeyWord(@NotNull String token, @NotNull String keyword) {
        return remoteApi.searchMyFriendWithKeyWord(token, keyword);
    }

    /**
     * Returns CompanyDetailsBean for the two given strings.
     */
    @Override
    public Observable<BaseResponse<CompanyDetailsBean>> getCompanyMessage(@NotNull String s,@NotNull String s2){
        return remoteApi.getCompanyMessage(s, s2);
    }

    /**
     * Token, businessType and an int page, the same shape as getCollectTeamList.
     */
    @Override
    public Observable<BaseResponse<List<CollectGroupBean>>>getCollectGroupList(@NotNull String token, @NotNull String businessType, @NotNull int page){
        return remoteApi.getCollectGroupList(token, businessType, page);
    }

    /**
     * Three strings forwarded in order.
     */
    @Override
    public Observable<BaseResponse<Object>> applyCompanyMessage(@NotNull String token, @NotNull String companyId, @NotNull String keyword){
        return remoteApi.applyCompanyMessage(token, companyId, keyword);
    }

    /**
     * Same shape as getCollectGroupList, returning CollectTeamBean.
     */
    @Override
    public Observable<BaseResponse<List<CollectTeamBean>>>getCollectTeamList(@NotNull String token, @NotNull String businessType, @NotNull int page){
        return remoteApi.getCollectTeamList(token, businessType, page);
    }

    /**
     * Takes a HashMap of Object values plus two String arrays; HashMap iteration order is
     * unspecified, so entries are not guaranteed to be sent in insertion order.
     */
    @Override
    public Observable<BaseResponse<Object>> editCompanyMessage(@NotNull String token,@NotNull HashMap<String, Object> params, @NotNull String[] strings, @NotNull String[] strings1){
        return remoteApi.editCompanyMessage(token,params,strings,strings1);
    }

    /**
     * Each commented list reuses the element type of the matching collect list, here
     * CollectJobBean, with an int page.
     */
    @Override
    public Observable<BaseResponse<List<CollectJobBean>>> getCommentedListForFindWork(@NotNull String token, @NotNull String type, @NotNull int page){
        return remoteApi.getCommentedListForFindWork(token, type, page);
    }

    /**
     * Uses CollectWorkerBean, the same element as getCollectListBusinessCard.
     */
    @Override
    public Observable<BaseResponse<List<CollectWorkerBean>>> getCommentedListForWorker(@NotNull String token, @NotNull String type, @NotNull int page){
        return remoteApi.getCommentedListForWorker(token, type, page);
    }

    /**
     * Uses CollectGroupBean, the same element as getCollectGroupList.
     */
    @Override
    public Observable<BaseResponse<List<CollectGroupBean>>> getCommentedListForGroup(@NotNull String token, @NotNull String type, @NotNull int page){
        return remoteApi.getCommentedListForGroup(token, type, page);
    }

    /**
     * Uses CollectTeamBean, the same element as getCollectTeamList.
     */
    @Override
    public Observable<BaseResponse<List<CollectTeamBean>>> getCommentedListForTeam(@NotNull String token, @NotNull String type, @NotNull int page){
        return remoteApi.getCommentedListForTeam(token, type, page);
    }

    /**
     * Uses CollectProjectBean, the same element as getCollectListForProject.
     */
    @Override
    public Observable<BaseResponse<List<CollectProjectBean>>> getCommentedListForProject(@NotNull String token, @NotNull String type, @NotNull int page){
        return remoteApi.getCommentedListForProject(token, type, page);
    }

    /**
     * The searchRecruit methods share the token, keyword and String page shape, each with its own
     * result type.
     */
    @Override
    public Observable<BaseResponse<List<GroupBean>>> searchRecruitGroupList(@NotNull String token, @NotNull String keyword, @NotNull String page){
        return remoteApi.searchRecruitGroupList(token, keyword, page);
    }

    /**
     * Same shape as searchRecruitGroupList, returning WorkTeamBean entries.
     */
    @Override
    public Observable<BaseResponse<List<WorkTeamBean>>> searchRecruitTeamList(@NotNull String token, @NotNull String keyword, @NotNull String page){
        return remoteApi.searchRecruitTeamList(token, keyword, page);
    }

    /**
     * Same shape, returning JobItemBean entries like getRecruitJobList.
     */
    @Override
    public Observable<BaseResponse<List<JobItemBean>>> searchRecruitJobList(@NotNull String token, @NotNull String keyword, @NotNull String page){
        return remoteApi.searchRecruitJobList(token, keyword, page);
    }

    /**
     * Same shape, returning ObjectItemBean entries like getRecruitObjectList.
     */
    @Override
    public Observable<BaseResponse<List<ObjectItemBean>>> searchRecruitProjectList(@NotNull String token, @NotNull String keyword, @NotNull String page){
        return remoteApi.searchRecruitProjectList(token, keyword, page);
    }

    /**
     * No page argument; results come back as one SearchAllResultBean.
     */
    @Override
    public Observable<BaseResponse<SearchAllResultBean>> searchAllList(@NotNull String token, @NotNull String keyword){
        return remoteApi.searchAllList(token, keyword);
    }

    @Override
    public Observable<BaseResponse<List<WorkerItemBean>>> searchRecruitWorkerList(@NotNull String token, @NotNull String keyword, @NotNull String page,@NotNull String projectId){
        return remoteApi.searchRecruitWorkerList(token, projectId,keyword);
    }

    /**
     * One string in, a ManagerAuthorizationBean out.
     */
    @Override
    public Observable<BaseResponse<ManagerAuthorizationBean>>getManagerAuthorization(@NotNull String token){
        return remoteApi.getManagerAuthorization(token);
    }

    /**
     * Despite the List in the name, a single ManagerCertificationBean is returned.
     */
    @Override
    public Observable<BaseResponse<ManagerCertificationBean>>getManagerCertificationList(@NotNull String token){
        return remoteApi.getManagerCertificationList(token);
    }

    /**
     * Only location is nullable and is forwarded as null when absent.
     */
    @Override
    public Observable<BaseResponse<ArrayList<CompanyColumnBean>>>getCompanyList(@NotNull String token,@NotNull String keyword,@NotNull String page,@Nullable String location){
        return remoteApi.getCompanyList(token, keyword, page, location);
    }

    /**
     * Forwards to getRecommendFriend, whose name differs.
     */
    @Override
    public Observable<BaseResponse<ArrayList<RecommendFriendBean>>>getRecommendFriendList(@NotNull String token){
        return remoteApi.getRecommendFriend(token);
    }


    /**
     * The HashMap params are handed on as is; iteration order of a HashMap is unspecified.
     */
    @Override
    public Observable<BaseResponse<Object>>requestCooperation(@NotNull String token, @NotNull HashMap<String, String> params){
        return remoteApi.requestCooperation(token, params);
    }

    /**
     * HashMap overload of the array form above; each form forwards to its matching RemoteApi
     * overload.
     */
    @Override
    public Observable<BaseResponse<Object>>  updateNameCardForFindJob(@NotNull String token, @NotNull HashMap<String, String> params,@NotNull String[] addresses){
        return remoteApi.updateNameCardForFindJob(token, params, addresses);
    }

    /**
     * No-argument lookup with the same ChooseTypeBean element as getWorkTypes.
     */
    @Override
    public Observable<BaseResponse<ArrayList<ChooseTypeBean>>>getProjectClassification(){
        return remoteApi.getProjectClassification();
    }

    /**
     * No-argument lookup with the same ChooseTypeBean element as getWorkTypes.
     */
    @Override
    public Observable<BaseResponse<ArrayList<ChooseTypeBean>>>getEngineering(){
        return remoteApi.getEngineering();
    }



    /**
     * Twenty-one arguments: fifteen strings, the images array, four strings, then tags. Every
     * single value is a String, so the order must stay identical to remoteApi.publishJob.
     */
    @Override
    public Observable<BaseResponse<RecruitBean>> publishJob(@NotNull String token, @NotNull String type,
                                                            @NotNull String jobType,
                                                            @NotNull String name,
                                                            @NotNull String salaryType,
                                                            @NotNull String salary,
                                                            @NotNull String baseSalary,
                                                            @NotNull String welfare,
                                                            @NotNull String workType,
                                                            @NotNull String experience, @NotNull String education,
                                                            @NotNull String startAt, @NotNull String endAt,
                                                            @NotNull String recruitNum,
                                                            @NotNull String address,
                                                            @NotNull String[] images,
                                                            @NotNull String description,
                                                            @NotNull String cPhone,
                                                            @NotNull String cName,
                                                            @NotNull String cImage,
                                                            @NotNull String[] tags) {
        return remoteApi.publishJob(token, type, jobType, name, salaryType, salary, baseSalary
                , welfare, workType, experience, education, startAt, endAt, recruitNum, address, images, description, cPhone, cName, cImage, tags);

    }

    /**
     * Forwards token, name, images, the int teamType, intro, addresses and cardId in that order;
     * teamType is the only numeric value.
     */
    @Override
    public Observable<BaseResponse<WorkTeamBean>> createTeam(@NotNull String token, @NotNull String name,
                                                             @NotNull String[] images,
                                                             int teamType,
                                                             @NotNull String intro, @NotNull String[] addresses,
                                                             @NotNull String cardId) {
        return remoteApi.createTeam(token, name, images, teamType, intro, addresses, cardId);
    }

    /**
     * Returns LoginUser entries; an empty keyword is forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse<List<LoginUser>>> searchUserWithKeyWord(@NotNull String string,
                                                                          @NotNull String keyword) {
        return remoteApi.searchUserWithKeyWord(string, keyword);
    }

    /**
     * Images and workType are Lists, and type is a String here, unlike updateTeamInfo.
     */
    @Override
    public Observable<BaseResponse<Object>> updateGroupInfo(@NotNull String s,
                                                            @NotNull String s2,
                                                            @NotNull String name,
                                                            @NotNull List<String> images,
                                                            @NotNull String intro,
                                                            @NotNull String location,
                                                            @NotNull String type,
                                                            @NotNull List<String> workType) {
        return remoteApi.updateGroupInfo(s, s2, name, images, intro, location, type, workType);
    }

    /**
     * A HashMap of values plus an addresses array, the same shape as the HashMap form of
     * updateNameCardForFindJob.
     */
    @Override
    public Observable<BaseResponse<Object>> completeUserMessage(@NotNull String token,
                                                                   @NotNull HashMap<String, String> params, @NotNull String[] addresses) {
        return remoteApi.completeUserMessage(token, params, addresses);
    }

    /**
     * Twenty-two arguments: sixteen strings, an array, four strings, then addresses; the order
     * must match remoteApi.updatePublishJob.
     */
    @Override
    public Observable<BaseResponse<RecruitBean>> updatePublishJob(@NotNull String s, @NotNull String s2,
                                                                  @NotNull String s3, @NotNull String s4,
                                                                  @NotNull String s5, @NotNull String s6,
                                                                  @NotNull String s7, @NotNull String s8,
                                                                  @NotNull String s9, @NotNull String s10,
                                                                  @NotNull String s11, @NotNull String s12,
                                                                  @NotNull String s13, @NotNull String s14,
                                                                  @NotNull String s15, @NotNull String s16,
                                                                  @NotNull String[] strings, @NotNull String s17, @NotNull String s18,
                                                                  @NotNull String s19, @NotNull String s20,
                                                                  @NotNull String[] addresses) {
        return remoteApi.updatePublishJob(s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13
                , s14, s15, s16, strings, s17, s18, s19, s20, addresses);
    }

    /**
     * No arguments; the AppVersionBean is returned without any version comparison here.
     */
    @Override
    public Observable<BaseResponse<AppVersionBean>> getAppVersion() {
        return remoteApi.getAppVersion();
    }

    /**
     * The position is an int forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SlideBannerBean>>> getFirstSlideBanner(int position) {
        return remoteApi.getFirstSlideBanner(position);
    }

    /**
     * Only token, name and birthDay are marked not null; the other ten values may be null and are
     * forwarded as null.
     */
    @Override
    public Observable<BaseResponse<Object>> completeUserInfo(@NotNull String token, @NotNull String name,
                                                             @Nullable String gener, @NotNull String birthDay,
                                                             @Nullable String idType,
                                                             @Nullable String idNumber,
                                                             @Nullable String idImage,
                                                             @Nullable String idAt,
                                                             @Nullable String idExpireAt,
                                                             @Nullable String job, @Nullable String court,
                                                             @Nullable String work, @Nullable String[] supply) {
        return remoteApi.completeUserInfo(token, name, gener, birthDay, idType, idNumber, idImage, idAt, idExpireAt, job, court, work, supply);
    }

    /**
     * The apply id is a String here, while getFriendApplyDetail and agreeFriendApply take ints.
     */
    @Override
    public Observable<BaseResponse<Object>> delFriendApply(@NotNull String string,
                                                                    @NotNull String applyId) {
        return remoteApi.delFriendApply(string, applyId);
    }

    /**
     * Two strings in, a UserMobileBean out.
     */
    @Override
    public Observable<BaseResponse<UserMobileBean>> getUserMobile(@NotNull String s,
                                                                  @NotNull String s2) {
        return remoteApi.getUserMobile(s, s2);
    }

    /**
     * Only lat is nullable; sortType and page travel as Strings.
     */
    @Override
    public Observable<BaseResponse<List<WorkTeamBean>>> getWorkTeamList(@NotNull String string,
                                                                        @NotNull String keyword,
                                                                        @NotNull String location,
                                                                        @NotNull String type, @NotNull String sortType,
                                                                        @NotNull String page, @Nullable String lat) {
        return remoteApi.getWorkTeamList(string, keyword, location, type, sortType, page, lat);
    }

    /**
     * One string in, a WeatherBean out.
     */
    @Override
    public Observable<BaseResponse<WeatherBean>> getWeather(@NotNull String string) {
        return remoteApi.getWeather(string);
    }

    /**
     * Eleven strings forwarded in order; with no arrays among them, every argument can be
     * misplaced without a compile error.
     */
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getGroupList(@NotNull String s,
                                                                  @NotNull String s2,
                                                                  @NotNull String s3,
                                                                  @NotNull String s4,
                                                                  @NotNull String s5,
                                                                  @NotNull String s6,
                                                                  @NotNull String s7,
                                                                  @NotNull String s8,
                                                                  @NotNull String s9,
                                                                  @NotNull String s10,
                                                                  @NotNull String s11) {
        return remoteApi.getGroupList(s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11);
    }

    /**
     * The list is passed by reference and forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse<Object>> inviteMemberListJoinTeam(@NotNull String s, @NotNull String s2, @NotNull String s3, @NotNull List<String> minLists) {
        return remoteApi.inviteMemberListJoinTeam(s, s2, s3, minLists);
    }

    /**
     * Fourteen arguments: seven strings, an array, four strings, then two nullable strings, which
     * may be null and are forwarded as such.
     */
    @Override
    public Observable<BaseResponse<List<WorkerItemBean>>> getNormalWorkerList(@NotNull String s,
                                                                              @NotNull String s2,
                                                                              @NotNull String s3,
                                                                              @NotNull String s4,
                                                                              @NotNull String s5,
                                                                              @NotNull String s6,
                                                                              @NotNull String s7,
                                                                              @NotNull String[] strings,
                                                                              @NotNull String s8,
                                                                              @NotNull String s9,
                                                                              @NotNull String s10,
                                                                              @NotNull String s11,
                                                                              @Nullable String s12,
                                                                              @Nullable String s13) {
        return remoteApi.getNormalWorkerList(s, s2, s3, s4, s5, s6, s7, strings, s8, s9, s10, s11,
                s12, s13);
    }

    /**
     * Takes two strings, unlike leaveTeam, which also names a user.
     */
    @Override
    public Observable<BaseResponse<Object>> quiteTeam(@NotNull String s, @NotNull String s2) {
        return remoteApi.quiteTeam(s, s2);
    }

    /**
     * Two strings forwarded in order.
     */
    @Override
    public Observable<BaseResponse<Object>> joinGroupByCode(@NotNull String s, @NotNull String s2) {
        return remoteApi.joinGroupByCode(s, s2);
    }

    /**
     * Two strings in, a ConversationInfo out.
     */
    @Override
    public Observable<BaseResponse<ConversationInfo>> getConversationInfo(@NotNull String s, @NotNull String s2) {
        return remoteApi.getConversationInfo(s, s2);
    }

    /**
     * The third argument is an int.
     */
    @Override
    public Observable<BaseResponse<Object>> commentRecruit(@NotNull String string, @NotNull String s2, int s3) {
        return remoteApi.commentRecruit(string, s2, s3);
    }

    /**
     * Sixteen arguments, with Lists in the third and last places; the thirteen strings between
     * must keep their order.
     */
    @Override
    public Observable<BaseResponse<Object>> certifiedConstructManager(@NotNull String s, @NotNull String s2, @NotNull List<String> s3, @NotNull String s4, @NotNull String s5, @NotNull String s6, @NotNull String s7, @NotNull String s8, @NotNull String s9, @NotNull String s10, @NotNull String s11, @NotNull String s12, @NotNull String s13, @NotNull String s14, @NotNull String s15, @NotNull List<String> licenses) {
        return remoteApi.certifiedConstructManager(s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, licenses);
    }

    /**
     * One string in, a ConstructionManagerInfo out.
     */
    @Override
    public Observable<BaseResponse<ConstructionManagerInfo>> getConstructManagerInfo(@NotNull String s) {
        return remoteApi.getConstructManagerInfo(s);
    }

    /**
     * Seven arguments with two Lists, forwarded in the same order.
     */
    @Override
    public Observable<BaseResponse<Object>> certifiedGroupLeader(@NotNull String s, @NotNull String s2, @NotNull List<String> list, @NotNull String s3, @NotNull String idNumber, @NotNull String mobile, @NotNull List<String> licenses) {
        return remoteApi.certifiedGroupLeader(s, s2, list, s3, idNumber, mobile, licenses);
    }

    /**
     * One string in, a GroupCertifiedInfo out.
     */
    @Override
    public Observable<BaseResponse<GroupCertifiedInfo>> getGroupManagerInfo(@NotNull String s) {
        return remoteApi.getGroupManagerInfo(s);
    }

    /**
     * The middle two strings are nullable, so null is forwarded when they are absent.
     */
    @Override
    public Observable<BaseResponse<Object>> setPayPassWord(@NotNull String s, @Nullable String s2, @Nullable String s3, @NotNull String s4) {
        return remoteApi.setPayPassWord(s, s2, s3, s4);
    }

    /**
     * Returns an ArrayList of ProjectBean.
     */
    @Override
    public Observable<BaseResponse<ArrayList<ProjectBean>>> getProjectStep(@NotNull String s) {
        return remoteApi.getProjectStep(s);
    }

    /**
     * Thirteen strings then two arrays; the result is PublishObjectBean.
     */
    @Override
    public Observable<BaseResponse<PublishObjectBean>> publishProject(@NotNull String s, @NotNull String s2,
                                                                      @NotNull String s3, @NotNull String s4,
                                                                      @NotNull String s5, @NotNull String s6,
                                                                      @NotNull String s7, @NotNull String s8,
                                                                      @NotNull String s9, @NotNull String s10,
                                                                      @NotNull String s11, @NotNull String s12,
                                                                      @NotNull String s13, @NotNull String[] strings,
                                                                      @NotNull String[] addresses) {
        return remoteApi.publishProject(s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, strings, addresses);
    }

    /**
     * Sixteen arguments forwarded in the order shown, ending with images and tags.
     */
    @Override
    public Observable<BaseResponse<Object>> updateProject(@NotNull String token, @NotNull String projectId, @NotNull String name, @NotNull String start, @NotNull String end, @NotNull String address, @NotNull String lat, @NotNull String lng, @NotNull String type, @NotNull String abstractXX, @NotNull String introduction, @NotNull String step, @NotNull String cPhone, @NotNull String cCompanyId, @NotNull String[] images, @NotNull String[] tags) {
        return remoteApi.updateProject(token, projectId, name, start, end, address, lat, lng, type, abstractXX, introduction, step, cPhone, cCompanyId, images, tags);
    }

    /**
     * Four strings in, and the VerifyCodeResponse is returned as is.
     */
    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> checkMessageCode(@NotNull String s, @NotNull String s2, @NotNull String s3, @NotNull String s4) {
        return remoteApi.checkMessageCode(s, s2, s3, s4);
    }

    /**
     * The second and third arguments change places on the way: a call with (t, a, b) reaches
     * remoteApi.getWalletRecord as (t, b, a).
     */
    @Override
    public Observable<BaseResponse<ArrayList<BalanceTimeBean>>> getWalletRecord(@NotNull String s, @NotNull String s2, @NotNull String s3) {
        return remoteApi.getWalletRecord(s, s3, s2);
    }

    /**
     * Two strings in, a ProjectPushBean out.
     */
    @Override
    public Observable<BaseResponse<ProjectPushBean>> getProjectPushInfo(@NotNull String s, @NotNull String s2) {
        return remoteApi.getProjectPushInfo(s, s2);
    }

    /**
     * No-argument lookup returning a List of ProjectUnitBean.
     */
    @Override
    public Observable<BaseResponse<List<ProjectUnitBean>>> getRecordUnit() {
        return remoteApi.getRecordUnit();
    }

    /**
     * Three strings in, a list of PublishObjectBean out.
     */
    @Override
    public Observable<BaseResponse<List<PublishObjectBean>>> getRecordProjectList(@NotNull String s, @NotNull String s2, @NotNull String s3) {
        return remoteApi.getRecordProjectList(s, s2, s3);
    }

    /**
     * Returns ProjectPushBean, the same type as getProjectPushInfo.
     */
    @Override
    public Observable<BaseResponse<ProjectPushBean>> createRecordProject(@NotNull String s, @NotNull String name, @NotNull String type) {
        return remoteApi.createRecordProject(s, name, type);
    }

    /**
     * Returns ProjectPushBean for the renamed project.
     */
    @Override
    public Observable<BaseResponse<ProjectPushBean>> updateRecordProject(@NotNull String s, @NotNull String s2, @NotNull String name) {
        return remoteApi.updateRecordProject(s, s2, name);
    }

    /**
     * The id is an int.
     */
    @Override
    public Observable<BaseResponse<Object>> deleteRecordProject(@NotNull String s, @NotNull int s2) {
        return remoteApi.deleteRecordProject(s, s2);
    }

    /**
     * No-argument lookup returning a List of BorrowTypeBean.
     */
    @Override
    public Observable<BaseResponse<List<BorrowTypeBean>>> getBorrowTypeList() {
        return remoteApi.getBorrowTypeList();
    }

    /**
     * Two strings and an array, forwarded in order.
     */
    @Override
    public Observable<BaseResponse<List<MemberBean>>> getRecordGroupMemberList(@NotNull String s, @NotNull String s2, @NotNull String[] strings) {
        return remoteApi.getRecordGroupMemberList(s, s2, strings);
    }

    /**
     * Ints at month and the sixth place; s3 carries no nullness annotation.
     */
    @Override
    public Observable<BaseResponse<Object>> updateRecordSalary(@NotNull String s, @NotNull String[] strings, @NotNull int month, @NotNull String s2, String s3, @NotNull int s4, @NotNull String s5, @NotNull String s6) {
        return remoteApi.updateRecordSalary(s, strings, month, s2, s3, s4, s5, s6);
    }

    /**
     * Four strings in, a list of RecordSalaryBean out.
     */
    @Override
    public Observable<BaseResponse<List<RecordSalaryBean>>> getRecordSalaryList(@NotNull String s, @NotNull String s2, @NotNull String s3, @NotNull String s4) {
        return remoteApi.getRecordSalaryList(s, s2, s3, s4);
    }

    /**
     * Three strings in, one RecordSalaryBean out.
     */
    @Override
    public Observable<BaseResponse<RecordSalaryBean>> getRecordSalaryInfo(@NotNull String s, @NotNull String s2, @NotNull String s3) {
        return remoteApi.getRecordSalaryInfo(s, s2, s3);
    }

    /**
     * Seventeen arguments: five strings, workers and addresses arrays, nine strings, then images.
     */
    @Override
    public Observable<BaseResponse<Object>> postRecord(@NotNull String s, @NotNull String s2, @NotNull String s3, @NotNull String s4, @NotNull String s5, @NotNull String[] workers, @NotNull String[] addresses, @NotNull String s6, @NotNull String s7, @NotNull String s8, @NotNull String s9, @NotNull String s10, @NotNull String s11, @NotNull String s12, @NotNull String s13, @NotNull String s14, @NotNull String[] images) {
        return remoteApi.postRecord(s, s2, s3, s4, s5, workers, addresses, s6, s7, s8, s9, s10, s11, s12, s13, s14, images);
    }

    /**
     * Forwards to getMonthRecord; s2 carries no nullness annotation.
     */
    @Override
    public Observable<BaseResponse<MonthRecordBean>> getRecordMonth(@NotNull String s, String s2, @NotNull String s3) {
        return remoteApi.getMonthRecord(s, s2, s3);
    }

    /**
     * The HashMap params are forwarded as is; their iteration order is unspecified.
     */
    @Override
    public Observable<BaseResponse<ArrayList<AttendanceSheetBean>>> getAttendanceSheet(@NotNull String s, @NotNull HashMap<String, String> params) {
        return remoteApi.getAttendanceSheet(s, params);
    }

    /**
     * Two strings in, an ArrayList of AttendanceProjectBean out.
     */
    @Override
    public Observable<BaseResponse<ArrayList<AttendanceProjectBean>>> getProjectList(@NotNull String s, @NotNull String s2) {
        return remoteApi.getProjectList(s, s2);
    }

}
