/*
 * Builds a MainPresenter the way the dependency injector expects. It constructs the presenter with
 * a GetVideoUrl from its provider, then fills the context and preferences fields through the
 * members injector. Each get call pulls fresh values from the providers and builds a new
 * presenter.
 */
package vip.kitkot.ui.main;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vip.kitkot.data.repo.SharedPreferencesRepository;
import vip.kitkot.usecase.GetVideoUrl;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<GetVideoUrl> getVideoUrlProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<SharedPreferencesRepository> mSharedRepoProvider;

  public MainPresenter_Factory(Provider<GetVideoUrl> getVideoUrlProvider,
      Provider<Context> mContextProvider,
      Provider<SharedPreferencesRepository> mSharedRepoProvider) {
    this.getVideoUrlProvider = getVideoUrlProvider;
    this.mContextProvider = mContextProvider;
    this.mSharedRepoProvider = mSharedRepoProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(getVideoUrlProvider, mContextProvider, mSharedRepoProvider);
  }

  public static MainPresenter provideInstance(Provider<GetVideoUrl> getVideoUrlProvider,
      Provider<Context> mContextProvider,
      Provider<SharedPreferencesRepository> mSharedRepoProvider) {
    // Fields are set after construction, matching the presenter's field injection. attachView
    // relies on both being set.
    MainPresenter instance = newMainPresenter(getVideoUrlProvider.get());
    MainPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    MainPresenter_MembersInjector.injectMSharedRepo(instance, mSharedRepoProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<GetVideoUrl> getVideoUrlProvider,
      Provider<Context> mContextProvider,
      Provider<SharedPreferencesRepository> mSharedRepoProvider) {
    return new MainPresenter_Factory(getVideoUrlProvider, mContextProvider, mSharedRepoProvider);
  }

  /**
   * Static construction entry point that needs no providers.
   */
  public static MainPresenter newMainPresenter(GetVideoUrl getVideoUrl) {
    return new MainPresenter(getVideoUrl);
  }
}
