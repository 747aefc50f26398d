/*
 * Receives a dialog button press together with its dialog and a button code.
 */
package com.brimebex.buyer.widget.callback;

import android.support.v4.app.DialogFragment;

public interface DialogButtonCallback {
    void onDialogButton(DialogFragment dialog, int which);
}
