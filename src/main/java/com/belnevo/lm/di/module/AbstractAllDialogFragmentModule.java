/*
 * Lists the dialogs and bottom fragments that dagger.android can inject. No method annotated with
 * @ContributesAndroidInjector is ever called. Dagger reads each method's return type and modules,
 * creates a subcomponent for that type from the listed modules, and binds its factory into the
 * fragment injector map keyed by the class. When a dialog asks the support injector to inject it,
 * the injector looks up the dialog's runtime class in that map, seeds the instance into a new
 * subcomponent and fills its @Inject fields.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.di.component.BaseDialogFragmentComponent;
import com.belnevo.lm.ui.ReleaseBottomDialog;
import com.belnevo.lm.ui.active.InviteWechatDialog;
import com.belnevo.lm.ui.certification.CertificationNoPassDialog;
import com.belnevo.lm.ui.certification.CertificationNoticeDialog;
import com.belnevo.lm.ui.circle.ClearPostMessageBottomDialog;
import com.belnevo.lm.ui.circle.PostDetailMoreDialog;
import com.belnevo.lm.ui.circle.PostListMoreDialog;
import com.belnevo.lm.ui.circle.ReplyCommentDialog;
import com.belnevo.lm.ui.contact.ContactNeedPermissionDialog;
import com.belnevo.lm.ui.contact.PhoneContactDialog;
import com.belnevo.lm.ui.contact.SearchContactFriendBottomFragment;
import com.belnevo.lm.ui.find.filter.FindSortDialog;
import com.belnevo.lm.ui.login.AgreeServiceDialog;
import com.belnevo.lm.ui.login.RequestPermissionDialog;
import com.belnevo.lm.ui.login.TitleContentNoticeDialog;
import com.belnevo.lm.ui.map.SelectAddressBottomFragment;
import com.belnevo.lm.ui.map.SelectLocationBottomFragment;
import com.belnevo.lm.ui.message.ConversationSeeGroupDialog;
import com.belnevo.lm.ui.message.ConversationSetDialog;
import com.belnevo.lm.ui.message.ShiedReportDialog;
import com.belnevo.lm.ui.message.redpacket.InputRPPwdDialog;
import com.belnevo.lm.ui.message.redpacket.OpenRedPacketDialog;
import com.belnevo.lm.ui.mine.PhotoCameraSelectFragment;
import com.belnevo.lm.ui.mine.apply.GroupActiveDialog;
import com.belnevo.lm.ui.mine.apply.InviteBottomDialog;
import com.belnevo.lm.ui.mine.apply.InviteGroupPosterDialog;
import com.belnevo.lm.ui.mine.apply.SendInviteMessageDialog;
import com.belnevo.lm.ui.mine.note.ChooseDateDialog;
import com.belnevo.lm.ui.mine.note.ChooseProjectDialog;
import com.belnevo.lm.ui.mine.note.CreateNoteProjectDialog;
import com.belnevo.lm.ui.mine.note.SalaryUpdateBottomDialog;
import com.belnevo.lm.ui.mine.note.SelectHourBottomDialog;
import com.belnevo.lm.ui.mine.note.group.SalarySetBottomDialog;
import com.belnevo.lm.ui.mine.note.worker.SelectPhoneContactDialog;
import com.belnevo.lm.ui.mine.wallet.SelectPayModeDialog;
import com.belnevo.lm.ui.setting.view.CancelAccountDialog;
import com.belnevo.lm.ui.share.ShareBottomDialog;
import com.belnevo.lm.ui.team_.group.ApplyJoinGroupDialog;
import com.belnevo.lm.ui.team_.group.CreateGroupMoreDialog;
import com.belnevo.lm.ui.team_.group.JoinGroupMoreDialog;
import com.belnevo.lm.ui.team_.group.MyActiveGroupListBottomDialog;
import com.belnevo.lm.ui.team_.group.UpdateGroupNameDialog;
import com.belnevo.lm.ui.team_.team.CreateTeamMoreDialog;
import com.belnevo.lm.ui.team_.team.InviteTeamPosterDialog;
import com.belnevo.lm.ui.team_.team.QuiteTeamMoreDialog;
import com.belnevo.lm.ui.team_.team.SelectInviteTeamDialog;
import com.belnevo.lm.ui.team_.team.TeamGroupMemberBottomDialog;
import com.belnevo.lm.ui.user.UserNoteNameSetDialog;
import com.belnevo.lm.ui.user.UserReviewDialog;
import com.belnevo.lm.ui.user.UserSettingDialog;
import com.belnevo.lm.ui.user.VersionUpdateDialog;
import com.belnevo.lm.ui.widget.ConfirmCancelDialog;
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog;

import dagger.android.ContributesAndroidInjector;

/**
 * Declaring BaseDialogFragmentComponent as a subcomponent makes any component that installs this
 * module its parent, so that component can hand out its builder.
 */
