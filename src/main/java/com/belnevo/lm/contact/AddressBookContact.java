/*
 * Pairs a view and a presenter for the address-book screen: the presenter loads contact friends
 * and sends group or SMS invitations, and the view receives the friend list and invite
 * confirmations, alongside the shared base view callbacks.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.contact.ContactUser;
import com.belnevo.lm.ui.mine.apply.Contact;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AddressBookContact {
    interface View extends IBaseView{

        void updateContactFriendList(@NotNull List<ContactUser> list);

        void inviteFriendJoinGroupSuc();

        void inviteJoinGroupByMessageSuc();
    }

    interface Presenter extends IPresenter<AddressBookContact.View>{
        void getContactFriendList();

        void inviteJoinGroup(int id, String mobile);

        void messageInviteContact(@NotNull Contact contact,String smsContent);
    }
}
