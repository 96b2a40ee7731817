/*
 * Builds the application-wide dependency graph from a Context and lets callers extend it into
 * nested activity-level graphs. The constructor creates the root component.
 * addMainActivitySubComponent then creates an activity child and a main-activity grandchild and
 * stores both. getMainActivitySubComponent returns null until that method has run.
 */
package vip.kitkot.di;

import android.content.Context;

import vip.kitkot.di.components.ActivitySubComponent;
import vip.kitkot.di.components.AppComponent;
import vip.kitkot.di.components.DaggerAppComponent;
import vip.kitkot.di.components.MainActivitySubComponent;
import vip.kitkot.di.modules.ActivityModule;
import vip.kitkot.di.modules.AppModule;
import vip.kitkot.di.modules.MainActivityModule;

public class DaggerController {
    private AppComponent mAppComponent;
    private ActivitySubComponent mActivitySubComponent;
    private MainActivitySubComponent mMainActivitySubComponent;

    public DaggerController(Context context) {
        mAppComponent = DaggerAppComponent
                .builder()
                .appModule(new AppModule(context))
                .build();
    }

    public AppComponent getApplicationComponent() {
        return mAppComponent;
    }

    public void addActivitySubComponent() {
        mActivitySubComponent = mAppComponent.add(new ActivityModule());
    }

    /**
     * Each call replaces both stored child graphs with fresh ones, so objects scoped to an earlier
     * main-activity graph are not reused.
     */
    public void addMainActivitySubComponent() {
        addActivitySubComponent();
        mMainActivitySubComponent = mActivitySubComponent.add(new MainActivityModule());
    }

    public MainActivitySubComponent getMainActivitySubComponent() {
        return mMainActivitySubComponent;
    }
}
