/*
 * Registers one Dagger Android injector per screen class so that each activity can have its fields
 * filled from the dependency graph. From every abstract method here, the annotation processor
 * generates a subcomponent that installs the listed modules, and it binds that subcomponent's
 * factory into a map keyed by the returned activity class. At runtime the dispatching injector
 * looks up the factory by the activity's class, builds a fresh subcomponent for that instance and
 * injects it. The class is never instantiated or called. Nothing declared here takes effect unless
 * the enclosing component installs this module.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.di.component.BaseActivityComponent;
import com.belnevo.lm.ui.MainActivity;
import com.belnevo.lm.ui.active.ActiveWebDetailActivity;
import com.belnevo.lm.ui.active.LumenActiveActivity;
import com.belnevo.lm.ui.certification.CertificationActivity;
import com.belnevo.lm.ui.certification.CertificationResultActivity;
import com.belnevo.lm.ui.circle.PostDetailActivity;
import com.belnevo.lm.ui.circle.PostMessageActivity;
import com.belnevo.lm.ui.circle.group_chat.ChatGroupListActivity;
import com.belnevo.lm.ui.circle.search.SearchPostActivity;
import com.belnevo.lm.ui.circle.worker_circle.WorkerCircleRootActivity;
import com.belnevo.lm.ui.collection.view.MyCollectionActivity;
import com.belnevo.lm.ui.contact.AddFriendActivity;
import com.belnevo.lm.ui.contact.ApplyAddFriendRequestActivity;
import com.belnevo.lm.ui.contact.LMContactFriendActivity;
import com.belnevo.lm.ui.contact.NewFriendListActivity;
import com.belnevo.lm.ui.contact.SearchUserIDActivity;
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity;
import com.belnevo.lm.ui.event.EditContentActivity;
import com.belnevo.lm.ui.event.EditEventActivity;
import com.belnevo.lm.ui.event.ProjectPriceEditActivity;
import com.belnevo.lm.ui.event.PublishAndUpdateProjectActivity;
import com.belnevo.lm.ui.event.PublishProjectSucActivity;
import com.belnevo.lm.ui.event.SelectEventActivity;
import com.belnevo.lm.ui.event.SelectProjectChildActivity;
import com.belnevo.lm.ui.find.FindJobDetailActivity;
import com.belnevo.lm.ui.find.FindObjectActivity;
import com.belnevo.lm.ui.find.FindWorkerDetailActivity;
import com.belnevo.lm.ui.find.ReportJobActivity;
import com.belnevo.lm.ui.firstpage.FindGroupActivity;
import com.belnevo.lm.ui.firstpage.FindProjectNoRuleActivity;
import com.belnevo.lm.ui.im.view.SystemProjectInfoActivity;
import com.belnevo.lm.ui.imgbigger.PicReviewActivity;
import com.belnevo.lm.ui.imgbigger.CustomGoodsReviewActivity;
import com.belnevo.lm.ui.map.SelectLocationActivity;
import com.belnevo.lm.ui.prefect.BeWorkManagerPrefectStatusActivity;
import com.belnevo.lm.ui.prefect.EditCompanyMessageActivity;
import com.belnevo.lm.ui.prefect.InputNameAndCompanyActivity;
import com.belnevo.lm.ui.prefect.SearchCompanyActivity;
import com.belnevo.lm.ui.prefect.company.CompanyMessageEditActivity;
import com.belnevo.lm.ui.prefect.company.MyCompanyDoneActivity;
import com.belnevo.lm.ui.prefect.company.PersonalMessageActivity;
import com.belnevo.lm.ui.login.AddPerformanceActivity;
import com.belnevo.lm.ui.login.BindPhoneNumberActivity;
import com.belnevo.lm.ui.login.CompleteInfoActivity;
import com.belnevo.lm.ui.login.EditFindJobNameCardActivity;
import com.belnevo.lm.ui.login.GuideActivity;
import com.belnevo.lm.ui.login.LoginActivity;
import com.belnevo.lm.ui.login.SplashActivity;
import com.belnevo.lm.ui.login.SwitchStatusIDActivity;
import com.belnevo.lm.ui.map.PickAddressLocationActivity;
import com.belnevo.lm.ui.message.ConversationActivity;
import com.belnevo.lm.ui.message.ReportConversationActivity;
import com.belnevo.lm.ui.message.redpacket.RpDetailActivity;
import com.belnevo.lm.ui.message.redpacket.SendSingleEnvelopesActivity;
import com.belnevo.lm.ui.mine.SwitchIDActivity;
import com.belnevo.lm.ui.mine.apply.CreateGroupBasicActivity;
import com.belnevo.lm.ui.mine.apply.InviteContactListActivity;
import com.belnevo.lm.ui.mine.certification.CertificationListActivity;
import com.belnevo.lm.ui.mine.certification.group.GroupLeaderCertifiedActivity;
import com.belnevo.lm.ui.mine.certification.manager.ManagerCertifiedActivity;
import com.belnevo.lm.ui.mine.certification.workmanager.WorkManagerCertifiedActivity;
import com.belnevo.lm.ui.mine.law.LawHelpActivity;
import com.belnevo.lm.ui.mine.law.LawHelpListActivity;
import com.belnevo.lm.ui.mine.myrelease.MyReleaseActivity;
import com.belnevo.lm.ui.mine.namecard.UpdateExperienceActivity;
import com.belnevo.lm.ui.mine.namecard.WorkerExperienceListActivity;
import com.belnevo.lm.ui.mine.note.AttendanceSheetActivity;
import com.belnevo.lm.ui.mine.note.NoteJobRootActivity;
import com.belnevo.lm.ui.mine.note.NoteProjectListActivity;
import com.belnevo.lm.ui.mine.note.NoteRecordWebActivity;
import com.belnevo.lm.ui.mine.note.SwitchNoteIDActivity;
import com.belnevo.lm.ui.mine.note.group.GroupLeaderNoteJobActivity;
import com.belnevo.lm.ui.mine.note.group.NoteGroupListActivity;
import com.belnevo.lm.ui.mine.note.worker.SelectGroupLeaderActivity;
import com.belnevo.lm.ui.mine.note.worker.WorkerNoteJobActivity;
import com.belnevo.lm.ui.mine.postmanager.PostManagerActivity;
import com.belnevo.lm.ui.mine.scan.ScanActivity;
import com.belnevo.lm.ui.mine.wallet.BalanceDetailsActivity;
import com.belnevo.lm.ui.mine.wallet.CheckPhoneNumActivity;
import com.belnevo.lm.ui.mine.wallet.DrawCashActivity;
import com.belnevo.lm.ui.mine.wallet.DrawCashSucActivity;
import com.belnevo.lm.ui.mine.wallet.InputOldPayPassWordActivity;
import com.belnevo.lm.ui.mine.wallet.InputPayPassWordActivity;
import com.belnevo.lm.ui.mine.wallet.MyWalletActivity;
import com.belnevo.lm.ui.mine.wallet.RechargePaySucActivity;
import com.belnevo.lm.ui.mine.wallet.UpdatePayPassWordActivity;
import com.belnevo.lm.ui.mine.wallet.WalletRechargeRootActivity;
import com.belnevo.lm.ui.post.CreateTopicActivity;
import com.belnevo.lm.ui.post.SendPostActivity;
import com.belnevo.lm.ui.prefect.AddWorkManagerActivity;
import com.belnevo.lm.ui.prefect.BeProjectManagerActivity;
import com.belnevo.lm.ui.prefect.InputWorkManagerIntraduceActivity;
import com.belnevo.lm.ui.prefect.MycompanyMessageActivity;
import com.belnevo.lm.ui.prefect.PrefectBusinessLicenseActivity;
import com.belnevo.lm.ui.prefect.company.AddBusinesslicenseActivity;
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity;
import com.belnevo.lm.ui.prefect.company.CompleteCompanyPersonInfoActivity;
import com.belnevo.lm.ui.prefect.company.CreateNewCompanyActivity;
import com.belnevo.lm.ui.prefect.company.EditCompanyInfoActivity;
import com.belnevo.lm.ui.prefect.company.InputCompanyNameInfoActivity;
import com.belnevo.lm.ui.prefect.company.RequestCooperationActivity;
import com.belnevo.lm.ui.prefect.company.SearchCompanyNameActivity;
import com.belnevo.lm.ui.prefect.company.SelectCompanyActivity;
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity;
import com.belnevo.lm.ui.prefect.company.SubmitOauthActivity;
import com.belnevo.lm.ui.publish.ChooseTypeActivity;
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity;
import com.belnevo.lm.ui.publish.EditPriceScaleActivity;
import com.belnevo.lm.ui.publish.PublishDetailsActivity;
import com.belnevo.lm.ui.publish.PublishJobDetailsActivity;
import com.belnevo.lm.ui.publish.PublishJobSelectTypeActivity;
import com.belnevo.lm.ui.publish.PublishWorkSucActivity;
import com.belnevo.lm.ui.publish.SelectProjectTypeActivity;
import com.belnevo.lm.ui.publish.SelectWorkTypeActivity;
import com.belnevo.lm.ui.publish.TotalPriceEditActivity;
import com.belnevo.lm.ui.realname.CompanyRealNameActivity;
import com.belnevo.lm.ui.realname.RealNameManagerActivity;
import com.belnevo.lm.ui.setting.CancelAccountActivity;
import com.belnevo.lm.ui.setting.communicate.CommunicateRootActivity;
import com.belnevo.lm.ui.setting.view.AboutOutActivity;
import com.belnevo.lm.ui.setting.view.ChangePhoneActivity;
import com.belnevo.lm.ui.setting.view.LinkActivity;
import com.belnevo.lm.ui.setting.view.OpinionActcivty;
import com.belnevo.lm.ui.setting.view.PersonInfoActivity;
import com.belnevo.lm.ui.setting.view.PersonalCodeShareActivity;
import com.belnevo.lm.ui.setting.view.RealNameSelectActivity;
import com.belnevo.lm.ui.setting.view.SettingActivity;
import com.belnevo.lm.ui.share.ShareAppActivity;
import com.belnevo.lm.ui.team_.MyTeamListActivity;
import com.belnevo.lm.ui.team_.group.AddGroupMemberActivity;
import com.belnevo.lm.ui.team_.group.GroupExperienceListActivity;
import com.belnevo.lm.ui.team_.group.GroupIDActivity;
import com.belnevo.lm.ui.team_.group.GroupInfoActivity;
import com.belnevo.lm.ui.team_.group.GroupMemberActivity;
import com.belnevo.lm.ui.team_.group.RemoveGroupMemberActivity;
import com.belnevo.lm.ui.team_.group.SelectLMFriendJoinGroupActivity;
import com.belnevo.lm.ui.team_.group.UpdateGroupActivity;
import com.belnevo.lm.ui.team_.group.UpdateGroupDesActivity;
import com.belnevo.lm.ui.team_.group.UpdateGroupExperienceActivity;
import com.belnevo.lm.ui.team_.group.UpdateGroupMemberActivity;
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity;
import com.belnevo.lm.ui.team_.team.AddTeamMemberGroupActivity;
import com.belnevo.lm.ui.team_.team.AddTeamMemberManagerActivity;
import com.belnevo.lm.ui.team_.team.CreateTeamBasicActivity;
import com.belnevo.lm.ui.team_.team.RemoveTeamGroupMemberActivity;
import com.belnevo.lm.ui.team_.team.RemoveTeamManagerMemberActivity;
import com.belnevo.lm.ui.team_.team.RemoveTeamMemberActivity;
import com.belnevo.lm.ui.team_.team.SelectLMFriendGroupJoinTeamActivity;
import com.belnevo.lm.ui.team_.team.SelectLMFriendManagerJoinTeamActivity;
import com.belnevo.lm.ui.team_.team.TeamExperienceListActivity;
import com.belnevo.lm.ui.team_.team.TeamIDActivity;
import com.belnevo.lm.ui.team_.team.TeamInfoActivity;
import com.belnevo.lm.ui.team_.team.TeamMemberActivity;
import com.belnevo.lm.ui.team_.team.UpdateTeamActivity;
import com.belnevo.lm.ui.team_.team.UpdateTeamDesActivity;
import com.belnevo.lm.ui.team_.team.UpdateTeamExperienceActivity;
import com.belnevo.lm.ui.team_.team.UpdateTeamMemberActivity;
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity;
import com.belnevo.lm.ui.user.FriendSettingActivity;
import com.belnevo.lm.ui.user.UserInfoActivity;
import com.belnevo.lm.ui.work.recommend.RecommendModeActivity;
import com.belnevo.lm.ui.work.search.MainSearchActivity;
import com.belnevo.lm.ui.work.search.SearchCompanyListActivity;

import dagger.android.ContributesAndroidInjector;

/**
 * The subcomponents attribute adds BaseActivityComponent as a child of whatever component installs
 * this module, so its builder or factory can be requested there. The generated per-activity
 * subcomponents are added beside it, not under it. If the parent component stops listing this
 * module, every activity below loses its factory, and dispatching injection then throws when an
 * activity asks to be injected.
 */
