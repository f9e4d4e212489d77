package com.belnevo.lm.ui.im;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.belnevo.lm.ui.im.message.AgreeFriendNoticeMessage;
import com.belnevo.lm.ui.im.message.EmojiMessage;
import com.belnevo.lm.ui.im.message.FriendNoticeMessage;
import com.belnevo.lm.ui.im.message.GroupNoticeMessage;
import com.belnevo.lm.ui.im.message.InviteJoinGroupMessage;
import com.belnevo.lm.ui.im.message.InviteJoinTeamMessage;
import com.belnevo.lm.ui.im.message.LMGroupDetailCardMessage;
import com.belnevo.lm.ui.im.message.LMJobDetailMessage;
import com.belnevo.lm.ui.im.message.LMProjectDetailMessage;
import com.belnevo.lm.ui.im.message.LMTeamDetailCardMessage;
import com.belnevo.lm.ui.im.message.LMWorkerDetailMessage;
import com.belnevo.lm.ui.im.message.RequestInviteGroupMessage;
import com.belnevo.lm.ui.im.message.RequestInviteTeamMessage;
import com.belnevo.lm.ui.im.message.SystemConstructionManagerNoticeMessage;
import com.belnevo.lm.ui.im.message.SystemGroupManagerNoticeMessage;
import com.belnevo.lm.ui.im.message.SystemGroupNoticeMessage;
import com.belnevo.lm.ui.im.message.SystemManagerNoticeMessage;
import com.belnevo.lm.ui.im.message.SystemPostMessage;
import com.belnevo.lm.ui.im.message.SystemProjectMessage;
import com.belnevo.lm.ui.im.message.SystemWorkTeamNoticeMessage;
import com.belnevo.lm.ui.im.message.TeamNoticeMessage;
import com.belnevo.lm.ui.im.provider.AgreeFriendNoticeMessageProvider;
import com.belnevo.lm.ui.im.provider.EmojiMessageProvider;
import com.belnevo.lm.ui.im.provider.FriendNoticeMessageProvider;
import com.belnevo.lm.ui.im.provider.GroupNoticeMessageProvider;
import com.belnevo.lm.ui.im.provider.InviteJoinGroupMessageProvider;
import com.belnevo.lm.ui.im.provider.InviteJoinGroupTextMessageProvider;
import com.belnevo.lm.ui.im.provider.InviteJoinTeamMessageProvider;
import com.belnevo.lm.ui.im.provider.LMGroupCardMessageProvider;
import com.belnevo.lm.ui.im.provider.LMJobMessageProvider;
import com.belnevo.lm.ui.im.provider.LMProjectMessageProvider;
import com.belnevo.lm.ui.im.provider.LMTeamCardMessageProvider;
import com.belnevo.lm.ui.im.provider.LMWorkerMessageProvider;
import com.belnevo.lm.ui.im.provider.RequestJoinTeamTextMessageProvider;
import com.belnevo.lm.ui.im.provider.SystemConstructManagerNoticeProvider;
import com.belnevo.lm.ui.im.provider.SystemGroupManagerNoticeProvider;
import com.belnevo.lm.ui.im.provider.SystemGroupNoticeMessageProvider;
import com.belnevo.lm.ui.im.provider.SystemManagerNoticeProvider;
import com.belnevo.lm.ui.im.provider.SystemPostMessageProvider;
import com.belnevo.lm.ui.im.provider.SystemProjectMessageProvider;
import com.belnevo.lm.ui.im.provider.SystemWorkTeamNoticeMessageProvider;
import com.belnevo.lm.ui.im.provider.TeamNoticeMessageProvider;

import java.util.ArrayList;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The app's entry to the IM service: set-up at start (the app's input-bar module, and every
 * custom message type with the provider that shows it in a chat), the connection state, the
 * user-info cache that chats show, and opening or clearing a private chat.
 */
public class IMManager {

    private static final IMManager INSTANCE = new IMManager();

    public static IMManager getInstance() {
        return INSTANCE;
    }

    private IMManager() {
    }

