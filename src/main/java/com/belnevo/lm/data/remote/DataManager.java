/*
 * Acts as a single front over three data sources: remote calls through an HTTP helper, key-value
 * settings through a preference helper, and local search and read history through a database
 * helper. Each interface method passes its arguments, in order, to exactly one of the three
 * delegate fields and returns that delegate's result as is. It adds no caching, threading, retry
 * or error mapping. Network methods return RxJava Observables that this class never subscribes to,
 * so the helper and the subscriber decide when and on which thread work runs. Only the
 * three-argument constructor sets all three delegates; a method whose delegate was left unset
 * throws NullPointerException.
 */
package com.belnevo.lm.data.remote;

import androidx.annotation.Nullable;

import com.xiaozhi.cangbao.core.bean.login.BizToken;
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean;
import com.xiaozhi.cangbao.core.bean.login.LoginToken;
import com.xiaozhi.cangbao.core.bean.login.RecruitBean;
import com.belnevo.lm.data.dao.DbHelper;
import com.belnevo.lm.data.dao.DbHelperImp;
import com.belnevo.lm.data.local.prefs.PreferenceHelperImp;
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
import com.belnevo.lm.data.model.history.SearchPostHistoryData;
import com.belnevo.lm.data.model.history.SearchWorkHistoryData;
import com.belnevo.lm.data.model.login.UserCountBean;
import com.belnevo.lm.data.model.login.UserRecommend;
import com.belnevo.lm.data.model.login.WechatLoginResponse;
import com.belnevo.lm.data.model.main.WeatherBean;
import com.belnevo.lm.data.model.message.ReadMessage;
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
import com.belnevo.lm.ui.firstpage.TeamItemBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * The class both implements and holds the three helper interfaces. One instance can therefore be
 * passed wherever any of them is expected, while the actual work stays in the held objects.
 */
public class DataManager implements HttpHelperImp, PreferenceHelperImp, DbHelperImp {

    /**
     * Target of every network method in the class. The first two constructors set it; the
     * no-argument constructor leaves it null.
     */
    private HttpHelperImp mHttpHelper;
    /**
     * Backs the settings getters and setters: authorization, user id, icon, location, tokens and
     * display flags. Only the three-argument constructor assigns it, so these methods throw
     * NullPointerException on instances built any other way.
     */
    private PreferenceHelperImp mPreferenceHelperImp;
    /**
     * Backs the post, work, tag and read-message history methods. Only the three-argument
     * constructor assigns it, and the class has no setter for it.
     */
    private DbHelperImp mDbHelperImp;


    /**
     * The third parameter is declared as DbHelper but stored in a DbHelperImp field. This compiles
     * only because DbHelper is assignable to DbHelperImp, so any other DbHelperImp implementation
     * cannot enter through this constructor. No argument is checked for null; a null argument
     * shows up later, as a NullPointerException on the first call routed to that delegate.
     */
    public DataManager(HttpHelperImp httpHelper, PreferenceHelperImp preferenceHelperImp, DbHelper dbHelperImp) {
        this.mHttpHelper = httpHelper;
        this.mPreferenceHelperImp = preferenceHelperImp;
        this.mDbHelperImp = dbHelperImp;
    }

    /**
     * Sets only the HTTP delegate. On an instance built this way, every preference or database
     * method dereferences a null field and throws NullPointerException, so it suits callers that
     * only make network calls.
     */
    public DataManager(HttpHelperImp httpHelper) {
        this.mHttpHelper = httpHelper;
    }

    /**
     * Leaves all three delegates null, and the class offers no setter to fill them. Every
     * forwarded method therefore throws NullPointerException on an instance made with this
     * constructor.
     */
    public DataManager() {

    }

    /**
     * Returns the helper's Observable directly. Whether the request goes out on this call or only
     * on subscription depends on the helper. Nothing here catches errors, so failures reach the
     * subscriber exactly as the helper emits them.
     */
    @Override
    public Observable<BaseResponse<Object>> getVerifyMessage(String mobile, String type) {
        return mHttpHelper.getVerifyMessage(mobile, type);
    }

    /**
     * Only returns the token wrapped in BaseResponse; it never touches the preference delegate. A
     * caller that wants the session kept must store the result itself, for example through
     * setAuthorization.
     */
    @Override
    public Observable<BaseResponse<LoginToken>> login(String mobile, String credential) {
        return mHttpHelper.login(mobile, credential);
    }

    /**
     * The user id is text here, while setLoginUserID stores it as an int. A caller reading the
     * stored id must convert it before passing it in.
     */
    @Override
    public Observable<BaseResponse<BaseUserInfo>> getUserInfoByID(String userID) {
        return mHttpHelper.getUserInfoByID(userID);
    }

    /**
     * mobile, password and veriCode reach the helper in this order. All three are Strings, so a
     * swapped pair at a call site would still compile and would only show up as a server-side
     * rejection.
     */
    @Override
    public Observable<BaseResponse<LoginToken>> register(String mobile, String password, String veriCode) {
        return mHttpHelper.register(mobile, password, veriCode);
    }

    /**
     * Takes the same three Strings in the same order as register but returns an untyped Object
     * payload. Only the BaseResponse wrapper is meaningful to callers here.
     */
    @Override
    public Observable<BaseResponse<Object>> forgetPassword(String mobile, String password, String veriCode) {
        return mHttpHelper.forgetPassword(mobile, password, veriCode);
    }

    /**
     * Returns a LoginUser, a different bean from the BaseUserInfo returned by getUserInfoByID,
     * although both take a single user id String.
     */
    @Override
    public Observable<BaseResponse<LoginUser>> getLoginUserInfo(String user_id) {
        return mHttpHelper.getLoginUserInfo(user_id);
    }

    /**
     * Takes no arguments, so it never reads the login state from the preference delegate. Any
     * authentication header must come from the HTTP helper itself.
     */
    @Override
    public Observable<BaseResponse<List<ProjectType>>> getProjectTypes() {
        return mHttpHelper.getProjectTypes();
    }

    /**
     * Declares ArrayList rather than List as the payload type. Callers can rely on the concrete
     * list class here, unlike getProjectTypes.
     */
    @Override
    public Observable<BaseResponse<ArrayList<ChooseTypeBean>>> getWorkTypes() {
        return mHttpHelper.getWorkTypes();
    }

    /**
     * Both image paths and the user id go to the helper as Strings in this order. The two path
     * parameters have the same type, so swapping them compiles without warning.
     */
    @Override
    public Observable<BaseResponse<BizToken>> getBizToken(String imagePath, String aliImagePath, String user_id) {
        return mHttpHelper.getBizToken(imagePath, aliImagePath, user_id);
    }

    /**
     * Passes a prebuilt okhttp RequestBody straight through. The caller must set its content and
     * media type completely, because nothing here wraps, copies or inspects the body.
     */
    @Override
    public Observable<BaseResponse<Object>> verifyFaceRealName(String user_id, RequestBody body) {
        return mHttpHelper.verifyFaceRealName(user_id, body);
    }

    /**
     * The jetbrains NotNull on the return type is a declaration only. It is not checked at run
     * time, and the value returned is whatever the helper returns.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<QiniuToken>> getQiniuImageTokenFromNet(String userID) {
        return mHttpHelper.getQiniuImageTokenFromNet(userID);
    }

    /**
     * The user id comes first and the job id second, both as Strings. The same user-then-target
     * order is used by getWorkerDetail below.
     */
    @Override
    public Observable<BaseResponse<JobDetailBean>> getJobDetail(String user_id, String job_id) {
        return mHttpHelper.getJobDetail(user_id, job_id);
    }

    @Override
    public Observable<BaseResponse<WorkerDetailBean>> getWorkerDetail(String user_id, String worker_id) {
        return mHttpHelper.getWorkerDetail(user_id, worker_id);
    }

    /**
     * Fetches the whole experience list for one user in one call; no page or size argument is
     * passed.
     */
    @Override
    public Observable<BaseResponse<List<ExperienceBean>>> getExperienceList(String user_id) {
        return mHttpHelper.getExperienceList(user_id);
    }

    /**
     * The experience id is a String here, but deleteExperience takes it as an int. A caller
     * holding one form must convert it for the other call.
     */
    @Override
    public Observable<BaseResponse<ExperienceBean>> getExperienceDetail(String user_id, String experienceID) {
        return mHttpHelper.getExperienceDetail(user_id, experienceID);
    }

    /**
     * experience_id is a primitive int, so a null id can never reach the helper through this
     * method. An unset id has to be caught by the caller before unboxing.
     */
    @Override
    public Observable<BaseResponse<Object>> deleteExperience(String user_id, int experience_id) {
        return mHttpHelper.deleteExperience(user_id, experience_id);
    }

    /**
     * experience_id comes before user_id here, the reverse of most methods. images is a single
     * String while videos is a String[]. The array reference itself is passed, so the caller and
     * the helper share the same array object.
     */
    @Override
    public Observable<BaseResponse<PostWorkBean>> updateExperience(String experience_id, String user_id, String title, String content, String visibility, String images, String[] videos) {
        return mHttpHelper.updateExperience(experience_id, user_id, title, content, visibility, images, videos);
    }

    /**
     * page is an int here, while several post and comment list methods take page as a String. Each
     * method's own type must be used at the call site.
     */
    @Override
    public Observable<BaseResponse<List<TopicBean>>> getSearchTopicList(String user_id, String keyword, int page) {
        return mHttpHelper.getSearchTopicList(user_id, keyword, page);
    }

