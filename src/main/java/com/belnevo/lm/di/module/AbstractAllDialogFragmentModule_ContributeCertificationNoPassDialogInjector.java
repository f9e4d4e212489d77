/*
 * Registers CertificationNoPassDialog for fragment injection. A subcomponent built from
 * ClearPostMessageBottomDialogModule is bound, through its builder, into the support fragment
 * injector map under the dialog's class.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.certification.CertificationNoPassDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllDialogFragmentModule_ContributeCertificationNoPassDialogInjector.CertificationNoPassDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributeCertificationNoPassDialogInjector {

    private AbstractAllDialogFragmentModule_ContributeCertificationNoPassDialogInjector() {}

    /**
     * Keyed with the support FragmentKey and typed on the androidx Fragment, so the entry is found
     * by the support-library injector and not the framework fragment one.
     */
    @Binds
    @IntoMap
    @FragmentKey(CertificationNoPassDialog.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CertificationNoPassDialogSubcomponent.Builder builder);

    @Subcomponent(modules = ClearPostMessageBottomDialogModule.class)
    public interface CertificationNoPassDialogSubcomponent extends AndroidInjector<CertificationNoPassDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CertificationNoPassDialog> {
        }
    }
}
