/*
 * Shows the user's saved delivery addresses in a list and lets them add, edit, delete or mark one
 * as default. The presenter fetches the list on each resume and again after each successful delete
 * or save, then pushes it back through showAddresses, which switches between the list and an empty
 * placeholder. Row actions arrive from the adapter through the listener methods. Delete asks for
 * confirmation in a dialog first, edit and add open the address form screen, and set-default
 * re-saves the address with the default flag set.
 */
package com.brimebex.buyer.ui.main.account.address;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.ui.adapter.AddressManagerAdapter;
import com.brimebex.buyer.ui.main.order.AddAddressActivity;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理收件地址
 */

public class AddressManagerActivity extends BaseActivity implements AddressManagerAdapter.AddressViewHolder
        .OnAddressActionListener, AddressManagerView {

    /**
     * Assigned in createPresenter and null-checked before every use, so a call is skipped if the
     * presenter does not exist yet.
     */
    private AddressManagerPresenter presenter;
    @BindView(R.id.rv_address)
    RecyclerView mRv;
    private AddressManagerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Copy of the last non-empty list received; it is cleared and refilled on each load, never
     * appended to.
     */
    private List<AddressBean> addresses = new ArrayList<>();

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("管理收件地址");
        setLightStatusBar(true);

        layoutManager = new LinearLayoutManager(this);
        adapter = new AddressManagerAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        initEmptyView();
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noadress);
        mTvEmpty.setText("暂未添加收件地址");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes from the add or edit screen show up when the
        // user comes back here.
        if (presenter != null) {
            presenter.loadAddresses();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddressManagerPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void showAddresses(List<AddressBean> list) {
        // A null or empty result, such as a response with zero addresses, shows the placeholder
        // and hides the list.
        if (list == null || list.size() <= 0) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            addresses.clear();
            addresses.addAll(list);
            // The adapter receives the incoming list itself, not the local copy.
            adapter.setData(list);
            mRlEmpty.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDeleteSuccess(BaseMarker result) {
        showToast("删除成功");
        // After a delete the list is fetched again instead of removing the row locally, so the
        // rows shown come from the server.
        if (presenter != null) {
            presenter.loadAddresses();
        }
    }

    @Override
    public void onSaveSuccess(BaseMarker result) {
        // Set-default goes through saveAddress, so this reload is what moves the default mark to
        // the new row.
        if (presenter != null) {
            presenter.loadAddresses();
        }
    }

    @Override
    public void onSetDefault(AddressBean address) {
        if (address != null && presenter != null) {
            // Sends every field unchanged except isDefault, which is set to 1, and keeps the same
            // addressId so the edit applies to this address.
            presenter.saveAddress(address.name, address.phone, address.address,
                    address.city, address.province, address.district, 1, address.addressId);
        }
    }

    @Override
    public void onEdit(AddressBean address) {
        if (address != null) {
            Bundle bundle = new Bundle();
            // The whole address goes under KEY_ADDRESS, and the form screen must read that key to
            // prefill its fields.
            bundle.putSerializable("KEY_ADDRESS", address);
            openActivityWithExtras(AddAddressActivity.class, bundle);
        }
    }

    @Override
    public void onDelete(final AddressBean address) {
        if (address != null) {
            // The delete request is sent only from the confirm button's callback, and the cancel
            // button has no callback.
            AbsNoTitleDialog.newInstance().setTitle("确认删除该收货地址吗？")
                    .setRightButton("取消", null)
                    .setLeftButton("确认", new DialogButtonCallback() {
                        @Override
                        public void onDialogButton(DialogFragment dialog, int which) {
                            if (presenter != null) {
                                presenter.deleteAddress(address.addressId);
                            }
                        }
                    }).showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Repeated taps on the same view id are dropped by clickFilter, so the add screen is not
     * opened twice.
     */
    @OnClick(R.id.fl_evaluation_bottom)
    public void onViewClicked(View view) {
        if (clickFilter.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_evaluation_bottom:
                openActivity(AddAddressActivity.class);
                break;
        }
    }
}