    /**
     * Writes through to the preference delegate at once. This class keeps no copy of the value, so
     * getAuthorization reads from the delegate and not from a field here.
     */
    @Override
    public void setAuthorization(String authorization) {
        mPreferenceHelperImp.setAuthorization(authorization);
    }

    @Override
    public String getAuthorization() {
        return mPreferenceHelperImp.getAuthorization();
    }

    /**
     * Stores the user id as an int, while network methods take user ids as Strings. Values read
     * back with getLoginUserID must be turned into text before being passed to them.
     */
    @Override
    public void setLoginUserID(int user_id) {
        mPreferenceHelperImp.setLoginUserID(user_id);
    }

    /**
     * Returns the primitive int from the delegate. Whatever value the delegate uses when no id is
     * stored passes through unchanged, with no check here.
     */
    @Override
    public int getLoginUserID() {
        return mPreferenceHelperImp.getLoginUserID();
    }

    /**
     * The icon is kept as an opaque String. This class neither validates nor normalizes it.
     */
    @Override
    public void setLoginUserIcon(String iconUrl) {
        mPreferenceHelperImp.setLoginUserIcon(iconUrl);
    }

    @Override
    public String getLoginUserIcon() {
        return mPreferenceHelperImp.getLoginUserIcon();
    }

    /**
     * Latitude is stored as a String, not a number. Formatting and parsing stay with the caller,
     * since the value is passed through as given.
     */
    @Override
    public void setLatitude(String lat) {
        mPreferenceHelperImp.setLatitude(lat);
    }

    @Override
    public String getLatitude() {
        return mPreferenceHelperImp.getLatitude();
    }

    /**
     * Longitude is stored as a String, mirroring setLatitude. The two values are written by
     * separate calls, so a reader between the two calls can see a mixed pair.
     */
    @Override
    public void setLongitude(String longitude) {
        mPreferenceHelperImp.setLongitude(longitude);
    }

    @Override
    public String getLongitude() {
        return mPreferenceHelperImp.getLongitude();
    }

    /**
     * Stored through the preference delegate like the authorization value. No link exists here
     * between this token and the login token, so each must be set separately.
     */
    @Override
    public void setRongImToken(String token) {
        mPreferenceHelperImp.setRongImToken(token);
    }

    @Override
    public String getRongImToken() {
        return mPreferenceHelperImp.getRongImToken();
    }

    /**
     * Takes a String even though the parameter is named isShow. The text is forwarded as given and
     * never parsed into a boolean here.
     */
    @Override
    public void setPersonalAuth(String isShow) {
        mPreferenceHelperImp.setPersonalAuth(isShow);
    }

    @Override
    public String getPersonalAuth() {
        return mPreferenceHelperImp.getPersonalAuth();
    }

    /**
     * The seven arguments reach the helper in the declared order. The images and videos arrays are
     * passed by reference, so changing them after the call can affect what the helper sees if it
     * reads them later.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> sendPost(@NotNull String user_id, @NotNull String[] images, @NotNull String content, @NotNull String[] videos, @NotNull String topic, @NotNull String group, @NotNull String visibility) {
        return mHttpHelper.sendPost(user_id, images, content, videos, topic, group, visibility);
    }

    /**
     * Keeps its name as spelled. It and getPostBaseDetail take the same two ids and return
     * PostBean; which endpoint each one reaches is decided by the helper.
     */
    @Override
    public Observable<BaseResponse<PostBean>> getPostDeatail(@Nullable String user_id, @Nullable String post_id) {
        return mHttpHelper.getPostDeatail(user_id, post_id);
    }

    /**
     * Likes are created by post id, but deletePostLike removes one by like_id. The caller must
     * therefore keep the like's own id to undo it.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> postLike(@Nullable String user_id, @Nullable String post_id) {
        return mHttpHelper.postLike(user_id, post_id);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<Object>> deletePostLike(@Nullable String user_id, @Nullable String like_id) {
        return mHttpHelper.deletePostLike(user_id, like_id);
    }

    /**
     * post_id has no nullability annotation while the other parameters are marked Nullable. images
     * here is a single String rather than an array.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<CommentBackInfo>> commentPost(@Nullable String user_id, String post_id, @Nullable String images, @Nullable String content) {
        return mHttpHelper.commentPost(user_id, post_id, images, content);
    }

    /**
     * page is a String here. Paging state must be kept by the caller, since this class stores none
     * between calls.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<PostBean.Comment>>> getPostCommentList(@NotNull String user_id, @NotNull String post_id, @NotNull String page) {
        return mHttpHelper.getPostCommentList(user_id, post_id, page);
    }

    /**
     * Has the same user, post and String page triple as getPostCommentList, but returns
     * PostLikeBean items.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<PostLikeBean>>> getPostLikeList(@Nullable String user_id, @Nullable String post_id, @Nullable String page) {
        return mHttpHelper.getPostLikeList(user_id, post_id, page);
    }

    /**
     * Lists messages by user and page only. clearPostMessage below takes no page and applies to
     * the user as a whole.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<PostMessageBean>>> getPostMessageList(@Nullable String user_id, @Nullable String page) {
        return mHttpHelper.getPostMessageList(user_id, page);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<Object>> clearPostMessage(@Nullable String user_id) {
        return mHttpHelper.clearPostMessage(user_id);
    }

    /**
     * The seven company fields reach the helper in declared order. All are Strings, so a misplaced
     * argument compiles and is only visible in the stored data.
     */
    @Override
    public Observable<BaseResponse<Object>> addCompanyInfo(@Nullable String user_id, @Nullable String company_name,
                                                           @Nullable String company_category, @Nullable String company_address
            , @Nullable String company_contact, @Nullable String company_intro, @Nullable String company_auth) {
        return mHttpHelper.addCompanyInfo(user_id, company_name, company_category, company_address, company_contact, company_intro, company_auth);
    }

    /**
     * collection and deleteCollection take the same user, target and category triple. Undoing a
     * collect therefore reuses exactly the values used to create it.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> collection(@Nullable String user_id, @Nullable String target_id, @Nullable String category) {
        return mHttpHelper.collection(user_id, target_id, category);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<Object>> deleteCollection(@Nullable String user_id, @Nullable String target_id, @Nullable String category) {
        return mHttpHelper.deleteCollection(user_id, target_id, category);
    }

    /**
     * post_id is an int here, while getPostDeatail and getPostBaseDetail take it as a String.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> deletePost(@Nullable String user_id, int post_id) {
        return mHttpHelper.deletePost(user_id, post_id);
    }

    /**
     * Database methods return plain values rather than Observables, so the caller waits for the
     * database helper on its own thread. The returned list is exactly what the helper produces
     * after the add.
     */
    @Override
    public List<SearchPostHistoryData> addPostHistoryData(String keyWord) {
        return mDbHelperImp.addPostHistoryData(keyWord);
    }

    /**
     * Deletes one entry by its long row id, which differs from the keyword passed to
     * addPostHistoryData. The caller needs the id carried by a loaded SearchPostHistoryData.
     */
    @Override
    public void deletePostHistoryData(long id) {
        mDbHelperImp.deletePostHistoryData(id);
    }

    /**
     * Clears all post search history in one call. Work and tag history are separate and untouched
     * here.
     */
    @Override
    public void clearPostHistoryData() {
        mDbHelperImp.clearPostHistoryData();
    }

    /**
     * Returns the list from the database helper directly. No result is cached here, so each call
     * reaches the database again.
     */
    @Override
    public List<SearchPostHistoryData> loadAllPostHistoryData() {
        return mDbHelperImp.loadAllPostHistoryData();
    }

    /**
     * Mirrors addPostHistoryData for work searches but uses its own SearchWorkHistoryData type.
     * The two histories never mix through this class.
     */
    @Override
    public List<SearchWorkHistoryData> addWorkHistoryData(String keyWord) {
        return mDbHelperImp.addWorkHistoryData(keyWord);
    }

    /**
     * Removes one work history row by its long id, in parallel with deletePostHistoryData.
     */
    @Override
    public void deleteWorkHistoryData(long id) {
        mDbHelperImp.deleteWorkHistoryData(id);
    }

    /**
     * Clears only work search history; post and tag history are left alone.
     */
    @Override
    public void clearWorkHistoryData() {
        mDbHelperImp.clearWorkHistoryData();
    }

    /**
     * Reads all work history entries each time it is called, with no caching in this class.
     */
    @Override
    public List<SearchWorkHistoryData> loadAllWorkHistoryData() {
        return mDbHelperImp.loadAllWorkHistoryData();
    }

    /**
     * Adds a tag by name and returns TopicBean entries. Tag history has no single-entry delete
     * here, only clearTagHistoryData.
     */
    @Override
    public List<TopicBean> addTagHistoryData(String tagName) {
        return mDbHelperImp.addTagHistoryData(tagName);
    }

    /**
     * Removes every stored tag history entry in one call.
     */
    @Override
    public void clearTagHistoryData() {
        mDbHelperImp.clearTagHistoryData();
    }

    /**
     * Named load rather than loadAll, unlike the post and work variants. It still goes straight to
     * the database helper.
     */
    @Override
    public List<TopicBean> loadTagHistoryData() {
        return mDbHelperImp.loadTagHistoryData();
    }

