/*
 * Registers SearchCompanyListActivity with Dagger. A map entry under its class holds the nested
 * subcomponent builder, and each injection builds that subcomponent with GroupModule to fill the
 * activity's fields.
 */
package com.belnevo.lm.di.module;

import android.app.Activity;

import com.belnevo.lm.ui.work.search.SearchCompanyListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * 搜索公司列表
 */

@Module(subcomponents = AbstractAllActivityModule_ContributesSearchCompanyListActivity.SearchCompanyListActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesSearchCompanyListActivity {
    private AbstractAllActivityModule_ContributesSearchCompanyListActivity() {
    }

    /**
     * The ActivityKey sets the map key. The builder parameter sets the value the dispatching
     * injector calls for this activity.
     */
    @Binds
    @IntoMap
    @ActivityKey(SearchCompanyListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SearchCompanyListActivitySubcomponent.Builder builder);

    @Subcomponent(modules = {GroupModule.class})
    public interface SearchCompanyListActivitySubcomponent extends AndroidInjector<SearchCompanyListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchCompanyListActivity> {
        }
    }

}
