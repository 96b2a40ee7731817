package vip.kitkot.ui.main.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import vip.kitkot.R;

/**
 * The hint that a swipe up or left plays the next video and down or right the previous one.
 */
public class SwipeDialog {
    private AlertDialog mDialog;

    public SwipeDialog createDialog(Activity activity) {
        mDialog = new AlertDialog.Builder(activity)
            .setMessage(R.string.swipe_hint)
            .setPositiveButton(R.string.swipe_ok, null)
            .create();
        return this;
    }

    public void showDialog() {
        mDialog.show();
    }
}
