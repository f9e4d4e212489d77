// Stand-in for Fragmentation (me.yokeyword.fragmentation): a Fragment with visibility callbacks
// (lazy init, visible/invisible), back-press handling, and start/pop/loadRootFragment on its
// manager, written from this app's calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private Bundle mSavedInstanceState;
    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        mResumed = false;
        updateSupportVisible();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @SuppressWarnings("deprecation")
    private boolean computeSupportVisible() {
        if (!isAdded() || !mResumed || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden();
    }

    /** Fires lazy init / visible / invisible on a change, then lets the children re-check. */
    void updateSupportVisible() {
        boolean visible = computeSupportVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            List<Fragment> children = new ArrayList<>(getChildFragmentManager().getFragments());
            for (Fragment child : children) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** Returns false: the back press goes on to the parent fragment or the activity. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Children's top visible fragment first, then this one. */
    boolean dispatchBackPressed() {
        if (isAdded() && SupportTransactions.dispatchBack(getChildFragmentManager())) {
            return true;
        }
        return onBackPressedSupport();
    }

    // ---- transactions ----

    /** Opens the fragment over this one in the same container; pop() comes back here. */
    public void start(ISupportFragment toFragment) {
        SupportTransactions.start(this, toFragment);
    }

    /** Pops the top entry of the manager that holds this fragment. */
    public void pop() {
        requireFragmentManager().popBackStack();
    }

    /** Pops the top entry of this fragment's child manager. */
    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    /** Loads the fragment as the root of a container in this fragment's own view. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportTransactions.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportTransactions.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportTransactions.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        SupportTransactions.showHide(getChildFragmentManager(), showFragment, null);
    }

    @Nullable
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportTransactions.find(getChildFragmentManager(), fragmentClass);
    }

    @Nullable
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportTransactions.find(requireFragmentManager(), fragmentClass);
    }
}
