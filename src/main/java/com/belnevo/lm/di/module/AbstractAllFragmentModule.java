/*
 * Declares how Dagger injects each listed fragment class. Each abstract method makes Dagger build
 * a separate subcomponent for its return type, with only the modules named in its annotation
 * installed. That subcomponent's builder goes into a map of injector factories keyed by the
 * fragment class. When a fragment asks for injection, the dispatching injector looks up its
 * runtime class, creates a fresh subcomponent seeded with that fragment, and injects it. The order
 * of the methods has no effect, and the comments above them only group the screens by feature.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.di.component.BaseFragmentComponent;
import com.belnevo.lm.ui.circle.FindRootFragment;
import com.belnevo.lm.ui.circle.PostListFragment;
import com.belnevo.lm.ui.circle.search.SearchPostHistoryFragment;
import com.belnevo.lm.ui.circle.worker_circle.CommentWorkerCircleFragment;
import com.belnevo.lm.ui.circle.worker_circle.GoodFriendCircleFragment;
import com.belnevo.lm.ui.collection.view.CollectGroupFragment;
import com.belnevo.lm.ui.collection.view.CollectJobFragment;
import com.belnevo.lm.ui.collection.view.CollectPostFragment;
import com.belnevo.lm.ui.collection.view.CollectProjectFragment;
import com.belnevo.lm.ui.collection.view.CollectTeamFragment;
import com.belnevo.lm.ui.collection.view.CollectWorkerFragment;
import com.belnevo.lm.ui.firstpage.FindGroupNoRuleFragment;
import com.belnevo.lm.ui.firstpage.FindWorkTeamNoRuleFragment;
import com.belnevo.lm.ui.firstpage.FirstPageFindGroupFragment;
import com.belnevo.lm.ui.firstpage.FirstPageFindJobFragment;
import com.belnevo.lm.ui.firstpage.FirstPageFindProjectFragment;
import com.belnevo.lm.ui.firstpage.FirstPageFindWorkTeamFragment;
import com.belnevo.lm.ui.firstpage.FirstPageFindWorkerFragment;
import com.belnevo.lm.ui.firstpage.FirstPageFragment;
import com.belnevo.lm.ui.imgbigger.CustomerGoodsPhotoFragment;
import com.belnevo.lm.ui.message.MainConversationListFragment;
import com.belnevo.lm.ui.mine.MineFragment;
import com.belnevo.lm.ui.mine.myrelease.MyReleaseProjectFragment;
import com.belnevo.lm.ui.mine.myrelease.MyReleaseWorkFragment;
import com.belnevo.lm.ui.mine.note.group.GroupSalarySeeFragment;
import com.belnevo.lm.ui.mine.note.group.GroupSalarySetFragment;
import com.belnevo.lm.ui.realname.CompanyAddRealNameFragment;
import com.belnevo.lm.ui.realname.CompanyListFragment;
import com.belnevo.lm.ui.realname.CompanyRealNameFailFragment;
import com.belnevo.lm.ui.realname.CompanyRealNameWaitReviewFragment;
import com.belnevo.lm.ui.setting.communicate.CommunicateGroupFragment;
import com.belnevo.lm.ui.setting.communicate.CommunicateJobFragment;
import com.belnevo.lm.ui.setting.communicate.CommunicateProjectFragment;
import com.belnevo.lm.ui.setting.communicate.CommunicateTeamFragment;
import com.belnevo.lm.ui.setting.communicate.CommunicateWorkerFragment;
import com.belnevo.lm.ui.setting.view.AddOponionFragment;
import com.belnevo.lm.ui.setting.view.ChangPhoneFragment;
import com.belnevo.lm.ui.setting.view.NewPhoneFragment;
import com.belnevo.lm.ui.setting.view.OpinionListFragment;
import com.belnevo.lm.ui.team_.group.GroupListManagerFragment;
import com.belnevo.lm.ui.team_.team.TeamListManagerFragment;
import com.belnevo.lm.ui.team_.team.UpdateTeamMemberGroupFragment;
import com.belnevo.lm.ui.team_.team.UpdateTeamMemberManagerFragment;
import com.belnevo.lm.ui.user.UserCircleFragment;
import com.belnevo.lm.ui.user.UserInfoFragment;
import com.belnevo.lm.ui.user.UserReleaseProjectFragment;
import com.belnevo.lm.ui.user.UserReleaseWorkFragment;
import com.belnevo.lm.ui.work.search.SearchGroupResultFragment;
import com.belnevo.lm.ui.work.search.SearchJobResultFragment;
import com.belnevo.lm.ui.work.search.SearchResultAllFragment;
import com.belnevo.lm.ui.work.search.SearchResultCompanyFragment;
import com.belnevo.lm.ui.work.search.SearchResultPostFragment;
import com.belnevo.lm.ui.work.search.SearchResultProjectFragment;
import com.belnevo.lm.ui.work.search.SearchResultRootFragment;
import com.belnevo.lm.ui.work.search.SearchResultUserFragment;
import com.belnevo.lm.ui.work.search.SearchWorkHistoryFragment;
import com.belnevo.lm.ui.work.search.SearchWorkTeamResultFragment;
import com.belnevo.lm.ui.work.search.SearchWorkerResultFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The class holds no concrete bindings, so it stays abstract and is never instantiated. The
 * subcomponents entry only makes BaseFragmentComponent's builder injectable in whichever component
 * includes this module, and it adds nothing to the fragment injector map.
 */