@dagger.Module(subcomponents = BaseActivityComponent.class)
public abstract class AbstractAllActivityModule {
    /**
     * Each method here must stay abstract, take no parameters and return a concrete, non-generic
     * activity type. The return type becomes the map key, and the method name only names the
     * generated subcomponent class. The generated subcomponent also binds the GuideActivity
     * instance itself, so a provider in LoginActivityModule may take the activity as a parameter.
     * Five more screens below list the same module.
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract GuideActivity contributesGuideActivityInjector();

    /**
     * SplashActivity shares LoginActivityModule, but it gets its own subcomponent, built each time
     * an instance is injected. Unscoped objects from the module are therefore new for each
     * injected screen. Only objects the parent component keeps as scoped instances are shared with
     * a login screen that is open at the same time.
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract SplashActivity contributesSplashActivityInjector();

    /**
     * The map key Dagger registers is the return type, SwitchStatusIDActivity, whatever the method
     * is called. Renaming the method changes only the generated class name. Changing the return
     * type moves the injector to a different activity and leaves SwitchStatusIDActivity without
     * one.
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract SwitchStatusIDActivity contributesWelcomeActivityInjector();


    /**
     * A second method returning LoginActivity, here or in another module installed in the same
     * component, would put two entries under one class key and fail the build. Each activity class
     * may be contributed only once.
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract LoginActivity contributesLoginActivityInjector();

    /**
     * The missing contributes prefix means nothing to Dagger. Only the annotation and the return
     * type decide what gets registered.
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract BindPhoneNumberActivity BindPhoneNumberActivityInjector();


    /**
     * From here a run of screens each get a module of their own. A change to OpinionActcivtyModule
     * reaches only this injector among those declared in this class.
     */
    @ContributesAndroidInjector(modules = OpinionActcivtyModule.class)
    abstract OpinionActcivty contributesOpinionActcivtyInjector();


