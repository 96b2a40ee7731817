/*
 * Application subclass that records itself in a static field and creates one DaggerController from
 * itself, so other code reaches that controller through getInstance and getDaggerController.
 */
package vip.kitkot;

import androidx.multidex.MultiDexApplication;

import vip.kitkot.di.DaggerController;

public class KitKotApp extends MultiDexApplication {
    private static KitKotApp mInstance;
    private DaggerController mDaggerController;

    @Override public void onCreate() {
        super.onCreate();
        // Set before anything else runs in onCreate; getInstance returns null until this point.
        mInstance = this;

        mDaggerController = new DaggerController(this);
    }

    public DaggerController getDaggerController() {
        return mDaggerController;
    }

    public static KitKotApp getInstance() {
        return mInstance;
    }
}
