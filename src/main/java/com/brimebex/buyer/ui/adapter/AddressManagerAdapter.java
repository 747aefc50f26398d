/*
 * Lists the user's saved addresses with edit, set-default and delete actions, and forwards taps to
 * the hosting AddressManagerActivity. setData stores the list and redraws it. For each row,
 * onBindViewHolder fills the views from the bean and then installs the activity as the row's
 * action listener. Each action view carries its bean as a tag, so the click handlers read which
 * address was tapped from the view at click time.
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
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.account.address.AddressManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<AddressBean> addresses = new ArrayList<>();

    public AddressManagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference as given; null yields an empty list through getItemCount.
     */
    public void setData(List<AddressBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout
                .list_item_manager_address, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Rows need AddressManagerActivity as the adapter's context, because that cast hands the
        // activity to setListener. The listener is set on every bind, so a recycled holder always
        // reports to the current activity.
        if (holder instanceof AddressViewHolder) {
            ((AddressViewHolder) holder).bind(addresses.get(position));
            ((AddressViewHolder) holder).setListener((AddressManagerActivity) context);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty list gives no rows; otherwise one row per address.
        return addresses != null ? addresses.size() : 0;
    }

    /**
     * Public so the binding class in this package and the activity can name its nested
     * OnAddressActionListener type.
     */
    public static class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_address_name)
        TextView mTvName;
        @BindView(R.id.tv_address_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_default)
        TextView mTvDefault;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.iv_default)
        ImageView mIvDefault;
        private Context context;
        /**
         * Set by the adapter right after bind. The click handlers read it only when tapped, so
         * binding order within onBindViewHolder does not matter for clicks.
         */
        private OnAddressActionListener listener;

        public AddressViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * A null bean leaves the row as it was. Empty name, phone or address text clears that
         * view, so a recycled row never shows a previous address's text.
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
                // The bean travels as the view's tag, so the handler reads the bean from the
                // tapped view rather than holding its own copy.
                mTvEdit.setTag(bean);
                mTvEdit.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        AddressBean item = (AddressBean) v.getTag();
                        listener.onEdit(item);
                    }
                });

                // A default address (isDefault == 1) gets the filled icon, a grey delete label
                // with the disabled delete icon, and both views not clickable. Any other value
                // gets the empty icon, dark delete text, fresh tags and clickable views.
                if (bean.isDefault == 1) {
                    mTvDefault.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_select_fill, 0,
                            0, 0);
                    mTvDefault.setText("设为默认");
                    mTvDefault.setClickable(false);

                    mTvDelete.setTextColor(context.getResources().getColor(R.color.text_color_CCCCCC));
                    mTvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_address_del_no, 0,
                            0, 0);
                    mTvDelete.setClickable(false);

                } else {
                    mTvDefault.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_unselect, 0,
                            0, 0);
                    mTvDefault.setText("设为默认");
                    mTvDefault.setTag(bean);
                    mTvDefault.setClickable(true);

                    mTvDelete.setTextColor(context.getResources().getColor(R.color.text_color_4D4D4D));
                    mTvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_address_del, 0,
                            0, 0);
                    mTvDelete.setTag(bean);
                    mTvDelete.setClickable(true);
                }

                // Listeners are attached for default rows too. Whether a tap is handled then rests
                // on the clickable flags set below.
                mTvDefault.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        AddressBean item = (AddressBean) v.getTag();
                        listener.onSetDefault(item);
                    }
                });

                mTvDelete.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        AddressBean item = (AddressBean) v.getTag();
                        listener.onDelete(item);
                    }
                });
                // View.setOnClickListener marks a view clickable, which undoes the
                // setClickable(false) in the default branch. These two lines restore it so a
                // default address ignores set-default and delete taps. For example, isDefault 1
                // gives false for both views, and isDefault 0 gives true.
                mTvDefault.setClickable(bean.isDefault != 1);
                mTvDelete.setClickable(bean.isDefault != 1);
            }
        }

        public void setListener(OnAddressActionListener listener) {
            this.listener = listener;
        }

        /**
         * Each callback receives the bean tagged on the view that was tapped.
         */
        public interface OnAddressActionListener {
            void onSetDefault(AddressBean address);

            void onEdit(AddressBean address);

            void onDelete(AddressBean addresses);
        }
    }
}
