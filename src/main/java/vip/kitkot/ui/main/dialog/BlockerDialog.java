package vip.kitkot.ui.main.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import vip.kitkot.R;

/**
 * Tells that the free runs are over and offers the purchase. It can't be cancelled; its button
 * calls the listener and leaves it open until closeDialog.
 */
public class BlockerDialog {
    private AlertDialog mDialog;
    private Listener mListener;

    public BlockerDialog createDialog(Activity activity) {
        mDialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.blocker_title)
            .setMessage(R.string.blocker_message)
            .setPositiveButton(R.string.blocker_buy, null)
            .setCancelable(false)
            .create();
        return this;
    }

    public BlockerDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public void showDialog() {
        mDialog.show();
        // Set after show, so that a click does not dismiss the dialog.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBuyClick();
            }
        });
    }

    public void closeDialog() {
        mDialog.dismiss();
    }

    public interface Listener {
        void onBuyClick();
    }
}
