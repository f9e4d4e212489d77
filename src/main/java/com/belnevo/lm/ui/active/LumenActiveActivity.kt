/*
 * Hosts a web page in an AgentWeb view and bridges it to native screens. The URL comes from the
 * launching intent and is loaded with the login token as a request header. When the page asks for
 * a file, CommonWebChromeClient stores the WebView callback and opens an image gallery, and
 * onActivityResult answers that callback with the picked files. JsActiveRequest, registered as the
 * JavaScript object "android", turns string messages from the page into native actions on the main
 * thread. mAgentWeb is created in initToolbar, so every lifecycle, key and bridge call depends on
 * initToolbar having run first.
 */
package com.belnevo.lm.ui.active

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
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
import com.belnevo.lm.ui.circle.worker_circle.WorkerCircleRootActivity
import com.belnevo.lm.ui.mine.wallet.MyWalletActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.widget.rangeSeekbar.Utils
import com.belnevo.lm.util.CommonUtils
import com.belnevo.lm.util.StatusBarUtil
import io.rong.imlib.common.NetUtils
import java.io.File
import kotlinx.android.synthetic.main.activity_lumen_colin.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import timber.log.Timber

/**
 * Implements CommonContract and gets the login user ID and authorization token from its
 * CommonPresenter.
 */
class LumenActiveActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract {
    /**
     * Assigned only in initToolbar; the lifecycle overrides, key handling and initEventAndData all
     * fail if they run before that assignment.
     */
    private lateinit var mAgentWeb: AgentWeb
    private var mUserID = 0
    /**
     * Callback from the older single-value openFileChooser path. It receives only the first picked
     * image, or null if nothing was picked.
     */
    private var mValueCallback: ValueCallback<Uri>? = null

    //用于上传图片
    private var mValueCallbackList: ValueCallback<Array<Uri>>? = null

    /**
     * Only a default; initToolbar replaces it with the intent extra before the page loads.
     */
    private var protocolLink = UrlLink.URL_ACTIVE()