    /**
     * Returns the stored read-message records. Unread messages are not tracked here; only ids
     * marked through addReadMessage are.
     */
    @Override
    public List<ReadMessage> loadReadMessageList() {
        return mDbHelperImp.loadReadMessageList();
    }

    /**
     * Marks a message as read by its String id and returns the resulting list from the database
     * helper. Adding the same id twice is handled, or not, by the helper.
     */
    @Override
    public List<ReadMessage> addReadMessage(String id) {
        return mDbHelperImp.addReadMessage(id);
    }

    /**
     * Combines keyword search with a String page. Saving the keyword to history is a separate
     * call, addPostHistoryData, and is not done here.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<PostBean>>> getPostListWithKeyWord(@Nullable String user_id, @Nullable String
            keyword, @Nullable String page) {
        return mHttpHelper.getPostListWithKeyWord(user_id, keyword, page);
    }

    /**
     * The flag is stored as a primitive boolean, so it can't be null on the way in.
     */
    @Override
    public void setOpinion(boolean isRead) {
        mPreferenceHelperImp.setOpinion(isRead);
    }

    /**
     * Reads the flag straight from the preference delegate on every call.
     */
    @Override
    public boolean getOpinion() {
        return mPreferenceHelperImp.getOpinion();
    }

    /**
     * Returns a primitive boolean, so any default for an unset value is decided inside the
     * delegate.
     */
    @Override
    public boolean isShowGuide() {
        return mPreferenceHelperImp.isShowGuide();
    }

    @Override
    public void setIsShowGuide(boolean isShow) {
        mPreferenceHelperImp.setIsShowGuide(isShow);
    }

    /**
     * Returns the area code as a String. getWeather later takes an area code String, so this
     * stored value can be passed to it directly.
     */
    @Override
    public String getCurrentAreaCode() {
        return mPreferenceHelperImp.getCurrentAreaCode();
    }

    @Override
    public void setCurrentAreaCode(String areaCode) {
        mPreferenceHelperImp.setCurrentAreaCode(areaCode);
    }

    /**
     * Holds one current record id as a String. Setting a new one replaces the old value in the
     * delegate.
     */
    @Override
    public String getCurrentRecordID() {
        return mPreferenceHelperImp.getCurrentRecordID();
    }

    @Override
    public void setCurrentRecordID(String ID) {
        mPreferenceHelperImp.setCurrentRecordID(ID);
    }

    /**
     * Returns a boxed Boolean, unlike the primitive flags above. A caller that unboxes it must be
     * ready for a null if the delegate returns one.
     */
    @Override
    public Boolean isShowWages() {
        return mPreferenceHelperImp.isShowWages();
    }

    /**
     * The jetbrains NotNull annotation documents the contract, but nothing here checks it at run
     * time.
     */
    @Override
    public void setIsShowWages(@NotNull Boolean isShow) {
        mPreferenceHelperImp.setIsShowWages(isShow);
    }

    /**
     * Only notifies the server. The authorization, user id and tokens kept in preferences are not
     * cleared by this method, so logout code must reset them through the setters.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> loginOut(@Nullable String user_id) {
        return mHttpHelper.loginOut(user_id);
    }

    /**
     * Takes the new phone together with a verification code. The code is normally obtained through
     * getVerifyMessageForSetting, which also takes the user id.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> updateUserPhone(@Nullable String user_id, @Nullable String phone,
                                                            @Nullable String code) {
        return mHttpHelper.updateUserPhone(user_id, phone, code);
    }

    /**
     * Differs from getVerifyMessage by the extra leading user_id. The mobile and type that follow
     * keep the same order as there.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> getVerifyMessageForSetting(@Nullable String user_id,
                                                                       @Nullable String mobile,
                                                                       @Nullable String type) {
        return mHttpHelper.getVerifyMessageForSetting(user_id, mobile, type);
    }

    /**
     * images is a LinkedHashMap, which keeps insertion order. Entries therefore reach the helper
     * in the order the caller added them. The map reference is passed, not a copy.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> addaddfeedback(@Nullable String user_id, @Nullable String content, @Nullable LinkedHashMap<String, String> images) {
        return mHttpHelper.addaddfeedback(user_id, content, images);
    }

    /**
     * page is a primitive int here; with the Nullable user_id, only the id can be missing.
     */
    @Override
    public Observable<BaseResponse<List<OpinionListBean>>> getOpinionList(@Nullable String user_id, int page) {
        return mHttpHelper.getOpinionList(user_id, page);
    }

    /**
     * Twelve filters are forwarded in declared order, with the tag array and pageSize last. Ten of
     * them are adjacent Strings, so an argument shifted by one position compiles without warning.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<JobItemBean>>> getRecruitJobList(@Nullable String user_id,
                                                                         @Nullable String keyword,
                                                                         @Nullable String category,
                                                                         @Nullable String area,
                                                                         @Nullable String pay,
                                                                         @Nullable String education,
                                                                         @Nullable String experience,
                                                                         @Nullable String isOverTime,
                                                                         @Nullable String type,
                                                                         @Nullable String page,
                                                                         @Nullable String[] tag,
                                                                         @Nullable String pageSize) {
        return mHttpHelper.getRecruitJobList(user_id, keyword, category, area, pay,
                education, experience, isOverTime, type, page,tag,pageSize);
    }

    /**
     * Takes both last_id and an int page. The same pair appears in the other collect list methods,
     * so one paging scheme fits all of them.
     */
    @Override
    public Observable<BaseResponse<List<CollectCircleBean>>> getCollectListForCircle(@Nullable String user_id, @Nullable String last_id, int page) {
        return mHttpHelper.getCollectListForCircle(user_id, last_id, page);
    }

    /**
     * Passes a size but no page, so the result length is set by the caller while any offset is
     * left to the server.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<WorkerItemBean>>> searchRecruitWorkerList(@Nullable String user_id, @Nullable String worker_type, @Nullable String experience, @Nullable String size) {
        return mHttpHelper.searchRecruitWorkerList(user_id, worker_type, experience, size);
    }

    /**
     * Returns CollectWorkerBean items for saved business cards, using the same user, last id and
     * int page arguments as the circle variant.
     */
    @Override
    public Observable<BaseResponse<List<CollectWorkerBean>>> getCollectListBusinessCard(@Nullable String user_id, @Nullable String last_id, int page) {
        return mHttpHelper.getCollectListBusinessCard(user_id, last_id, page);
    }

    /**
     * Returns CollectJobBean items despite the ForWorker name; the returned bean type, not the
     * name, tells callers what to expect.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<CollectJobBean>>> getCollectListForWorker(@Nullable String user_id, @Nullable String last_id, int page) {
        return mHttpHelper.getCollectListForWorker(user_id, last_id, page);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<PostBean>> getPostBaseDetail(@Nullable String user_id, @Nullable String post_id) {
        return mHttpHelper.getPostBaseDetail(user_id, post_id);
    }

    /**
     * post_id is an int while images and videos are arrays. This differs from commentPost, where
     * images is a single String.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> editPost(@Nullable String user_id, int post_id, @Nullable String[] images, @Nullable String content, @Nullable String[] videos) {
        return mHttpHelper.editPost(user_id, post_id, images, content, videos);
    }

    /**
     * page comes before status here. Both are Strings, so their order at call sites must match
     * this one.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<JobItemBean>>> getMyRecruitJobList(@Nullable String user_id, @Nullable String page, @Nullable String status) {
        return mHttpHelper.getMyRecruitJobList(user_id, page, status);
    }

    /**
     * target_user_id comes first and user_id second, the reverse of connect, which takes user_id
     * first. The phone is forwarded in third place in both.
     */
    @Override
    public Observable<BaseResponse<Object>> linkUser(@Nullable String target_user_id, @Nullable String user_id, String phone) {
        return mHttpHelper.linkUser(target_user_id, user_id, phone);
    }

