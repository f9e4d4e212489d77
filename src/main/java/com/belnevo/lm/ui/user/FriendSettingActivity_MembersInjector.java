/*
 * Sets the injected fields of a FriendSettingActivity through Dagger's MembersInjector contract.
 * The two providers are captured once, by the constructor or the create factory. Each
 * injectMembers call takes a value from each provider and passes it to the static setters of the
 * base MVP activity's injector, presenter first and fragment injector second.
 */
package com.belnevo.lm.ui.user;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FriendSettingActivity_MembersInjector implements MembersInjector<FriendSettingActivity> {
    private final Provider<UserInfoPresenter> mPresenterProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

    public FriendSettingActivity_MembersInjector(Provider<UserInfoPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
    }

    public static MembersInjector<FriendSettingActivity> create(Provider<UserInfoPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
        return new FriendSettingActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
    }

    @Override
    public void injectMembers(FriendSettingActivity instance) {
        // The fields live in the base activity, so assignment is delegated rather than done here.
        // The provider's own scope decides whether repeated calls share one presenter.
        BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
    }

}
