/*
 * Wraps MainActivityModule's use-case method as a Provider. get obtains a GDRepoImpl from
 * repoProvider, passes it to the module and returns the result after a null check. No instance is
 * kept here. Scoping comes only from a memoizing wrapper placed around this factory, such as the
 * DoubleCheck in the main-activity graph.
 */
package vip.kitkot.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vip.kitkot.data.repo.GDRepoImpl;
import vip.kitkot.usecase.GetVideoUrl;

public final class MainActivityModule_ProvideGetVideoUrlUseCaseFactory
    implements Factory<GetVideoUrl> {
  private final MainActivityModule module;

  private final Provider<GDRepoImpl> repoProvider;

  public MainActivityModule_ProvideGetVideoUrlUseCaseFactory(
      MainActivityModule module, Provider<GDRepoImpl> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVideoUrl get() {
    return provideInstance(module, repoProvider);
  }

  public static GetVideoUrl provideInstance(
      MainActivityModule module, Provider<GDRepoImpl> repoProvider) {
    // The repository is requested anew on each call, so with an unmemoized repository provider
    // every use case gets its own GDRepoImpl.
    return proxyProvideGetVideoUrlUseCase(module, repoProvider.get());
  }

  public static MainActivityModule_ProvideGetVideoUrlUseCaseFactory create(
      MainActivityModule module, Provider<GDRepoImpl> repoProvider) {
    return new MainActivityModule_ProvideGetVideoUrlUseCaseFactory(module, repoProvider);
  }

  public static GetVideoUrl proxyProvideGetVideoUrlUseCase(
      MainActivityModule instance, GDRepoImpl repo) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of passing null on.
    return Preconditions.checkNotNull(
        instance.provideGetVideoUrlUseCase(repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
