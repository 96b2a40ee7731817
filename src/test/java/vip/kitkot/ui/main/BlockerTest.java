package vip.kitkot.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.PlayStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vip.kitkot.Loopback;
import vip.kitkot.R;

@RunWith(RobolectricTestRunner.class)
public class BlockerTest {

    @Before
    public void setUp() throws Exception {
        Loopback.start();
    }

    @After
    public void tearDown() {
        PlayStore.reset();
    }

    /** Starts the app for the given run and lets the billing client answer. */
    private static MainActivity startRun(int run) {
        // Stores run - 1 so that the activity's start counts as the wanted run; for run 6 it
        // writes 5.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferencesrepository", 0)
            .edit().putInt("KEY_RUNS", run - 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One idle lets the billing client's queued answers reach the main thread before the test
        // looks for the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the latest dialog, or null if none was shown, after asserting that it carries the
     * blocker message, so a different dialog fails the test instead of passing as the blocker.
     */
    private static AlertDialog blocker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(dialog.getContext().getString(R.string.blocker_message), message.getText());
        return (AlertDialog) dialog;
    }

    private static void pressBuy(AlertDialog blocker) {
        MainActivityTest.click(blocker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void sixthRunShowsTheBlockerWhoseButtonLaunchesThePurchase() {
        startRun(6);
        AlertDialog blocker = blocker();
        assertTrue(blocker.isShowing());
        // A back press must leave it open, since the dialog is not cancellable.
        blocker.onBackPressed();
        assertTrue(blocker.isShowing());
        pressBuy(blocker);
        assertEquals("You've cancelled the Google play billing process...", ShadowToast.getTextOfLatestToast());
        assertTrue(blocker.isShowing());
    }

    @Test
    public void fifthRunShowsNoBlocker() {
        startRun(5);
        assertNull(blocker());
    }

    @Test
    public void billingErrorGivesItsToast() {
        MainActivity activity = startRun(6);
        // fail delivers an ERROR result with no purchases to the presenter's listener.
        PlayStore.fail(activity.mPresenter.billingClient);
        assertEquals("Item not found or Google play billing error...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseIsAcknowledgedMakesTheAppPremiumAndClosesTheBlocker() {
        MainActivity activity = startRun(6);
        AlertDialog blocker = blocker();
        PlayStore.purchase(activity.mPresenter.billingClient, "vip.kitkot.product_1");
        // Runs the work that the purchase callback queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mPresenter.isPremium);
        assertFalse(blocker.isShowing());
        // Shows the blocker again by hand to check that, once premium, the buy button answers with
        // the already-purchased toast.
        activity.showPayBlocker();
        pressBuy(blocker());
        assertEquals(activity.getString(R.string.purchased_already), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedProductKeepsTheBlockerAway() {
        // Recorded before the activity starts, so its startup check finds a product other than the
        // one bought above.
        PlayStore.own("vip.kitkot.product_2");
        startRun(6);
        assertNull(blocker());
    }
}
