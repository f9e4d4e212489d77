/*
 * Callback through which a listener receives the selected classification as a string.
 */
package com.belnevo.lm.ui.circle;

public interface EditCallBack {
    void onSelectClassify(String classpath);
}
