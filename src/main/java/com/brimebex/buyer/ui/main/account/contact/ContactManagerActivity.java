/*
 * Screen listing the user's contacts, shown in a RecyclerView or, when there are none, in an
 * empty-state panel. The list is reloaded from ContactPresenter on every resume and after each
 * successful delete or save. The adapter's row actions become presenter calls or navigation:
 * adding opens AddContactActivity with no extras, and editing opens it with the contact under
 * KEY_CONTACT. The presenter field is set in createPresenter, and every use checks it for null.
 */
package com.brimebex.buyer.ui.main.account.contact;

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
import com.brimebex.buyer.model.ContactBean;
import com.brimebex.buyer.ui.adapter.ContactManagerAdapter;
import com.brimebex.buyer.ui.main.order.AddContactActivity;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;

import java.util.ArrayList;
import java.util.List;

public class ContactManagerActivity extends BaseActivity implements ContactManagerAdapter.ContactViewHolder.ContactActionListener,ContactView {
    @BindView(R.id.rv_contact)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Set only by createPresenter; every call site checks it for null first.
     */
    private ContactPresenter presenter;

    private LinearLayoutManager layoutManager;
    private ContactManagerAdapter adapter;
    /**
     * Holds a copy of the last non-empty list received; a null or empty result leaves it
     * unchanged.
     */
    private List<ContactBean> contacts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initViews() {
        initTitleBar("管理联系人");
        setLightStatusBar(true);
        layoutManager = new LinearLayoutManager(this);
        adapter = new ContactManagerAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        // The empty panel's image and text are set once here; showContacts only toggles its
        // visibility.
        initEmptyView();
    }

    private void initEmptyView(){
        mIvEmpty.setImageResource(R.mipmap.img_noperson);
        mTvEmpty.setText("暂未添加联系人");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up contacts added or edited in AddContactActivity
        // once the user returns.
        if (presenter != null) {
            presenter.loadContacts();
        }
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick(R.id.fl_evaluation_bottom)
    public void onViewClicked(View view) {
        if (clickFilter.isRapidRepeat(view.getId())) return;

        if (view.getId() == R.id.fl_evaluation_bottom) {
            openActivity(AddContactActivity.class);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The assignment inside the return keeps a typed ContactPresenter reference while the base
        // class receives it as a BasePresenter.
        return presenter = new ContactPresenter(this);
    }

    @Override
    public void showContacts(List<ContactBean> contacts) {
        // A null or empty list shows the empty panel and hides the list without touching the
        // adapter. For example, if the last contact is deleted, the reload returns 0 items, so the
        // old rows stay in the adapter but are hidden. Note that the adapter gets the incoming
        // list, not the copy in this.contacts.
        if(contacts != null && contacts.size() >0){
            this.contacts.clear();
            this.contacts.addAll(contacts);
            adapter.setData(contacts);
            mRlEmpty.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }else{
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDeleteSuccess(BaseMarker markerBean) {
        // A delete shows a toast and then refetches the list instead of removing the row locally.
        showToast("删除成功");
        if (presenter != null) {
            presenter.loadContacts();
        }
    }

    @Override
    public void onSaveSuccess(BaseMarker markerBean) {
        // A save, which includes setting the default, refetches without a toast.
        if (presenter != null) {
            presenter.loadContacts();
        }
    }

    @Override
    public void onSetDefault(ContactBean bean) {
        if(bean == null) return;
        if(presenter != null){
            // Setting the default resends the contact's existing name, phone, email and id with
            // isDefault set to 1 through the same edit request used for saving.
            presenter.saveContact(bean.name,bean.phone,bean.email,1,bean.id);
        }
    }

    @Override
    public void onEdit(ContactBean bean) {
        if(bean == null) return;
        Bundle bundle = new Bundle();
        // putSerializable needs ContactBean to be Serializable; AddContactActivity can read the
        // contact back under KEY_CONTACT.
        bundle.putSerializable("KEY_CONTACT",bean);
        openActivityWithExtras(AddContactActivity.class,bundle);
    }

    @Override
    public void onDelete(final ContactBean bean) {
        if(bean == null) return;
        // The delete runs only from the left "确认" button; the right "取消" button has no callback.
        // bean is final so the dialog callback can capture it.
        AbsNoTitleDialog.newInstance()
                .setTitle("确认删除联系人吗？")
                .setRightButton("取消", null)
                .setLeftButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int actionId) {
                        // The presenter is checked again because this runs later, when the button
                        // is pressed.
                        if(presenter != null){
                            presenter.deleteContact(bean.id);
                        }
                    }
                })
                .showDialog(getSupportFragmentManager());
    }
}
