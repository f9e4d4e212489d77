// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal): the plain row
// (spinner and title) that ClassicsHeader and ClassicsFooter share, written for this app's calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.SmartUtil;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout implements RefreshInternal {

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(View.GONE);
        int size = SmartUtil.dp2px(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = SmartUtil.dp2px(10);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(15);
        mTitleText.setText(getIdleText());
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract CharSequence getIdleText();

    protected abstract CharSequence getWorkingText();

    protected abstract CharSequence getFinishText(boolean success);

    /** Colour of the title and the spinner. */
    public T setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        mProgressView.setIndeterminateTintList(ColorStateList.valueOf(accentColor));
        return (T) this;
    }

    /** Size of the spinner, in dp. */
    public T setDrawableSize(float dp) {
        int size = SmartUtil.dp2px(dp);
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setAccentColor(colors[1]);
    }

    @Override
    public void onStart(RefreshLayout layout) {
        mProgressView.setVisibility(View.VISIBLE);
        mTitleText.setText(getWorkingText());
    }

    /**
     * This stub's onFinish returns nothing. In the library, onFinish returns an int: the time in
     * milliseconds that the finished text stays shown before the layout springs back.
     */
    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        mProgressView.setVisibility(View.GONE);
        mTitleText.setText(getFinishText(success));
    }

    @Override
    public void onReset(RefreshLayout layout) {
        mProgressView.setVisibility(View.GONE);
        mTitleText.setText(getIdleText());
    }
}
