/*
 * Pays a recharge amount handed in through the intent, after the user picks a pay mode. The
 * presenter loads the pay modes into the adapter. The entry marked defaultID 1 supplies mPayType,
 * and a row tap can change it. The pay button sends the amount and mPayType to the presenter, but
 * only once mPayType is non-empty. A WeChat pay event for the recharge scene, or showPaySucView,
 * opens the success screen and closes this one.
 */
package com.belnevo.lm.ui.mine.wallet

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WalletContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.PayMode
import com.belnevo.lm.data.model.pay.WechatPayEvent
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.WalletPresenter

import kotlinx.android.synthetic.main.activity_recharhe_money.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 充值界面
 */
class RechargeMoneyActivity : BaseAbstractMVPCompatActivity<WalletPresenter>(),
    WalletContract.View {
    /**
     * Created in initEventAndData before getPayMode is requested, so updatePayModeView and
     * setPayMode can rely on it.
     */
    private lateinit var mPayModeListAdapter: PayModeListAdapter

    //默认支付方式
    private var mPayType = ""
    override fun wechatPay(wechatPayEvent: WechatPayEvent) {
        // Events from any other pay scene are ignored here.
        if (wechatPayEvent.scence == Constants.PAY_SCENE_RECHARGE) {
            showPaySucView()
        }
    }

    override fun showPaySucView() {
        startActivity<RechargePaySucActivity>()
        // Finishing keeps Back on the success screen from returning to this already-paid form.
        finish()
    }

    override fun initToolbar() {

        mBackIcon.onClick {
            onBackPressedSupport()
        }

    }

    override fun initEventAndData() {
        //获取充值数额
        val extras = intent.extras
        assert(extras != null)
        // Callers must put a String under RECHARGE_MONEY. Otherwise this non-null cast throws and
        // the screen cannot start.
        val mRechargeMoney = extras?.get(Constants.RECHARGE_MONEY) as String
        //初始化支付方式
        mPayModeListAdapter = PayModeListAdapter(R.layout.item_pay_mode_list, null).apply {
            // Only taps on the pay_mode_select child of row i change the selection.
            setOnItemChildClickListener { _, view, i ->
                when (view.id) {
                    R.id.pay_mode_select -> {
                        //选择
                        setPayMode(i)
                    }

                }
            }
        }
        mPayModeListView.apply {
            adapter = mPayModeListAdapter
            layoutManager = LinearLayoutManager(this@RechargeMoneyActivity)
            setHasFixedSize(true)
        }
        //获取支付方式
        mPresenter.getPayMode()
        //充值数额
        if (mRechargeMoney.isNotEmpty()) {
            // For example, a passed amount of "50" displays as "¥50". An empty amount leaves the
            // view's default text.
            mRechargeMoneyTv.text = String.format("%s%s", "¥", mRechargeMoney)
        }
        mSureToPayTv.setOnClickListener {
            // Nothing is sent until a pay mode is known, either the server default or a user tap.
            if (mPayType.isNotEmpty()) {
                //发起支付请求
               mPresenter.toRecharge(this,mRechargeMoney,mPayType)
            }
        }
    }

    private fun setPayMode(position: Int) {
        // Exactly one row ends up marked: tapping position 2 of three rows leaves the defaultID
        // flags as 0, 0, 1.
        mPayModeListAdapter.data.forEach {
            it.defaultID = 0
        }
        mPayModeListAdapter.data[position].defaultID = 1
        mPayType = mPayModeListAdapter.data[position].pay_mark
        // Re-submitting the adapter's own list redraws the rows so the new defaultID flags show.
        mPayModeListAdapter.replaceData(mPayModeListAdapter.data)
    }


    override fun getLayoutId(): Int = R.layout.activity_recharhe_money
    override fun checkPhoneCodeSuc(token: String) {

    }

    override fun checkPhoneCodeFail() {

    }

    override fun initPhoneView(loginUser: LoginUser) {

    }


    override fun updateAmount(loginUser: LoginUser) {

    }

    override fun showDrawCashView() {

    }

    override fun showRealNameView() {

    }


    override fun showSetPayPasswordView() {

    }

    override fun drawCashSuc() {

    }

    override fun drawCashFail() {

    }

    override fun showSetPayPwSuc() {

    }

    override fun updatePayModeView(payModeList: List<PayMode>) {
        // If several modes have defaultID 1 the last one wins. If none do, mPayType keeps its
        // earlier value, initially empty.
        payModeList.forEach {
            if (it.defaultID == 1) {
                mPayType = it.pay_mark
            }
        }
        mPayModeListAdapter.replaceData(payModeList)
    }


    override fun startCountDownTimer() {

    }
}
