// Stand-in for AgentWeb (com.just.agentweb.MiddlewareWebChromeBase), written from this app's calls:
// the chrome-client base the app's own middleware client extends.
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
