/*
 * Common base for the app's activities. It registers a connectivity broadcast receiver for the
 * activity's lifetime, binds ButterKnife views on request, gives access to the app-wide
 * DaggerController, and wraps fragment add and replace transactions. Subclasses call attachView
 * after setContentView. onDestroy unregisters the receiver and then calls detachView, which
 * unbinds the views.
 */
package vip.kitkot.ui.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vip.kitkot.KitKotApp;
import vip.kitkot.di.DaggerController;
import vip.kitkot.util.network.NetworkChangeReceiver;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by attachView and used by detachView, which onDestroy calls, to unbind the views.
     */
    protected Unbinder mUnbinder;
    private NetworkChangeReceiver mNetworkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver must exist before it is registered, so it is created first.
        initNoConnection();
        registerNetworkBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkBroadcast();
        detachView();
    }

    protected void attachView() {
        mUnbinder = ButterKnife.bind(this);
    }

    protected void detachView() {
        mUnbinder.unbind();
    }

    protected final DaggerController getDaggerController() {
        return KitKotApp.getInstance().getDaggerController();
    }

    protected void addFragment(@IdRes int container,
                               @NonNull Fragment fragment,
                               @NonNull String tag) {
        // Added fragments are not put on the back stack, so pressing Back does not remove them.
        getSupportFragmentManager().beginTransaction()
                                   .add(container, fragment, tag)
                                   .disallowAddToBackStack()
                                   .commit();
    }

    protected void replaceFragment(@IdRes int container,
                                   @NonNull Fragment fragment,
                                   @NonNull String tag,
                                   @Nullable String backStackName) {
        // The replacement is recorded on the back stack, so pressing Back restores the previous
        // fragment; backStackName may be null.
        getSupportFragmentManager().beginTransaction()
                                   .replace(container, fragment, tag)
                                   .addToBackStack(backStackName)
                                   .commit();
    }

    private void registerNetworkBroadcast() {
        // The receiver is registered only on Android N and later. unregisterNetworkBroadcast uses
        // the same version check, so registration and unregistration stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void unregisterNetworkBroadcast() {
        // An IllegalArgumentException thrown when unregistering a receiver that is not registered
        // is only logged.
        try {
            if (mNetworkReceiver != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unregisterReceiver(mNetworkReceiver);
                mNetworkReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void initNoConnection() {
        mNetworkReceiver = new NetworkChangeReceiver();
    }
}
