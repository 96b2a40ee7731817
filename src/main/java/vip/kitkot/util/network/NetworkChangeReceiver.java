/*
 * Turns each connectivity broadcast into an online or offline callback. onReceive asks isOnline
 * whether the active network is connected, then notifies the listener registered through
 * setConnectionListener, if there is one, and logs the result either way.
 */
package vip.kitkot.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Stays null until setConnectionListener is called, so broadcasts that arrive before then are
     * only logged.
     */
    private ConnectionListener mConnectionListener;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            if (isOnline(context)) {
                if (mConnectionListener != null) {
                    mConnectionListener.onIsOnline();
                }
                Log.v("xxx", "isOnline");
            } else {
                if (mConnectionListener != null) {
                    mConnectionListener.onIsOffline();
                }
                Log.v("xxx", "isOffline");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        mConnectionListener = connectionListener;
    }


    private boolean isOnline(Context context) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();

            // No active network (null) counts as offline, and so does a network that exists but is
            // not connected.
            return networkinfo != null && networkinfo.isConnected();

        } catch (NullPointerException e) {
            e.printStackTrace();
            // A null system service or context is reported as offline instead of being thrown to
            // onReceive.
            return false;
        }
    }

    public interface ConnectionListener {
        void onIsOnline();

        void onIsOffline();
    }
}
