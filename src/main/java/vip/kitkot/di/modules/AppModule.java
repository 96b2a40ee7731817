/*
 * Binds the Context given at construction and a SharedPreferencesRepository built from it. Both
 * are singleton-scoped, so the root graph keeps one of each.
 */
package vip.kitkot.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import vip.kitkot.data.repo.SharedPreferencesRepository;

@Module
public class AppModule {
    private final Context mContext;

    public AppModule(Context context) {
        // Stored as passed; provideApplicationContext returns this exact object without converting
        // it.
        mContext = context;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mContext;
    }

    @Provides
    @Singleton
    SharedPreferencesRepository provideSharedPreferencesRepository(Context context) {
        return new SharedPreferencesRepository(context);
    }
}
