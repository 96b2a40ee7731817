/*
 * Binds the GDRepo interface to the injected GDRepoImpl under the singleton scope, returning that
 * same object rather than building a new one.
 */
package vip.kitkot.di.modules;

import androidx.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import vip.kitkot.data.repo.GDRepoImpl;
import vip.kitkot.repo.GDRepo;

@Module
public class NetModule {
    @Provides
    @Singleton
    @NonNull
    GDRepo provideGDRepo(GDRepoImpl repo) {
        return repo;
    }
}
