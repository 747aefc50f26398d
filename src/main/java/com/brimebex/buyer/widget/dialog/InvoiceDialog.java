/*
 * Shows a titled text panel at the bottom of the screen with a confirm control. The title and
 * content come from arguments and are applied in onActivityCreated. onStart makes the window
 * transparent, full width and as tall as its content, aligned to the bottom. Confirming reports
 * onConfirmed through InvoiceCallback and dismisses. Tapping the block view only dismisses.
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

public class InvoiceDialog extends BaseDialog {
    private String title;
    private String content;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    @BindView(R.id.block_view)
    View blockView;

    private InvoiceCallback callback;

    /**
     * Builds a new dialog with the title and content stored in its arguments, which
     * onActivityCreated reads back.
     */
    public InvoiceDialog newInstance(String title,String text) {
        InvoiceDialog fragment = new InvoiceDialog();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("CONTENT", text);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Either value may be null if its key is absent, and the matching text view then
            // receives null.
            title = bundle.getString("TITLE");
            content = bundle.getString("CONTENT");
        }
        mTvTitle.setText(title);
        mTvContent.setText(content);
        mTvAgree.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // setCallback must be called before this tap, because callback is used without a
                // null check.
                callback.onConfirmed();
                dismiss();
            }
        });
        // Dismisses without calling the callback, so only the confirm control reports onConfirmed.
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
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Docks the window at the bottom and stretches it across the screen. Its height follows
        // the content.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (params.height > 0) {
            params.height *= 0.9;
        }
        window.setAttributes(params);
    }

    public void setCallback(InvoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invoice;
    }

    @Override
    protected void initViews(View contentView) {

    }

    public interface InvoiceCallback {
        void onConfirmed();
    }
}
