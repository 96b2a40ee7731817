/*
 * Checks that MainActivity registers exactly one NetworkChangeReceiver while it lives and
 * unregisters it on destroy. It also checks that each connectivity broadcast makes the receiver
 * log isOnline or isOffline under the xxx tag.
 */
package vip.kitkot.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import vip.kitkot.Loopback;
import vip.kitkot.util.network.NetworkChangeReceiver;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    /**
     * Clears the log, sends the connectivity broadcast and runs the looper so the receiver handles
     * it. It then returns the first xxx message that starts with is; get throws if the receiver
     * logged none.
     */
    private static String report(Context context) {
        ShadowLog.clear();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("xxx").stream()
            .filter(log -> log.msg.startsWith("is")).findFirst().get().msg;
    }

    /**
     * Counts receivers of that type on the application, so a second registration or a missed
     * unregister changes the number.
     */
    private static long receivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
            .filter(wrapper -> wrapper.broadcastReceiver instanceof NetworkChangeReceiver).count();
    }

    @Test
    public void connectivityIsReportedWhileTheActivityLives() throws Exception {
        Loopback.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("isOnline", report(app));
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the receiver must report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("isOffline", report(app));
        assertEquals(1, receivers());
        controller.pause().stop().destroy();
        assertEquals(0, receivers());
    }
}
