/*
 * Binds an injector factory for CertificationNoticeDialog into the support fragment injector map,
 * backed by a subcomponent that uses ClearPostMessageBottomDialogModule.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.certification.CertificationNoticeDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllDialogFragmentModule_ContributeCertificationNoticeDialogInjector.CertificationNoticeDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributeCertificationNoticeDialogInjector {

    private AbstractAllDialogFragmentModule_ContributeCertificationNoticeDialogInjector() {}

    @Binds
    @IntoMap
    @FragmentKey(CertificationNoticeDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CertificationNoticeDialogSubcomponent.Builder builder);

    /**
     * That module must provide whatever the notice dialog injects, unless a parent component does;
     * a missing binding stops the build.
     */
    @Subcomponent(modules = ClearPostMessageBottomDialogModule.class)
    public interface CertificationNoticeDialogSubcomponent extends AndroidInjector<CertificationNoticeDialog> {
        /**
         * The inherited builder seeds the dialog instance, so module bindings may depend on it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CertificationNoticeDialog> {
        }
    }
}