    public void init(Application application) {
        RongIM.init(application);
        // The app's module replaces the default one of the input bar.
        for (IExtensionModule module : new ArrayList<>(RongExtensionManager.getInstance().getExtensionModules())) {
            if (module instanceof DefaultExtensionModule) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new LMExtensionModule(application));
        RongIM.registerMessageType(AgreeFriendNoticeMessage.class);
        RongIM.registerMessageType(EmojiMessage.class);
        RongIM.registerMessageType(FriendNoticeMessage.class);
        RongIM.registerMessageType(GroupNoticeMessage.class);
        RongIM.registerMessageType(InviteJoinGroupMessage.class);
        RongIM.registerMessageType(InviteJoinTeamMessage.class);
        RongIM.registerMessageType(LMGroupDetailCardMessage.class);
        RongIM.registerMessageType(LMJobDetailMessage.class);
        RongIM.registerMessageType(LMProjectDetailMessage.class);
        RongIM.registerMessageType(LMTeamDetailCardMessage.class);
        RongIM.registerMessageType(LMWorkerDetailMessage.class);
        RongIM.registerMessageType(RequestInviteGroupMessage.class);
        RongIM.registerMessageType(RequestInviteTeamMessage.class);
        RongIM.registerMessageType(SystemConstructionManagerNoticeMessage.class);
        RongIM.registerMessageType(SystemGroupManagerNoticeMessage.class);
        RongIM.registerMessageType(SystemGroupNoticeMessage.class);
        RongIM.registerMessageType(SystemManagerNoticeMessage.class);
        RongIM.registerMessageType(SystemPostMessage.class);
        RongIM.registerMessageType(SystemProjectMessage.class);
        RongIM.registerMessageType(SystemWorkTeamNoticeMessage.class);
        RongIM.registerMessageType(TeamNoticeMessage.class);
        RongIM.registerMessageTemplate(new AgreeFriendNoticeMessageProvider());
        RongIM.registerMessageTemplate(new EmojiMessageProvider());
        RongIM.registerMessageTemplate(new FriendNoticeMessageProvider());
        RongIM.registerMessageTemplate(new GroupNoticeMessageProvider());
        RongIM.registerMessageTemplate(new InviteJoinGroupMessageProvider());
        RongIM.registerMessageTemplate(new InviteJoinGroupTextMessageProvider());
        RongIM.registerMessageTemplate(new InviteJoinTeamMessageProvider());
        RongIM.registerMessageTemplate(new LMGroupCardMessageProvider());
        RongIM.registerMessageTemplate(new LMJobMessageProvider());
        RongIM.registerMessageTemplate(new LMProjectMessageProvider());
        RongIM.registerMessageTemplate(new LMTeamCardMessageProvider());
        RongIM.registerMessageTemplate(new LMWorkerMessageProvider());
        RongIM.registerMessageTemplate(new RequestJoinTeamTextMessageProvider());
        RongIM.registerMessageTemplate(new SystemConstructManagerNoticeProvider());
        RongIM.registerMessageTemplate(new SystemGroupManagerNoticeProvider());
        RongIM.registerMessageTemplate(new SystemGroupNoticeMessageProvider());
        RongIM.registerMessageTemplate(new SystemManagerNoticeProvider());
        RongIM.registerMessageTemplate(new SystemPostMessageProvider());
        RongIM.registerMessageTemplate(new SystemProjectMessageProvider());
        RongIM.registerMessageTemplate(new SystemWorkTeamNoticeMessageProvider());
        RongIM.registerMessageTemplate(new TeamNoticeMessageProvider());
    }

    public boolean isConnect() {
        return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatus.CONNECTED;
    }

    /**
     * The IM id of the logged-in user (the app's user id as a string), or null before connecting.
     */
    public String getCurrentId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /**
     * The name and avatar a chat shows for this user.
     */
    public void updateUserInfoCache(String userId, String name, String icon) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(icon == null ? "" : icon)));
    }

    public void startPrivateChat(Context context, String userId, String title) {
        RongIM.getInstance().startPrivateChat(context, userId, title);
    }

    /**
     * Deletes the messages of a conversation, then the conversation from the list.
     */
    public void clearConversationAndMessage(String targetId, Conversation.ConversationType type) {
        RongIM.getInstance().clearMessages(type, targetId, null);
        RongIM.getInstance().removeConversation(type, targetId, null);
    }
}