@dagger.Module(
        subcomponents = {
                BaseDialogFragmentComponent.class
        }
)
public abstract class AbstractAllDialogFragmentModule {

    /**
     * 删除圈子邀请内容
     */
    @ContributesAndroidInjector(modules = ClearPostMessageBottomDialogModule.class)
    abstract ClearPostMessageBottomDialog contributesClearPostMessageBottomDialogInjector();

    // Shares ClearPostMessageBottomDialogModule with the clear-post dialog. Sharing a module
    // repeats its binding definitions in each dialog's own subcomponent rather than merging the
    // dialogs into one.
    @ContributesAndroidInjector(modules = ClearPostMessageBottomDialogModule.class)
    abstract PostListMoreDialog contributesPostListMoreDialogInjector();

    // Registered like the list dialog above; only the returned class decides which dialog this
    // entry injects.
    @ContributesAndroidInjector(modules = ClearPostMessageBottomDialogModule.class)
    abstract PostDetailMoreDialog contributesPostDetailMoreDialogInjector();

    // Whatever this dialog injects must be provided by ClearPostMessageBottomDialogModule or a
    // parent component, or the build fails.
    @ContributesAndroidInjector(modules = ClearPostMessageBottomDialogModule.class)
    abstract ReplyCommentDialog contributesReplyCommentDialogInjector();

    /**
     * 实名认证
     */
    @ContributesAndroidInjector(modules = ClearPostMessageBottomDialogModule.class)
    abstract CertificationNoPassDialog contributeCertificationNoPassDialogInjector();

    // Paired with the no-pass dialog above under the same module, but keyed separately by its own
    // class.
    @ContributesAndroidInjector(modules = ClearPostMessageBottomDialogModule.class)
    abstract CertificationNoticeDialog contributeCertificationNoticeDialogInjector();

    // From here on the methods use a module prefix instead of contributes. Dagger ignores method
    // names, so only the return type and the modules matter.
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract CreateNoteProjectDialog moduleCreateNoteProjectDialog();
    // The salary set and update dialogs both draw on SearchWorkModule, so a binding either one
    // needs is added there.
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract SalarySetBottomDialog moduleSalarySetBottomDialog();
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract SalaryUpdateBottomDialog moduleSalaryUpdateBottomDialog();
    // The method name differs from the returned class. The key is SelectPhoneContactDialog, taken
    // from the return type.
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract SelectPhoneContactDialog moduleSalarySelectPhoneContactDialog();
    // ChooseProjectDialog, ChooseDateDialog and SelectHourBottomDialog follow the same pattern
    // under SearchWorkModule.
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract ChooseProjectDialog moduleChooseProjectDialog();
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract ChooseDateDialog moduleChooseDateDialog();
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract SelectHourBottomDialog moduleSelectHourBottomDialog();
    // SelectPayModeDialog sits in the wallet package but takes its bindings from SearchWorkModule,
    // not WalletModule.
    @ContributesAndroidInjector(modules = SearchWorkModule.class)
    abstract SelectPayModeDialog moduleSelectPayModeDialog();



    // Registered the same way as the dialogs, under ConversationActivityModule, and keyed by its
    // own class.
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract PhotoCameraSelectFragment contributemPhotoCameraSelectFragment();

    /**
     * 版本更新
     */
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract VersionUpdateDialog contributesVersionUpdateDialog();

    /**
     * 权限
     */
    @ContributesAndroidInjector(modules = LoginActivityModule.class)
    abstract ContactNeedPermissionDialog contributesContactNeedPermissionDialog();

    /**
     * 分享
     */
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract ShareBottomDialog contributeShareBottomDialog();

    /**
     * 邀请群成员
     */
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract InviteBottomDialog contributesInviteBottomDialog();

    // The invite dialogs here share ApplyGroupModule, so one binding added there reaches each of
    // them.
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract SendInviteMessageDialog contributesSendInviteMessageDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract InviteGroupPosterDialog contributesInviteGroupPosterDialog();

    // InviteTeamPosterDialog lives in the team package but is grouped with the group invite
    // dialogs under ApplyGroupModule.
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract InviteTeamPosterDialog contributesInviteTeamPosterDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract SearchContactFriendBottomFragment contributesSearchContactFriendBottomFragment();

