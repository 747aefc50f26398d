/*
 * Shows a list of strings in a wheel inside a dialog anchored to the bottom of the screen, with
 * cancel and confirm buttons. The options and the starting index travel in the fragment arguments.
 * Confirming reports the wheel's position and cancelling reports -1; either path calls the
 * listener and then dismisses. createBottomDialog is static and builds the bar-plus-content dialog
 * around any view.
 */
package com.brimebex.buyer.widget.view.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimebex.buyer.R;

import java.util.ArrayList;

/**
 * 底部弹出的单列选择器：确定回调所选下标，取消回调 -1
 */
public class DataPickerDialogFragment extends DialogFragment {

    /**
     * Held only in this field, not in the arguments, so it must be set on the instance that is
     * shown.
     */
    private OnPickerSelectListener listener;

    public static DataPickerDialogFragment newInstance(ArrayList<String> options, int selectedIndex) {
        DataPickerDialogFragment fragment = new DataPickerDialogFragment();
        Bundle bundle = new Bundle();
        // onCreateDialog reads the "data" and "index" keys back, and confirming updates "index".
        bundle.putStringArrayList("data", options);
        bundle.putInt("index", selectedIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnPickerSelectListener(OnPickerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> options = getArguments().getStringArrayList("data");
        final WheelPicker<String> picker = new WheelPicker<>(getActivity());
        picker.setShowCurtainBorder(true);
        picker.setDataList(options);
        // Jumps straight to the starting option, with no animation and no change callback.
        picker.setCurrentPosition(getArguments().getInt("index"), false);
        return createBottomDialog(getActivity(), picker, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list confirms as -1, the same as cancelling.
                int index = options.isEmpty() ? -1 : picker.getCurrentPosition();
                // The next show of this fragment opens on the chosen option.
                getArguments().putInt("index", Math.max(index, 0));
                pick(index);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(-1);
            }
        });
    }

    private void pick(int index) {
        // Dismisses even with no listener, so both buttons close the dialog.
        if (listener != null) {
            listener.onPickerSelected(index);
        }
        dismiss();
    }

    /**
     * A full-width dialog at the bottom of the screen: a 取消 / 确定 bar above the content.
     */
    public static Dialog createBottomDialog(Activity activity, View content, View.OnClickListener confirm, View.OnClickListener cancel) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        // Two equal-weight halves: the cancel text hugs the left edge and the confirm text hugs
        // the right.
        bar.addView(button(activity, "取消", 0xFF999999, Gravity.START, cancel), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(activity, "确定", 0xFFC99A8F, Gravity.END, confirm), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        // The content fills the width below the bar, at its own height.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The dialog style comes from app resources; the window is then pinned to the bottom at
        // full width.
        Dialog dialog = new Dialog(activity, R.style.DatePickerBottomDialog);
        // Must come before setContentView, as the platform requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private static TextView button(Activity activity, String text, int color, int gravity, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        // 14 dp of padding on every side gives a larger tap area; at density 2 that is 28 px.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(gravity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setOnClickListener(listener);
        return button;
    }

    public interface OnPickerSelectListener {
        void onPickerSelected(int index);
    }
}
