// Stand-in for Fragmentation (me.yokeyword.fragmentation): an AppCompatActivity that sends back
// presses to its visible fragments first and loads root fragments into containers, written from
// this app's calls.
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SupportActivity extends AppCompatActivity {

    /** The topmost visible fragment (its children first) gets the back press before this one. */
    @Override
    public void onBackPressed() {
        if (SupportTransactions.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Back press no fragment handled: pops a started fragment when the back stack holds more than
     * the root, otherwise finishes the activity.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** Pops the top entry of the activity's fragment back stack. */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportTransactions.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportTransactions.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportTransactions.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        SupportTransactions.showHide(getSupportFragmentManager(), showFragment, null);
    }

    @Nullable
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportTransactions.find(getSupportFragmentManager(), fragmentClass);
    }
}
