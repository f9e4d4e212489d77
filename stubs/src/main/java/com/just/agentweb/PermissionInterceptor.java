// Stand-in for AgentWeb (com.just.agentweb.PermissionInterceptor), written from this app's calls:
// asked before a page is granted a system permission; true means the app handles it itself.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
