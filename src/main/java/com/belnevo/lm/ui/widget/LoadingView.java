/*
 * Shows a progress dialog whose content is a loading layout inflated once in the constructor.
 * onCreate installs that view and turns on cancelling by the back key and by touching outside.
 */
package com.belnevo.lm.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.belnevo.lm.R;

public class LoadingView extends ProgressDialog {

    private View dialogView;

    public LoadingView(Context context) {
        super(context, R.style.dialog_style);
        dialogView = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation already happened in the constructor, so onCreate only has to attach the
        // prepared view.
        if (dialogView != null) {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            setContentView(dialogView);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