    /**
     * Takes only the user id, with no target. Whatever link it removes is identified server-side
     * by the user alone.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> deleteLinkUser(@Nullable String user_id) {
        return mHttpHelper.deleteLinkUser(user_id);
    }

    /**
     * Passes size only, no page or last id, so repeated calls receive whatever window the server
     * chooses.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<PostBean>>> getMyPostList(@Nullable String user_id, @Nullable String size) {
        return mHttpHelper.getMyPostList(user_id, size);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<JobDetailBean>> getEditJobDetail(@Nullable String user_id, @Nullable String job_id) {
        return mHttpHelper.getEditJobDetail(user_id, job_id);
    }

    /**
     * Forwards twenty-five parameters, with recruit_id first. Apart from that leading id, the list
     * matches recruit exactly. Most are Strings next to each other, so their order must match the
     * helper exactly.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<RecruitBean>> updateRecruit(@Nullable String recruit_id, @Nullable String user_id,
                                                               @Nullable String title, @Nullable String desc, @Nullable String address_code,
                                                               @Nullable String address, @Nullable String pay, @Nullable String education, @Nullable String experience,
                                                               @Nullable String worker_num, @Nullable String worker_age_low, @Nullable String worker_age_high,
                                                               @Nullable String link_man, @Nullable String link_phone, @Nullable String duty, @Nullable String requirement
            , @Nullable String welfare, @Nullable String category, @Nullable String[] images, @Nullable String area,
                                                               @Nullable String company, @Nullable String tags, @Nullable String status, @Nullable String extra, @Nullable String[] videos) {
        return mHttpHelper.updateRecruit(recruit_id, user_id, title, desc, address_code, address, pay, education, experience, worker_num,
                worker_age_low, worker_age_high, link_man, link_phone, duty, requirement, welfare, category, images, area, company, tags, status, extra, videos);
    }

    /**
     * Changes only the status of one recruit post by id; the other fields are not resent.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> updateRecruitStatus(@Nullable String recruit_id, @Nullable String user_id, @Nullable String status) {
        return mHttpHelper.updateRecruitStatus(recruit_id, user_id, status);
    }

    /**
     * Returns a NoticeNumBean. This class does not combine it with the locally stored read-message
     * list.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<NoticeNumBean>> getNewNotice(@Nullable String user_id) {
        return mHttpHelper.getNewNotice(user_id);
    }

    /**
     * Takes code before state. bindwechatLogin below takes state before code, so both call sites
     * must follow their own order.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<WechatLoginResponse>> wechatLogin(@Nullable String code,
                                                                     @Nullable String state) {
        return mHttpHelper.wechatLogin(code, state);
    }

    /**
     * username and password come first, then state and code, reversed from wechatLogin. Swapping
     * the last two compiles because both are Strings.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<WechatLoginResponse>> bindwechatLogin(@Nullable String username,
                                                                         @Nullable String password,
                                                                         @Nullable String state,
                                                                         @Nullable String code) {
        return mHttpHelper.bindwechatLogin(username, password, state, code);
    }

    /**
     * Combines phone, verification code and reason in one request. Local preferences and history
     * are untouched here.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> deleteAccount(@Nullable String user_id,
                                                          @Nullable String phone,
                                                          @Nullable String verifyCode, @Nullable String reason) {
        return mHttpHelper.deleteAccount(user_id, phone, verifyCode, reason);
    }

    /**
     * targetType and reason are primitive ints. Only user_id, targetId and content can be null.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> complain(@Nullable String user_id, int targetType, @Nullable String targetId, int reason, @Nullable String content) {
        return mHttpHelper.complain(user_id, targetType, targetId, reason, content);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<List<PayMode>>> getPayMode(@Nullable String user_id, @Nullable String type) {
        return mHttpHelper.getPayMode(user_id, type);
    }

    /**
     * The amount is sent as a String, so its numeric format is whatever the caller builds; this
     * class does no parsing or rounding.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<PayResponseData>> getRechargeData(@Nullable String user_id, @Nullable String amount, @Nullable String type) {
        return mHttpHelper.getRechargeData(user_id, amount, type);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<UserRecommend>> getUserRecommend(@Nullable String user_id) {
        return mHttpHelper.getUserRecommend(user_id);
    }

    /**
     * Amount and amount_type are both Strings, forwarded in that order ahead of category and desc.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<RedPacket>> sendRedpcket(@Nullable String user_id, @Nullable String amount, @Nullable String amount_type, @Nullable String category, @Nullable String desc) {
        return mHttpHelper.sendRedpcket(user_id, amount, amount_type, category, desc);
    }

    /**
     * phone uses the fully qualified jetbrains Nullable because the androidx Nullable is imported
     * under the short name. Both annotations are compile-time hints only.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> drawCash(@Nullable String user_id,
                                                     @Nullable String account,
                                                     @Nullable String name,
                                                     @org.jetbrains.annotations.Nullable String phone,
                                                     @Nullable String reason) {
        return mHttpHelper.drawCash(user_id, account, name, phone, reason);
    }

    /**
     * Takes no arguments and returns a ProjectClassBean list. getProjectClassification later
     * returns ChooseTypeBean items instead.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<ProjectClassBean>>> getProjectClass() {
        return mHttpHelper.getProjectClass();
    }

    /**
     * Three filter arrays (areas, category, workerType) sit between single Strings. recruitWorker
     * and size close the list, and all are forwarded in declared order.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<ObjectItemBean>>> getRecruitObjectList(@Nullable String userId,
                                                                               @Nullable String groupName,
                                                                               @Nullable String subContract,
                                                                               @Nullable String place,
                                                                               @Nullable String[] areas,
                                                                               @Nullable String[] category,
                                                                               @Nullable String[] workerType,
                                                                               @Nullable String recruitWorker, @Nullable String size) {
        return mHttpHelper.getRecruitObjectList(userId, groupName, subContract, place, areas, category, workerType, recruitWorker,size);
    }

    /**
     * Despite the name, returns an ObjectDetailBean; the id parameters use camelCase rather than
     * the underscore style used elsewhere.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<ObjectDetailBean>> getProjectDetail(@Nullable String userId, @Nullable String projectId) {
        return mHttpHelper.getProjectDetail(userId, projectId);
    }

    /**
     * size comes before page here, the reverse of several other list methods. Both are Strings, so
     * reversing them at a call site compiles silently.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<List<ObjectItemBean>>> getMyRecruitProjectList(@Nullable String userId, @Nullable String size, @Nullable String page) {
        return mHttpHelper.getMyRecruitProjectList(userId, size, page);
    }

    /**
     * Changes a project's status by id, parallel to updateRecruitStatus but with userId first.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> updateProjectStatus(@Nullable String userId, @Nullable String projectId, @Nullable String status) {
        return mHttpHelper.updateProjectStatus(userId, projectId, status);
    }

    /**
     * shield takes user_id then target_user_id, the usual order for this class.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> shield(@Nullable String user_id, @Nullable String target_user_id) {
        return mHttpHelper.shield(user_id, target_user_id);
    }

    /**
     * Same three values as linkUser but with user_id leading. The argument order differs between
     * the two calls.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> connect(@Nullable String user_id, @Nullable String target_user_id, @Nullable String phone) {
        return mHttpHelper.connect(user_id, target_user_id, phone);
    }

    @Nullable
    @Override
    public Observable<BaseResponse<List<CollectProjectBean>>> getCollectListForProject(@Nullable String user_id, @Nullable String last_id, int page) {
        return mHttpHelper.getCollectListForProject(user_id, last_id, page);
    }

    /**
     * The user_id parameter has no annotation, while the return is marked Nullable. The payload is
     * declared as ArrayList.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<ArrayList<RecommendSubject>>> getRecommendSubject(String user_id) {
        return mHttpHelper.getRecommendSubject(user_id);
    }

    /**
     * Fifteen Strings are forwarded in declared order. Every one is Nullable, so a missing field
     * reaches the helper as null rather than being filtered here.
     */
    @Nullable
    @Override
    public Observable<BaseResponse<Object>> updateUserInfo(@Nullable String user_id,
                                                           @Nullable String display_name,
                                                           @Nullable String sex,
                                                           @Nullable String birthday,
                                                           @Nullable String image_url,
                                                           @Nullable String personal_intro,
                                                           @Nullable String display_address_code,
                                                           @Nullable String display_address,
                                                           @Nullable String user_id_card_number,
                                                           @Nullable String user_email,
                                                           @Nullable String user_education,
                                                           @Nullable String job_name,
                                                           @Nullable String company_name,
                                                           @Nullable String user_wechat_number, @Nullable String user_qq_number) {
        return mHttpHelper.updateUserInfo(user_id, display_name, sex, birthday, image_url, personal_intro, display_address_code, display_address,
                user_id_card_number, user_email, user_education, job_name, company_name, user_wechat_number, user_qq_number);
    }