@Module(subcomponents = BaseFragmentComponent.class)
public abstract class AbstractAllFragmentModule {

    /**
     * Dagger reads only the return type and the modules list, so the method name never matters,
     * but the method must stay abstract and take no parameters. The fragment instance is seeded
     * into its subcomponent, so ConversationActivityModule's bindings may depend on
     * MainConversationListFragment itself. Anything they need that the module does not provide is
     * looked up in the parent component.
     */
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract MainConversationListFragment contriMainConversationListFragmentInjector();


    //第一页
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FirstPageFragment contributeFirstPageFragmentInjector();

    /**
     * FirstModule is installed separately in eight subcomponents, from FirstPageFragment down to
     * FirstPageFindWorkerFragment. Each one builds its own objects from FirstModule, so nothing
     * made there is shared between these screens, and any edit to FirstModule must still resolve
     * in all eight.
     */
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FindRootFragment contributeFindRootFragmentInjector();

//      第一页 -- 找组
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FirstPageFindGroupFragment contrisFirstPageFindGroupFragmentInjector();

    //      第一页 -- 找组 (无规则)
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FindGroupNoRuleFragment contriFirstFindGroupNoRuleFragmentInjector();

    //      第一页 -- 找项目
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FirstPageFindProjectFragment contriFirstPageFindProjectFragmentInjector();

    //      第一页 -- 找班组
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FirstPageFindWorkTeamFragment contrisFirstPageFindWorkTeamFragmentInjector();


    //工作班组 (无规则)
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FindWorkTeamNoRuleFragment contriFindWorkTeamNoRuleFragmentInjector();



    //      第一页 -- 找工人
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FirstPageFindWorkerFragment contriFirstPageFindWorkerFragmentInjector();

    /**
     * Unlike its neighbours, this fragment gets FindJobFragmentModule, so bindings declared only
     * in FirstModule are not visible to it. Only the parent component's bindings are common to
     * both.
     */
    @ContributesAndroidInjector(modules = FindJobFragmentModule.class)
    abstract FirstPageFindJobFragment contriFirstPageFindJobFragmentInjector();


    //圈子 首页
    @ContributesAndroidInjector(modules = PostModule.class)
    abstract PostListFragment contributesPostListFragmentInjector();

//      我的 fragment
    @ContributesAndroidInjector(modules = MineFragmentModule.class)
    abstract MineFragment contributesMineFragmentInjector();


    //      我的发布 工作
    @ContributesAndroidInjector(modules = EventModule.class)
    abstract MyReleaseWorkFragment MyReleaseWorkFragmentInjector();


