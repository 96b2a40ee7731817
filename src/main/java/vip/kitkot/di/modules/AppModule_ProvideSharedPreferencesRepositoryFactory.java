/*
 * Adapts AppModule's repository method to a Provider. get forwards to provideInstance, which pulls
 * a Context from the supplied provider. It hands that Context to
 * proxyProvideSharedPreferencesRepository, which calls the module and rejects a null result.
 * Nothing is cached here, so each get creates a new repository unless the caller memoizes it, as
 * the root graph does with DoubleCheck.
 */
package vip.kitkot.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vip.kitkot.data.repo.SharedPreferencesRepository;

public final class AppModule_ProvideSharedPreferencesRepositoryFactory
    implements Factory<SharedPreferencesRepository> {
  private final AppModule module;

  private final Provider<Context> mContextProvider;

  public AppModule_ProvideSharedPreferencesRepositoryFactory(
      AppModule module, Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public SharedPreferencesRepository get() {
    return provideInstance(module, mContextProvider);
  }

  public static SharedPreferencesRepository provideInstance(
      AppModule module, Provider<Context> mContextProvider) {
    // The context is fetched on every call; a memoized context provider therefore supplies the
    // same Context each time.
    return proxyProvideSharedPreferencesRepository(module, mContextProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesRepositoryFactory create(
      AppModule module, Provider<Context> mContextProvider) {
    return new AppModule_ProvideSharedPreferencesRepositoryFactory(module, mContextProvider);
  }

  public static SharedPreferencesRepository proxyProvideSharedPreferencesRepository(
      AppModule instance, Context context) {
    // A null return from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideSharedPreferencesRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
