/*
 * Dagger members injector that assigns GDRepoImpl's package-visible mGDHelper field. injectMembers
 * takes the helper from the stored provider, while the static injectMGDHelper takes it as an
 * argument and is also called by GDRepoImpl_Factory.
 */
package vip.kitkot.data.repo;

import dagger.MembersInjector;

import javax.inject.Provider;

import vip.kitkot.data.helper.GDHelper;

public final class GDRepoImpl_MembersInjector implements MembersInjector<GDRepoImpl> {
  private final Provider<GDHelper> mGDHelperProvider;

  public GDRepoImpl_MembersInjector(Provider<GDHelper> mGDHelperProvider) {
    this.mGDHelperProvider = mGDHelperProvider;
  }

  public static MembersInjector<GDRepoImpl> create(Provider<GDHelper> mGDHelperProvider) {
      return new GDRepoImpl_MembersInjector(mGDHelperProvider);
  }

  @Override
  public void injectMembers(GDRepoImpl instance) {
    // Each call asks the provider for a helper at that moment rather than reusing one captured at
    // construction.
    injectMGDHelper(instance, mGDHelperProvider.get());
  }

  public static void injectMGDHelper(GDRepoImpl instance, GDHelper mGDHelper) {
    instance.mGDHelper = mGDHelper;
  }
}