    //  我收藏 工人
    @ContributesAndroidInjector(modules = BusinessCardFragmentModule.class)
    abstract CollectWorkerFragment contributesBusinessCardFragmentInjector();

    // 我收藏 招聘
    @ContributesAndroidInjector(modules = RecruitmentFragmentModule.class)
    abstract CollectJobFragment contributesRecruitmentFragmentInjector();

    //   我收藏 班组 work team
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract CollectTeamFragment contriCollectTeamFragmentInjector();

    //   我收藏 承包组 group
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract CollectGroupFragment contriCollectGroupFragmentInjector();

    //   我收藏 project
    @ContributesAndroidInjector(modules = EventModule.class)
    abstract CollectProjectFragment contributeCollectProjectFragmentInjector();


//     我收藏 帖子
    @ContributesAndroidInjector(modules = CircleCollectFragmentModule.class)
    abstract CollectPostFragment contributesCircleCollectFragmentInjector();

    //  我的 发布 项目
    @ContributesAndroidInjector(modules = EventModule.class)
    abstract MyReleaseProjectFragment contributeMyReleaseProjectFragmentInjector();


    //  评论 find worker
    @ContributesAndroidInjector(modules = CommentFindWorkerFragmentModule.class)
    abstract CommunicateWorkerFragment contributesCommentFindWorkerFragmentInjector();

    //  评论 find job
    @ContributesAndroidInjector(modules = WorkerFragmentModule.class)
    abstract CommunicateJobFragment contributesWorkerFragmentInjector();

    //  评论 group
    @ContributesAndroidInjector(modules = GroupFragmentModule.class)
    abstract CommunicateGroupFragment contributesGroupFragmentInjector();

    //  评论 project
    @ContributesAndroidInjector(modules = EventModule.class)
    abstract CommunicateProjectFragment contributeCommentProjectFragmentInjector();

    //  评论 班组
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract CommunicateTeamFragment collectCommunicateTeamFragmentnjector();


    //开发者反馈 -- 问题反馈
    @ContributesAndroidInjector(modules = AddOponionFragmentModule.class)
    abstract AddOponionFragment contributesAddOponionFragmentInjector();

    //开发者反馈 -- 意见列表
    @ContributesAndroidInjector(modules = OpinionListFragmentModule.class)
    abstract OpinionListFragment contributesOpinionListFragmentInjector();


    //更换手机
    @ContributesAndroidInjector(modules = ChangPhoneFragmentModule.class)
    abstract ChangPhoneFragment contributesChangPhoneFragmentInjector();

    //更换手机 -- 新手机号码
    @ContributesAndroidInjector(modules = NewPhoneFragmentModule.class)
    abstract NewPhoneFragment contributesNewPhoneFragmentInjector();


    //进去用户信息
    @ContributesAndroidInjector(modules = UserModule.class)
    abstract UserInfoFragment contriUserInfoFragmentInjector();

    //好友圈子
    @ContributesAndroidInjector(modules = CircleFragmentModule.class)
    abstract GoodFriendCircleFragment contributesCircleFragmentInjector();

    //user 圈子
    @ContributesAndroidInjector(modules = UserModule.class)
    abstract UserCircleFragment contriUserCircleFragmentInjector();


    //圈子 -- 评论
    @ContributesAndroidInjector(modules = PostModule.class)
    abstract CommentWorkerCircleFragment contriCommentWorkerCircleFragmentInjector();

    //大图显示
    @ContributesAndroidInjector(modules = CustomerGoodsPhotoFragmentModule.class)
    abstract CustomerGoodsPhotoFragment contributesCustomerGoodsPhotoFragmentInjector();

    //实名认证-公司列表
    @ContributesAndroidInjector(modules = CompanyListFragmentModule.class)
    abstract CompanyListFragment contributesCompanyListFragmentInjector();

