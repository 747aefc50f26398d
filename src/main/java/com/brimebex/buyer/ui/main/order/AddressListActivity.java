/*
 * Lists the user's saved addresses so one can be picked and returned to the caller with result
 * code 102 under the extra KEY_ADDRESS. The presenter loads addresses on every onResume and hands
 * them back through showAddresses, which fills both the adapter and a local copy. Item taps arrive
 * through onIndex as positions into that copy. The caller passes the currently chosen address id
 * as KEY_SELECTID, and onBackPressed uses it, or failing that a default address, so leaving
 * without a tap can still return an address.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.ui.adapter.AddressListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.account.address.AddressManagerActivity;
import com.brimebex.buyer.util.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements IndexCallback, AddressListView {

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.rv_address)
    RecyclerView mRv;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    private LinearLayoutManager layoutManager;

    private AddressListAdapter adapter;
    /**
     * Set by initPresenter and null until createPresenter has run, hence the check in onResume.
     */
    private AddressListPresenter presenter;
    /**
     * Id of the address the caller already chose, or -1 when KEY_SELECTID is absent. The adapter
     * gets it to mark the selection, and onBackPressed matches it against addressId.
     */
    private int selectedId;
    /**
     * Local copy of the last list shown; onIndex and onBackPressed read from it, and it is emptied
     * whenever a null or empty list arrives.
     */
    private List<AddressBean> addresses = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected AddressListPresenter initPresenter() {
        return presenter = new AddressListPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("选择收件地址");
        setLightStatusBar(true);

        mTvManager.setVisibility(View.VISIBLE);

        selectedId = getIntent().getIntExtra("KEY_SELECTID", -1);

        layoutManager = new LinearLayoutManager(this);
        adapter = new AddressListAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        initEmptyView();
    }

    private void initEmptyView() {

        mIvEmpty.setImageResource(R.mipmap.img_noadress);
        mTvEmpty.setText("暂未添加收货地址");

    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void onResume() {
        // Reloading here also refreshes the list after returning from the add or manage screens
        // opened in onViewClicked.
        super.onResume();
        if (presenter != null) {
            presenter.loadAddresses();
        }
    }

    @OnClick({R.id.fl_evaluation_bottom, R.id.tv_manager})
    public void onViewClicked(View view) {
        // Repeated fast clicks on the same view id are dropped before any screen is opened.
        if (DoubleClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.fl_evaluation_bottom://新增
                openActivity(AddAddressActivity.class);
                break;
            case R.id.tv_manager://管理
                openActivity(AddressManagerActivity.class);
                break;
        }
    }

    @Override
    public void showAddresses(List<AddressBean> addresses) {
        // Null and empty both show the empty view. Clearing the copy first makes a later back
        // press simply finish.
        if (addresses == null || addresses.size() <= 0) {
            this.addresses.clear();
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            this.addresses.clear();
            this.addresses.addAll(addresses);
            adapter.setData(addresses, selectedId);
            mRlEmpty.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onIndex(int index) {
        // An index of -1 is ignored. Any other value must be a valid position in addresses, which
        // lines up with the adapter because both were filled from the same list.
        if (index != -1) {
            AddressBean bean = addresses.get(index);

            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_ADDRESS", bean);
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtras(bundle);
            // The intent only carries the chosen bean back to the caller through setResult; finish
            // delivers it.
            setResult(102, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.addresses != null && this.addresses.size() > 0) {
            boolean can = false;
            AddressBean thbean = null;
            AddressBean dfbean = null;
            // There is no break, so if several addresses share the selected id, the last one wins.
            for (AddressBean bean : this.addresses) {
                if (bean.addressId == selectedId) {
                    thbean = bean;
                    can = true;
                }
            }
            if (can) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_ADDRESS", thbean);
                Intent intent = new Intent(this, OrderConfirmActivity.class);
                intent.putExtras(bundle);
                setResult(102, intent);
                finish();
            } else {
                // This is the fallback when the selected id is not in the list, for example when
                // selectedId is -1 and no address has that id. The last address with isDefault ==
                // 1 is returned.
                for (AddressBean df : this.addresses) {
                    if (df.isDefault == 1) {
                        dfbean = df;
                    }
                }
                // With no default address either, no result is set and the activity stays open.
                if (dfbean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_ADDRESS", dfbean);
                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    intent.putExtras(bundle);
                    setResult(102, intent);
                    finish();
                }
            }
        } else {
            finish();
        }
    }
}
