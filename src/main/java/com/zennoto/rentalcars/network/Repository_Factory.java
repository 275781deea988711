/*
 * Supplies Repository instances: each get() pulls an ApiService, AppDataBase, Application and
 * Preferences from four injected providers and passes them to newInstance, so every call builds a
 * fresh Repository. The constructor is private, so factories come only from create.
 */
package com.zennoto.rentalcars.network;

import app.store.Preferences;

import javax.inject.Provider;

import android.app.Application;

import com.zennoto.rentalcars.room_db.db.AppDataBase;

public final class Repository_Factory implements Provider<Repository> {
    private final Provider apiServiceProvider;
    private final Provider contextProvider;
    private final Provider dbProvider;
    private final Provider preferencesProvider;

    @Override
    public Repository get() {
        // The providers are raw, so each result is cast here. A provider bound to the wrong type
        // fails with ClassCastException on this call, not when create runs.
        return newInstance((ApiService) this.apiServiceProvider.get(), (AppDataBase) this.dbProvider.get(), (Application) this.contextProvider.get(), (Preferences) this.preferencesProvider.get());
    }

    private Repository_Factory(Provider apiServiceProvider, Provider dbProvider, Provider contextProvider, Provider preferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dbProvider = dbProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static Repository_Factory create(Provider apiServiceProvider, Provider dbProvider, Provider contextProvider, Provider preferencesProvider) {
        return new Repository_Factory(apiServiceProvider, dbProvider, contextProvider, preferencesProvider);
    }

    public static Repository newInstance(ApiService apiService, AppDataBase appDataBase, Application application, Preferences preferences) {
        return new Repository(apiService, appDataBase, application, preferences);
    }
}
