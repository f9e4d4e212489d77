// Stand-in for Fragmentation (me.yokeyword.fragmentation): the fragment transactions shared by
// SupportActivity and SupportFragment, written from this app's calls.
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

final class SupportTransactions {

    private SupportTransactions() {
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /** Pops every entry, counted when the pop runs, so entries still pending are popped too. */
    private static void clearBackStack(FragmentManager fm) {
        if (!fm.isStateSaved()) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Clears the manager's back stack and puts the fragment in the container as its root. The root
     * is one back-stack entry, so a stack holding the root and one started fragment counts 2.
     */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment root) {
        Fragment fragment = (Fragment) root;
        clearBackStack(fm);
        fm.beginTransaction()
                .replace(containerId, fragment, tagOf(fragment))
                .addToBackStack(tagOf(fragment))
                .commitAllowingStateLoss();
    }

    /** Like loadRoot with several fragments in one container; only showPosition is shown. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... roots) {
        clearBackStack(fm);
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            if (old.getId() == containerId) {
                transaction.remove(old);
            }
        }
        for (int i = 0; i < roots.length; i++) {
            Fragment fragment = (Fragment) roots[i];
            transaction.add(containerId, fragment, tagOf(fragment) + "#" + i);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.addToBackStack(roots.length > 0 ? tagOf((Fragment) roots[0]) : null)
                .commitAllowingStateLoss();
    }

    /** Adds the fragment on top of from in from's container and hides from; pop undoes it. */
    static void start(Fragment from, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        FragmentManager fm = from.requireFragmentManager();
        fm.beginTransaction()
                .add(from.getId(), fragment, tagOf(fragment))
                .hide(from)
                .addToBackStack(tagOf(fragment))
                .commitAllowingStateLoss();
    }

    /** Shows one fragment and hides another (or, for null, the others in its container). */
    static void showHide(FragmentManager fm, ISupportFragment showFragment, @Nullable ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentTransaction transaction = fm.beginTransaction().show(show);
        if (hideFragment != null) {
            if (hideFragment != showFragment) {
                transaction.hide((Fragment) hideFragment);
            }
        } else {
            for (Fragment other : fm.getFragments()) {
                if (other != show && other.getId() == show.getId()) {
                    transaction.hide(other);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragmentClass.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * Offers a back press to the manager's topmost visible SupportFragment (which offers it to its
     * own children first). True when a fragment handled it.
     */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = new ArrayList<>(fm.getFragments());
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).isSupportVisible()) {
                return ((SupportFragment) fragment).dispatchBackPressed();
            }
        }
        return false;
    }
}
