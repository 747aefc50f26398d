/*
 * Shows a short message in a fragment dialog that closes itself when a Countdown started at show
 * time finishes. The message travels in the fragment arguments under messageKey and is put into
 * the text view in initViews. Either show method creates the countdown before handing off to
 * BaseDialog.showDialog. Destroying the view or dismissing the dialog cancels that countdown, so
 * its finish callback is not left aimed at a dialog that is already gone. The window is shown
 * without background dimming.
 */
package com.brimebex.buyer.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.util.Countdown;

/**
 * Toast-style dialog that dismisses itself after a short countdown.
 */

public class ToastDialog extends BaseDialog {
    private static String messageKey = "";

    @BindView(R.id.tv_dialog_toast_msg)
    TextView tvDialogToastMsg;

    private Countdown countdown;

    /**
     * Use this factory so the message sits in the arguments bundle, which initViews reads back.
     */
    public static ToastDialog newInstance(String message) {
        Bundle args = new Bundle();
        ToastDialog fragment = new ToastDialog();
        args.putString(messageKey, message);
        fragment.setArguments(args);
        return fragment;
    }


    public ToastDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_toast;
    }

    @Override
    protected void initViews(View view) {
        tvDialogToastMsg.setText(getArguments().getString(messageKey));
    }

    @Override
    public void showDialog(FragmentManager manager) {
        countdown = new Countdown();
        countdown.startCountdown(3, new Countdown.CountdownListener() {
            @Override
            public void onTick(Long tick) {

            }

            @Override
            public void onFinish() {
                // dismissAllowingStateLoss is used because the timer can finish after the host has
                // saved its state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        super.showDialog(manager);
    }

    /**
     * Same as showDialog, but calls the listener's onFinish just before the timed dismissal; a
     * dismiss before then cancels the countdown.
     */
    public void showWithCallback(FragmentManager manager,Listener listener) {
        countdown = new Countdown();
        countdown.startCountdown(3, new Countdown.CountdownListener() {
            @Override
            public void onTick(Long tick) {
            }

            @Override
            public void onFinish() {
                listener.onFinish();
                dismissAllowingStateLoss();
            }
        });
        super.showDialog(manager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdown!=null){
            countdown.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countdown!=null){
            countdown.cancel();
        }
    }

    public interface Listener {
        void onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim keeps the screen behind the toast undarkened; it runs in onStart, once the
        // dialog window exists.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }
}