    //实名认证-公司实名认证失败
    @ContributesAndroidInjector(modules = CompanyRealNameFailFragmentModule.class)
    abstract CompanyRealNameFailFragment contributesCompanyRealNameFailFragmentInjector();
    //实名认证-公司实名认证等待审核
    @ContributesAndroidInjector(modules = CompanyRealNameWaitReviewFragmentModule.class)
    abstract CompanyRealNameWaitReviewFragment contributesCompanyRealNameWaitReviewFragmentInjector();
    //实名认证-添加公司实名认证
    @ContributesAndroidInjector(modules = CompanyAddRealNameFragmentModule.class)
    abstract CompanyAddRealNameFragment contributesCompanyAddRealNameFragmentInjector();






    /**
     * SearchWorkModule is installed for seventeen fragments in this class, including the salary,
     * user release and team member screens further down. Any binding added there must be
     * resolvable in each of those subcomponents, or Dagger rejects the graph.
     */
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchWorkerResultFragment contributesSearchWorkerResultFragmentInjector();

    /**
     * The return type is the map key, and it is matched against the fragment's exact runtime
     * class, so a subclass of SearchJobResultFragment is not covered by this entry. Listing the
     * same fragment type twice here would give duplicate map keys, which Dagger rejects.
     */
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchJobResultFragment contributesSearchJobResultFragmentInjector();

    /**
     * A new subcomponent is created on every injection. When a SearchWorkHistoryFragment is
     * recreated and injected again, its module-provided objects are built afresh rather than
     * reused from the earlier instance.
     */
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchWorkHistoryFragment contributesSearchWorkHistoryFragmentInjector();


    /**
     * SearchPostHistoryFragment has its own module instead of SearchWorkModule. As a result, the
     * work search history fragment above and this one do not see each other's module bindings.
     */
    @ContributesAndroidInjector(modules =SearchPostHistoryFragmentModule.class)
    abstract SearchPostHistoryFragment contributesSearchPostHistoryFragmentInjector();

    //承包组 管理
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract GroupListManagerFragment contriFirstGroupListManagerFragmentInjector();

    //班组 管理
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract TeamListManagerFragment contriFirstTeamListManagerFragmentInjector();


    //承包组 工资查看
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract GroupSalarySeeFragment moduleGroupSalarySeeFragment();

    //承包组 工资设置
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract GroupSalarySetFragment moduleGroupSalarySetFragment();


    //搜索结果 fragment module
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchResultRootFragment moduSearchResultRootView();

   /**
    * If a fragment's class has no entry in this map, the dispatching injector finds no factory and
    * injection throws IllegalArgumentException instead of leaving the fields unset. A new fragment
    * that relies on injection therefore needs its own method here.
    */
   @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchResultAllFragment moduleSearchResultAllFragment();



    //search more project
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchResultProjectFragment moduleSearchResultProjectFragment();

    /**
     * Method prefixes vary across this class, but Dagger ignores them. The names only need to be
     * distinct from each other, as Java requires for abstract methods with no parameters.
     */
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchResultPostFragment moduleSearchResultPostFragment();

    //search more user
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchResultUserFragment moduleSearchResultUserFragment();

    //search more company
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchResultCompanyFragment moduleSearchResultCompanyFragment();

    //搜索结果 承包组
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchGroupResultFragment moduleSearchGroupResultFragment();
    //搜索结果 班组
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract SearchWorkTeamResultFragment moduleSearchWorkTeamResultFragment();


    //用户主頁 發佈工作
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract UserReleaseWorkFragment moduleUserReleaseWorkFragment();

    //用户主页 发布项目
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract UserReleaseProjectFragment moduleUserReleaseProjectFragment();

    //team 成员 修改 组
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract UpdateTeamMemberGroupFragment moduleUpdateTeamMemberGroupFragment();
    //team 成员管理 teamManger update
    @ContributesAndroidInjector(modules =SearchWorkModule.class)
    abstract UpdateTeamMemberManagerFragment moduleUpdateUpdateTeamMemberManagerFragment();

}