    @ContributesAndroidInjector(modules = AboutOutActivityModule.class)
    abstract AboutOutActivity contributesAboutOutActivityInjector();


    @ContributesAndroidInjector(modules = LinkActivityModule.class)
    abstract LinkActivity contributesLinkActivityInjector();


    @ContributesAndroidInjector(modules = ChangePhoneActivityModule.class)
    abstract ChangePhoneActivity contributesChangePhoneActivityInjector();


    @ContributesAndroidInjector(modules = SettingActivityModule.class)
    abstract SettingActivity contributesSettingActivityInjector();


    @ContributesAndroidInjector(modules = PersionInfoActivityModule.class)
    abstract PersonInfoActivity contributesPersionInfoActivityInjector();


    /**
     * ExperienceListActivityModule is installed by this injector and the next two. Any binding
     * added to it or changed in it reaches all three screens, each in its own subcomponent.
     */
    @ContributesAndroidInjector(modules = ExperienceListActivityModule.class)
    abstract WorkerExperienceListActivity contributesExperienceListActivityInjector();


    @ContributesAndroidInjector(modules = ExperienceListActivityModule.class)
    abstract GroupExperienceListActivity contributesGroupExperienceListActivity();


    @ContributesAndroidInjector(modules = ExperienceListActivityModule.class)
    abstract UpdateGroupExperienceActivity contributesUpdateGroupExperienceActivity();


