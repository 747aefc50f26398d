/*
 * Lists contacts to pick from and marks the row whose id equals the selected id. setData swaps in
 * the list and the selected id, then redraws. Each bound row gets its bean and the hosting
 * ContactListActivity as its item-click listener. The context passed to the constructor must
 * therefore be that activity. selectedId is static, so every instance of this adapter and every
 * holder reads the same value.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ContactBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.order.ContactListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 联系人列表Adapter
 */
public class ContactListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ContactBean> contacts = new ArrayList<>();
    /**
     * Static so the static nested holder can read it. A setData on any instance changes the mark
     * shown by all instances at their next bind.
     */
    private static int selectedId;

    public ContactListAdapter(Context context) {
        this.context = context;

    }

    /**
     * The list is kept by reference. A null list gives zero rows.
     */
    public void setData(List<ContactBean> contacts,int selectedId) {
        this.contacts = contacts;
        ContactListAdapter.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_contact, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.bindData(contacts.get(position));
            // Casts the constructor's context, so any other context type throws ClassCastException
            // when a row binds.
            contactViewHolder.setOnRecyclerViewItemClickListener((ContactListActivity) context);
        }
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    /**
     * Static nested, so it cannot see the adapter's fields. It compares against the static
     * selectedId instead.
     */
    static class ContactViewHolder extends BaseViewHolder {

        private Context context;

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_email)
        TextView mTvEmail;
        @BindView(R.id.iv_select)
        ImageView mIvSelect;
        @BindView(R.id.iv_default)
        ImageView mIvDefault;

        public ContactViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * A null bean leaves the row untouched. An empty name, phone or email clears that view's
         * text.
         */
        public void bindData(ContactBean contactBean) {
            if (contactBean != null) {
                if (!TextUtils.isEmpty(contactBean.name)) {
                    mTvName.setText(contactBean.name);
                } else {
                    mTvName.setText("");
                }
                if (!TextUtils.isEmpty(contactBean.phone)) {
                    mTvPhone.setText(contactBean.phone);
                } else {
                    mTvPhone.setText("");
                }
                if (!TextUtils.isEmpty(contactBean.email)) {
                    mTvEmail.setText(contactBean.email);
                } else {
                    mTvEmail.setText("");
                }
                // The boxed id is unboxed, so a contact with a null id throws here. For example,
                // with selectedId 7 and rows with ids 5 and 7, only the second row shows the
                // filled icon.
                if (contactBean.id.intValue() == selectedId){
                    mIvSelect.setImageResource(R.mipmap.ico_select_fill);
                } else {
                    mIvSelect.setImageResource(R.mipmap.ico_unselect);
                }
            }
        }

    }


}