    /**
     * members and group_image_url are arrays passed by reference. group_image_url and area may be
     * null, while the rest are marked NotNull.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> createGroup(@NotNull String user_id, @NotNull String group_name, @NotNull String group_address, @NotNull String[] members, @Nullable String[] group_image_url, @Nullable String area) {
        return mHttpHelper.createGroup(user_id, group_name, group_address, members, group_image_url, area);
    }

    /**
     * Returns the same GroupBean type as getWorkGroupInfo and getGroupBaseInfo. They differ only
     * in which helper call they reach.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> getGroupInfoForUpdate(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.getGroupInfoForUpdate(user_id, draw_group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteGroup(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.deleteGroup(user_id, draw_group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> getWorkGroupInfo(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.getWorkGroupInfo(user_id, draw_group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getMyGroupList(@NotNull String user_id) {
        return mHttpHelper.getMyGroupList(user_id);
    }

    /**
     * Nine filters pass through. work_type and age are arrays marked NotNull, while keyword and
     * worker_num may be null.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getWorkGroupList(@NotNull String user_id, @NotNull String page, @NotNull String size, @NotNull String[] work_type, @NotNull String area, @NotNull String sort, @Nullable String keyword, @NotNull String[] age, @Nullable String[] worker_num) {
        return mHttpHelper.getWorkGroupList(user_id, page, size, work_type, area, sort, keyword, age, worker_num);
    }

    /**
     * Sends an apply message without a member id. applyAndInViteGroup below adds member_id and
     * status for both applying and inviting.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> setGroupApply(@NotNull String user_id, @NotNull String draw_group_id, @NotNull String apply_message) {
        return mHttpHelper.setGroupApply(user_id, draw_group_id, apply_message);
    }

    /**
     * status is Nullable and forwarded as given. Choosing between apply and invite is left to the
     * value the caller passes.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ApplyGroupBean>> applyAndInViteGroup(@NotNull String user_id, @NotNull String draw_group_id, @NotNull String member_id, @Nullable String apply_message, @Nullable String status) {
        return mHttpHelper.applyAndInViteGroup(user_id, draw_group_id, member_id, apply_message, status);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ApplyGroupBean>> getGroupApplyDetail(@NotNull String user_id, @NotNull String apply_id) {
        return mHttpHelper.getGroupApplyDetail(user_id, apply_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getMyCanInviteGroupList(@NotNull String user_id) {
        return mHttpHelper.getMyCanInviteGroupList(user_id);
    }

    /**
     * Takes no reason, unlike leaveTeam, which forwards an optional reason.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> leaveGroup(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.leaveGroup(user_id, draw_group_id);
    }

    /**
     * area is an array here, while getWorkTeamList takes area as a single String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<TeamItemBean>>> getTeamListByTeamType(@NotNull String user_id, @NotNull String team_type, @Nullable String page, @Nullable String size, @Nullable String[] area, @Nullable String keyword, @Nullable String sort) {
        return mHttpHelper.getTeamListByTeamType(user_id, team_type, page, size, area, keyword, sort);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<WorkTeamBean>> getTeamDetail(@NotNull String user_id, @NotNull String team_id) {
        return mHttpHelper.getTeamDetail(user_id, team_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<TeamMemberRootBean>> getTeamMemberList(@NotNull String user_id, @NotNull String team_id) {
        return mHttpHelper.getTeamMemberList(user_id, team_id);
    }

    /**
     * Sends the chosen work type ids as one array, and the helper receives that same array object.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addInterestWorkList(@NotNull String user_id, @NotNull String[] work_type_ids) {
        return mHttpHelper.addInterestWorkList(user_id, work_type_ids);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<UserCountBean>> getUserCount(@NotNull String user_id) {
        return mHttpHelper.getUserCount(user_id);
    }

    /**
     * files may be null, while company_name and content are marked NotNull.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addLegalAid(@NotNull String user_id, @NotNull String company_name, @NotNull String content, @Nullable String[] files) {
        return mHttpHelper.addLegalAid(user_id, company_name, content, files);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<BePrefectListBean>> getCompanyRealInfo(@NotNull String user_id) {
        return mHttpHelper.getCompanyRealInfo(user_id);
    }

    /**
     * page is a primitive int, so its NotNull annotation cannot change anything; a null can never
     * arrive here. The method keeps its name as spelled.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<LawHelpBean>>> getLayHelpList(@NotNull String user_id, @NotNull int page) {
        return mHttpHelper.getLayHelpList(user_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<MemberBean>>> getGroupMemberList(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.getGroupMemberList(user_id, draw_group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<UserCountBean>> getTeamListCount(@NotNull String user_id) {
        return mHttpHelper.getTeamListCount(user_id);
    }

    /**
     * Takes the same twenty-four fields as updateRecruit without the leading recruit_id. This and
     * updateRecruit must stay in step with the helper's parameter order.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<RecruitBean>> recruit(@NotNull String user_id, @Nullable String title, @Nullable String desc, @Nullable String address_code, @Nullable String address, @Nullable String pay, @Nullable String education, @Nullable String experience, @Nullable String worker_num, @Nullable String worker_age_low, @Nullable String worker_age_high, @Nullable String link_man, @Nullable String link_phone, @Nullable String duty, @Nullable String requirement, @Nullable String welfare, @Nullable String category, @Nullable String[] images, @Nullable String area, @Nullable String company, @Nullable String tags, @Nullable String status, @Nullable String extra, @Nullable String[] videos) {
        return mHttpHelper.recruit(user_id, title, desc, address_code, address, pay, education, experience, worker_num, worker_age_low, worker_age_high, link_man, link_phone, duty, requirement, welfare, category, images, area, company, tags, status, extra, videos);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<WorkerDetailBean>> getCardDetailForEdit(@NotNull String user_id) {
        return mHttpHelper.getCardDetailForEdit(user_id);
    }

    /**
     * One of two overloads with this name. Java picks this one when the second argument is a
     * RequestBody and the other when two String arrays are given.
     */
    @Override
    public Observable<BaseResponse<Object>> addVerifyWorkManagerRealName(@NotNull String user_id, @NotNull RequestBody body) {
        return mHttpHelper.addVerifyWorkManagerRealName(user_id, body);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> getWorkManagerVerifyStatus(@NotNull String user_id) {
        return mHttpHelper.getWorkManagerVerifyStatus(user_id);
    }

    /**
     * Overload taking two String arrays, certificate images before id card images. Both are
     * NotNull and passed by reference.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addVerifyWorkManagerRealName(@NotNull String user_id, @NotNull String[] certificate_card_image, @NotNull String[] user_id_card_image) {
        return mHttpHelper.addVerifyWorkManagerRealName(user_id, certificate_card_image, user_id_card_image);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> postContact(@NotNull String user_id, @NotNull String friend_phone, @NotNull String friend_name) {
        return mHttpHelper.postContact(user_id, friend_phone, friend_name);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<WorkerDetailBean>> getCardDetail(@NotNull String user_id, @NotNull String target_id) {
        return mHttpHelper.getCardDetail(user_id, target_id);
    }

    /**
     * Sixteen arguments are forwarded in order, mixing arrays and Strings. The overload at the
     * HashMap variant below takes a map plus a work_time array instead.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateNameCardForFindJob(@NotNull String user_id, @NotNull String[] work_type_ids, @NotNull String[] areas, @NotNull String[] salary, @NotNull String user_name, @NotNull String sex, @NotNull String[] education, @NotNull String user_age, @NotNull String mobile, @NotNull String work_time_low, @NotNull String work_time_high, @NotNull String user_address, @NotNull String user_wechat, @NotNull String user_qq, @NotNull String[] certificate_card_image, @NotNull String[] user_id_card_image) {
        return mHttpHelper.updateNameCardForFindJob(user_id, work_type_ids, areas, salary, user_name, sex, education, user_age, mobile, work_time_low, work_time_high, user_address, user_wechat, user_qq, certificate_card_image, user_id_card_image);
    }

    /**
     * Takes only the user id. getFriendContact next has the same signature and returns the same
     * ContactUser list type.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ContactUser>>> getContactInLM(@NotNull String user_id) {
        return mHttpHelper.getContactInLM(user_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<ContactUser>>> getFriendContact(@NotNull String user_id) {
        return mHttpHelper.getFriendContact(user_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<LoginUser>>> getFriendRecommend(@NotNull String user_id) {
        return mHttpHelper.getFriendRecommend(user_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> inviteFriendByMessage(@NotNull String user_id, @NotNull String mobile) {
        return mHttpHelper.inviteFriendByMessage(user_id, mobile);
    }

    /**
     * type and operation are primitive ints. Their meanings are defined by the helper and the
     * server, and they are forwarded unchecked.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addFriend(@NotNull String user_id, @NotNull String target_user_id, int type, int operation) {
        return mHttpHelper.addFriend(user_id, target_user_id, type, operation);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ContactUser>> getUserInfo(@NotNull String user_id, @NotNull String target_user_id) {
        return mHttpHelper.getUserInfo(user_id, target_user_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<PostBean>>> getPostListWithTopicID(@NotNull String user_id, @NotNull String topic_id, @Nullable String size, @Nullable String page) {
        return mHttpHelper.getPostListWithTopicID(user_id, topic_id, size, page);
    }

    /**
     * friend_group_id is a primitive int, so its NotNull annotation cannot change anything.
     * target_user_id may be null.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateFriendInfo(@NotNull String user_id, @Nullable String target_user_id, @NotNull int friend_group_id, @Nullable String nick_name) {
        return mHttpHelper.updateFriendInfo(user_id, target_user_id, friend_group_id, nick_name);
    }

    /**
     * target_user_id is an int here, while addFriend and getUserInfo take it as a String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteFriend(@NotNull String user_id, int target_user_id) {
        return mHttpHelper.deleteFriend(user_id, target_user_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<ContactApply>>> getFriendApplyList(@NotNull String user_id, @NotNull String page) {
        return mHttpHelper.getFriendApplyList(user_id, page);
    }

    /**
     * apply_id is an int here and in agreeFriendApply, but delFriendApply takes it as a String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ContactApply>> getFriendApplyDetail(@NotNull String user_id, int apply_id) {
        return mHttpHelper.getFriendApplyDetail(user_id, apply_id);
    }

    /**
     * group_id picks the friend group the accepted contact joins. It is forwarded as an int
     * together with apply_id.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> agreeFriendApply(@NotNull String user_id, int apply_id, int group_id) {
        return mHttpHelper.agreeFriendApply(user_id, apply_id, group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<GroupBean>> getGroupBaseInfo(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.getGroupBaseInfo(user_id, draw_group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> inviteJoinGroupByMessage(@NotNull String user_id, @NotNull String draw_group_id, @NotNull String target_user_id, @NotNull String apply_message) {
        return mHttpHelper.inviteJoinGroupByMessage(user_id, draw_group_id, target_user_id, apply_message);
    }

    /**
     * draw_group_id is an int here, while leaveGroup and deleteGroup take it as a String. The
     * member ids go as a List rather than an array.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> removeMemberFromGroup(@NotNull String user_id, int draw_group_id, @NotNull List<String> target_user_id) {
        return mHttpHelper.removeMemberFromGroup(user_id, draw_group_id, target_user_id);
    }

    /**
     * certificateCardImage is an array here, while PostCompanyPersonalInfo takes the same-named
     * value as a single String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> addVerifyProjectManagerRealName(@NotNull String userId, @NotNull String cardName, @NotNull String[] certificateCardImage, @NotNull String cardId) {
        return mHttpHelper.addVerifyProjectManagerRealName(userId, cardName, certificateCardImage, cardId);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<GetRealNameProjectManagerInfo>> getRealNameProjectManagerInfo(@NotNull String userId) {
        return mHttpHelper.getRealNameProjectManagerInfo(userId);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<ManagerTypeListBean>>> getManagerTypeList(@NotNull String userId) {
        return mHttpHelper.getManagerTypeList(userId);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<CompanyColumnBean>>> getCompanySearchList(@NotNull String userId, @NotNull String keyword) {
        return mHttpHelper.getCompanySearchList(userId, keyword);
    }

    /**
     * companyArea may be null, while the other five fields are marked NotNull.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<CompanyResultBean>> addCompany(@NotNull String userId, @NotNull String companyName, @NotNull String companyCategory, @Nullable String companyArea, @NotNull String companyAddress, @NotNull String companyContact) {
        return mHttpHelper.addCompany(userId, companyName, companyCategory, companyArea, companyAddress, companyContact);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<CompanyInfoBean>> getCompanyInfo(@NotNull String userId) {
        return mHttpHelper.getCompanyInfo(userId);
    }

    /**
     * Keeps its capitalized name. Its four Strings are forwarded in the order userId, cardName,
     * certificateCardImage, cardId.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> PostCompanyPersonalInfo(@NotNull String userId, @NotNull String cardName, @NotNull String certificateCardImage, @NotNull String cardId) {
        return mHttpHelper.PostCompanyPersonalInfo(userId, cardName, certificateCardImage, cardId);
    }

    /**
     * page is a primitive int for group experiences, as in getTeamExperienceList.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<ExperienceBean>>> getGroupExperienceList(@NotNull String user_id, int page) {
        return mHttpHelper.getGroupExperienceList(user_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ExperienceBean>> getGroupExperienceDetail(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.getGroupExperienceDetail(user_id, draw_group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteGroupExperience(@NotNull String user_id, int experience_id) {
        return mHttpHelper.deleteGroupExperience(user_id, experience_id);
    }

    /**
     * group_experience_id may be null, while title, content and the rest are marked NotNull.
     * Images travel as one String and videos as an array.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateGroupExperience(@NotNull String user_id, @Nullable String group_experience_id, @NotNull String title, @NotNull String content, @NotNull String visibility, @NotNull String group_id, @NotNull String images, @NotNull String[] videos) {
        return mHttpHelper.updateGroupExperience(user_id, group_experience_id, title, content, visibility, group_id, images, videos);
    }

    /**
     * Invites several users at once through a List, while inviteJoinGroupByMessage targets one
     * user with a message.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> inviteFriendJoinGroup(@NotNull String user_id, @NotNull String group_id, @NotNull List<String> target_user_id) {
        return mHttpHelper.inviteFriendJoinGroup(user_id, group_id, target_user_id);
    }

    /**
     * team_type follows the group id, so the same id can be read as different team types depending
     * on the value passed.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<WorkTeamBean>> getTeamBaseInfo(@NotNull String user_id, @NotNull String draw_group_id, @NotNull String team_type) {
        return mHttpHelper.getTeamBaseInfo(user_id, draw_group_id, team_type);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<MyTeamItemBean>>> getMyTeamList(@NotNull String user_id) {
        return mHttpHelper.getMyTeamList(user_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<InviteContactUser>>> getInviteTeamFriendList(@NotNull String user_id, @NotNull String team_id, @Nullable String keyword) {
        return mHttpHelper.getInviteTeamFriendList(user_id, team_id, keyword);
    }

    /**
     * target_user_id comes before team_id, and status is NotNull while apply_message may be null.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> inviteJoinTeam(@NotNull String user_id, @NotNull String target_user_id, @NotNull String team_id, @Nullable String apply_message, @NotNull String status) {
        return mHttpHelper.inviteJoinTeam(user_id, target_user_id, team_id, apply_message, status);
    }

    /**
     * team_id has no nullability annotation. It is forwarded as given.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteTeam(@NotNull String user_id, String team_id) {
        return mHttpHelper.deleteTeam(user_id, team_id);
    }

    /**
     * reason may be null and is forwarded as is. quiteTeam further down takes no reason.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> leaveTeam(@NotNull String user_id, @NotNull String team_id, @Nullable String reason) {
        return mHttpHelper.leaveTeam(user_id, team_id, reason);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> removeMemberFromTeam(@NotNull String user_id, @NotNull String team_id, @NotNull List<String> target_user_id) {
        return mHttpHelper.removeMemberFromTeam(user_id, team_id, target_user_id);
    }

    /**
     * team_address_code is a primitive int, so its Nullable annotation cannot make it null. Image
     * urls and categories are Lists here, while createTeam takes arrays.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateTeamInfo(@NotNull String user_id, @NotNull String team_id, @Nullable String team_name, @Nullable String group_intro, @Nullable List<String> group_image_url, @Nullable int team_address_code, @Nullable String team_address, @Nullable List<String> categories) {
        return mHttpHelper.updateTeamInfo(user_id, team_id, team_name, group_intro, group_image_url, team_address_code, team_address, categories);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<WorkTeamBean>> getTeamInfoForUpdate(@NotNull String user_id, String team_id) {
        return mHttpHelper.getTeamInfoForUpdate(user_id, team_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<ExperienceBean>>> getTeamExperienceList(@NotNull String user_id, int page) {
        return mHttpHelper.getTeamExperienceList(user_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ExperienceBean>> getTeamExperienceDetail(@NotNull String user_id, @NotNull String draw_group_id) {
        return mHttpHelper.getTeamExperienceDetail(user_id, draw_group_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteTeamExperience(@NotNull String user_id, int experience_id) {
        return mHttpHelper.deleteTeamExperience(user_id, experience_id);
    }

    /**
     * Every parameter after user_id may be null, unlike updateGroupExperience, which marks most of
     * them NotNull.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateTeamExperience(@NotNull String user_id, @Nullable String team_experience_id, @Nullable String title, @Nullable String content, @Nullable String visibility, @Nullable String team_id, @Nullable String images, @Nullable String[] videos) {
        return mHttpHelper.updateTeamExperience(user_id, team_experience_id, title, content, visibility, team_id, images, videos);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> requestTeamApply(@NotNull String user_id, @NotNull String team_id, @NotNull String apply_message) {
        return mHttpHelper.requestTeamApply(user_id, team_id, apply_message);
    }

    /**
     * Takes a String named user_address as the second argument. getCompanyMessage below has the
     * identical signature but returns a CompanyDetailsBean.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<CompanyBaseBean>> getCompanyBaseMessage(@NotNull String user_id, @NotNull String user_address) {
        return mHttpHelper.getCompanyBaseMessage(user_id, user_address);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<ContactUser>>> searchFriendWithKeyWord(@NotNull String user_id, @NotNull String keyword) {
        return mHttpHelper.searchFriendWithKeyWord(user_id, keyword);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<InviteContactUser>>> searchMyFriendWithKeyWord(@NotNull String user_id, @NotNull String keyword) {
        return mHttpHelper.searchMyFriendWithKeyWord(user_id, keyword);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<CompanyDetailsBean>> getCompanyMessage(@NotNull String user_id, @NotNull String user_address) {
        return mHttpHelper.getCompanyMessage(user_id, user_address);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectGroupBean>>> getCollectGroupList(@NotNull String user_id, @NotNull String last_id, int page) {
        return mHttpHelper.getCollectGroupList(user_id, last_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> applyCompanyMessage(@NotNull String user_id, @NotNull String company_id, @NotNull String attach) {
        return mHttpHelper.applyCompanyMessage(user_id, company_id, attach);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectTeamBean>>> getCollectTeamList(@NotNull String user_id, @NotNull String last_id, int page) {
        return mHttpHelper.getCollectTeamList(user_id, last_id, page);
    }

    /**
     * The HashMap argument is named user_address and is followed by two arrays. The map and both
     * arrays are passed by reference.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> editCompanyMessage(@NotNull String user_id, @NotNull HashMap<String, Object> user_address, @NotNull String[] address_code, @NotNull String[] address) {
        return mHttpHelper.editCompanyMessage(user_id, user_address, address_code, address);
    }

    /**
     * The five getCommentedList methods share one user, target and int page shape. They differ
     * only in the returned bean type.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectJobBean>>> getCommentedListForFindWork(@NotNull String user_id, @NotNull String target_id, int page) {
        return mHttpHelper.getCommentedListForFindWork(user_id, target_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectWorkerBean>>> getCommentedListForWorker(@NotNull String user_id, @NotNull String target_id, int page) {
        return mHttpHelper.getCommentedListForWorker(user_id, target_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectGroupBean>>> getCommentedListForGroup(@NotNull String user_id, @NotNull String target_id, int page) {
        return mHttpHelper.getCommentedListForGroup(user_id, target_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectTeamBean>>> getCommentedListForTeam(@NotNull String user_id, @NotNull String target_id, int page) {
        return mHttpHelper.getCommentedListForTeam(user_id, target_id, page);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<CollectProjectBean>>> getCommentedListForProject(@NotNull String user_id, @NotNull String target_id, int page) {
        return mHttpHelper.getCommentedListForProject(user_id, target_id, page);
    }

    /**
     * Passes size without a page. keyword may be null here but is NotNull in
     * searchRecruitTeamList.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> searchRecruitGroupList(@NotNull String user_id, @Nullable String keyword, @NotNull String size) {
        return mHttpHelper.searchRecruitGroupList(user_id, keyword, size);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<WorkTeamBean>>> searchRecruitTeamList(@NotNull String user_id, @NotNull String keyword, @NotNull String address_code) {
        return mHttpHelper.searchRecruitTeamList(user_id, keyword, address_code);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<JobItemBean>>> searchRecruitJobList(@NotNull String user_id, @NotNull String keyword, @NotNull String type) {
        return mHttpHelper.searchRecruitJobList(user_id, keyword, type);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<ObjectItemBean>>> searchRecruitProjectList(@NotNull String user_id, @NotNull String keyword, @NotNull String page) {
        return mHttpHelper.searchRecruitProjectList(user_id, keyword, page);
    }

    /**
     * Sends one keyword and returns a single SearchAllResultBean. Saving the keyword to local
     * history is a separate database call.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<SearchAllResultBean>> searchAllList(@NotNull String user_id, @NotNull String keyword) {
        return mHttpHelper.searchAllList(user_id, keyword);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ManagerAuthorizationBean>> getManagerAuthorization(@NotNull String userId) {
        return mHttpHelper.getManagerAuthorization(userId);
    }

    /**
     * categories may be null. size comes before page, and both are Strings.
     */
    @Override
    public Observable<BaseResponse<ArrayList<CompanyColumnBean>>> getCompanyList(@NotNull String userId, @NotNull String size, @NotNull String page, @Nullable String categories) {
        return mHttpHelper.getCompanyList(userId, size, page, categories);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<RecommendFriendBean>>> getRecommendFriendList(@NotNull String userId) {
        return mHttpHelper.getRecommendFriendList(userId);
    }

    /**
     * Forwards a String-to-String map as given, so the caller decides every key that reaches the
     * helper.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> requestCooperation(@NotNull String userId, @NotNull HashMap<String, String> map) {
        return mHttpHelper.requestCooperation(userId, map);
    }

    /**
     * Overload taking a map plus a work_time array. Java chooses it over the sixteen-argument
     * version by parameter types.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateNameCardForFindJob(@NotNull String user_id, @NotNull HashMap<String, String> map, @NotNull String[] work_time) {
        return mHttpHelper.updateNameCardForFindJob(user_id, map, work_time);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<ChooseTypeBean>>> getProjectClassification() {
        return mHttpHelper.getProjectClassification();
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<ChooseTypeBean>>> getEngineering() {
        return mHttpHelper.getEngineering();
    }

    /**
     * Twenty-one arguments are forwarded in declared order. name and phone are NotNull while the
     * rest may be null, and images and videos are arrays.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<RecruitBean>> publishJob(@NotNull String user_id, @NotNull String name, @Nullable String category, @Nullable String city, @Nullable String address_code,
                                                            @Nullable String money, @Nullable String certificate, @Nullable String education, @Nullable String number, @Nullable String start_date,
                                                            @Nullable String end_date, @Nullable String person, @NotNull String phone, @Nullable String desc, @Nullable String requirement,
                                                            @Nullable String[] images, @Nullable String welfare, @Nullable String isOverTime, @Nullable String sex,
                                                            @Nullable String extra, @Nullable String[] videos) {
        return mHttpHelper.publishJob(user_id, name, category, city, address_code, money, certificate, education, number, start_date, end_date,
                person, phone, desc, requirement, images, welfare, isOverTime, sex, extra, videos);
    }

    /**
     * team_address_code is a primitive int here, while most address codes in this class travel as
     * Strings.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<WorkTeamBean>> createTeam(@NotNull String user_id, @NotNull String team_name, @NotNull String[] categories, int team_address_code, @Nullable String team_address, @Nullable String[] images, @NotNull String intro) {
        return mHttpHelper.createTeam(user_id, team_name, categories, team_address_code, team_address, images, intro);
    }

    /**
     * The second parameter is named mobile, although the method name speaks of a keyword. It is
     * forwarded as given.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<LoginUser>>> searchUserWithKeyWord(@NotNull String user_id, @NotNull String mobile) {
        return mHttpHelper.searchUserWithKeyWord(user_id, mobile);
    }

    /**
     * member_ids and out_member_ids are separate Lists, so members to add and members to remove go
     * in one request.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateGroupInfo(@NotNull String user_id, @NotNull String group_id, @Nullable String group_name, @Nullable List<String> member_ids, @Nullable String group_address, @Nullable String group_desc, @Nullable String group_address_code, @Nullable List<String> out_member_ids) {
        return mHttpHelper.updateGroupInfo(user_id, group_id, group_name, member_ids, group_address, group_desc, group_address_code, out_member_ids);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> completeUserMessage(@NotNull String user_id, @NotNull HashMap<String, String> map, @NotNull String[] work_time_data) {
        return mHttpHelper.completeUserMessage(user_id, map, work_time_data);
    }

    /**
     * Mirrors publishJob with job_id inserted after user_id. phone becomes Nullable here while it
     * is NotNull in publishJob.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<RecruitBean>> updatePublishJob(@NotNull String user_id, @Nullable String job_id, @Nullable String name, @Nullable String category, @Nullable String city,
                                                                  @Nullable String address_code, @Nullable String money, @Nullable String certificate, @Nullable String education,
                                                                  @Nullable String number, @Nullable String start_date, @Nullable String end_date, @Nullable String person,
                                                                  @Nullable String phone, @Nullable String desc, @Nullable String requirement, @Nullable String[] images,
                                                                  @Nullable String welfare, @Nullable String isOverTime, @Nullable String sex, @Nullable String extra, @Nullable String[] videos) {
        return mHttpHelper.updatePublishJob(user_id, job_id, name, category, city, address_code, money, certificate, education,
                number, start_date, end_date, person, phone, desc, requirement, images, welfare, isOverTime, sex, extra, videos);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<AppVersionBean>> getAppVersion() {
        return mHttpHelper.getAppVersion();
    }

    /**
     * category is a primitive int that picks which banner set is returned.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<SlideBannerBean>>> getFirstSlideBanner(int category) {
        return mHttpHelper.getFirstSlideBanner(category);
    }

    /**
     * Thirteen arguments, ending in a personal_auth array. The first four are NotNull and the rest
     * may be null.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> completeUserInfo(@NotNull String user_id, @NotNull String display_name, @NotNull String sex,
                                                             @NotNull String birthday, @Nullable String image_url,
                                                             @Nullable String personal_intro, @Nullable String city,
                                                             @Nullable String address, @Nullable String id_card_number, @Nullable String email, @Nullable String education, @Nullable String job,
                                                             @Nullable String[] personal_auth) {
        return mHttpHelper.completeUserInfo(user_id, display_name, sex, birthday, image_url, personal_intro, city, address, id_card_number, email,
                education, job, personal_auth);
    }

    /**
     * apply_id is a String here, unlike the int id taken by getFriendApplyDetail and
     * agreeFriendApply.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> delFriendApply(@NotNull String user_id, @NotNull String apply_id) {
        return mHttpHelper.delFriendApply(user_id, apply_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<UserMobileBean>> getUserMobile(@NotNull String user_id, @NotNull String target_id) {
        return mHttpHelper.getUserMobile(user_id, target_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<WorkTeamBean>>> getWorkTeamList(@NotNull String user_id, @NotNull String page, @Nullable String size, @Nullable String sex, @Nullable String area, @Nullable String team_type, @Nullable String keyword) {
        return mHttpHelper.getWorkTeamList(user_id, page, size, sex, area, team_type, keyword);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<WeatherBean>> getWeather(@NotNull String area_code) {
        return mHttpHelper.getWeather(area_code);
    }

    /**
     * certicate_level keeps its spelling; it is forwarded as the last of eleven filters.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<GroupBean>>> getGroupList(@NotNull String user_id, @NotNull String page, @Nullable String size, @Nullable String sex, @Nullable String area, @Nullable String team_type, @Nullable String keyword, @Nullable String age, @Nullable String experience, @Nullable String education, @Nullable String certicate_level) {
        return mHttpHelper.getGroupList(user_id, page, size, sex, area, team_type, keyword, age, experience, education, certicate_level);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> inviteMemberListJoinTeam(@NotNull String user_id, @NotNull String team_id, @Nullable String inviteCode, @NotNull List<String> target_ids) {
        return mHttpHelper.inviteMemberListJoinTeam(user_id, team_id, inviteCode, target_ids);
    }

    /**
     * Both certificate_level and certicate_level are accepted and forwarded, in that order. Two
     * adjacent Strings with near-identical names must not be swapped at call sites.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<WorkerItemBean>>> getNormalWorkerList(@NotNull String user_id, @NotNull String page, @Nullable String size, @Nullable String sex, @Nullable String area, @Nullable String team_type, @Nullable String keyword, @Nullable String[] worker_type, @Nullable String age, @Nullable String experience, @Nullable String education, @Nullable String certificate_level, @Nullable String certicate_level, @Nullable String pay) {
        return mHttpHelper.getNormalWorkerList(user_id, page, size, sex, area, team_type, keyword, worker_type, age, experience, education,
                certificate_level, certicate_level, pay);
    }

    /**
     * Takes only user and team ids, with no reason, unlike leaveTeam. The method keeps its name as
     * spelled.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> quiteTeam(@NotNull String user_id, @NotNull String team_id) {
        return mHttpHelper.quiteTeam(user_id, team_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<Object>> joinGroupByCode(@NotNull String user_id, @NotNull String code) {
        return mHttpHelper.joinGroupByCode(user_id, code);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ManagerCertificationBean>> getManagerCertificationList(@NotNull String user_id) {
        return mHttpHelper.getManagerCertificationList(user_id);
    }

    /**
     * Starts with type rather than user_id, unlike most methods here. Both arguments are Strings.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ConversationInfo>> getConversationInfo(@NotNull String type, @NotNull String target_id) {
        return mHttpHelper.getConversationInfo(type, target_id);
    }

    /**
     * recruit_id comes before user_id, and score is a primitive int.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> commentRecruit(@NotNull String recruit_id, @NotNull String user_id, int score) {
        return mHttpHelper.commentRecruit(recruit_id, user_id, score);
    }

    /**
     * Sixteen arguments are forwarded in declared order. cardFrontUrl and personImages are Lists,
     * while the many adjacent Strings must keep their order exactly.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> certifiedConstructManager(@NotNull String userId, @NotNull String cardName,
                                                                      @NotNull List<String> cardFrontUrl, @NotNull String cardId,
                                                                      @NotNull String cardPhone, @NotNull String home,
                                                                      @NotNull String cardFirm,
                                                                      @NotNull String titleImage, @NotNull String titleId,
                                                                      @NotNull String titleLevel, @Nullable String cardEducational,
                                                                      @NotNull String workYears,
                                                                      @Nullable String intro,
                                                                      @Nullable String personCurrentArea, @Nullable String personWorkArea, @Nullable List<String> personImages) {
        return mHttpHelper.certifiedConstructManager(userId, cardName, cardFrontUrl, cardId, cardPhone, home, cardFirm, titleImage,
                titleId, titleLevel, cardEducational, workYears, intro, personCurrentArea, personWorkArea, personImages);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ConstructionManagerInfo>> getConstructManagerInfo(@NotNull String userId) {
        return mHttpHelper.getConstructManagerInfo(userId);
    }

    /**
     * cardUrl is required and workImageUrl may be null; both are Lists passed by reference.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> certifiedGroupLeader(@NotNull String userId, @NotNull String cardName, @NotNull List<String> cardUrl,
                                                                 @NotNull String cardId, @NotNull String cardPhone,
                                                                 @NotNull String home, @Nullable List<String> workImageUrl) {
        return mHttpHelper.certifiedGroupLeader(userId, cardName, cardUrl, cardId, cardPhone, home, workImageUrl);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<GroupCertifiedInfo>> getGroupManagerInfo(@NotNull String userId) {
        return mHttpHelper.getGroupManagerInfo(userId);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<ProjectBean>>> getProjectStep(@NotNull String userId) {
        return mHttpHelper.getProjectStep(userId);
    }

    /**
     * phone and verifyCode may be null, while pay_password is NotNull. The password String passes
     * through unchanged, with no hashing here.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> setPayPassWord(@NotNull String user_id, @Nullable String phone, @Nullable String verifyCode, @NotNull String pay_password) {
        return mHttpHelper.setPayPassWord(user_id, phone, verifyCode, pay_password);
    }

    /**
     * Fifteen arguments are forwarded in order. The dates are Strings, so their format is left to
     * the caller.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<PublishObjectBean>> publishProject(@NotNull String user_id,
                                                                      @NotNull String project_name,
                                                                      @NotNull String category,
                                                                      @Nullable String city,
                                                                      @NotNull String address, @NotNull String start_date, @NotNull String end_date, @Nullable String money, @Nullable String unit, @Nullable String person, @Nullable String phone, @Nullable String desc, @Nullable String requirement, @Nullable String[] images, @Nullable String[] videos) {
        return mHttpHelper.publishProject(user_id, project_name, category, city, address, start_date, end_date, money, unit, person, phone, desc, requirement, images, videos);
    }

    /**
     * Matches publishProject with project_id inserted after user_id, and returns an untyped
     * payload.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateProject(@NotNull String user_id, @NotNull String project_id, @NotNull String project_name, @NotNull String category, @Nullable String city, @NotNull String address, @NotNull String start_date, @NotNull String end_date, @Nullable String money, @Nullable String unit, @Nullable String person, @Nullable String phone, @Nullable String desc, @Nullable String requirement, @Nullable String[] images, @Nullable String[] videos) {
        return mHttpHelper.updateProject(user_id, project_id, project_name, category, city, address, start_date, end_date, money, unit, person, phone, desc, requirement, images, videos);
    }

    /**
     * scene tells the server which flow the code belongs to. The value is forwarded as given, and
     * the typed response is a VerifyCodeResponse.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> checkMessageCode(@NotNull String user_id, @NotNull String mobile, @NotNull String verify_code, @NotNull String scene) {
        return mHttpHelper.checkMessageCode(user_id, mobile, verify_code, scene);
    }

    /**
     * page comes before size here, the reverse of getRecordProjectList.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<BalanceTimeBean>>> getWalletRecord(@NotNull String user_id, @NotNull String page,
                                                                                @NotNull String size) {
        return mHttpHelper.getWalletRecord(user_id, page, size);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ProjectPushBean>> getProjectPushInfo(@NotNull String user_id, @NotNull String project_id) {
        return mHttpHelper.getProjectPushInfo(user_id, project_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<ProjectUnitBean>>> getRecordUnit() {
        return mHttpHelper.getRecordUnit();
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<PublishObjectBean>>> getRecordProjectList(@NotNull String user_id, @NotNull String size, @NotNull String page) {
        return mHttpHelper.getRecordProjectList(user_id, size, page);
    }

    /**
     * create takes a desc, but updateRecordProject below takes only the name. A description set at
     * creation is not resent on rename.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ProjectPushBean>> createRecordProject(@NotNull String user_id, @NotNull String project_name, @NotNull String desc) {
        return mHttpHelper.createRecordProject(user_id, project_name, desc);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<ProjectPushBean>> updateRecordProject(@NotNull String user_id, @NotNull String project_id, @NotNull String project_name) {
        return mHttpHelper.updateRecordProject(user_id, project_id, project_name);
    }

    /**
     * project_id is an int here, while create, update and getProjectPushInfo use a String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> deleteRecordProject(@NotNull String user_id, int project_id) {
        return mHttpHelper.deleteRecordProject(user_id, project_id);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<List<BorrowTypeBean>>> getBorrowTypeList() {
        return mHttpHelper.getBorrowTypeList();
    }

    /**
     * job_ids is an array here, while updateRecordSalary takes job_ids as a single String.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<MemberBean>>> getRecordGroupMemberList(@NotNull String user_id, @NotNull String project_id, @NotNull String[] job_ids) {
        return mHttpHelper.getRecordGroupMemberList(user_id, project_id, job_ids);
    }

    /**
     * category and unit are primitive ints, while post_number, pay and account are Strings.
     * record_id is an array, so one call can update several records.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> updateRecordSalary(@NotNull String user_id, @NotNull String[] record_id, int category, @NotNull String post_number, @NotNull String pay, int unit, @NotNull String account, @NotNull String job_ids) {
        return mHttpHelper.updateRecordSalary(user_id, record_id, category, post_number, pay, unit, account, job_ids);
    }

    /**
     * size has no nullability annotation, unlike the other three parameters.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<List<RecordSalaryBean>>> getRecordSalaryList(@NotNull String user_id, @NotNull String project_id, @NotNull String page, String size) {
        return mHttpHelper.getRecordSalaryList(user_id, project_id, page, size);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<RecordSalaryBean>> getRecordSalaryInfo(@NotNull String user_id, @NotNull String project_id, @NotNull String salary_id) {
        return mHttpHelper.getRecordSalaryInfo(user_id, project_id, salary_id);
    }

    /**
     * Seventeen arguments are forwarded in declared order. job_ids is required, while images and
     * videos are arrays that may be null.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<Object>> postRecord(@NotNull String user_id, @NotNull String project_id, @NotNull String check_date,
                                                       @Nullable String start_date, @Nullable String end_date, @NotNull String[] job_ids, @Nullable String[] images, @Nullable String category, @Nullable String money, @Nullable String unit, @Nullable String amount, @Nullable String requirement, @Nullable String weather, @Nullable String wind, @Nullable String filed_status, @Nullable String safe, @Nullable String[] videos) {
        return mHttpHelper.postRecord(user_id, project_id, check_date, start_date, end_date, job_ids, images, category, money, unit, amount, requirement, weather, wind, filed_status, safe, videos);
    }

    /**
     * date is a String, so the month format must be the one the helper and server expect.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<MonthRecordBean>> getRecordMonth(@NotNull String user_id, @NotNull String project_id, @NotNull String date) {
        return mHttpHelper.getRecordMonth(user_id, project_id, date);
    }

    /**
     * Forwards the filter map as given, so the caller chooses every key that reaches the helper.
     */
    @Override
    public Observable<BaseResponse<ArrayList<AttendanceSheetBean>>> getAttendanceSheet(@NotNull String user_id, @NotNull HashMap<String, String> data) {
        return mHttpHelper.getAttendanceSheet(user_id, data);
    }

    /**
     * currentType selects which projects are listed. It is passed through as a String with no
     * check here.
     */
    @NotNull
    @Override
    public Observable<BaseResponse<ArrayList<AttendanceProjectBean>>> getProjectList(@NotNull String user_id, @NotNull String currentType) {
        return mHttpHelper.getProjectList(user_id, currentType);
    }
}
