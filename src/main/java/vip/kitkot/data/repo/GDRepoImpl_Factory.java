/*
 * Dagger factory that builds a GDRepoImpl with its no-argument constructor and then sets its
 * GDHelper field from the provider passed to create.
 */
package vip.kitkot.data.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import vip.kitkot.data.helper.GDHelper;

public final class GDRepoImpl_Factory implements Factory<GDRepoImpl> {
  private final Provider<GDHelper> mGDHelperProvider;

  public GDRepoImpl_Factory(Provider<GDHelper> mGDHelperProvider) {
    this.mGDHelperProvider = mGDHelperProvider;
  }

  @Override
  public GDRepoImpl get() {
    return provideInstance(mGDHelperProvider);
  }

  public static GDRepoImpl provideInstance(Provider<GDHelper> mGDHelperProvider) {
    GDRepoImpl instance = new GDRepoImpl();
    // Field injection happens after construction, so mGDHelper is still null inside the
    // constructor; newGDRepoImpl skips this step and returns an instance with no helper set.
    GDRepoImpl_MembersInjector.injectMGDHelper(instance, mGDHelperProvider.get());
    return instance;
  }

  public static GDRepoImpl_Factory create(Provider<GDHelper> mGDHelperProvider) {
    return new GDRepoImpl_Factory(mGDHelperProvider);
  }

  public static GDRepoImpl newGDRepoImpl() {
    return new GDRepoImpl();
  }
}
