/*
 * Fills one after-sales list row from an AfterSalesBean and handles taps on it. bindData sets the
 * shop name and logo, rebuilds one sub-row per product, and picks refund or repair labels from
 * serviceType, which it keeps for the click handler. It also stores the bean as the tag of the
 * name, detail and content views. onViewClicked reads that tag back to open the shop page or a
 * refund or repair detail page, or to call the listener set through setListerner. Clicks therefore
 * rely on bindData having run for the row first.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.AfterSalesBean;
import com.brimebex.buyer.model.OrderProductBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.refund.RefundDetailActivity;
import com.brimebex.buyer.ui.main.repair.RepairDetailActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.OnceCallGuard;
import com.brimebex.buyer.util.TextHelper;

/**
 * 功能描述: 服务列表item
 */
public class AfterSalesListViewHolder extends BaseViewHolder {

    @BindView(R.id.civ_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.ly_order_content)
    LinearLayout mLyOrderContent;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    /**
     * Used to inflate product rows and read dimensions. Click handling casts it to BaseActivity to
     * open pages, so it must be one.
     */
    private Context context;
    protected OnceCallGuard clickFilter;
    private OrderActionListener listener;
    /**
     * Set on each bindData. A value of 1 means refund; every other value is handled as repair,
     * both for the labels and for which detail page opens.
     */
    private int serviceType;

