/*
 * Assigns the presenter's context and shared preferences fields from providers. It does so either
 * for an existing instance through injectMembers, or through the static helpers the factory calls
 * after construction.
 */
package vip.kitkot.ui.main;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import vip.kitkot.data.repo.SharedPreferencesRepository;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<SharedPreferencesRepository> mSharedRepoProvider;

  public MainPresenter_MembersInjector(Provider<Context> mContextProvider,
      Provider<SharedPreferencesRepository> mSharedRepoProvider) {
    this.mContextProvider = mContextProvider;
    this.mSharedRepoProvider = mSharedRepoProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<Context> mContextProvider,
      Provider<SharedPreferencesRepository> mSharedRepoProvider) {
    return new MainPresenter_MembersInjector(mContextProvider, mSharedRepoProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectMContext(instance, mContextProvider.get());
    injectMSharedRepo(instance, mSharedRepoProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the
   * presenter's package.
   */
  public static void injectMContext(MainPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMSharedRepo(MainPresenter instance,
      SharedPreferencesRepository mSharedRepo) {
    instance.mSharedRepo = mSharedRepo;
  }
}
