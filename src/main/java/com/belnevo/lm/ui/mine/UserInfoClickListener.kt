/*
 * Click handler that opens UserInfoActivity with the presenter's loginUserID in the user_id extra
 * and locks target for 300 ms.
 */
package com.belnevo.lm.ui.mine

import android.view.View
import com.belnevo.lm.ui.user.UserInfoActivity
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("SpellCheckingInspection")
class UserInfoClickListener(private val target: View, private val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        // loginUserID is read at click time, so the extra carries whatever value the presenter
        // holds then.
        AnkoInternals.internalStartActivity(mineFragment.requireActivity(),UserInfoActivity::class.java, arrayOf("user_id" to mineFragment.mPresenter.loginUserID))
        target.postDelayed({
            target.isClickable = true
        }, 300)
    }
}
