/*
 * Shows the add-friend screen: a back button, entries that open scanning, user ID search and
 * personal code sharing, and a list of recommended users. initEventAndData attaches the
 * recommendation adapter to its RecyclerView and routes row icon clicks by view id. It then asks
 * the presenter for recommendations. The presenter hands the result back through
 * updateContactRecomment, which fills the adapter.
 */
package com.belnevo.lm.ui.contact

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LMContactFriendContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.contact.ContactApply
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.LmContactFriendPresenter
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.mine.scan.ScanActivity
import com.belnevo.lm.ui.setting.view.PersonalCodeShareActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import kotlinx.android.synthetic.main.activity_add_friend.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 添加好友
 */
class AddFriendActivity : BaseAbstractMVPCompatActivity<LmContactFriendPresenter>(), LMContactFriendContract.View {
    /**
     * Starts with no data and hideBtn false, so each row's action icons follow that user's
     * friend_status until recommendations arrive.
     */
    private var mAddFriendContactRecommendAdapter = AddFriendContactRecommendAdapter(R.layout.item_recommend_add_contact, null, false)

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_friend
    }

    override fun initEventAndData() {
        mScanView.onClick {
            startActivity<ScanActivity>()
        }
        mRecommendRV.layoutManager = LinearLayoutManager(this)
        mRecommendRV.setHasFixedSize(true)
        // The adapter is attached before the presenter request at the end of this method, so rows
        // can be drawn as soon as updateContactRecomment supplies data.
        mAddFriendContactRecommendAdapter.bindToRecyclerView(mRecommendRV)
        // position indexes the adapter's current data. The same user_id goes as the "user_id"
        // extra to both the friend request and profile screens. The chat call takes it as a string
        // together with nick_name, so user_id 42 becomes "42".
        mAddFriendContactRecommendAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mAddFriendIcon -> {
                    startActivity<SendAddFriendRequestActivity>("user_id" to mAddFriendContactRecommendAdapter.data[position].user_id)
                }
                R.id.mSendMessageIcon -> {
                    //发送消息
                    IMManager.getInstance().startPrivateChat(this, mAddFriendContactRecommendAdapter.data[position].user_id.toString(), mAddFriendContactRecommendAdapter.data[position].nick_name)
                }
                R.id.mContactIcon -> {
                    startActivity<UserInfoActivity>("user_id" to mAddFriendContactRecommendAdapter.data[position].user_id)
                }
            }
        }
        // Search, code sharing and scanning each only open another screen; nothing on this screen
        // waits for their result.
        mSearchView.onClick {
            startActivity<SearchUserIDActivity>()
        }
        mCodeView.onClick {
            startActivity<PersonalCodeShareActivity>()
        }
        //查询推荐好友
        mPresenter.getContactRecommend()
    }

    override fun sendAddFriendFail() {

    }

    override fun sendAddFriendSuc() {

    }

    /**
     * The whole list is replaced, not appended, so each call discards earlier recommendations and
     * every row is bound again through the adapter's convert.
     */
    override fun updateContactRecomment(contactList: List<LoginUser>) {
        mAddFriendContactRecommendAdapter.replaceData(contactList)
    }

    override fun updateContactFriendList(contactList: List<ContactUser>) {

    }

    override fun updateFriendApplyDetail(contactApply: ContactApply) {

    }

    override fun updateFriendApplyList(contactApllyList: List<ContactApply>) {

    }

    override fun showContactList(contactList: List<ContactUser>) {

    }

    override fun updateContactFinish() {

    }

    override fun deleteFriendApply(adapterPosition: Int) {

    }

    override fun agreeFriendApply() {

    }

    override fun sendInviteMessageSuc() {

    }
}
