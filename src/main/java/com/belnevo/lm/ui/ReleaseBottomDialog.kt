/*
 * A full-screen bottom dialog that offers three publishing choices: a job, a post or a project.
 * Each choice opens its activity and closes the dialog. On setup it asks the presenter for the
 * logged-in user, and this class handles that user in updateLoginUserInfoView. There,
 * current_identify decides which options are hidden and which views slide up through
 * startAnimator. onStart stretches the window over the screen with a light dim, and onCreate sets
 * the style and closes any instance rebuilt from saved state.
 */
package com.belnevo.lm.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.ui.event.PublishAndUpdateProjectActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.publish.PublishJobSelectTypeActivity
import com.belnevo.lm.ui.widget.BottomNavigationViewInner

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 底部发布 Dialog
 */
class ReleaseBottomDialog(private val mIsInner: Boolean = false) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    /**
     * Every option handler starts its activity before calling dismiss. The context!! makes a click
     * throw if the fragment is no longer attached.
     */
    override fun initEventAndData() {
        mPresenter.getLoginUser()
        mRootView.findViewById<View>(R.id.work_view)
                .onClick {
                    ContextCompat.startActivity(context!!, Intent(context, PublishJobSelectTypeActivity::class.java), null)
                    dismiss()
                }
        mRootView.findViewById<View>(R.id.page_view)
                .onClick {
                    ContextCompat.startActivity(context!!, Intent(context, SendPostActivity::class.java), null)
                    dismiss()
                }
        mRootView.findViewById<View>(R.id.project_view)
                .onClick {
                    ContextCompat.startActivity(context!!, Intent(context, PublishAndUpdateProjectActivity::class.java), null)
                    dismiss()
                }
        mRootView.findViewById<View>(R.id.close_icon)
                .onClick {
                    dismiss()
                }
    }

    // Plays the slide-up animation for the first `index` views, each one delayed by 100 ms
    private fun startAnimator(index: Int, view1: View?, view2: View?, view3: View?, view4: View?) {
        val animatorSet1 = AnimatorSet()
        val y0 = 0f
        // y1 is 15 dp above y2, so each view overshoots and then settles back. Its translation
        // goes 0 → -215 dp → -200 dp, with both values converted through dp2px.
        val y1 = BottomNavigationViewInner.dp2px(context, -215f)
        val y2 = BottomNavigationViewInner.dp2px(context, -200f)
        val view1Set = AnimatorSet()
        view1Set.playSequentially(ObjectAnimator.ofFloat(view1, "translationY", y0, y1), ObjectAnimator.ofFloat(view1, "translationY", y1, y2))
        // Duration set on an AnimatorSet applies to each child animation. That makes each step 200
        // ms, so one view takes 400 ms. The views start at 0, 100, 200 and 300 ms.
        view1Set.duration = 200
        view1Set.startDelay = 0
        val view2Set = AnimatorSet()
        view2Set.playSequentially(ObjectAnimator.ofFloat(view2, "translationY", y0, y1), ObjectAnimator.ofFloat(view2, "translationY", y1, y2))
        view2Set.duration = 200
        view2Set.startDelay = 100
        val view3Set = AnimatorSet()
        view3Set.playSequentially(ObjectAnimator.ofFloat(view3, "translationY", y0, y1), ObjectAnimator.ofFloat(view3, "translationY", y1, y2))
        view3Set.duration = 200
        view3Set.startDelay = 200
        val view4Set = AnimatorSet()
        view4Set.playSequentially(ObjectAnimator.ofFloat(view4, "translationY", y0, y1), ObjectAnimator.ofFloat(view4, "translationY", y1, y2))
        view4Set.duration = 200
        view4Set.startDelay = 300
        // Any index outside 1 to 4 leaves the set empty, so start has nothing to play. Sets for
        // views past the index are built but never played, and those are the only places where the
        // callers here pass null.
        when (index) {
            1 -> animatorSet1.playTogether(view1Set)
            2 -> animatorSet1.playTogether(view1Set, view2Set)
            3 -> animatorSet1.playTogether(view1Set, view2Set, view3Set)
            4 -> animatorSet1.playTogether(view1Set, view2Set, view3Set, view4Set)
            else -> {
            }
        }
        animatorSet1.start()
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // With "1" in inner mode, or with "2", the work and project options are hidden and only
        // page_view slides up. With "1" outside inner mode, the work and project views slide up
        // and page_view is left unanimated. Any other value hides and animates nothing.
        when (loginUser.current_identify) {
            "1" -> {
                if (mIsInner) {
                    mRootView.findViewById<View>(R.id.work_view).visibility = View.GONE
                    mRootView.findViewById<View>(R.id.project_view).visibility = View.GONE
                    startAnimator(1, mRootView.findViewById<View>(R.id.page_view), null, null, null)
                } else {
                    startAnimator(2, mRootView.findViewById<View>(R.id.work_view), mRootView.findViewById<View>(R.id.project_view), null, null)
                }
            }
            "2" -> {
                mRootView.findViewById<View>(R.id.work_view).visibility = View.GONE
                mRootView.findViewById<View>(R.id.project_view).visibility = View.GONE
                startAnimator(1, mRootView.findViewById<View>(R.id.page_view), null, null, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val params = window!!.attributes
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone. That
        // flag is what lets the 0.1 dimAmount take effect.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.1f

        //设置窗口出现的位置
        window.setGravity(Gravity.FILL)
        // The edited params only reach the window once they are written back here.
        window.attributes = params
        //此处可以设置dialog高度、宽度
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // STYLE_NO_TITLE ： Dialog不显示标题
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    /**
     * This layout must contain work_view, page_view, project_view and close_icon, because
     * initEventAndData and updateLoginUserInfoView look them up by id.
     */
    override fun getLayout(): Int {
        return R.layout.release_bottom_dialog
    }
}
