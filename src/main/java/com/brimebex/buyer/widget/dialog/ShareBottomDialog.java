/*
 * Shows a bottom share sheet with three share buttons and a container area. Each share button
 * forwards to the optional ShareBottomListener and then closes the dialog, while tapping the
 * container only closes it. The constructor sets the layout, window animation and view binding,
 * and the width is refitted each time the dialog starts.
 */
package com.brimebex.buyer.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimebex.buyer.R;

public class ShareBottomDialog extends ProportionalDialog {

    private Context context;

    public ShareBottomDialog(Activity activity) {
        super(activity);
        context = activity;
        setContentView(R.layout.dialog_share_bottom);
        getWindow().setWindowAnimations(R.style.animate_dialog);
        // Binding must follow setContentView, since the click targets are looked up in the content
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fitWidth();
    }

    @OnClick({R.id.btn_wechat, R.id.btn_qrcode, R.id.btn_poster, R.id.dialog_container_v})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat:
                // With no listener set, the button still dismisses the dialog, so the share choice
                // is silently dropped.
                if (listener != null) {
                    listener.onWechatClick();
                }
                dismiss();
                break;
            case R.id.btn_qrcode:
                if (listener != null) {
                    listener.onQrcodeClick();
                }
                dismiss();
                break;
            case R.id.btn_poster:
                if (listener != null) {
                    listener.onPosterClick();
                }
                dismiss();
                break;
            // The container only closes the sheet and never reaches the listener.
            case R.id.dialog_container_v:
                dismiss();
                break;
        }
    }

    /**
     * Optional. It may be set or replaced at any time before a click, and null is accepted.
     */
    private ShareBottomListener listener;

    public void setListener(ShareBottomListener listener) {
        this.listener = listener;
    }

    public interface ShareBottomListener {
        void onWechatClick();

        void onQrcodeClick();

        void onPosterClick();
    }
}
