/*
 * Shows a bottom dialog that lists payment modes, lets the user pick one and passes the chosen
 * mode's pay_mark to callBack. initEventAndData sets up the list and asks the presenter for modes.
 * updatePayModeView fills the adapter and preselects the first entry. Row clicks move the
 * selection flag and update mPayType, and the confirm button hands mPayType to the callback and
 * dismisses. The other WalletContract.View callbacks do nothing here.
 */
package com.belnevo.lm.ui.mine.wallet

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.present.WalletPresenter
import kotlinx.android.synthetic.main.dialog_select_pay_mode.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * @Description :  选择支付方式
 */
class SelectPayModeDialog(
    private val callBack: DialogCallBack = object : DialogCallBack {
        /**
         * The default callback ignores the choice, so a dialog built without an argument just
         * closes on confirm.
         */
        override fun onPayModeSelect(mPayType: String) {}
    }
) : BaseDialogFragment<WalletPresenter>(), WalletContract.View {



    // This is the index of the row flagged with setDefaultID(1), and updatePayModeView resets it
    // to 0 for each new list.
    private var mSelectPosition = 0

    private var mPayModeListAdapter = PayModeListAdapter(R.layout.item_pay_mode_list, null)

    // This stays empty until a non-empty list arrives, and confirm is blocked while it is empty.
    private var mPayType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }


    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so it is sized here to full width and content height and
        // pinned to the bottom.
        dialog!!.window!!.run {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_select_pay_mode
    }

    override fun initEventAndData() {
        mPayModeListAdapter.setOnItemClickListener { _, _, position ->
            if (position != mSelectPosition) {
                // The old row is cleared and refreshed before the new one is flagged. For example,
                // with 0 selected, tapping 2 gives row 0 flag 0, row 2 flag 1, and mSelectPosition
                // 2.
                mPayModeListAdapter.data[mSelectPosition].setDefaultID(0)
                mPayModeListAdapter.setData(
                    mSelectPosition,
                    mPayModeListAdapter.data[mSelectPosition]
                )


                mPayModeListAdapter.data[position].setDefaultID(1)
                mPayModeListAdapter.setData(position, mPayModeListAdapter.data[position])

                mSelectPosition = position
                mPayType = mPayModeListAdapter.data[position].pay_mark

            }
        }

        mRootView.mPayModeListView.adapter = mPayModeListAdapter
        mRootView.mPayModeListView.layoutManager = LinearLayoutManager(context)
        mRootView.mPayModeListView.setHasFixedSize(true)
        // The list stays empty until updatePayModeView receives the modes.
        mPresenter.getPayMode()


        mRootView.iv_close.onClick {
            dismiss()
        }

        mRootView.tv_pay_mode.onClick {
            if (TextUtils.isEmpty(mPayType)) {
                return@onClick
            }
            // The callback runs before dismiss, while the dialog is still attached.
            callBack.onPayModeSelect(mPayType)
            dismiss()
        }
    }


    override fun updatePayModeView(payModeList: List<PayMode>) {
        // An empty list leaves mPayType unchanged, so on first load confirm stays blocked.
        if (payModeList.isNotEmpty()) {
            mPayType = payModeList[0].pay_mark
            mSelectPosition = 0
            // The first mode is flagged before replaceData so it appears selected from the start.
            payModeList[0].setDefaultID(1)
        }
        mPayModeListAdapter.replaceData(payModeList)
    }

    override fun checkPhoneCodeSuc(token: String) {
    }

    override fun checkPhoneCodeFail() {
    }

    override fun drawCashSuc() {
    }

    override fun drawCashFail() {
    }

    override fun showSetPayPwSuc() {
    }

    override fun showSetPayPwFail() {
    }

    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
    }

    override fun showPaySucView() {
    }

    override fun startCountDownTimer() {
    }

    interface DialogCallBack {
        fun onPayModeSelect(mPayType: String)
    }
}
