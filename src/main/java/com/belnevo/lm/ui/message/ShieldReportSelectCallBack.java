/*
 * Callback with one method for each of the two choices, shield and report.
 */
package com.belnevo.lm.ui.message;

public interface ShieldReportSelectCallBack {
    void shield();
    void report();
}
