/*
 * Drives the wallet screens of the app under Robolectric against the in-process test backend, and
 * checks each step both on the texts the screens show and on the records in backend.state. Every
 * read and write of that state here takes its lock. Each test seeds its own user under a distinct
 * mobile, logs in, and reaches the wallet through openWallet, which keeps the wallet's
 * ActivityController so the test can pause and resume it to show a changed balance. Payments go
 * through the replaceable PayUtil.service: a test may swap in payOrder to mark orders paid, and
 * the @After method puts back a service that pays nothing.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.screenshot
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.data.model.PayResponseData
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.mine.wallet.BalanceDetailsActivity
import com.belnevo.lm.ui.mine.wallet.CheckPhoneNumActivity
import com.belnevo.lm.ui.mine.wallet.DrawCashActivity
import com.belnevo.lm.ui.mine.wallet.DrawCashSucActivity
import com.belnevo.lm.ui.mine.wallet.InputOldPayPassWordActivity
import com.belnevo.lm.ui.mine.wallet.InputPayPassWordActivity
import com.belnevo.lm.ui.mine.wallet.MyWalletActivity
import com.belnevo.lm.ui.mine.wallet.RechargePaySucActivity
import com.belnevo.lm.ui.mine.wallet.SelectPayModeDialog
import com.belnevo.lm.ui.mine.wallet.UpdatePayPassWordActivity
import com.belnevo.lm.ui.mine.wallet.WalletRechargeRootActivity
import com.belnevo.lm.util.pay.PayUtil
import lumen.backend.UserRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The wallet jobs, from the mine tab's wallet entry: the balance and its details, a recharge that
 * stays unpaid (and one that a test's payment service pays), a withdrawal to Alipay with the pay
 * password, and setting and changing the pay password with the SMS check.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletJobTest {

    /**
     * Runs after every test, so a paying service that one test installs never carries into the
     * next; the lambda put back returns false for any input.
     */
    @After
    fun unpaid() {
        PayUtil.service = { false }
    }

    @Test
    fun walletShowsTheBalanceAndItsDetails() {
        // The balance is seeded in cents: 12000 in minus 2050 out leaves 9950 cents, which the
        // wallet shows as 99.50.
        val user = user("13980000001") {
            book(it.id, true, "支付宝充值", 12000)
            book(it.id, false, "提现到支付宝 a@b.cn", 2050)
        }
        val (_, wallet) = openWallet(user)
        // Waits until the balance has loaded, so the screenshot is not of the screen's first,
        // empty layout.
        runUntil { texts(wallet.get()).contains("99.50") }
        screenshot(wallet.get(), "wallet")

        wallet.get().findViewById<View>(R.id.mBalanceView).performClick()
        val details = waitForStart(BalanceDetailsActivity::class.java)
        // Each record is shown with its sign and two decimals: 12000 cents of income as +120.00,
        // and 2050 cents out as -20.50.
        runUntil { texts(details).containsAll(listOf("支付宝充值", "+120.00", "提现到支付宝 a@b.cn", "-20.50")) }
        // The totals line sums each direction separately, 2050 cents of spending and 12000 of
        // income; the spaces inside the string must match the screen exactly.
        assertTrue(texts(details).contains("支出¥20.50    收入¥120.00"))
        screenshot(details, "wallet-balance-details")
    }

    @Test
    fun rechargeStaysUnpaidAndAPaidOrderRaisesTheBalance() {
        // A fresh user with no wallet records, so the balance starts at 0.00.
        val user = user("13980000002") {}
        val (_, wallet) = openWallet(user)
        clickText(wallet.get(), "充值")
        val recharge = waitForStart(WalletRechargeRootActivity::class.java)
        val amount = recharge.findViewById<EditText>(R.id.mAccountAmountEv)

        // the app's own check of the amount
        amount.setText("2000000")
        recharge.findViewById<View>(R.id.mNextStepBtn).performClick()
        // 2000000 is over the 1000000 limit named in the toast; ShadowToast.reset then clears it,
        // so the next assertion cannot pass on this stale toast.
        assertEquals("充值金额不能超过1000000元", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A value past the 32-bit Int range must still get the same limit toast and no other
        // outcome.
        amount.setText("50000000000")
        recharge.findViewById<View>(R.id.mNextStepBtn).performClick()
        assertEquals("充值金额不能超过1000000元", ShadowToast.getTextOfLatestToast())

        // Alipay (the preset mode) is billing: the order stays unpaid, the balance stays
        amount.setText("100")
        recharge.findViewById<View>(R.id.mNextStepBtn).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "支付宝支付不可用" }
        // The user's last order is the one the Alipay attempt just created.
        val order = synchronized(backend.state) { backend.state.wallet.orders.last { it.userId == user.id } }
        assertEquals("alipay", order.payType)
        assertFalse(order.paid)
        assertEquals("0.00", balance(user))
        // The recharge screen stays open after the failed payment, so the same screen is reused
        // for the WeChat attempt.
        assertFalse(recharge.isFinishing)

        // WeChat Pay chosen in the dialog of the backend's pay modes; here a test's payment service pays
        PayUtil.service = { params -> payOrder(params); true }
        recharge.findViewById<View>(R.id.mPayModeView).performClick()
        // Declared outside the lambda, so the dialog found by the last successful poll can be used
        // after runUntil returns.
        var dialog: SelectPayModeDialog? = null
        runUntil {
            dialog = recharge.supportFragmentManager.fragments.filterIsInstance<SelectPayModeDialog>().firstOrNull()
            val list = dialog?.view?.findViewById<RecyclerView>(R.id.mPayModeListView)
            // as a person taps what is drawn: the list laid out after its last change
            list != null && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested &&
                findView(list) { it is TextView && it.text == "微信支付" } != null
        }
        // The row is tapped on the drawn list; only after that and the screenshot is tv_pay_mode
        // clicked, and then the recharge screen's label is awaited.
        tap(dialog!!.requireView(), "微信支付")
        screenshot(recharge, "wallet-recharge")
        dialog!!.requireView().findViewById<View>(R.id.tv_pay_mode).performClick()
        runUntil { recharge.findViewById<TextView>(R.id.mPayModeTV).text.toString() == "微信支付" }
        recharge.findViewById<View>(R.id.mNextStepBtn).performClick()
        // The 100 typed earlier is paid through payOrder, so the balance reads 100.00 and the
        // recharge screen finishes.
        val suc = waitForStart(RechargePaySucActivity::class.java)
        screenshot(suc, "wallet-recharge-paid")
        assertEquals("100.00", balance(user))
        assertTrue(recharge.isFinishing)

        suc.findViewById<View>(R.id.mFinishBtn).performClick()
        // Pausing and resuming the kept controller makes the wallet show the new balance without a
        // new launch.
        wallet.pause().resume()
        runUntil { texts(wallet.get()).contains("100.00") }
    }

    @Test
    fun withdrawToAlipayWithThePayPassword() {
        // 20000 cents gives a balance of 200.00; the pay password is stored directly in the wallet
        // state.
        val user = user("13980000003") {
            book(it.id, true, "支付宝充值", 20000)
            payPasswords[it.id] = "135790"
        }
        val (_, wallet) = openWallet(user)
        runUntil { texts(wallet.get()).contains("200.00") }

        // more than the balance is refused by the backend
        var pay = drawCash(wallet.get(), "500", "a@b.cn")
        keys(pay.findViewById(R.id.KeyboardView), "135790")
        pay.findViewById<View>(R.id.mConfirmBtn).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        // Closes the refused password screen, so the next drawCash starts from a fresh one.
        pay.finish()

        // a wrong pay password is refused; the right one draws the cash
        pay = drawCash(wallet.get(), "80", "a@b.cn")
        screenshot(pay, "wallet-pay-password")
        keys(pay.findViewById(R.id.KeyboardView), "111111")
        pay.findViewById<View>(R.id.mConfirmBtn).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        // A refused password leaves the balance at 200.00.
        assertEquals("200.00", balance(user))
        // Six "<<" tokens delete the six digits of the wrong password before the right one is
        // typed.
        keys(pay.findViewById(R.id.KeyboardView), "<<<<<<<<<<<<")
        keys(pay.findViewById(R.id.KeyboardView), "135790")
        pay.findViewById<View>(R.id.mConfirmBtn).performClick()
        val suc = waitForStart(DrawCashSucActivity::class.java)
        screenshot(suc, "wallet-draw-cash-done")
        // 200.00 minus 80 leaves 120.00; the record keeps the 80 as 8000 cents, marked as
        // spending.
        assertEquals("120.00", balance(user))
        val record = synchronized(backend.state) { backend.state.wallet.records.last { it.userId == user.id } }
        assertEquals(8000L, record.cents)
        assertFalse(record.income)

        suc.findViewById<View>(R.id.mFinishBtn).performClick()
        wallet.pause().resume()
        runUntil { texts(wallet.get()).contains("120.00") }
    }

    @Test
    fun setAndChangeThePayPasswordWithTheSmsCheck() {
        val user = user("13980000004") {}
        val (_, wallet) = openWallet(user)
        runUntil { texts(wallet.get()).contains("设置支付密码") }
        wallet.get().findViewById<View>(R.id.mPayPWView).performClick()
        val check = waitForStart(CheckPhoneNumActivity::class.java)
        // The mobile 13980000004 is shown masked, with only its first three and last three digits.
        runUntil { texts(check).contains("139****004") }
        check.findViewById<View>(R.id.mGetVerifyCodeBtn).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // The backend has stored a code for this mobile, which lastSmsCode reads back further on.
        assertTrue(synchronized(backend.state) { backend.state.smsCodes.containsKey(user.mobile) })

        // a wrong code: the backend's message
        val code = check.findViewById<EditText>(R.id.mVerificationCodeEv)
        code.setText("0000")
        check.findViewById<View>(R.id.mNextStepBtn).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        screenshot(check, "wallet-check-phone")

        // The code the backend issued, so this second try passes.
        code.setText(backend.lastSmsCode(user.mobile))
        check.findViewById<View>(R.id.mNextStepBtn).performClick()
        val set = waitForStart(UpdatePayPassWordActivity::class.java)
        // The same activity both sets and changes the password; its title tells which mode it
        // opened in, compared with the change further on.
        assertEquals("设置支付密码", set.findViewById<TextView>(R.id.mTitleTV).text.toString())
        keys(set.findViewById(R.id.KeyboardView_pay), "246810")
        screenshot(set, "wallet-set-pay-password")
        set.findViewById<View>(R.id.mConfirmBtn).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "支付密码设置成功" }
        // Checked in the backend state, not only through the toast.
        assertEquals("246810", synchronized(backend.state) { backend.state.wallet.payPasswords[user.id] })

        // the wallet now offers to change it: the old password, then the new one
        wallet.pause().resume()
        runUntil { texts(wallet.get()).contains("修改支付密码") }
        wallet.get().findViewById<View>(R.id.mPayPWView).performClick()
        val old = waitForStart(InputOldPayPassWordActivity::class.java)
        keys(old.findViewById(R.id.KeyboardView), "246810")
        screenshot(old, "wallet-old-pay-password")
        old.findViewById<View>(R.id.mConfirmBtn).performClick()
        // The same UpdatePayPassWordActivity class as before, now opened in its change mode.
        val change = waitForStart(UpdatePayPassWordActivity::class.java)
        assertEquals("修改支付密码", change.findViewById<TextView>(R.id.mTitleTV).text.toString())
        keys(change.findViewById(R.id.KeyboardView_pay), "975310")
        change.findViewById<View>(R.id.mConfirmBtn).performClick()
        // the toast of the first setting still stands: wait for the backend to keep the new one
        runUntil { synchronized(backend.state) { backend.state.wallet.payPasswords[user.id] } == "975310" }
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast())
    }

    // ---- helpers ----

    /** A recruiter of this test's own (form filled, certified), with the wallet records the test books for it. */
    private fun user(mobile: String, setup: lumen.backend.WalletState.(UserRecord) -> Unit): UserRecord =
        synchronized(backend.state) {
            // Reuses a user already kept under this mobile; only a new one gets identity "1" and
            // the recruiter flag.
            val u = backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { currentIdentify = "1"; recruiterInfo = true }
            // Set on both paths, so a reused user is certified too.
            u.personalAuth = 1
            // The setup block runs with the WalletState as its receiver and the user as its
            // argument, so book and payPasswords in the tests act on that state, keyed by it.id.
            backend.state.wallet.setup(u)
            u
        }

    /**
     * The backend's own text for the balance, which the tests compare as strings such as "120.00".
     */
    private fun balance(user: UserRecord): String = synchronized(backend.state) { backend.state.wallet.amountText(user.id) }

    /** Logs in and opens the wallet from the mine tab; the wallet's controller lets it resume later. */
    private fun openWallet(user: UserRecord): Pair<MainActivity, ActivityController<MyWalletActivity>> {
        // Logs in as identity "1" through the app's screens and returns the MainActivity that is
        // reached.
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        // The mine tab fills in after the click, so the wallet entry is awaited before it is
        // clicked.
        runUntil { texts(main).contains("钱包") }
        clickText(main, "钱包")
        // The click only records a start; the wallet is built from that recorded intent.
        return main to started(MyWalletActivity::class.java)
    }

    /**
     * Turns a recorded start of cls into a running activity and returns its controller.
     */
    private fun <T : Activity> started(cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        runUntil {
            var next = AppHarness.nextStartedIntent()
            // Drains started intents aimed at other activities and drops them until one targets
            // cls; runUntil keeps retrying while none has come yet.
            while (next != null && AppHarness.targetOf(next) != cls.name) next = AppHarness.nextStartedIntent()
            intent = next
            next != null
        }
        // setup() takes the activity through create, start and resume, with the recorded intent,
        // so its extras are seen.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** From the wallet's draw-cash entry: the amount and the Alipay account, then the password screen. */
    private fun drawCash(wallet: MyWalletActivity, amount: String, account: String): InputPayPassWordActivity {
        wallet.findViewById<View>(R.id.mDrawCashTV).performClick()
        val draw = waitForStart(DrawCashActivity::class.java)
        draw.findViewById<EditText>(R.id.mDrawCashEt).setText(amount)
        draw.findViewById<EditText>(R.id.mAlipayNumET).setText(account)
        // Leaves the draw-cash screen behind and returns the password screen that its next step
        // starts.
        draw.findViewById<View>(R.id.mNextStepBtn).performClick()
        return waitForStart(InputPayPassWordActivity::class.java)
    }

    /** Taps the keys of an on-screen keypad ("<<" deletes). */
    private fun keys(keyboard: View, typed: String) {
        // The alternation tries "<<" first, so "12<<3" taps 1, 2, the delete key and then 3.
        Regex("<<|.").findAll(typed).forEach { m -> tap(keyboard, m.value) }
    }

    private fun tap(root: View, text: String) {
        // Finds the first TextView whose text equals the given text exactly; if none does, the
        // test fails and the message names the missing text.
        var v = findView(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no $text")
        // Walks up from the label to its nearest clickable ancestor, because the label itself may
        // not take clicks.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** The payment service of a test: the backend hears the order paid, as from the service. */
    private fun payOrder(params: Any?) {
        // WeChat params carry the order number as prepayid; any other params are searched as text
        // for out_trade_no=, so "...out_trade_no=ABC123&..." gives ABC123, and no match fails
        // through !!.
        val orderNo = if (params is PayResponseData.WechatParams) params.prepayid
        else Regex("out_trade_no=(\\w+)").find(params.toString())!!.groupValues[1]
        // Marks the order paid in the backend, which is what raises the balance the tests then
        // read.
        synchronized(backend.state) { backend.state.wallet.orderPaid(orderNo) }
    }
}
