/*
 * Binds the GetVideoUrl use case, built around an injected GDRepoImpl, under the main-activity
 * scope so each main-activity graph holds one instance.
 */
package vip.kitkot.di.modules;

import dagger.Module;
import dagger.Provides;

import vip.kitkot.data.repo.GDRepoImpl;
import vip.kitkot.di.scopes.MainActivityScope;
import vip.kitkot.usecase.GetVideoUrl;

@Module

public class MainActivityModule {
    @Provides
    @MainActivityScope
    GetVideoUrl provideGetVideoUrlUseCase(GDRepoImpl repo) {
        return new GetVideoUrl(repo);
    }
}
