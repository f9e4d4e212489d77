/*
 * Dialog base for subclasses that supply only a layout id and a setup hook. Code in
 * initEventAndData finds its views through mRootView, which onCreateView has set by then.
 */
package com.belnevo.lm.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * <p>描述：对话框基类</p>
 * Inflates getLayout() into mRootView and runs initEventAndData once the view exists.
 */
public abstract class AbstractSimpleDialogFragment extends DialogFragment {

    /**
     * Null until onCreateView runs, so subclasses should read it only from initEventAndData
     * onward.
     */
    protected View mRootView;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }
}