    /**
     * The experience-editing screen for a worker lists its own module, while
     * UpdateGroupExperienceActivity just above lists the shared list module. The two editing
     * screens therefore draw on different binding sets.
     */
    @ContributesAndroidInjector(modules = UpdateExperienceActivityModule.class)
    abstract UpdateExperienceActivity contributesUpdateExperienceActivityInjector();

    /**
     * Module lists follow the screen, not the package. This screen from the mine package installs
     * the same login module as the splash and guide screens.
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract SwitchIDActivity contributesSwitchIDActivityInjector();


    /**
     * MainActivity is the only injector declared here that installs MainActivityModule.
     */
    @ContributesAndroidInjector(modules = MainActivityModule.class)
    abstract MainActivity contributesMainActivityInjector();


    /**
     * PickAddressLocationActivityModule is listed again for SelectLocationActivity near the end. A
     * change to it affects both location screens.
     */
    @ContributesAndroidInjector(modules = PickAddressLocationActivityModule.class)
    abstract PickAddressLocationActivity contributesPickAddressLocationActivityInjector();


    /**
     * The method name mentions CustomGoodsReviewActivity, but the key registered is
     * PicReviewActivity. CustomGoodsReviewActivity gets its own injector further down, with the
     * same module.
     */
    @ContributesAndroidInjector(modules = CustomGoodsReviewActivityModule.class)
    abstract PicReviewActivity contributesCustomGoodsReviewActivityInjector();


    /**
     * POST
     */
    @ContributesAndroidInjector(modules = PostModule.class)
    abstract PostManagerActivity contributesPostManagerActivityInjector();

    /**
     * The key here is CommunicateRootActivity, even though the module and the method are named
     * after a commented screen. Look up the return type, not the name, to find which screen this
     * configures.
     */
    @ContributesAndroidInjector(modules = CommentedActivityModule.class)
    abstract CommunicateRootActivity contributesCommentedActivityInjector();

    /**
     * SendPostActivityModule is shared by this search screen and the four post screens after it. A
     * binding added there becomes available to all five, each in a separate subcomponent.
     */
    @ContributesAndroidInjector(modules = SendPostActivityModule.class)
    abstract SearchPostActivity contributesSearchPostActivityInjector();


    @ContributesAndroidInjector(modules = SendPostActivityModule.class)
    abstract SendPostActivity contributesSendPostActivityInjector();

    @ContributesAndroidInjector(modules = SendPostActivityModule.class)
    abstract CreateTopicActivity contributesCreateTopicActivityInjector();

    @ContributesAndroidInjector(modules = SendPostActivityModule.class)
    abstract PostMessageActivity contributesPostMessageActivityInjector();

    @ContributesAndroidInjector(modules = SendPostActivityModule.class)
    abstract PostDetailActivity contributesPostDetailActivityInjector();

    /**
     * 工作
     */
    @ContributesAndroidInjector(modules = SelectWorkTypeActivityModule.class)
    abstract SelectWorkTypeActivity contributesSelectWorkTypeActivityInjector();

    /**
     * The project-type picker lists a module of its own. The work-type picker above lists a
     * different one.
     */
    @ContributesAndroidInjector(modules = SelectProjectTypeActivityModule.class)
    abstract SelectProjectTypeActivity contributesSelectProjectTypeActivityInjector();


    /**
     * FirstModule is listed here and again for WorkTeamDetailActivity and
     * WorkerCircleRootActivity. Those three screens draw on the same binding set.
     */
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract FindProjectNoRuleActivity contributesFindProjectNoRuleActivitynjector();


