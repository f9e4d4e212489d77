/*
 * Hosts a web page in an AgentWeb view and connects it to native screens. The page comes from the
 * intent's URL and is sent the login token as a header. The page calls callAndroid on the
 * "android" JavaScript object to go back or to open a job-recording screen picked by the
 * switch_note_id extra. When the page asks for files, an image picker opens, and onActivityResult
 * hands the picked images to the stored callbacks. mAgentWeb is lateinit and is built in
 * initToolbar, so the lifecycle methods and initEventAndData need that call to have run first.
 */
package com.belnevo.lm.ui.mine.note

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.ui.active.client.MiddlewareChromeClient
import com.belnevo.lm.ui.mine.note.group.GroupLeaderNoteJobActivity
import com.belnevo.lm.ui.mine.note.worker.WorkerNoteJobActivity

import io.rong.imlib.common.NetUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_lumen_colin.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class NoteRecordWebActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract {

    private var protocolLink = UrlLink.URL_ACTIVE()
    private lateinit var mAgentWeb: AgentWeb
    /**
     * A value of "1" opens the group-leader screen from the page; any other value opens the worker
     * screen.
     */
    private val mSwitchID by lazy { intent.getStringExtra("switch_note_id") }
    private var mUserID = 0
    /**
     * Holds the pending single-file callback from openFileChooser; onActivityResult answers it
     * with the first picked image or null.
     */
    private var mValueCallback: ValueCallback<Uri>? = null
    /**
     * Holds the pending multi-file callback from onShowFileChooser; onActivityResult answers it
     * with all picked images.
     */
    private var mValueCallbackList: ValueCallback<Array<Uri>>? = null
    /**
     * Set to false by onActivityResult, so the resume that follows returning from the picker skips
     * one reload.
     */
    private var needRefresh = true

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        // Android runs onActivityResult before onResume, so after the picker the page that asked
        // for files is kept rather than reloaded.
        if (needRefresh) {
            mAgentWeb.urlLoader.reload() // 刷新网页
        } else {
            // Turns reloading back on, so the next resume reloads the page again.
            needRefresh = true
        }
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initToolbar() {
        protocolLink = intent.getStringExtra(Constants.PROTOCAL_URL)

        mBackIcon.onClick {
            onBackPressedSupport()
        }

        mUserID = mPresenter.getLoginUserID()

        // Sends the access-token header only for protocolLink. It shows a custom error page when
        // the main frame fails and asks the user before opening other apps. It then starts loading
        // protocolLink.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mWebView, LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebChromeClient(CommonWebChromeClient()).setPermissionInterceptor(mPermissionInterceptor) // 设置权限拦截器
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setMainFrameErrorView(R.layout.agentweb_error_page, -1).additionalHttpHeader(protocolLink, "x-access-token", mPresenter.getAuthorization()).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(protocolLink)

        val webView = mAgentWeb.webCreator.webView
        with(webView.settings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //注意：是Android 5.0移动版本出现的
            }
            this.blockNetworkImage = false
            this.setAppCacheEnabled(true)
            this.allowContentAccess = true
            this.allowFileAccess = true
            this.domStorageEnabled = true
            this.databaseEnabled = true
            // When online, pages load normally; when offline, cached copies are used even if
            // expired, and the network is tried only on a cache miss.
            if (NetUtils.isNetWorkAvailable(this@NoteRecordWebActivity)) {
                this.cacheMode = WebSettings.LOAD_DEFAULT
            } else {
                this.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            this.javaScriptEnabled = true
            this.setSupportZoom(true)
            this.builtInZoomControls = true
            // Pinch zoom works, but no on-screen zoom buttons are drawn.
            this.displayZoomControls = false
            this.useWideViewPort = true
            this.loadWithOverviewMode = true
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        mAgentWeb.urlLoader.httpHeaders
    }

    protected fun getMiddlewareWebChrome(): MiddlewareWebChromeBase? {
        return MiddlewareChromeClient()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lumen_colin
    }

    override fun initEventAndData() {
        val jsInterfaceHolder = mAgentWeb.jsInterfaceHolder
        // Exposes JsActiveRequest to page scripts as window.android. Only methods marked
        // @JavascriptInterface can be called from there.
        jsInterfaceHolder.addJavaObject("android", JsActiveRequest(mAgentWeb, this, mSwitchID))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key events go to AgentWeb first; the activity gets them only when AgentWeb does not
        // consume them.
        return if (mAgentWeb.handleKeyEvent(keyCode, event)) true else super.onKeyDown(keyCode, event)
    }

    override fun onBackPressedSupport() {
        // Pops a fragment while more than one is on the back stack; otherwise closes the screen.
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else
            finish()
    }

    fun onFragmentKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mAgentWeb.handleKeyEvent(keyCode, event)
    }

    /**
     * 监听系统权限处理
     */
    protected var mPermissionInterceptor: PermissionInterceptor = object : PermissionInterceptor {
        override fun intercept(url: String?, permissions: Array<String>?, action: String?): Boolean {
            //return false, 默认交给 AgentWeb 处理
            // return true, 表示交给了自己的项目组进行处理。
            // url : 当前页面的url
            // permissions: 请求的系统权限
            // action : 本次请求的意图。
            return false
        }
    }

    /**
     * Carries the switch id into the bridge, because the page's "AddStatistical" message must
     * choose a screen without reading the intent.
     */
    class JsActiveRequest(agent: AgentWeb, context: NoteRecordWebActivity, id: String) {
        private val agent: AgentWeb
        private val context: NoteRecordWebActivity
        private val mSwitchID: String

        init {
            this.agent = agent
            this.context = context
            this.mSwitchID = id
        }

        @JavascriptInterface
        fun callAndroid(msg: String) {
            // Only "Pop" and "AddStatistical" have an effect; any other message is ignored.
            when (msg) {
                "Pop" -> context.onBackPressedSupport()

                "AddStatistical" -> {
                    if (mSwitchID == "1") {
                        // Both screens are opened with an empty record_time extra.
                        context.startActivity<GroupLeaderNoteJobActivity>("record_time" to "")
                    } else {
                        context.startActivity<WorkerNoteJobActivity>("record_time" to "")
                    }
                }
            }
        }
    }

    inner class CommonWebChromeClient : WebChromeClient() {


        // For Android  >= 5.0
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
            // Stores the callback so onActivityResult can answer it. Returning true tells the
            // WebView the app will deliver the result itself.
            mValueCallbackList = filePathCallback
            // Opens the gallery for images only, three per row. Several images can be picked, a
            // camera option is shown and images are compressed. The result comes back under
            // CHOOSE_REQUEST.
            PictureSelector.create(this@NoteRecordWebActivity).openGallery(PictureMimeType.ofImage()).imageSpanCount(3).selectionMode(PictureConfig.MULTIPLE).previewImage(true).isCamera(true).compress(true).forResult(PictureConfig.CHOOSE_REQUEST)
            return true
        }


        /**
         * Handles the single-file chooser request; it opens the same picker as onShowFileChooser.
         */
        override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String?, capture: String?) {
            mValueCallback = uploadFile
            PictureSelector.create(this@NoteRecordWebActivity).openGallery(PictureMimeType.ofImage()).imageSpanCount(3).selectionMode(PictureConfig.MULTIPLE).previewImage(true).isCamera(true).compress(true).forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    private var mWebViewClient: WebViewClient = object : WebViewClient() {
        private val timer: HashMap<String, Long> = HashMap()

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
            super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stays empty when the picker is cancelled. Both callbacks are still called, so the page's
        // pending request gets an empty answer instead of waiting.
        val results = arrayListOf<Uri>()

        // Set for any returning result, so the next onResume skips its reload.
        needRefresh = false

        if (resultCode == Activity.RESULT_OK && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)

            selectList.map {
                results.add(Uri.fromFile(File(it.path)))
            }
        }
        mValueCallbackList?.onReceiveValue(results.toTypedArray())
        mValueCallback?.onReceiveValue(results.firstOrNull())
    }
}
