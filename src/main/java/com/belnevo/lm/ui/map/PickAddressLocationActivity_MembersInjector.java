/*
 * Fills the presenter and fragment-injector fields of a PickAddressLocationActivity through
 * Dagger's MembersInjector contract. The two providers are fixed at construction, either directly
 * or through create. Each injectMembers call pulls one value from each provider and passes it to
 * the setters in BaseAbstractMVPCompatActivity_MembersInjector, so the activity never touches the
 * providers itself.
 */
package com.belnevo.lm.ui.map;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AddressLocationPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PickAddressLocationActivity_MembersInjector
    implements MembersInjector<PickAddressLocationActivity> {
  private final Provider<AddressLocationPresenter> mPresenterProvider;

  /**
   * Supplies the DispatchingAndroidInjector that the activity uses to inject its Fragment
   * instances.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public PickAddressLocationActivity_MembersInjector(
      Provider<AddressLocationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<PickAddressLocationActivity> create(
      Provider<AddressLocationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          mFragmentDispatchingAndroidInjectorProvider) {
    return new PickAddressLocationActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(PickAddressLocationActivity instance) {
    // Each call asks each provider for a value, so whether instances are shared depends on how the
    // providers are scoped; the presenter is set before the fragment injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector
        .injectMFragmentDispatchingAndroidInjector(
            instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