    /**
     * One-shot flag that stops the next resume from reloading the page. onActivityResult clears
     * it, and onResume sets it back.
     */
    private var needRefresh: Boolean = true

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        // Example: returning from the gallery sets the flag to false, so this resume skips the
        // reload and sets it to true. The next resume, for instance after another screen, reloads
        // the page again.
        if (needRefresh) {
            mAgentWeb.urlLoader.reload()
        } else {
            needRefresh = true
        }
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_lumen_colin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0, 0)
        StatusBarUtil.setRootView(this, false)
    }

    override fun initToolbar() {
        // The caller must supply this extra; if it is absent, the !! throws and the activity fails
        // to start.
        protocolLink = intent.getStringExtra(Constants.PROTOCAL_URL)!!

        // Hides the back icon only for the two root URLs. This is exact string equality, so the
        // same page with an extra query parameter still shows the icon.
        mBackIcon.visibility = if (protocolLink != UrlLink.URL_NOTEPAD_LIST() && protocolLink != UrlLink.URL_ACTIVE()) View.VISIBLE else View.GONE

        mBackIcon.onClick {
            this@LumenActiveActivity.onBackPressedSupport()
        }

        mUserID = mPresenter.loginUserID

        // The -1, -1 layout params fill the container. The token header is attached for
        // protocolLink. ASK shows a dialog before the page opens another app. go starts loading at
        // once, so the settings below take effect after the first request has begun.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWebView, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(CommonWebChromeClient())
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .additionalHttpHeader(protocolLink, "x-access-token", mPresenter.authorization)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 AlertDialog
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(protocolLink)


        //设置WebView属性，能够执行Javascript脚本
         with(mAgentWeb.webCreator.webView.settings) {

             // mixedContentMode exists only from API 21, hence the version guard.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 //设置Web是否支持混合内容，从Android 5.0(API level 21)开始,默认不允许加载Http与Https混合内容。
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            blockNetworkImage = false//解决图片不显示
            setAppCacheEnabled(true) //设置appCache缓存
            allowContentAccess = true//设置可以访问文件
            allowFileAccess = true
            domStorageEnabled = true//使用localStorage则必须打开
            databaseEnabled = true
            // Network availability is checked once, here. Offline, the page loads from cache even
            // when the cached copy is stale, and only then falls back to the network.
            cacheMode = if (NetUtils.isNetWorkAvailable(this@LumenActiveActivity)) {
                WebSettings.LOAD_DEFAULT
            } else {
                WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            javaScriptEnabled = true
            //设置缩放
            setSupportZoom(true)
            // Pinch zoom stays on while the on-screen zoom buttons are hidden by the next setting.
            builtInZoomControls = true
            //隐藏原生的缩放控件
            displayZoomControls = false
            //设置此属性，可任意比例缩放
            useWideViewPort = true
            //和上面那个属性搭配用
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }


        mAgentWeb.urlLoader.httpHeaders//获取网络请求头

    }

    protected val middlewareWebChrome: MiddlewareWebChromeBase?
        get() {
            return MiddlewareChromeClient()
        }


    /**
     * The page reaches the bridge as window.android.callAndroid(msg). mAgentWeb must already exist
     * when this runs.
     */
    override fun initEventAndData() {
        val mJsInterfaceHolder = mAgentWeb.jsInterfaceHolder
        mJsInterfaceHolder.addJavaObject("android", JsActiveRequest(mAgentWeb, this@LumenActiveActivity))
    }

    /**
     * AgentWeb gets the key first, for example to step back through web history. The activity's
     * default handling runs only when AgentWeb does not consume it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return mAgentWeb.handleKeyEvent(keyCode, event) || (super.onKeyDown(keyCode, event))
    }

    /**
     * Pops a fragment only when more than one entry is on the back stack; with one or none, the
     * activity closes. The toolbar back icon and the page's "Pop" message both end here.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop()
        } else {
            finish()
        }
    }

    /**
     * Lets hosted fragments forward key presses to the web view without the activity's fallback
     * handling.
     */
    fun onFragmentKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mAgentWeb.handleKeyEvent(keyCode, event)
    }

    /**
     * Answers every permission check with true, whatever the URL or permission.
     */
    protected var mPermissionInterceptor: PermissionInterceptor = PermissionInterceptor { url, permissions, action ->
        true
    }


    /**
     * Both file choosers start the gallery with request code 188, so only that code is handled
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val results = ArrayList<Uri>()

        // Cleared before the request-code check, so any returned result, 188 or not, skips the
        // next reload.
        needRefresh = false
        if (requestCode != 188) return
        // A cancelled pick or a null intent leaves the list empty. The array callback then gets an
        // empty array and the single callback gets null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (media in selectList) {
                // Example: picking two photos yields two file URIs, both given to the array
                // callback; the single callback gets only the first.
                results.add(Uri.fromFile(File(media.path)))
            }
        }
        mValueCallbackList?.onReceiveValue(results.toTypedArray())
        // Each callback is nulled after being answered, so a later result cannot reach a request
        // that has already been completed.
        mValueCallbackList = null

        mValueCallback?.onReceiveValue(results.firstOrNull())
        mValueCallback = null
    }

    private var mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            Timber.d("LumenActivity web client onPageStarted=$url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Timber.d("LumenActivity is onPageFinished==$url")
        }


        // Any certificate error aborts the load; the page is never shown over a failing
        // certificate.
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }

        override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
        ) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

    }

    /**
     * Passed to the AgentWeb builder in initToolbar, which makes it the chrome client that serves
     * the page's file inputs.
     */
    inner class CommonWebChromeClient : WebChromeClient() {

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
        ): Boolean {
            // Returning true tells the WebView that the app now owns filePathCallback and will
            // invoke it later, which onActivityResult does.
            mValueCallbackList = filePathCallback
            /*多选图片回调*/
            PictureSelector.create(this@LumenActiveActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .compress(true)// 是否压缩 true or false
                    .forResult(188)//结果回调onActivityResult code
            return true
        }

        /**
         * Older chooser entry point that takes a single-URI callback. The gallery still allows
         * multiple selection, but only the first image is passed back.
         */
        override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String?, capture: String?) {
            mValueCallback = uploadFile
            /*多选图片回调*/
            PictureSelector.create(this@LumenActiveActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .compress(true)// 是否压缩 true or false
                    .forResult(188)//结果回调onActivityResult code
        }

    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    class JsActiveRequest(private val agent: AgentWeb, private val context: LumenActiveActivity) {
        /**
         * JavascriptInterface methods are called on a WebView background thread, so each message
         * is posted to the main looper before it touches views or starts activities.
         */
        private val deliver = Handler(Looper.getMainLooper())

        @JavascriptInterface //如果targetSDKVersion >= 17，需要加这个注解，才能够被js调用；
        //如果targetSdkVersion < 17则都可以调用
        fun callAndroid(msg: String) {
            deliver.post {
            // Matching is exact and case-sensitive ("Pop" versus "share"), and any unlisted
            // message is silently ignored.
            when (msg) {
                "Pop" -> {
                    context.onBackPressedSupport()
                }
                "PostCircle" -> {
                    AnkoInternals.internalStartActivity(context, SendPostActivity::class.java, arrayOf())
                }
                "wallet" -> {
                    AnkoInternals.internalStartActivity(context, MyWalletActivity::class.java, arrayOf())
                }
                "comment" -> {
                    // Opens the same screen as "like_receive".
                    AnkoInternals.internalStartActivity(context, WorkerCircleRootActivity::class.java, arrayOf())
                }
                "Evaluate" -> {
                    //跳转应用市场
                    val uri = Uri.parse("market://details?id=${context.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // No installed app may handle the market scheme; the exception is only logged,
                    // so nothing visible happens.
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                "share" -> {
                    // The dialog passes the login user ID to whichever target the user picks, and
                    // that ID is put in the shared link's userid parameter.
                    val dialog = InviteWechatDialog(object : InviteWechatDialog.OnInvite {
                        override fun weChatInvite(loginUserID: Int) {
                            val sp = Platform.ShareParams()
                            val platform = ShareSDK.getPlatform(Wechat.NAME)

                            sp.title = "鲁门"
                            sp.text = "鲁门隶属于星桥网络科技有限公司，公司团队致力于用移动互联网的力量将建筑企业、项目管理人员、施工班组与工人多方有效连接，有效推动建筑项目高效管理。\n鲁门是专为建筑行业打造的求职招工综合服务平台。解决了‘找工困难’‘资源分配不均’等一些列难题，推动行业良性发展。 现在，我们将持续进行产品迭代升级和细节的优化，为构建美好的建筑行业生态圈不断努力!"
                            // The app logo is drawn as a 50dp by 50dp bitmap, converted to pixels
                            // for the current screen density.
                            sp.imageData = Utils.drawableToBitmap(CommonUtils.dip2px(context, 50f), CommonUtils.dip2px(context, 50f), context.resources.getDrawable(R.drawable.lumen_small_logo, null))
                            sp.url = "http://www.share.example/activity/verifi/?userid=${loginUserID}"
                            // Sent as a web page card, so the link is carried by url.
                            sp.shareType = Platform.SHARE_WEBPAGE
                            platform.share(sp)
                        }

                        override fun circleInvite(loginUserID: Int) {
                            val sp = Platform.ShareParams()
                            // Same content as the chat share; only the target platform differs.
                            val platform = ShareSDK.getPlatform(WechatMoments.NAME)

                            sp.title = "鲁门"
                            sp.text = "鲁门隶属于星桥网络科技有限公司，公司团队致力于用移动互联网的力量将建筑企业、项目管理人员、施工班组与工人多方有效连接，有效推动建筑项目高效管理。\n鲁门是专为建筑行业打造的求职招工综合服务平台。解决了‘找工困难’‘资源分配不均’等一些列难题，推动行业良性发展。 现在，我们将持续进行产品迭代升级和细节的优化，为构建美好的建筑行业生态圈不断努力!"
                            sp.imageData = Utils.drawableToBitmap(CommonUtils.dip2px(context, 50f), CommonUtils.dip2px(context, 50f), context.resources.getDrawable(R.drawable.lumen_small_logo, null))
                            sp.url = "http://www.share.example/activity/verifi/?userid=${loginUserID}"
                            sp.shareType = Platform.SHARE_WEBPAGE
                            platform.share(sp)
                        }

                        override fun qqInvite(loginUserID: Int) {
                            val sp = Platform.ShareParams()
                            val platform = ShareSDK.getPlatform(QQ.NAME)

                            sp.title = "找活招工上鲁门 我正在鲁门找活"
                            sp.text = "全国工地招工信息在鲁门等你"
                            sp.imageData = Utils.drawableToBitmap(CommonUtils.dip2px(context, 50f), CommonUtils.dip2px(context, 50f), context.resources.getDrawable(R.drawable.lumen_small_logo, null))
                            // The QQ share puts the link in titleUrl instead of url and sets no
                            // share type.
                            sp.titleUrl = "http://www.share.example/activity/verifi/?userid=${loginUserID}"
                            platform.share(sp)
                        }
                    })
                    // The tag names the dialog in the activity's fragment manager.
                    dialog.show(context.supportFragmentManager, "InviteBottomDialog")
                }
                "like_receive" -> {
                    AnkoInternals.internalStartActivity(context, WorkerCircleRootActivity::class.java, arrayOf())
                }
            }
            }
        }
    }
}
