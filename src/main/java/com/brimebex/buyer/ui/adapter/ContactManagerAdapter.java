/*
 * Lists the user's contacts with edit, set-default and delete actions on each row. setData swaps
 * the list; bindViewHolder fills each row and gives it the ContactManagerActivity passed as
 * context as its ContactActionListener. Each action view carries its ContactBean as the view tag.
 * Click handlers read that tag back and pass the bean to the listener. The default contact shows a
 * selected icon and has its set-default and delete actions disabled.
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
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.account.contact.ContactManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactManagerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ContactBean> contacts = new ArrayList<>();

    public ContactManagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference. Null gives zero rows.
     */
    public void setData(List<ContactBean> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_manager_contact, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.bindData(contacts.get(position));
            // The cast requires the constructor's context to be a ContactManagerActivity. The
            // listener is set after bindData, which works because the handlers read listener only
            // when clicked.
            contactViewHolder.setListener((ContactManagerActivity) context);
        }
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    public static class ContactViewHolder extends BaseViewHolder {

        private Context context;

        @BindView(R.id.tv_contact_name)
        TextView mTvName;
        @BindView(R.id.tv_contact_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_email)
        TextView mTvEmail;

        @BindView(R.id.tv_default)
        TextView mTvDefault;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.iv_default)
        ImageView mIvDefault;
        /**
         * Null until setListener runs. bindViewHolder sets it on every bind.
         */
        private ContactActionListener listener;

        /**
         * Receives the bean of the row whose edit, set-default or delete view was clicked.
         */
        public interface ContactActionListener{
            void onSetDefault(ContactBean bean);
            void onEdit(ContactBean bean);
            void onDelete(ContactBean bean);
        }

        public void setListener(ContactActionListener listener){
            this.listener = listener;
        }

        public ContactViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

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
                // Click handlers read the bean from the tag rather than from contactBean. Each one
                // therefore reports whatever bean the view carries at click time.
                mTvEdit.setTag(contactBean);
                mTvEdit.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ContactBean contact = (ContactBean) v.getTag();
                        listener.onEdit(contact);
                    }
                });
                // A null isDefault throws on unboxing. A value of 1 greys out delete and leaves
                // both actions unclickable. The tags of these two views are not refreshed in this
                // branch.
                if (contactBean.isDefault.intValue() == 1){
                    mTvDefault.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_select_fill,0,0,0);
                    // The label is the same in both branches; only the left icon shows the state.
                    mTvDefault.setText("设为默认");
                    mTvDefault.setClickable(false);
                    mTvDelete.setTextColor(context.getResources().getColor(R.color.text_color_CCCCCC));
                    mTvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_address_del_no, 0, 0, 0);
                    mTvDelete.setClickable(false);
                } else {
                    mTvDefault.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_unselect,0,0,0);
                    mTvDefault.setText("设为默认");
                    mTvDefault.setTag(contactBean);
                    mTvDefault.setClickable(true);
                    mTvDelete.setTextColor(context.getResources().getColor(R.color.text_color_4D4D4D));
                    mTvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_address_del, 0, 0, 0);
                    mTvDelete.setTag(contactBean);
                    mTvDelete.setClickable(true);
                 }
                mTvDefault.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ContactBean contact = (ContactBean) v.getTag();
                        listener.onSetDefault(contact);
                    }
                });
                mTvDelete.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ContactBean contact = (ContactBean) v.getTag();
                        listener.onDelete(contact);
                    }
                });
                // Attaching a listener makes the view clickable, so restore the state chosen above.
                boolean clickable = contactBean.isDefault.intValue() != 1;
                // For example, isDefault 1 gives false for both views, and 0 gives true.
                mTvDefault.setClickable(clickable);
                mTvDelete.setClickable(clickable);
            }
        }

    }


}
