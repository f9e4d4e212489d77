/*
 * The singleton Dagger component that builds the object graph from the Android injection modules,
 * AppModule, HttpModule and the AbstractAll screen modules. Each @Singleton binding exists once
 * per component instance.
 */
package com.belnevo.lm.di.component;

import com.belnevo.lm.LuMenApp;
import com.belnevo.lm.data.remote.DataManager;
import com.belnevo.lm.di.module.AbstractAllActivityModule;
import com.belnevo.lm.di.module.AbstractAllDialogFragmentModule;
import com.belnevo.lm.di.module.AbstractAllFragmentModule;
import com.belnevo.lm.di.module.AppModule;
import com.belnevo.lm.di.module.HttpModule;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The application component: the data layer, the HTTP stack and the injectors of every screen.
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AndroidSupportInjectionModule.class,
        AppModule.class,
        HttpModule.class,
        AbstractAllActivityModule.class,
        AbstractAllFragmentModule.class,
        AbstractAllDialogFragmentModule.class
})
public interface AppComponent {

    // Fills the injected members of the application object.
    void inject(LuMenApp application);

    // Hands the singleton DataManager to code that holds the component but is not injected.
    DataManager getDataManager();
}
