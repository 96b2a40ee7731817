/*
 * Implements the root graph and its two nested levels. The Builder requires an AppModule.
 * initialize wraps each application-wide provider in DoubleCheck, so the root graph creates the
 * context, the SharedPreferencesRepository and the GDHelper at most once each. add builds an
 * activity child, and that child's add builds a main-activity grandchild. The grandchild reads the
 * parent providers to inject a MainActivity with a MainPresenter.
 */
package vip.kitkot.di.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vip.kitkot.data.helper.GDHelper;
import vip.kitkot.data.helper.GDHelper_Factory;
import vip.kitkot.data.repo.GDRepoImpl_Factory;
import vip.kitkot.data.repo.SharedPreferencesRepository;
import vip.kitkot.di.modules.ActivityModule;
import vip.kitkot.di.modules.AppModule;
import vip.kitkot.di.modules.AppModule_ProvideApplicationContextFactory;
import vip.kitkot.di.modules.AppModule_ProvideSharedPreferencesRepositoryFactory;
import vip.kitkot.di.modules.MainActivityModule;
import vip.kitkot.di.modules.MainActivityModule_ProvideGetVideoUrlUseCaseFactory;
import vip.kitkot.di.modules.NetModule;
import vip.kitkot.ui.main.MainActivity;
import vip.kitkot.ui.main.MainActivity_MembersInjector;
import vip.kitkot.ui.main.MainPresenter;
import vip.kitkot.ui.main.MainPresenter_Factory;
import vip.kitkot.ui.main.MainPresenter_MembersInjector;
import vip.kitkot.usecase.GetVideoUrl;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized, and it always yields the Context held by the AppModule.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<GDHelper> gDHelperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // GDHelper needs no module, and this single memoized provider is shared by the repository
    // factory of every grandchild.
    this.gDHelperProvider = DoubleCheck.provider(GDHelper_Factory.create());
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // The repository provider captures the context provider, so the context provider must be
    // assigned first; otherwise create would receive a null provider.
    this.provideSharedPreferencesRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesRepositoryFactory.create(
                builder.appModule, provideApplicationContextProvider));
  }

  @Override
  public ActivitySubComponent add(ActivityModule module) {
    return new ActivitySubComponentImpl(module);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // build fails fast when no AppModule was supplied, because the context and repository
      // providers both depend on it.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here, at the call, rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder netModule(NetModule netModule) {
      Preconditions.checkNotNull(netModule);
      return this;
    }
  }

  private final class ActivitySubComponentImpl implements ActivitySubComponent {
    private ActivitySubComponentImpl(ActivityModule module) {}

    @Override
    public MainActivitySubComponent add(MainActivityModule module) {
      // The activity level keeps no state of its own, so each add call yields an independent
      // grandchild with its own scoped instances.
      return new MainActivitySubComponentImpl(module);
    }

    private final class MainActivitySubComponentImpl implements MainActivitySubComponent {
      private MainActivityModule mainActivityModule;

      private Provider<GetVideoUrl> provideGetVideoUrlUseCaseProvider;

      /**
       * Left unwrapped, so each get creates a new GDRepoImpl; it is read through the memoized
       * GetVideoUrl provider below, which asks only once.
       */
      private GDRepoImpl_Factory gDRepoImplProvider;

      private MainActivitySubComponentImpl(MainActivityModule module) {

        initialize(module);
      }

      private MainPresenter getMainPresenter() {
        // Each call builds a new presenter, but the GetVideoUrl inside it is shared within this
        // grandchild. For example, injecting two activities through one grandchild gives two
        // presenters holding the same GetVideoUrl.
        return injectMainPresenter(MainPresenter_Factory.newMainPresenter(provideGetVideoUrlUseCaseProvider.get()));
      }

      private void initialize(final MainActivityModule module) {
        // A null module throws here, before any provider is built.
        this.mainActivityModule = Preconditions.checkNotNull(module);
        this.gDRepoImplProvider = GDRepoImpl_Factory.create(DaggerAppComponent.this.gDHelperProvider);
        this.provideGetVideoUrlUseCaseProvider =
            DoubleCheck.provider(
                MainActivityModule_ProvideGetVideoUrlUseCaseFactory.create(
                    module, gDRepoImplProvider));
      }

      @Override
      public void inject(MainActivity activity) {
        injectMainActivity(activity);
      }

      /**
       * Fields are set after construction. The context and the preferences repository come from
       * the root graph's single instances, so presenters in different grandchildren share them.
       */
      private MainPresenter injectMainPresenter(MainPresenter instance) {
        MainPresenter_MembersInjector.injectMContext(
            instance, DaggerAppComponent.this.provideApplicationContextProvider.get());
        MainPresenter_MembersInjector.injectMSharedRepo(
            instance, DaggerAppComponent.this.provideSharedPreferencesRepositoryProvider.get());
        return instance;
      }

      private MainActivity injectMainActivity(MainActivity instance) {
        // The presenter is the only field set on the activity, and a fresh one is built on each
        // inject call.
        MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
        return instance;
      }
    }
  }
}
