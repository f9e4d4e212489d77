// Stand-in for AgentWeb (com.just.agentweb.WebViewClient), written from this app's calls: the
// client base the app subclasses; a plain android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
