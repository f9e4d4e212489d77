/*
 * Callback taking either a result on success or an integer error code.
 */
package com.belnevo.lm.ui.im;

public interface ResultCallback<Result> {
    public void onSuccess(Result result);

    public void onFail(int errorCode);
}
