/*
 * Shows a brief title-and-content notice that closes by itself. The two strings travel in the
 * fragment arguments and are copied to the text views in initViews. showDialog starts a Countdown
 * before showing, and its finish handler dismisses the dialog, while onDestroyView and onDismiss
 * cancel that countdown so it cannot fire after the dialog is gone.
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

public class AccountDialog extends BaseDialog {
    /**
     * Argument keys: msgKey carries the title, contentKey the body text.
     */
    private static String msgKey = "MSG";
    private static String contentKey = "CONTENT";
    private Countdown countdown;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static AccountDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        AccountDialog fragment = new AccountDialog();
        args.putString(msgKey, title);
        args.putString(contentKey, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A zero dim amount leaves the screen behind the dialog undarkened.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Override
    protected void initViews(View view) {
        this.mTvTitle.setText(getArguments().getString(msgKey));
        this.mTvContent.setText(getArguments().getString(contentKey));
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        // closes the dialog on its own once the countdown finishes
        this.countdown = new Countdown();
        // The countdown starts before super.showDialog is called; its tick updates are ignored.
        this.countdown.startCountdown(3, new Countdown.CountdownListener() {
            @Override
            public void onFinish() {
                // Skips dismiss once the fragment is no longer attached to an activity.
                if (AccountDialog.this.getActivity() != null) {
                    AccountDialog.this.dismiss();
                }
            }

            @Override
            public void onTick(Long remaining) {
            }
        });
        super.showDialog(fragmentManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // countdown stays null unless showDialog ran, hence the check.
        if (this.countdown != null) {
            this.countdown.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.countdown != null) {
            this.countdown.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account;
    }
}
