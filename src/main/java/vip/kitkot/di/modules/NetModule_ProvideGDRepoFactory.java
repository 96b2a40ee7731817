/*
 * Turns NetModule's interface binding into a Provider. get fetches a GDRepoImpl, lets the module
 * return it as a GDRepo and checks that the result is non-null. No instance is kept, so repeated
 * calls return whatever repoProvider yields each time.
 */
package vip.kitkot.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vip.kitkot.data.repo.GDRepoImpl;
import vip.kitkot.repo.GDRepo;

public final class NetModule_ProvideGDRepoFactory implements Factory<GDRepo> {
  private final NetModule module;

  private final Provider<GDRepoImpl> repoProvider;

  public NetModule_ProvideGDRepoFactory(NetModule module, Provider<GDRepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GDRepo get() {
    return provideInstance(module, repoProvider);
  }

  public static GDRepo provideInstance(NetModule module, Provider<GDRepoImpl> repoProvider) {
    return proxyProvideGDRepo(module, repoProvider.get());
  }

  public static NetModule_ProvideGDRepoFactory create(
      NetModule module, Provider<GDRepoImpl> repoProvider) {
    return new NetModule_ProvideGDRepoFactory(module, repoProvider);
  }

  public static GDRepo proxyProvideGDRepo(NetModule instance, GDRepoImpl repo) {
    // A null result raises NullPointerException with this message, the same check applied to the
    // other module methods.
    return Preconditions.checkNotNull(
        instance.provideGDRepo(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
