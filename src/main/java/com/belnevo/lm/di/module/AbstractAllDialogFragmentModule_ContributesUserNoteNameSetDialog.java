/*
 * Registers UserNoteNameSetDialog for member injection through Dagger Android. Its subcomponent,
 * configured with UserModule, is reached through a map entry keyed by the dialog's class.
 */
package com.belnevo.lm.di.module;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.ui.user.UserNoteNameSetDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllDialogFragmentModule_ContributesUserNoteNameSetDialog.UserNoteNameSetDialogSubcomponent.class)
public abstract class AbstractAllDialogFragmentModule_ContributesUserNoteNameSetDialog {
  /**
   * The private constructor keeps the module from being instantiated. It holds only abstract
   * declarations, so Dagger reads it for those and never needs an instance.
   */
  private AbstractAllDialogFragmentModule_ContributesUserNoteNameSetDialog() {}

  @Binds
  @IntoMap
  @FragmentKey(UserNoteNameSetDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(UserNoteNameSetDialogSubcomponent.Builder builder);

  @Subcomponent(modules = UserModule.class)
  public interface UserNoteNameSetDialogSubcomponent extends AndroidInjector<UserNoteNameSetDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserNoteNameSetDialog> {}
  }
}
