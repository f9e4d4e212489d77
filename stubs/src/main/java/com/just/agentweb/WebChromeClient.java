// Stand-in for AgentWeb (com.just.agentweb.WebChromeClient), written from this app's calls: the
// chrome-client base the app subclasses. It adds the pre-5.0 openFileChooser hook the app
// overrides, drives the AgentWeb progress indicator, and asks the PermissionInterceptor before a
// page gets the location permission.
package com.just.agentweb;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    /** Called by pages on Android before 5.0; the app overrides it to pick files. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionInterceptor interceptor = agentWeb != null ? agentWeb.permissionInterceptor : null;
        if (interceptor != null && interceptor.intercept(origin, permissions, "Location")) {
            return;
        }
        boolean granted = agentWeb != null
                && agentWeb.activity.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED;
        callback.invoke(origin, granted, false);
    }
}
