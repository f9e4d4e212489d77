/*
 * Shows the red-packet detail screen from its layout. The only action here is the close icon,
 * which goes back through onBackPressedSupport. The toolbar setup and the contract callbacks do
 * nothing.
 */
package com.belnevo.lm.ui.message.redpacket

import androidx.appcompat.widget.AppCompatImageView

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.RedPacketContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.present.RedPacketPresenter

import org.jetbrains.anko.sdk27.coroutines.onClick

class RpDetailActivity : BaseAbstractMVPCompatActivity<RedPacketPresenter>(), RedPacketContract.View {


    override fun getLayoutId(): Int = R.layout._activity_rp_detail


    override fun initToolbar() {

    }

    override fun initEventAndData() {
        findViewById<AppCompatImageView>(R.id.mCloseIcon).onClick {

            onBackPressedSupport()

        }
    }

    override fun initView(loginUser: LoginUser) {

    }

    override fun sendRedPacketSuc() {

    }


}
