package com.brimebex.buyer.ui.distribution.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;

/**
 * 封装好的任意View Dialog
 */

public class ViewDialog extends BaseDialog {

    /**
     * Must be set through setFragmentManager before showView is called, or showView throws
     * NullPointerException.
     */
    private FragmentManager fragmentManager;
    private View contentView;

    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;

    /**
     * 返回一个Dialog实例
     */
    public static ViewDialog newInstance() {
        Bundle args = new Bundle();
        ViewDialog fragment = new ViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_view;
    }

    @Override
    protected void initViews(View view) {
        flRootView.removeAllViews();
        // The container is emptied first so only the view passed to the latest showView call is
        // shown.
        flRootView.addView(contentView);
    }

    /**
     * 设置Fragment Manager
     *
     * @param fm Fragment Manager实例
     * @return ViewDialog 实例
     */
    public ViewDialog setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    /**
     * Stores the content view, then shows this fragment if it is already added, or adds it with a
     * fade under the tag "ViewDialog". commitAllowingStateLoss lets the commit run even after the
     * host has saved its state.
     */
    public ViewDialog showView(View view) {
        contentView = view;
        if (fragmentManager == null) {
            throw new NullPointerException("please set manager first!");
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (isAdded()) {
            ft.show(this);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.add(this, "ViewDialog");
        }
        ft.commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaches the content view so it can be given to showView again; a view with a parent cannot
        // be added elsewhere.
        flRootView.removeView(contentView);
    }
}