    /**
     * PublishDetailsActivityModule covers this screen and PublishWorkSucActivity below.
     */
    @ContributesAndroidInjector(modules = PublishDetailsActivityModule.class)
    abstract PublishDetailsActivity contributesPublishDetailsActivityInjector();

    /**
     * GroupModule is one of the most widely listed modules in this class. It covers group, team,
     * company, scan and profile screens throughout the file. Any binding changed in it reaches all
     * of them, so check every screen that lists it before you narrow its providers.
     */
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract FindGroupActivity contributesFindGroupActivitynjector();

    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract ChooseWorkTypeActivity contributesChooseWorkTypeActivity();

    /**
     * The return type is ChooseTypeActivity, whatever the method name says about project types.
     */
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract ChooseTypeActivity contributesChooseProjectTypeActivity();

    @ContributesAndroidInjector(modules = PublishDetailsActivityModule.class)
    abstract PublishWorkSucActivity contributesPublishWorkSucActivityInjector();

    /**
     * 搜索框
     */

    @ContributesAndroidInjector(modules = SearchWorkActivityModule.class)
    abstract MainSearchActivity contributesSearchWorkActivityInjector();


    /**
     * 我的
     */

    @ContributesAndroidInjector(modules = BePrefectModule.class)
    abstract CertificationListActivity bePrefectUserListActivity();


    /**
     * CertificationProtocolActivityModule is listed for this screen and for
     * CertificationResultActivity a few methods below.
     */
    @ContributesAndroidInjector(modules = CertificationProtocolActivityModule.class)
    abstract CertificationActivity contributesCertificationActivitynjector();

    /**
     * This method's name refers to a project-manager screen, but it registers
     * AddWorkManagerActivity with AddPorjectManagerModule. BeProjectManagerActivity is registered
     * by the next method, with GroupModule.
     */
    @ContributesAndroidInjector(modules = AddPorjectManagerModule.class)
    abstract AddWorkManagerActivity beProjectManagerActivity();

    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract BeProjectManagerActivity contributesBeProjectManagerActivity();


    @ContributesAndroidInjector(modules = CertificationProtocolActivityModule.class)
    abstract CertificationResultActivity contributesCertificationResultActivityInjector();


    /**
     * EventModule backs this method and the five that follow it. The methods are named with a
     * capital first letter, which has no effect on the generated bindings.
     */
    @ContributesAndroidInjector(modules = EventModule.class)
    abstract SelectEventActivity SelectEventActivityInjector();


    @ContributesAndroidInjector(modules = EventModule.class)
    abstract EditContentActivity EditContentActivityInjector();


    @ContributesAndroidInjector(modules = EventModule.class)
    abstract EditEventActivity EditEventActivityInjector();

    @ContributesAndroidInjector(modules = EventModule.class)
    abstract FindObjectActivity FindObjectActivityInjector();



    @ContributesAndroidInjector(modules = EventModule.class)
    abstract SelectProjectChildActivity SelectProjectChildActivityInjector();




    @ContributesAndroidInjector(modules = EventModule.class)
    abstract PublishProjectSucActivity PublishProjectSucActivityInjector();



    /**
     * PublishActivityModule is listed for a wide spread of screens: web detail, note-job,
     * certification, team and group membership, price editing, payment password and balance
     * screens. Because so many subcomponents install it, a binding added there must not depend on
     * anything only one of those activities can supply.
     */
    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract ActiveWebDetailActivity contributesActiveWebDetailActivity();


    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract CompleteInfoActivity contributesCompleteInfoActivity();



    /**
     * The company detail screen is the only one here that lists CompanyDetailsModules.
     */
    @ContributesAndroidInjector(modules = CompanyDetailsModules.class)
    abstract CompanyDetailsInfoActivity companyDetailsInfoActivity();



    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract LumenActiveActivity contributesLumenCoinActivity();

    /**
     * UserModule covers the user info screen, the two project-editing screens after it and the
     * friend-list screens further down.
     */
    @ContributesAndroidInjector(modules = UserModule.class)
    abstract UserInfoActivity contributePUserInfoActivity();

    @ContributesAndroidInjector(modules = UserModule.class)
    abstract ProjectPriceEditActivity contributesProjectPriceEditActivity();

    @ContributesAndroidInjector(modules = UserModule.class)
    abstract PublishAndUpdateProjectActivity contributesPublishAndUpdateProjectActivity();

    /**
     * The job-detail screen and the worker-detail screen below each list a dedicated module.
     * Neither shares its bindings with other injectors in this class.
     */
    @ContributesAndroidInjector(modules = FindJobDetailActivityModule.class)
    abstract FindJobDetailActivity contributesFindJobDetailActivityInjector();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract PublishJobDetailsActivity contributesPublishJobDetailsActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract NoteRecordWebActivity contributesNoteRecordWebActivity();


