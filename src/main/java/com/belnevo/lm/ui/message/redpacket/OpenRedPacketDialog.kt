/*
 * Shows a fixed-size dialog (288×450dp) with an open icon and a close icon. Tapping open starts a
 * Y-axis flip on the icon, launches RpDetailActivity and dismisses the dialog straight away.
 * Tapping close only dismisses. FlipAnimation supplies the flip by rotating a Camera around a
 * pivot it computes from the view's size.
 */
package com.belnevo.lm.ui.message.redpacket

import android.graphics.Camera
import android.os.Bundle
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.RedPacketContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.RedPacketPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

//拆红包 弹窗
class OpenRedPacketDialog : BaseDialogFragment<RedPacketPresenter>(), RedPacketContract.View {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        params.width = CommonUtils.dip2px(context, 288f)
        params.height = CommonUtils.dip2px(context, 450f)
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun sendRedPacketSuc() {

    }


    override fun initEventAndData() {


        mRootView.findViewById<ImageView>(R.id.mOpenIcon).onClick {
            val flipAnimation = FlipAnimation()
            // repeatCount counts extra runs, so the flip would play four times in all, at 400ms
            // each.
            flipAnimation.repeatCount = 3
            mRootView.findViewById<ImageView>(R.id.mOpenIcon).startAnimation(flipAnimation)
            startActivity<RpDetailActivity>()
            // The state-loss variant lets the dismiss go through even if the fragment's state has
            // already been saved.
            dismissAllowingStateLoss()
        }

        mRootView.findViewById<ImageView>(R.id.mCloseIcon).onClick {
            dismissAllowingStateLoss()
        }


    }

    override fun initView(loginUser: LoginUser) {

    }

    override fun getLayout(): Int = R.layout._dialog_open_rp


    class FlipAnimation : Animation() {
        var pivotX = 0
        var pivotY = 0

        /**
         * The pivot is (width/2, width/2), so it sits at the view's centre only when the view is
         * square. For example, a 100px-wide icon pivots at (50,50).
         */
        override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
            super.initialize(width, height, parentWidth, parentHeight)
            pivotX = width / 2
            pivotY = pivotX
            duration = 400
            interpolator = DecelerateInterpolator()
        }

        /**
         * The angle goes from 0 to 180 degrees as interpolatedTime goes from 0 to 1, so at 0.5 the
         * icon is edge-on at 90 degrees. The pre and post translations move the rotation origin to
         * the pivot and back. The save and restore calls keep each frame's rotation from adding
         * onto the last.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val matrix = t.matrix
            //控制在y轴旋转
            camera.save()
            camera.rotateY(180 * interpolatedTime)
            camera.getMatrix(matrix) //获取现在的矩阵，下面定义图片位移与旋转后的位移
            //让图片旋转后位移到我们需要的位置,不需要就不用加上
            matrix.preTranslate(-pivotX.toFloat(), -pivotY.toFloat())
            matrix.postTranslate(pivotX.toFloat(), pivotY.toFloat())
            camera.restore() //回复相机
        }

        /**
         * One Camera belongs to each animation instance and is reused on every frame.
         */
        var camera: Camera = Camera()

    }
}
