/*
 * Shows a bottom sheet dialog where the user types a keyword to search their friends. Matches are
 * listed through SearchFriendContactAdapter. Each text change passes the trimmed keyword to the
 * adapter for highlighting and asks the presenter to search. The presenter answers through
 * updateSearchMyfriendResult, which swaps in the new rows. Tapping a row opens UserInfoActivity
 * for that user and closes the dialog.
 */
package com.belnevo.lm.ui.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.SearchLumenIDContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.present.SearchLumenIDPresenter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.fragment_search_contact_friend.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class SearchContactFriendBottomFragment : BaseDialogFragment<SearchLumenIDPresenter>(),
    SearchLumenIDContract.View {

    override fun updateSearchResult(contactUserList: List<ContactUser>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    /**
     * Resizes the dialog window after super.onStart. The window takes the full screen width and a
     * height of 600 dp converted to pixels, and is anchored to the bottom edge.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = CommonUtils.dip2px(context, 600f)
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    /**
     * Starts with no rows. The list is filled only by updateSearchMyfriendResult.
     */
    private val mSearchFriendContactAdapter = SearchFriendContactAdapter(R.layout.item_contact_friend, null)

    override fun getLayout() = R.layout.fragment_search_contact_friend

    override fun initEventAndData() {

        val linearLayoutManager = LinearLayoutManager(activity)
        mRootView.mSearchFriendContactRV.let {
            it.layoutManager = linearLayoutManager
            it.setHasFixedSize(true)
            mSearchFriendContactAdapter.bindToRecyclerView(it)
        }

        // The position indexes the adapter's current data, so the id sent comes from the latest
        // result list. It is passed under the extra key user_id.
        mSearchFriendContactAdapter.setOnItemClickListener { adapter, view, position ->

            requireActivity().startActivity<UserInfoActivity>(
                "user_id" to mSearchFriendContactAdapter.data[position].oppo_user_id
            )
            dismiss()
        }

        mRootView.mCancelTV.onClick {
            dismiss()
        }
        mRootView.mSearchContactET.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the highlight keyword is trimmed. updateSearchResult reads the raw field
                // text, so typing " ab " highlights ab but searches with " ab ".
                val inputKeyWord = s.toString().trim()
                mSearchFriendContactAdapter.updateKeyWord(inputKeyWord)
                updateSearchResult()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        mRootView.mSearchContactET.setCursorVisible(true);
        // Handles every editor action the same way: it hides the keyboard, drops focus and hides
        // the cursor. It returns true, so the action is consumed.
        mRootView.mSearchContactET.setOnEditorActionListener { v, actionId, event ->
            KeyBoardUtils.closeKeyboard(activity, mRootView.mSearchContactET)
            mRootView.mSearchContactET.clearFocus()
            mRootView.mSearchContactET.setCursorVisible(false)
            true
        }

    }

    private fun updateSearchResult() {
        val inputStr = mRootView.mSearchContactET.text
        // No request is made when the field is empty, so clearing the text leaves the last result
        // list on screen.
        if (!inputStr.isNullOrEmpty()) {
            mPresenter.searchMyFriendWithKeyWord(inputStr.toString())
        }

    }

    override fun updateSearchMyfriendResult(contactUserList: List<InviteContactUser>) {
        mSearchFriendContactAdapter.replaceData(contactUserList)
        // The empty view is set only when a search returns zero rows: an empty list replaces the
        // data and the view_empty layout appears.
        if (mSearchFriendContactAdapter.data.isEmpty()) {
            mSearchFriendContactAdapter.setEmptyView(R.layout.view_empty)
        }

    }


}
