/*
 * Shows a centred dialog that asks for the payment password and displays the amount the caller
 * passed in. On setup it asks the presenter for the logged-in user. initView then receives a
 * LoginUser and picks one of three states: the password grid, a button that opens recharge, or a
 * button that opens password setup. When the grid is filled, the keyboard is hidden, the password
 * goes to the caller's PwdCallBack and the dialog closes.
 */
package com.belnevo.lm.ui.message.redpacket

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.RedPacketContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.RedPacketPresenter
import com.belnevo.lm.ui.mine.wallet.CheckPhoneNumActivity
import com.belnevo.lm.ui.mine.wallet.WalletRechargeRootActivity
import com.belnevo.lm.ui.widget.gridpwdview.GridPasswordView
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

//输入支付密码 弹窗
class InputRPPwdDialog(private val callBack: PwdCallBack? = null, private var mAmount: String = "") :
    BaseDialogFragment<RedPacketPresenter>(), RedPacketContract.View {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    /**
     * The window is sized here: 265dp wide, converted to pixels, with height following the
     * content.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        params.width = CommonUtils.dip2px(context, 265f)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun sendRedPacketSuc() {

    }


    override fun initEventAndData() {
        // The password grid and buttons stay in their layout defaults until initView receives the
        // user.
        mPresenter.getLoginUserInfo()
        // The amount string is shown exactly as passed, with no formatting.
        mRootView.findViewById<TextView>(R.id.mAmountTV).text = mAmount
        mRootView.findViewById<GridPasswordView>(R.id.PayEditText_pay)
            .setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener {
                override fun onTextChanged(password: String?) {
                }

                // The keyboard is closed using the host activity's window token. A null password
                // sends nothing to the callback, but the dialog still closes.
                override fun onInputFinish(password: String?) {
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                    password?.let {
                        callBack?.getPassword(it)
                    }
                    dismiss()
                }

            })
    }

    override fun initView(loginUser: LoginUser) {
        if (loginUser.is_pay_password == Constants.IS_PAY_PASSWORD) {
            // Both values are parsed as doubles, so mAmount must hold a numeric string. For
            // example, an amount of "20" against a balance of "15.5" hides the grid and shows the
            // recharge button.
            if (mAmount.toDouble() > loginUser.amount.toDouble()) {
                mRootView.findViewById<View>(R.id.PayEditText_pay).visibility = View.GONE
                mRootView.findViewById<View>(R.id.mMarkTV).visibility = View.GONE
                mRootView.findViewById<View>(R.id.mBtn).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.mBtn).text = "去充值余额"
                view!!.findViewById<TextView>(R.id.mBtn).onClick {
                    startActivity<WalletRechargeRootActivity>()
                    dismiss()
                }
            } else {
                // There is enough balance, so only the password grid is shown.
                mRootView.findViewById<View>(R.id.PayEditText_pay).visibility = View.VISIBLE
                mRootView.findViewById<View>(R.id.mMarkTV).visibility = View.GONE
                mRootView.findViewById<View>(R.id.mBtn).visibility = View.GONE
            }
        } else {
            mRootView.findViewById<View>(R.id.PayEditText_pay).visibility = View.GONE
            mRootView.findViewById<View>(R.id.mMarkTV).visibility = View.GONE
            mRootView.findViewById<View>(R.id.mBtn).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mBtn).text = "设置支付密码"
            view!!.findViewById<TextView>(R.id.mBtn).onClick {
                startActivity<CheckPhoneNumActivity>()
                dismiss()
            }
        }
    }

    override fun getLayout(): Int = R.layout.input_redpacket_pwd_dialog

    /**
     * It is called only from onInputFinish, and only with a non-null password.
     */
    interface PwdCallBack {
        fun getPassword(password: String)
    }
}
