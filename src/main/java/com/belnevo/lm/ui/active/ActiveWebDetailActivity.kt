/*
 * Shows a web page whose address comes from the launching intent, inside an AgentWeb view placed
 * in the layout's web_view frame. initEventAndData creates the AgentWeb, starts the load and then
 * sets up the WebView's settings. The lifecycle overrides pass pause, resume and destroy on to
 * AgentWeb, and resume also reloads the page. These overrides read the lateinit mAgentWeb, so
 * initEventAndData must assign it first or they throw.
 */
package com.belnevo.lm.ui.active

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.just.agentweb.AgentWeb
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractCompatActivity
import com.belnevo.lm.di.Constants
import io.rong.imlib.common.NetUtils

class ActiveWebDetailActivity : BaseAbstractCompatActivity() {

  private var protocolLink: String? = null

  private var bundle: Bundle? = null

  private lateinit var mAgentWeb: AgentWeb


  /**
   * AgentWeb is paused before the activity's own pause runs.
   */
  override fun onPause() {
    mAgentWeb.webLifeCycle.onPause()
    super.onPause()
  }

  /**
   * The page reloads on every resume, so returning to the screen shows fresh content.
   */
  override fun onResume() {
    mAgentWeb.webLifeCycle.onResume()
    if (mAgentWeb != null) {
      mAgentWeb.urlLoader.reload()
    }
    super.onResume()
  }

  override fun onDestroy() {
    mAgentWeb.webLifeCycle.onDestroy()
    super.onDestroy()
  }

  override fun initToolbar() {
    findViewById<AppCompatImageView>(R.id.back_icon).setOnClickListener {
      onBackPressedSupport()
    }
  }

  override fun initEventAndData() {
    // This is null when the intent has no such extra.
    protocolLink = intent.getStringExtra(Constants.PROTOCAL_URL)
    mAgentWeb =
      AgentWeb.with(this)
        .setAgentWebParent(findViewById<FrameLayout>(R.id.web_view), LinearLayout.LayoutParams(-1, -1))
        .useDefaultIndicator()
        .createAgentWeb()
        .ready()
        .go(protocolLink)
    mAgentWeb.urlLoader

    val webSettings: WebSettings = mAgentWeb.webCreator.webView.settings
    // mixedContentMode only exists from API 21, hence the version check.
    if (Build.VERSION.SDK_INT >= 21) {
      webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }
    webSettings.blockNetworkImage = false
    webSettings.setAppCacheEnabled(true) // 设置 缓存可用
    webSettings.domStorageEnabled = true // DOM Storage
    webSettings.databaseEnabled = true
    // The cache mode is chosen once, here. If the device is offline when the screen opens, it
    // keeps using cached copies even after the network returns.
    if (NetUtils.isNetWorkAvailable(this)) { // 根据cache-control获取数据。
      webSettings.cacheMode = WebSettings.LOAD_DEFAULT
    } else { // 没网，则从本地获取，即离线加载
      webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }
    webSettings.javaScriptEnabled = true
    webSettings.setSupportZoom(true) //设置可以支持缩放
    webSettings.builtInZoomControls = true //设置出现缩放工具
    webSettings.displayZoomControls = false //不显示webView缩放按钮
    //扩大比例的缩放
    webSettings.useWideViewPort = true //设置此属性，可任意比例缩放
    webSettings.loadWithOverviewMode = true //和setUseWideViewPort(true)一起解决网页自适应问题
    //自适应屏幕
    webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // AgentWeb gets each key first; only keys it does not consume go to the activity.
    return if (mAgentWeb.handleKeyEvent(keyCode, event)) {
      true
    } else super.onKeyDown(keyCode, event)
  }

  override fun onBackPressedSupport() {
    val fragmentCount: Int = supportFragmentManager.backStackEntryCount
    // With two or more back-stack entries one is popped. With one or none the activity finishes
    // and runs any exit transition.
    if (fragmentCount > 1) {
      pop()
    } else {
      supportFinishAfterTransition()
    }

  }

  override fun getLayoutId(): Int = R.layout.activity_protocol_detail


}
