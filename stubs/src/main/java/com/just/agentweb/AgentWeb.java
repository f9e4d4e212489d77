// Stand-in for AgentWeb (com.just.agentweb.AgentWeb), written from this app's calls: the builder
// chain puts a real android.webkit.WebView (with an optional top progress bar and error view) into
// the given parent, loads the first URL with the extra HTTP headers given for its origin, and
// hands out the lifecycle, loader, WebView and JS-interface holders the app uses.
package com.just.agentweb;

import android.app.Activity;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds one FrameLayout holding the WebView and an optional progress bar, and gives the web
 * client and this package's chrome client this instance so page events can drive showProgress and
 * showErrorView. The lifecycle, loader, creator and JS holders are inner classes that all act on
 * that same WebView, container and header map.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK,
        /** JS objects are added only when they have @JavascriptInterface methods. */
        STRICT_CHECK
    }

    final Activity activity;
    final PermissionInterceptor permissionInterceptor;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    final boolean interceptUnknownUrl;
    private final SecurityType securityType;
    private final FrameLayout container;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;
    private final Map<String, Map<String, String>> headers;

    private final WebLifeCycle webLifeCycle = new WebLifeCycle();
    private final UrlLoader urlLoader = new UrlLoader();
    private final WebCreator webCreator = new WebCreator();
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder b) {
        activity = b.activity;
        permissionInterceptor = b.permissionInterceptor;
        openOtherPageWays = b.openOtherPageWays;
        interceptUnknownUrl = b.interceptUnknownUrl;
        securityType = b.securityType;
        errorLayout = b.errorLayout;
        errorClickId = b.errorClickId;
        headers = b.headers;

        container = new FrameLayout(activity);
        // No WebSettings are changed, so JavaScript stays off as in a plain WebView, unlike
        // AgentWeb, whose default settings turn it on.
        webView = new WebView(activity);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
            container.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        webView.setWebViewClient(new DefaultWebClient(this));
        android.webkit.WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new WebChromeClient();
        if (chrome instanceof WebChromeClient) {
            ((WebChromeClient) chrome).agentWeb = this;
        }
        webView.setWebChromeClient(chrome);
        if (b.parent != null) {
            b.parent.addView(container, b.layoutParams != null ? b.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    /** Back goes back in the page history first; true when the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void showProgress(int progress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    void showErrorView(boolean show) {
        if (errorLayout == 0 || errorLayout == -1) {
            return;
        }
        if (show && errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, container, false);
            View clickable = errorClickId != -1 ? errorView.findViewById(errorClickId) : null;
            (clickable != null ? clickable : errorView).setOnClickListener(v -> urlLoader.reload());
            container.addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private android.webkit.WebChromeClient webChromeClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private int errorLayout = -1;
        private int errorClickId = -1;
        private final Map<String, Map<String, String>> headers = new HashMap<>();
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder additionalHttpHeader(String url, String name, String value) {
            Map<String, String> forOrigin = headers.get(origin(url));
            if (forOrigin == null) {
                forOrigin = new HashMap<>();
                headers.put(origin(url), forOrigin);
            }
            forOrigin.put(name, value);
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * In this stub, ready() does no set-up; it only returns this so the builder chain stays
         * the same.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.urlLoader.loadUrl(url);
            }
            return agentWeb;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(container);
            }
            container.removeView(webView);
            webView.destroy();
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            Map<String, String> extra = headers.get(origin(url));
            if (extra != null) {
                webView.loadUrl(url, extra);
            } else {
                webView.loadUrl(url);
            }
        }

        public void reload() {
            webView.reload();
        }

        /** The extra headers, by origin (scheme://host). */
        public Map<String, Map<String, String>> getHttpHeaders() {
            return headers;
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class JsInterfaceHolder {
        /** Adds obj to the page as window[name]; under STRICT_CHECK only if it has @JavascriptInterface methods. */
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(obj)) {
                return this;
            }
            webView.addJavascriptInterface(obj, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object obj) {
            for (Method method : obj.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }
}
