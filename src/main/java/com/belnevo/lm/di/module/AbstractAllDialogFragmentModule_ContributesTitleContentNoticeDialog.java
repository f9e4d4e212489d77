/*
 * Lets TitleContentNoticeDialog receive its injected members. A subcomponent using UserModule does
 * the injection, and its builder is mapped under the dialog's class for the fragment injector.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.login.TitleContentNoticeDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllDialogFragmentModule_ContributesTitleContentNoticeDialog.TitleContentNoticeDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributesTitleContentNoticeDialog {
  private AbstractAllDialogFragmentModule_ContributesTitleContentNoticeDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(TitleContentNoticeDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TitleContentNoticeDialogSubcomponent.Builder builder);

  /**
   * Only UserModule's bindings, plus what the parent component exposes, are visible here, so a new
   * injected field on the dialog needs a binding from one of those.
   */
  @Subcomponent(modules = UserModule.class)
  public interface TitleContentNoticeDialogSubcomponent extends AndroidInjector<TitleContentNoticeDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TitleContentNoticeDialog> {}
  }
}
