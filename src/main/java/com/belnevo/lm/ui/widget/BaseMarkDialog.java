/*
 * Shows a centered, full-width message dialog with one dismiss view. The constructors only store
 * the text, an optional click listener, and whether touching outside cancels. onCreate then
 * inflates the layout, sizes the window, fills in the text and wires the cancel view. That view
 * first cancels the dialog and then runs the caller's listener if one was given.
 */
package com.belnevo.lm.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnevo.lm.R;

public class BaseMarkDialog extends Dialog {
    private String mContent;

    private TextView mMarkContentTv;

    private TextView mCancelTv;

    private Context mContext;

    /**
     * Boxed flag that defaults to true. Only the four-argument constructor changes it, and
     * onCreate reads it to choose outside-touch cancellation.
     */
    private  Boolean  mCancel = true;

    public BaseMarkDialog(Context context, String content) {
        super(context, R.style.custom_base_dialog);
        mContext = context;
        mContent = content;
    }

    private View.OnClickListener mOnClickListener;

    public BaseMarkDialog(Context context, String content, View.OnClickListener onClickListener) {
        super(context, R.style.custom_base_dialog);
        mContext = context;
        mContent = content;
        mOnClickListener = onClickListener;
    }

    public BaseMarkDialog(Context context, String content, View.OnClickListener onClickListener,boolean cancel) {
        super(context, R.style.custom_base_dialog);
        mContext = context;
        mContent = content;
        mCancel = cancel;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_mark_dialog);

        Window window = getWindow(); //得到对话框的窗口
        WindowManager.LayoutParams wl = window.getAttributes(); //获取窗口属性
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        // Spans the full parent width, while the height follows the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mCancel){
            setCanceledOnTouchOutside(true);
        }else {
            setCanceledOnTouchOutside(false);
        }


        mMarkContentTv = findViewById(R.id.mark_content);
        mCancelTv = findViewById(R.id.cancel_view);

        // Null or empty text leaves whatever the layout itself defines in the view.
        if (!TextUtils.isEmpty(mContent)) {
            mMarkContentTv.setText(mContent);
        }



        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel runs before the listener, so the listener sees a dialog already
                // cancelled. With no listener, tapping only closes the dialog.
                BaseMarkDialog.this.cancel();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }
}
