/*
 * Holds the LuMenApp passed to its constructor and exposes it as a binding. It also builds one
 * DataManager from HTTP, preference and database helpers. Three methods take an incoming object
 * and return it unchanged under a second type, and every provides method here is marked Singleton.
 */
package com.belnevo.lm.di.module;

import com.belnevo.lm.LuMenApp;
import com.belnevo.lm.data.dao.DbHelper;
import com.belnevo.lm.data.dao.DbHelperImp;
import com.belnevo.lm.data.local.prefs.PreferenceHelper;
import com.belnevo.lm.data.local.prefs.PreferenceHelperImp;
import com.belnevo.lm.data.remote.DataManager;
import com.belnevo.lm.data.remote.HttpHelper;
import com.belnevo.lm.data.remote.HttpHelperImp;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is a Dagger module providing the application and data layer dependencies.
 */
@dagger.Module
public class AppModule {
    private final LuMenApp application;

    public AppModule(LuMenApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    LuMenApp provideApplicationContext() {
        return application;
    }

    /**
     * Takes DbHelper directly rather than DbHelperImp, so it does not go through provideDBHelper.
     */
    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelperImp httpHelper,
                                   PreferenceHelperImp preferenceHelper,
                                   DbHelper dbHelper) {
        return new DataManager(httpHelper, preferenceHelper, dbHelper);
    }

    @Provides
    @Singleton
    DbHelperImp provideDBHelper(DbHelper dbHelper) {
        // Compiles only because DbHelper is assignable to DbHelperImp; the same object is returned
        // under the new type.
        return dbHelper;
    }

    @Provides
    @Singleton
    HttpHelperImp provideHttpHelper(HttpHelper httpHelper) {
        return httpHelper;
    }

    @Provides
    @Singleton
    PreferenceHelperImp providePreferenceHelper(PreferenceHelper preferenceHelper) {
        return preferenceHelper;
    }
}
