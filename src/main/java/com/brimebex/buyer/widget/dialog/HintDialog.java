/*
 * Shows a text prompt docked to the bottom of the screen with a confirm control. The text comes
 * from arguments and is set in onActivityCreated. onStart makes the window transparent, full width
 * and as tall as its content, aligned to the bottom. Confirming notifies an optional HintCallback
 * and then dismisses, while tapping the block view dismisses without notifying.
 */
package com.brimebex.buyer.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.ui.listener.SafeClickListener;

public class HintDialog extends BaseDialog {
    private String text;

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    @BindView(R.id.block_view)
    View blockView;

    private HintCallback callback;

    /**
     * Builds a new dialog with the text stored in its arguments, where it is read back under the
     * same key.
     */
    public HintDialog newInstance(String text) {
        HintDialog fragment = new HintDialog();
        Bundle args = new Bundle();
        args.putString("TEXT", text);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, text stays null and that null is what the text view receives.
            text = bundle.getString("TEXT");
        }
        mTvText.setText(text);
        mTvAgree.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The callback is optional here. Without one, confirming only dismisses.
                if (callback != null) {
                    callback.onConfirmed();
                }
                dismiss();
            }
        });
        blockView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        // A fully transparent background lets the layout's own shapes show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Together these settings dock the window at the bottom, stretch it across the screen and
        // size its height to the content.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    public void setCallback(HintCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews(View contentView) {

    }

    public interface HintCallback {
        void onConfirmed();
    }
}
