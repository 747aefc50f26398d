/*
 * Shows a list of delivery addresses in a RecyclerView and marks the one whose id matches the
 * currently selected address. setData stores the list and the selected id and redraws every row.
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder fills it from the bean at
 * that position. It also routes the row's item clicks to the hosting AddressListActivity.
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
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.order.AddressListActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<AddressBean> addresses = new ArrayList<>();
    /**
     * Static, so it is shared by every AddressListAdapter instance, and the last setData call on
     * any of them wins. The static nested holder reads it in bind, because it has no reference to
     * an adapter instance.
     */
    private static int selectedAddressId;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference rather than a copy. A null list is allowed and gives zero
     * rows. notifyDataSetChanged rebinds every visible row so the selection icon follows the new
     * addressId.
     */
    public void setData(List<AddressBean> addresses, int addressId) {
        this.addresses = addresses;
        selectedAddressId = addressId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params be read from the XML.
        return new AddressViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_address, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            ((AddressViewHolder) holder).bind(addresses.get(position));
            // The context given to the constructor must be an AddressListActivity, or this cast
            // throws ClassCastException on the first bind.
            holder.setOnRecyclerViewItemClickListener((AddressListActivity) context);
        }
    }

    @Override
    public int getItemCount() {
        // Each position maps one to one to a list element; there is no header or footer row.
        return addresses != null ? addresses.size() : 0;
    }

    /**
     * Row holder whose view fields are filled by id through the binding class. bind compares the
     * bean's addressId with the static selectedAddressId to choose the icon. For example, with
     * selectedAddressId 12, only the row whose addressId is 12 shows the filled select icon and
     * all others show the unselected one.
     */
    static class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.iv_select)
        ImageView mIvSelect;
        @BindView(R.id.iv_default)
        ImageView mIvDefault;
        private Context context;

        public AddressViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * A null bean leaves the row untouched. An empty name, phone or address clears that view's
         * text.
         */
        public void bind(AddressBean bean) {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.name)) {
                    mTvName.setText(bean.name);
                } else {
                    mTvName.setText("");
                }
                if (!TextUtils.isEmpty(bean.phone)) {
                    mTvPhone.setText(bean.phone);
                } else {
                    mTvPhone.setText("");
                }
                if (!TextUtils.isEmpty(bean.detailAddress)) {
                    mTvAddress.setText(bean.detailAddress);
                } else {
                    mTvAddress.setText("");
                }

                //设置是否当前地址被选中
                if(bean.addressId == selectedAddressId)
                    mIvSelect.setImageResource(R.mipmap.ico_select_fill);
                else
                    mIvSelect.setImageResource(R.mipmap.ico_unselect);
            }
        }
    }
}
