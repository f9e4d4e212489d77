/*
 * Shows a user's published items under two tabs. On setup it reads the user ID and name from its
 * arguments, selects the recruitment tab and loads the work list. Each tab click sets both tabs'
 * selected state and loads the matching child list into the same container. The presenter view
 * callbacks have empty bodies here.
 */
package com.belnevo.lm.ui.user

import android.os.Bundle
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.UserInfoContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.present.UserInfoPresenter
import kotlinx.android.synthetic.main.fragment_user_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class UserInfoFragment : BaseAbstractMVPCompatFragment<UserInfoPresenter>(),UserInfoContract.View{
    override fun getLayoutId(): Int = R.layout.fragment_user_info

    override fun initEventAndData() {

        // Missing arguments throw an exception, while a bundle that lacks the key yields 0 from
        // getInt.
        val userID = arguments?.getInt("user_id") ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Int")
        val nickName = arguments?.getString("user_name")
        mRecruitmentTab.isSelected = true
        mProjectTab.isSelected = false
        // Each call to loadRootFragment builds a fresh child instance from the same ID and name.
        loadRootFragment(R.id.fl_search_container,UserReleaseWorkFragment.newInstance(userID,nickName))
        mRecruitmentTab.onClick {
            mRecruitmentTab.isSelected = true
            mProjectTab.isSelected = false
            loadRootFragment(R.id.fl_search_container,UserReleaseWorkFragment.newInstance(userID,nickName))
        }
        mProjectTab.onClick {
            mRecruitmentTab.isSelected = false
            mProjectTab.isSelected = true
            loadRootFragment(R.id.fl_search_container,UserReleaseProjectFragment.newInstance(userID,nickName))
        }
    }
    override fun shieldSuc() {

    }

    override fun deleteFriendSuc() {

    }

    override fun updateUserInfoView(contract: ContactUser) {
    }


    companion object{
        /**
         * Stores both values under the keys initEventAndData reads back, so the keys in the two
         * places must stay the same.
         */
        fun newInstance(userId:Int,nickName:String): UserInfoFragment {
            val fragment = UserInfoFragment()
            val bundle = Bundle()
            bundle.putInt("user_id",userId)
            bundle.putString("user_name",nickName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