    @ContributesAndroidInjector(modules = FindWorkerDetailActivityModule.class)
    abstract FindWorkerDetailActivity contributesFindWorkerDetailActivityInjector();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract NoteJobRootActivity contributesNoteJobRootActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract NoteProjectListActivity contributesNoteProjectListActivity();


    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract AttendanceSheetActivity contributesAttendanceSheetActivity();


    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract NoteGroupListActivity contributesNoteGroupListActivity();


    /**
     * RecommendModeModule appears only in this method.
     */
    @ContributesAndroidInjector(modules = RecommendModeModule.class)
    abstract RecommendModeActivity RecommendModeActivityInjector();

    /**
     * 联系人
     */
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract MyTeamListActivity contributesMyGroupListActivitynjector();

    /**
     * ApplyGroupModule serves this invitation list, the group-creation screen and the
     * friend-request and contact screens further down.
     */
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract InviteContactListActivity contributesInviteContactListActivitynjector();

    /**
     * The company screens from here to the OAuth submission each name their own module. The one
     * exception is SearchCompanyListActivity, which lists GroupModule.
     */
    @ContributesAndroidInjector(modules = CreateNewCompanyModules.class)
    abstract CreateNewCompanyActivity createNewCompanyActivity();

    @ContributesAndroidInjector(modules = AddBusinesslicenseModule.class)
    abstract AddBusinesslicenseActivity addBusinesslicenseActivity();

    @ContributesAndroidInjector(modules = SearchCompanyModule.class)
    abstract SearchCompanyNameActivity searchCompanyNameActivity();

    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract SearchCompanyListActivity contributesSearchCompanyListActivity();

    @ContributesAndroidInjector(modules = SelectCompanyModule.class)
    abstract SelectCompanyActivity selectCompanyActivity();

    @ContributesAndroidInjector(modules = AddCompanyStatusModule.class)
    abstract PrefectBusinessLicenseActivity prefectBusinessLicenseActivity();

    @ContributesAndroidInjector(modules = InputCompanyInfoModule.class)
    abstract InputCompanyNameInfoActivity inputCompanyNameInfoActivity();

    @ContributesAndroidInjector(modules = MyCompanyMessageModule.class)
    abstract MycompanyMessageActivity mycompanyMessageActivity();

    @ContributesAndroidInjector(modules = InputWorkManagerIntraduceModule.class)
    abstract InputWorkManagerIntraduceActivity inputWorkManagerIntraduceActivity();


    @ContributesAndroidInjector(modules = SubmintOauthModule.class)
    abstract SubmitOauthActivity submitOauthActivity();

    /**
     * TeamModule is listed for both legal-help screens and TeamMemberActivity. A change to it
     * affects exactly those three injectors.
     */
    @ContributesAndroidInjector(modules = TeamModule.class)
    abstract LawHelpActivity contributesLawHelpActivitynjector();

    @ContributesAndroidInjector(modules = TeamModule.class)
    abstract LawHelpListActivity contributesLawHelpListActivitynjector();

    @ContributesAndroidInjector(modules = TeamModule.class)
    abstract TeamMemberActivity contributesTeamMemberActivitynjector();

    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract WorkerGroupDetailActivity contributesWorkerGroupDetailActivitynjector();

    /**
     * The team detail screen lists FirstModule, while the group detail screen just above lists
     * GroupModule.
     */
    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract WorkTeamDetailActivity contributesWorkTeamDetailActivitynjector();

    @ContributesAndroidInjector(modules = FirstModule.class)
    abstract WorkerCircleRootActivity contributesWorkerCircleRootActivitynjector();

    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract GroupInfoActivity contributesGroupInfoActivitynjector();


    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract GroupMemberActivity contributesGroupMemberActivitynjector();


    /**
     * CancelAccountModule is shared by the account cancellation screen and ReportJobActivity
     * below.
     */
    @ContributesAndroidInjector(modules = CancelAccountModule.class)
    abstract CancelAccountActivity CancelAccountActivityInjector();

    @ContributesAndroidInjector(modules = CancelAccountModule.class)
    abstract ReportJobActivity ReportJobActivityInjector();


    /**
     * Both real-name screens here list a dedicated module. RealNameSelectActivity, further down,
     * lists PublishActivityModule instead.
     */
    @ContributesAndroidInjector(modules = CompanyRealNameActivityModule.class)
    abstract CompanyRealNameActivity contributesCompanyRealNameActivityInjector();


    @ContributesAndroidInjector(modules = RealNameManagerActivityModule.class)
    abstract RealNameManagerActivity contributesRealNameManagerActivityInjector();


    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract CreateGroupBasicActivity contributesApplyGroupBasicActivitynjector();


    /**
     * This worker screen and the note-job and certification screens that follow all list
     * PublishActivityModule.
     */
    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract SelectGroupLeaderActivity contributesSelectGroupLeaderActivity();



    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract WorkerNoteJobActivity contributesWorkerNoteJobActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract GroupLeaderNoteJobActivity contributesGroupLeaderNoteJobActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract WorkManagerCertifiedActivity contributesWorkManagerCertifiedActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract GroupLeaderCertifiedActivity contributesGroupLeaderCertifiedActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract ManagerCertifiedActivity contributesManagerCertifiedActivity();


    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract SwitchNoteIDActivity contributesSwitchNoteIDActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract TeamIDActivity contributesTeamIDActivity();




