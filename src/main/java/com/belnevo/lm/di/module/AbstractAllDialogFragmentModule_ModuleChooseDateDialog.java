/*
 * Registers ChooseDateDialog with Dagger Android so that injecting it resolves through a
 * subcomponent backed by SearchWorkModule. That subcomponent is found by the dialog's class in the
 * fragment map.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.mine.note.ChooseDateDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllDialogFragmentModule_ModuleChooseDateDialog.ChooseDateDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ModuleChooseDateDialog {
  private AbstractAllDialogFragmentModule_ModuleChooseDateDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(ChooseDateDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChooseDateDialogSubcomponent.Builder builder);

  /**
   * Bindings from SearchWorkModule are visible only within this subcomponent, alongside those it
   * inherits from the parent component.
   */
  @Subcomponent(modules = SearchWorkModule.class)
  public interface ChooseDateDialogSubcomponent extends AndroidInjector<ChooseDateDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChooseDateDialog> {}
  }
}
