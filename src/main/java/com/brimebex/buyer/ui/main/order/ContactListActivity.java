/*
 * Lists the user's saved contacts so one can be picked and returned to the caller with result code
 * 101 under the extra KEY_CONTACT. Each onResume asks the presenter to load contacts, which come
 * back through showContacts into both the adapter and a local copy. Taps arrive through onIndex as
 * positions into that copy. The caller's current choice comes in as KEY_SELECTID, and
 * onBackPressed returns that contact, or else a default one, so backing out can still deliver a
 * contact.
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
import com.brimebex.buyer.model.ContactBean;
import com.brimebex.buyer.ui.adapter.ContactListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.account.contact.ContactManagerActivity;
import com.brimebex.buyer.util.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends BaseActivity implements IndexCallback, ContactListView {

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.rv_contact)
    RecyclerView mRv;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    private LinearLayoutManager layoutManager;

    private ContactListAdapter adapter;
    /**
     * Assigned in initPresenter and null until createPresenter runs, which is why onResume checks
     * it.
     */
    private ContactListPresenter presenter;
    /**
     * Id of the contact already chosen by the caller, or -1 when the extra is missing. It is
     * passed to the adapter and matched against ContactBean.id in onBackPressed.
     */
    private int selectedId;
    /**
     * Mirror of the last list shown, used by onIndex and onBackPressed; it is emptied when no
     * contacts arrive.
     */
    private List<ContactBean> contacts = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected ContactListPresenter initPresenter() {
        return presenter = new ContactListPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("选择常用联系人");
        setLightStatusBar(true);

        mTvManager.setVisibility(View.VISIBLE);

        selectedId = getIntent().getIntExtra("KEY_SELECTID", -1);

        layoutManager = new LinearLayoutManager(this);
        adapter = new ContactListAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        initEmptyView();
    }

    private void initEmptyView() {

        mIvEmpty.setImageResource(R.mipmap.img_noperson);
        mTvEmpty.setText("暂未添加联系人");

    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void onResume() {
        // Loading on every resume refreshes the list after the add or manage screens close.
        super.onResume();
        if (presenter != null) {
            presenter.loadContacts();
        }
    }

    @OnClick({R.id.fl_evaluation_bottom, R.id.tv_manager})
    public void onViewClicked(View view) {
        // Fast repeat clicks on the same view id are ignored.
        if (DoubleClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.fl_evaluation_bottom://新增
                openActivity(AddContactActivity.class);
                break;
            case R.id.tv_manager://管理
                openActivity(ContactManagerActivity.class);
                break;
        }
    }

    @Override
    public void showContacts(List<ContactBean> contacts) {
        // A null or empty result shows the empty view and clears the mirror, so a back press then
        // just finishes.
        if (contacts == null || contacts.size() <= 0) {
            this.contacts.clear();
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            this.contacts.clear();
            this.contacts.addAll(contacts);
            adapter.setData(contacts, selectedId);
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
        // -1 means no selection and is ignored. Other values index contacts, which has the same
        // order as the adapter's data because both come from one list.
        if (index != -1) {
            ContactBean bean = contacts.get(index);

            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_CONTACT", bean);
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtras(bundle);
            // Result code 101 with KEY_CONTACT is what the caller reads; the intent's target class
            // only serves as the carrier for setResult.
            setResult(101, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.contacts != null && this.contacts.size() > 0) {
            boolean can = false;
            ContactBean thbean = null;
            ContactBean dfbean = null;
            // There is no break, so among contacts with the same id the last one is kept.
            for (ContactBean bean : this.contacts) {
                if (bean.id == selectedId) {
                    thbean = bean;
                    can = true;
                }
            }
            if (can) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_CONTACT", thbean);
                Intent intent = new Intent(this, OrderConfirmActivity.class);
                intent.putExtras(bundle);
                setResult(101, intent);
                finish();
            } else {
                // Reached when selectedId matches no contact, for example when it is -1. The last
                // contact with isDefault == 1 is returned instead.
                for (ContactBean df : this.contacts) {
                    if (df.isDefault == 1) {
                        dfbean = df;
                    }
                }
                // If no contact is marked default, no result is set and the screen is not closed.
                if (dfbean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_CONTACT", dfbean);
                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    intent.putExtras(bundle);
                    setResult(101, intent);
                    finish();
                }
            }
        } else {
            finish();
        }
    }
}