    public AfterSalesListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        clickFilter = new OnceCallGuard();
    }


    public void bindData(AfterSalesBean data, int serviceType) {
        // With a null bean nothing is reset, so the row keeps the content and tags of its previous
        // binding.
        if (data == null) {
            return;
        }

        this.serviceType = serviceType;
        //店铺名称
        if (!TextUtils.isEmpty(data.supplierName)) {
            mTvShopName.setText(data.supplierName);
            // The tag hands the item to the shop-name click. Name, tag and logo are reset when
            // absent, so earlier values do not stay.
            mTvShopName.setTag(data);
        } else {
            mTvShopName.setText("");
            mTvShopName.setTag(null);
        }

        if (data.supplierPortrait != null && !TextUtils.isEmpty(data.supplierPortrait.getFilePath())) {
            Glide.with(TApplication.getInstance())
                    .load(data.supplierPortrait.getFilePath())
                    .placeholder(R.mipmap.ico_service_order)
                    .centerCrop()
                    .into(mIvLogo);
        } else {
            // Loading null still starts a Glide request into mIvLogo. That replaces any earlier
            // request, so a reused row shows the placeholder instead of another shop's logo.
            Glide.with(TApplication.getInstance())
                    .load((String) null)
                    .placeholder(R.mipmap.ico_service_order)
                    .centerCrop()
                    .into(mIvLogo);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Old product rows are removed first, so rebinding does not pile up rows. One
        // layout_order_list view is inflated per product, in list order.
        mLyOrderContent.removeAllViews();
        if (data.orderProductListRespVos != null) {
            for (int i = 0; i < data.orderProductListRespVos.size(); i++) {
                OrderProductBean orderProductBean = data.orderProductListRespVos.get(i);
                View convertView = inflater.inflate(R.layout.layout_order_list, mLyOrderContent, false);
                ImageView civ_service_logo = (ImageView) convertView.findViewById(R.id.iv_service_logo);
                TextView tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
                TextView tv_service_price = (TextView) convertView.findViewById(R.id.tv_service_price);

                // The image and title are set only when present. Each sub-row is newly inflated,
                // so there is no old value to clear.
                if (orderProductBean.productAttachment != null && !TextUtils.isEmpty(orderProductBean.productAttachment.getFilePath())) {
                    Glide.with(TApplication.getInstance())
                            .load(orderProductBean.productAttachment.getFilePath())
                            .centerCrop()
                            .into(civ_service_logo);
                }
                if (!TextUtils.isEmpty(orderProductBean.title)) {
                    tv_service_name.setText(orderProductBean.title);
                }
                // Expects totalPrice to be set on every product. The text size is the textSize_16
                // dimension in pixels.
                TextHelper.setPriceText(tv_service_price, orderProductBean.totalPrice.toString(), context.getResources().getDimensionPixelSize(R.dimen.textSize_16));


                mLyOrderContent.addView(convertView);
            }
        }


        // Only the status field matching serviceType is read, with equals called on it. For
        // example, serviceType 1 with refundStatus "3" shows the refund-success label, and
        // serviceType 2 with repairStatus "3" shows the completed label.
        if (serviceType == 1) {
            mIvStatus.setImageResource(R.mipmap.ico_turn_back);
            mTvHint.setText("退款申请");
            // Codes "1" and "5" both show as processing; any code not listed clears mTvStatus.
            if (data.refundStatus.equals("1") || data.refundStatus.equals("5")) {
                mTvStatus.setText("处理中");
            } else if (data.refundStatus.equals("2")) {
                mTvStatus.setText("被拒绝");
            } else if (data.refundStatus.equals("3")) {
                mTvStatus.setText("退款成功");
            } else if (data.refundStatus.equals("4")) {
                mTvStatus.setText("退款关闭");
            } else {
                mTvStatus.setText("");
            }
        } else {
            mIvStatus.setImageResource(R.mipmap.ico_change);
            mTvHint.setText("重新服务申请");
            // Repair uses the same codes as refund: "1" and "5" processing, "2" rejected, "3"
            // completed, "4" closed, anything else blank.
            if (data.repairStatus.equals("1") || data.repairStatus.equals("5")) {
                mTvStatus.setText("处理中");
            } else if (data.repairStatus.equals("2")) {
                mTvStatus.setText("被拒绝");
            } else if (data.repairStatus.equals("3")) {
                mTvStatus.setText("已完成");
            } else if (data.repairStatus.equals("4")) {
                mTvStatus.setText("申请关闭");
            } else {
                mTvStatus.setText("");
            }
        }

        // These tags let onViewClicked find the bean without the holder storing it in a field.
        mTvDetail.setTag(data);
        mTvContent.setTag(data);

    }

    @OnClick({R.id.tv_shop_name, R.id.tv_detail, R.id.tv_content})
    public void onViewClicked(View view) {

        // A click is dropped when clickFilter.isRapidRepeat reports true for this view id.
        if (clickFilter.isRapidRepeat(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_shop_name:
                // The tag is null when the shop name was empty, and then a tap does nothing.
                // Otherwise ShopDetailActivityV2 opens with supplierCode under "KEY_SUPPLIERCODE".
                if (view.getTag() != null) {
                    AfterSalesBean data = (AfterSalesBean) view.getTag();
                    //跳转到店铺详情
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_SUPPLIERCODE", data.supplierCode);
                    ((BaseActivity) context).openActivityWithExtras(ShopDetailActivityV2.class, bundle);
                }
                break;
            case R.id.tv_detail:
                if (view.getTag() != null) {
                    AfterSalesBean data = (AfterSalesBean) view.getTag();
                    // Uses the serviceType from the last bindData: 1 opens RefundDetailActivity
                    // with refundCode, and anything else opens RepairDetailActivity with
                    // repairCode.
                    if (serviceType == 1) {
                        //退款详情
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_REFUNDCODE", data.refundCode);
                        ((BaseActivity) context).openActivityWithExtras(RefundDetailActivity.class, bundle);
                    } else {
                        //重新服务详情
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_REPAIRCODE", data.repairCode);
                        ((BaseActivity) context).openActivityWithExtras(RepairDetailActivity.class, bundle);
                    }

                }
                break;
            case R.id.tv_content:
                // This case reads the tag without a null check and relies on bindData having set
                // it on mTvContent.
                AfterSalesBean data = (AfterSalesBean) view.getTag();
                // Only the first product's code is passed, so this needs a listener set through
                // setListerner; an empty product list is ignored.
                if (data.orderProductListRespVos != null && !data.orderProductListRespVos.isEmpty()) {
                    listener.onItemAction(data.supplierCode, data.orderProductListRespVos.get(0).productCode);
                }
                break;
        }
    }

    /**
     * 设置适配器中点击事件监听
     */
    public void setListerner(OrderActionListener listener) {
        // Replaces any earlier listener; the holder keeps just one.
        this.listener = listener;
    }

    /**
     * Receives the bean's supplierCode and the first product's productCode when the content area
     * is tapped.
     */
    public interface OrderActionListener {
        void onItemAction(String shopCode, String serviceCode);
    }

}
