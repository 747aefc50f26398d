/*
 * Shows an AddressPicker in a bottom dialog with cancel and confirm buttons. The address data and
 * optional starting indexes travel in the fragment's arguments bundle under "data", "province",
 * "city" and "district"; onCreateView reads them back and loads the picker. Confirm passes the
 * picker's current indexes and hyphen-joined address to the listener, then dismisses; cancel only
 * dismisses. onCreateDialog places the window at the bottom at full width, with a dimmed
 * background and an optional animation.
 */
package com.brimebex.buyer.widget.view.datepicker.address;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;

import java.io.Serializable;
import java.util.List;

/**
 * 底部弹出框形式的地址选择器
 */
public class AddressPickerDialogFragment extends DialogFragment {

    protected AddressPicker addressPicker;
    protected AppCompatButton cancelButton;
    protected AppCompatButton confirmButton;
    private List<ServiceAreaProvinceBean> addressData;
    /**
     * -1 stands for no initial selection; onCreateView overwrites all three from the arguments.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int districtIndex = -1;

    /**
     * Set by the caller; while it is null, confirm only dismisses.
     */
    private OnDateChooseListener dateChooseListener;
    /**
     * Decides whether onCreateDialog applies the window animation style.
     */
    private boolean useAnimation = true;

    /**
     * The framework needs a public no-argument constructor to re-create a fragment.
     */
    public AddressPickerDialogFragment() {

    }

    public void setOnDateChooseListener(OnDateChooseListener listener) {
        dateChooseListener = listener;
    }

    /**
     * Builds and returns a new fragment rather than changing this one; the indexes go into its
     * arguments.
     */
    public AddressPickerDialogFragment createWithSelection(List<ServiceAreaProvinceBean> addressData, int provinceIndex, int cityIndex, int distinctIndex) {

        AddressPickerDialogFragment fragment = new AddressPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) addressData);
        bundle.putInt("province", provinceIndex);
        bundle.putInt("city", cityIndex);
        bundle.putInt("district", distinctIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No index keys are stored, so onCreateView reads 0 for each and calls setAddressList with 0,
     * 0, 0, which selects the first entries.
     */
    public static AddressPickerDialogFragment newInstance(List<ServiceAreaProvinceBean> addressData) {

        AddressPickerDialogFragment fragment = new AddressPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) addressData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_layout_address, container);

        addressPicker = (AddressPicker) v.findViewById(R.id.addressPicker_dialog);
        // Turns on the border lines of the middle selection band on all three wheels.
        addressPicker.setShowCurtainBorder(true);
        cancelButton = (AppCompatButton) v.findViewById(R.id.btn_cancel);
        confirmButton = (AppCompatButton) v.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indexes and address are read at click time, so they reflect the last wheel
                // positions.
                if (dateChooseListener != null)
                    dateChooseListener.onDateChoose(addressPicker.getProvince(), addressPicker.getCity(), addressPicker.getDistrict(), addressPicker.getSelectAddress());
                dismiss();
            }
        });

        // Bundle.getInt returns 0 for a missing key, so -1 appears only when a caller passes it
        // explicitly.
        provinceIndex = getArguments().getInt("province");
        cityIndex = getArguments().getInt("city");
        districtIndex = getArguments().getInt("district");
        addressData = (List<ServiceAreaProvinceBean>) getArguments().getSerializable("data");
        // With null or empty data the picker is left unloaded.
        if (addressData != null && addressData.size() > 0) {
            // All three at -1 selects the first entries; any other combination is passed through
            // as the starting selection.
            if (provinceIndex == -1 && cityIndex == -1 && districtIndex == -1) {
                addressPicker.setDate(addressData);
            } else {
                addressPicker.setAddressList(addressData, provinceIndex, cityIndex, districtIndex);
            }
        }

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DatePickerBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_address);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            if (useAnimation) {
                // The animation style is set on the window attributes so it applies when the
                // dialog opens and closes.
                window.getAttributes().windowAnimations = R.style.DatePickerDialogAnim;
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // FLAG_DIM_BEHIND, added below, is what makes this 0.35 dim take effect.
            lp.dimAmount = 0.35f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    public interface OnDateChooseListener {
        void onDateChoose(int provinceIndex, int cityIndex, int distinctIndex, String address);
    }
}
