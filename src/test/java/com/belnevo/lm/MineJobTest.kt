package com.belnevo.lm

import android.view.View
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.mine.certification.CertificationListActivity
import com.belnevo.lm.ui.mine.wallet.MyWalletActivity
import com.belnevo.lm.ui.realname.RealNameManagerActivity
import com.belnevo.lm.ui.setting.view.SettingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The mine page job: the mine tab shows the logged-in user from the backend, and its entries open
 * their screens (wallet with the user's balance, settings with the bound phone, real-name for a
 * user who has none, the certification list for one who has).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineJobTest {

    @Test
    fun mineTabShowsTheUserAndOpensItsEntries() {
        val user = backend.users().first { it.mobile == "13800000003" }
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "2")
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).containsAll(listOf(user.nickName, "鲁门ID：${user.id}")) }
        AppHarness.screenshot(main, "mine-tab")

        clickText(main, "钱包")
        val wallet = waitForStart(MyWalletActivity::class.java)
        runUntil { texts(wallet).contains("0.00") }

        clickText(main, "设置")
        val setting = waitForStart(SettingActivity::class.java)
        runUntil { texts(setting).contains(user.mobile.take(3) + "****" + user.mobile.takeLast(3)) }

        // certification: the real-name screen before a real name, the certification list after it
        clickText(main, "认证")
        waitForStart(if (user.personalAuth == 1) CertificationListActivity::class.java else RealNameManagerActivity::class.java)
    }
}