    /**
     * RemoveTeamMemberActivity lists GroupModule, while the manager and group removal screens
     * right after it list PublishActivityModule. The three screens therefore draw on different
     * binding sets.
     */
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract RemoveTeamMemberActivity contributesRemoveTeamMemberActivity();


    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract RemoveTeamManagerMemberActivity contributesRemoveTeamManagerMemberActivity();


    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract RemoveTeamGroupMemberActivity contributesUpdateRemoveTeamGroupMemberActivity();






    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract AddTeamMemberGroupActivity contributesAddTeamMemberGroupActivity();


    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract AddTeamMemberManagerActivity contributesAddTeamMemberManagerActivity();

    /**
     * Both friend pickers for joining a team list GroupModule.
     */
    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract SelectLMFriendGroupJoinTeamActivity contributesSelectLMFriendGroupJoinTeamActivity();


    @ContributesAndroidInjector(modules = GroupModule.class)
    abstract SelectLMFriendManagerJoinTeamActivity contributesSelectLMFriendManagerJoinTeamActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract AddGroupMemberActivity contributesAddGroupMemberActivity();

    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract GroupIDActivity contributesGroupIDActivity();





    @ContributesAndroidInjector(modules = PublishActivityModule.class)
    abstract ChatGroupListActivity contributesChatGroupListActivity();




    /**
     * The key registered is PublishJobSelectTypeActivity. The method name is generic and says
     * nothing about which screen it configures.
     */
    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract PublishJobSelectTypeActivity contributesPublishActivityInjector();



    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract EditPriceScaleActivity contributesEditPriceScaleActivity();

    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract TotalPriceEditActivity contributesTotalPriceEditActivity();


    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract RealNameSelectActivity contributesRealNameSelectActivity();

    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract InputOldPayPassWordActivity contributesInputOldPayPassWordActivity();


        //////////////////////////////////////////新建和修改团队模块/
    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract CreateTeamBasicActivity contributesCreateTeamBasicActivity();

    /**
     * Team update lists GroupModule, while team member and description updates below list
     * PublishActivityModule.
     */
    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract UpdateTeamActivity contributesUpdateTeamActivity();


    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract UpdateTeamMemberActivity contributesUpdateTeamMemberActivity();


    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract SearchUserIDActivity contributesSearchUserIDActivity();

    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract UpdateGroupMemberActivity contributesUpdateGroupMemberActivity();



    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract UpdateTeamDesActivity contributesUpdateTeamDesActivity();


    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract UpdateGroupDesActivity contributesUpdateGroupDesActivity();


    /**
     * This method registers EditCompanyInfoActivity, not CompanyMessageEditActivity. The latter
     * gets its own injector near the end, with EditCompanyInfoModule.
     */
    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract EditCompanyInfoActivity contributesCompanyMessageEditActivity();


    /**
     * The key is CompleteCompanyPersonInfoActivity. PersonalMessageActivity is registered
     * separately at the end, with MyCompanyMessageModule.
     */
    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract CompleteCompanyPersonInfoActivity contributesPersonalMessageActivity();


    /**
     * This method registers the job name-card editor, EditFindJobNameCardActivity.
     */
    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract EditFindJobNameCardActivity contributesPerfectMessageActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract PersonalCodeShareActivity contributesPersonalCodeShareActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract ScanActivity contributesScanActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract ShowCertificationStatusActivity contributesShowCertificationStatusActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract RequestCooperationActivity contributesRequestCooperationActivity();


    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract TeamInfoActivity contributesTeamInfoActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract UpdateTeamExperienceActivity contributesUpdateTeamExperienceActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract TeamExperienceListActivity contributesTeamExperienceListActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract AddPerformanceActivity contributesAddPerformanceActivity();



    /**
     * The friend-list and friend-setting screens return to UserModule, which is shared with the
     * user info and project-editing screens above.
     */
    @ContributesAndroidInjector(modules =UserModule.class )
    abstract NewFriendListActivity contributeNewFriendListActivity();

    @ContributesAndroidInjector(modules =UserModule.class )
    abstract FriendSettingActivity contributeFriendSettingActivity();

    @ContributesAndroidInjector(modules =UserModule.class )
    abstract ApplyAddFriendRequestActivity  contributeApplyAddFriendRequestActivity();

    /**
     * Sending and adding friends go through ApplyGroupModule, which is the same module as the
     * invitation and group-creation screens.
     */
    @ContributesAndroidInjector(modules =ApplyGroupModule.class )
    abstract SendAddFriendRequestActivity  contributeSendAddFriendRequestActivity();


    @ContributesAndroidInjector(modules =ApplyGroupModule.class )
    abstract AddFriendActivity contributeAddFriendActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract RemoveGroupMemberActivity contributeRemoveGroupMemberActivity();


    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract SelectLMFriendJoinGroupActivity contributeSelectLMFriendActivity();