    // Registered under ApplyGroupModule like the invite dialogs, even though it sits in the map
    // package.
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract SelectAddressBottomFragment contributesSelectAddressBottomFragment();

    // InviteWechatDialog leaves the surrounding pattern and uses ConversationActivityModule.
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract InviteWechatDialog contributesInviteWechatDialog();

    // The group and team list, member, rename, apply and invite-team dialogs below all take
    // ApplyGroupModule.
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract MyActiveGroupListBottomDialog contributesMyActiveGroupListBottomDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract TeamGroupMemberBottomDialog contributesTeamGroupMemberBottomDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract UpdateGroupNameDialog contributesUpdateGroupNameDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract ApplyJoinGroupDialog contributesApplyJoinGroupDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract SelectInviteTeamDialog contributesSelectInviteTeamDialog();



    // Takes ConversationActivityModule, unlike the address fragment above, which uses
    // ApplyGroupModule.
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract SelectLocationBottomFragment contributeSelectLocationBottomFragment();

    /**
     * group
     */
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract PhoneContactDialog contributePhoneContactActivity();

    // The "more" dialogs for creating, joining and quitting groups and teams all use
    // ApplyGroupModule.
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract CreateGroupMoreDialog contributeCreateGroupMoreDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract CreateTeamMoreDialog contributeCreateTeamMoreDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract JoinGroupMoreDialog contributeJoinGroupMoreDialog();

    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract QuiteTeamMoreDialog contributeQuiteTeamMoreDialog();

    // The returned GroupActiveDialog, not the name in the method, is the class this entry injects.
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract GroupActiveDialog contributesCancelInviteDialog();

    // A widget-package confirm dialog registered under ApplyGroupModule, so its injected fields
    // must be covered by that module.
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract TitleContentConfirmCancelDialog contributeTitleContentConfirmCancelDialog();
    /**
     * user
     */
    @ContributesAndroidInjector(modules = UserModule.class)
    abstract RequestPermissionDialog contributesRequestPermissionDialog();

    // Both login notice dialogs draw on UserModule.
    @ContributesAndroidInjector(modules = UserModule.class)
    abstract TitleContentNoticeDialog contributesTitleContentNoticeDialog();


    // UserSettingDialog takes ConversationActivityModule, while its neighbours use UserModule, so
    // that module must cover everything it injects.
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract UserSettingDialog contributeUserSettingDialog();

    @ContributesAndroidInjector(modules = UserModule.class)
    abstract UserNoteNameSetDialog contributesUserNoteNameSetDialog();

    @ContributesAndroidInjector(modules = UserModule.class)
    abstract UserReviewDialog contributesUserReviewDialog();

    /**
     * 协议
     */
    @ContributesAndroidInjector(modules = ApplyGroupModule.class)
    abstract AgreeServiceDialog contributemAgreeServiceDialog();

    /**
     * 取消账号
     */
    @ContributesAndroidInjector(modules = CancelAccountModule.class)
    abstract CancelAccountDialog contributesCancelAccountDialogInjector();

    // The two conversation dialogs share ConversationActivityModule.
    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract ConversationSetDialog contributesConversationSetDialog();

    @ContributesAndroidInjector(modules = ConversationActivityModule.class)
    abstract ConversationSeeGroupDialog contributesConversationSeeGroupDialog();

    // The only entry here that uses SortDialogModule.
    @ContributesAndroidInjector(modules = SortDialogModule.class)
    abstract FindSortDialog contributesFindSortDialogInjector();

    // RedPacketModule also serves ShiedReportDialog, the confirm dialog and ReleaseBottomDialog,
    // not only the red packet dialogs.
    @ContributesAndroidInjector(modules = RedPacketModule.class)
    abstract ShiedReportDialog contributesShiedReportDialog();

    @ContributesAndroidInjector(modules = RedPacketModule.class)
    abstract InputRPPwdDialog  contributesInputRPPwdDialog();

    @ContributesAndroidInjector(modules = RedPacketModule.class)
    abstract OpenRedPacketDialog contributesOpenRedPacketDialog();

    @ContributesAndroidInjector(modules = RedPacketModule.class)
    abstract ConfirmCancelDialog contributesConfirmCancelDialog();

    // A dialog that injects itself but has no entry here fails at runtime, because the injector
    // map holds no factory for its class. Each class may be listed only once, since map keys must
    // be unique.
    @ContributesAndroidInjector(modules = RedPacketModule.class)
    abstract ReleaseBottomDialog contributesReleaseBottomDialog();
}