    @ContributesAndroidInjector(modules =GroupModule.class )
    abstract UpdateGroupActivity contributeUpdateGroupActivity();


    @ContributesAndroidInjector(modules =ApplyGroupModule.class )
    abstract  LMContactFriendActivity contributesLMContactFriendActivity();



    /**
     * WalletModule is shared by the wallet, cash withdrawal, payment password, red packet,
     * recharge and share screens. A binding changed there reaches all of them.
     */
    @ContributesAndroidInjector(modules =WalletModule.class )
     abstract MyWalletActivity MyWalletActivityInjector();



    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract DrawCashActivity DrawCashActivityInjector();

    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract InputPayPassWordActivity InputPayPassWordActivityInjector();


    /**
     * The key is UpdatePayPassWordActivity, whatever the method name says.
     */
    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract UpdatePayPassWordActivity SetPayPassWordActivityInjector();


    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract CheckPhoneNumActivity CheckPhoneNumActivityInjector();


    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract DrawCashSucActivity DrawCashSucActivityInjector();

    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract BalanceDetailsActivity contributesBalanceDetailsActivity();


    @ContributesAndroidInjector(modules =PublishActivityModule.class )
    abstract  SystemProjectInfoActivity contributesSystemProjectInfoActivity();


    /**
     * ConversationActivityModule covers this screen and the conversation report screen below.
     */
    @ContributesAndroidInjector(modules =ConversationActivityModule.class )
    abstract ConversationActivity contributesConversationActivityInjector();

    @ContributesAndroidInjector(modules =ConversationActivityModule.class )
    abstract ReportConversationActivity ReportConversationActivityInjector();


    /**
     * The release list and the collection list below each list a module of their own.
     */
    @ContributesAndroidInjector(modules =MyReleaseActivityModule.class )
    abstract  MyReleaseActivity contributesMyReleaseActivityInjector();

    @ContributesAndroidInjector(modules =MyCollectionActvityModule.class )
    abstract MyCollectionActivity contributesMyCollectionActvityInjector();

    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract RpDetailActivity RpDetailActivityInjector();

    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract SendSingleEnvelopesActivity SendSingleEnvelopesActivityInjector();

    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract RechargePaySucActivity RechargePaySucActivityInjector();

    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract WalletRechargeRootActivity WalletRechargeRootActivityInjector();



    /**
     * ShareAppActivity is registered with WalletModule. Its fields are resolved from that module's
     * binding set and the parent graph.
     */
    @ContributesAndroidInjector(modules =WalletModule.class )
    abstract ShareAppActivity ShareAppActivityInjector();

    /**
     * Injected screens of the company, location and picture flows that had no injector here.
     */
    @ContributesAndroidInjector(modules = CustomGoodsReviewActivityModule.class)
    abstract CustomGoodsReviewActivity registerCustomGoodsReviewActivity();

    /**
     * This screen installs the same module as PickAddressLocationActivity above. The two location
     * screens get separate subcomponents built from one set of bindings.
     */
    @ContributesAndroidInjector(modules = PickAddressLocationActivityModule.class)
    abstract SelectLocationActivity registerSelectLocationActivity();

    /**
     * BePrefectModule is listed here and for CertificationListActivity earlier.
     */
    @ContributesAndroidInjector(modules = BePrefectModule.class)
    abstract BeWorkManagerPrefectStatusActivity registerBeWorkManagerPrefectStatusActivity();

    /**
     * EditCompanyInfoModule is used here and for CompanyMessageEditActivity below. It is not used
     * for EditCompanyInfoActivity, which lists GroupModule.
     */
    @ContributesAndroidInjector(modules = EditCompanyInfoModule.class)
    abstract EditCompanyMessageActivity registerEditCompanyMessageActivity();

    @ContributesAndroidInjector(modules = InputCompanyAndNameModule.class)
    abstract InputNameAndCompanyActivity registerInputNameAndCompanyActivity();

    /**
     * SearchCompanyModule now backs this screen and SearchCompanyNameActivity above.
     */
    @ContributesAndroidInjector(modules = SearchCompanyModule.class)
    abstract SearchCompanyActivity registerSearchCompanyActivity();

    @ContributesAndroidInjector(modules = EditCompanyInfoModule.class)
    abstract CompanyMessageEditActivity registerCompanyMessageEditActivity();

    /**
     * MyCompanyMessageModule is shared by this screen, MycompanyMessageActivity earlier and the
     * personal message screen that follows.
     */
    @ContributesAndroidInjector(modules = MyCompanyMessageModule.class)
    abstract MyCompanyDoneActivity registerMyCompanyDoneActivity();

    /**
     * The last registration follows the same contract as every other method here. Adding another
     * screen means adding another abstract method with the annotation and a distinct activity
     * return type.
     */
    @ContributesAndroidInjector(modules = MyCompanyMessageModule.class)
    abstract PersonalMessageActivity registerPersonalMessageActivity();
}
