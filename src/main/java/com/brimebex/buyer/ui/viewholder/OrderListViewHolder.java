/*
 * Renders one order card in a list and turns taps on it into navigation or listener calls.
 * bindOrder fills in the shop header, the price lines, one inflated row per ordered product and
 * the status label. It then shows only the action buttons that the order's status allows, and
 * stores the order on each tappable view as its tag. onViewClicked later reads that tag back, so
 * it acts on whichever order was bound last. Shop, cancel and pay taps start activities directly,
 * while confirm, evaluate and product taps go to the OrderActionListener, which must be set
 * through setListerner first.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.content.Intent;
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
import com.brimebex.buyer.util.OnceCallGuard;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.OrderListBean;
import com.brimebex.buyer.model.OrderProductBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.order.OrderCancelActivity;
import com.brimebex.buyer.ui.main.order.PayActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;

import java.math.BigDecimal;

public class OrderListViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_price_hint)
    TextView mTvPriceHint;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_ivn_price)
    TextView mTvIVnPirce;
    @BindView(R.id.ly_order_content)
    LinearLayout mLyOrderContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_shop_logo)
    ImageView mIvShopLogo;

    /**
     * Used to inflate product rows, read dimensions and start activities; shop-name taps cast it
     * to BaseActivity, so it must be one for that path.
     */
    private Context context;
    private OrderActionListener listener;
    /**
     * Shared by all six clickable views; onViewClicked consults it with the tapped view's id
     * before doing anything else.
     */
    protected OnceCallGuard clickGuard;

    public OrderListViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        clickGuard = new OnceCallGuard();
    }

    /**
     * Holders are reused for different orders, so each call resets the row container, the buttons
     * and the invoice note. A null model leaves the previous contents in place. Status "1" selects
     * the to-pay price label; every other status selects the paid-amount label.
     */
    public void bindOrder(OrderListBean model) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.supplierName)) {
                mTvShopName.setText(model.supplierName);
            }

            if (model.status.equals("1")) {
                mTvPriceHint.setText("需付金额：");
            } else {
                mTvPriceHint.setText("实付金额：");
            }

            // The price text keeps the full amount but passes only the integer part as the segment
            // sized with textSize_16. For example, totalIncome 128.50 gives "¥ 128.50" with "128"
            // as the segment. An amount with no decimal point, such as 200, yields the whole
            // string "200" from the split.
            String money = model.orderFeeRespVo.totalIncome.toString();
            // 整数部分
            String[] moneys = {money.split("\\.")[0]};
            String sss = "¥ " + money;
            mTvPrice.setText(TextHelper.applySizeSpans(sss, moneys, context.getResources().getDimensionPixelOffset(R.dimen.textSize_16)));

            // compareTo is used rather than equals because BigDecimal.equals also compares scale,
            // so 0.00 would not equal ZERO. With compareTo, a fee of 0.00 hides the note just as a
            // missing fee does.
            if (model.orderFeeRespVo.invoiceLogisticFee != null) {
                if (model.orderFeeRespVo.invoiceLogisticFee.compareTo(BigDecimal.ZERO) != 0) {
                    mTvIVnPirce.setText("(含寄票费¥" + model.orderFeeRespVo.invoiceLogisticFee + ")");
                    mTvIVnPirce.setVisibility(View.VISIBLE);
                } else {
                    mTvIVnPirce.setVisibility(View.GONE);
                }
            } else {
                mTvIVnPirce.setVisibility(View.GONE);
            }

            // The shop logo falls back to the order icon while loading and when there is no
            // portrait; setting the resource in the else branch also replaces an image left from a
            // previous order.
            if (model.supplierPortrait != null) {
                Glide.with(TApplication.getInstance())
                        .load(model.supplierPortrait.getFilePath())
                        .dontAnimate()
                        .placeholder(R.mipmap.ico_service_order)
                        .centerCrop()
                        .into(mIvShopLogo);
            } else {
                mIvShopLogo.setImageResource(R.mipmap.ico_service_order);
            }

            // Product rows from the previously bound order must be cleared, or a recycled holder
            // would stack rows from several orders.
            mLyOrderContent.removeAllViews();

            if (model.orderProductListRespVos != null) {
                for (int i = 0; i < model.orderProductListRespVos.size(); i++) {
                    OrderProductBean bean = model.orderProductListRespVos.get(i);

                    // The row is inflated with the container as parent but not attached, so it
                    // gets the container's layout params and is added exactly once, at the end of
                    // the loop.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_order_list, mLyOrderContent, false);

                    ImageView ivLogo = view.findViewById(R.id.iv_service_logo);
                    TextView tvName = view.findViewById(R.id.tv_service_name);
                    TextView tvPrice = view.findViewById(R.id.tv_service_price);

                    // The placeholder photo is used when the attachment is missing or its path is
                    // empty, so Glide is never handed an empty path.
                    if (bean.productAttachment != null && !TextUtils.isEmpty(bean.productAttachment.getFilePath())) {
                        Glide.with(TApplication.getInstance())
                                .load(bean.productAttachment.getFilePath())
                                .placeholder(R.mipmap.img_order_photo)
                                .centerCrop()
                                .into(ivLogo);
                    } else {
                        ivLogo.setImageResource(R.mipmap.img_order_photo);
                    }

                    if (!TextUtils.isEmpty(bean.title)) {
                        tvName.setText(bean.title);
                    }

                    // Uses the same split as the order total: a row totalPrice of 35.5 shows "¥
                    // 35.5" with "35" as the styled segment.
                    String sPrice = bean.totalPrice.toString();

                    String[] signlePrice = {sPrice.split("\\.")[0]};
                    String aPrice = "¥ " + bean.totalPrice;

                    tvPrice.setText(TextHelper.applySizeSpans(aPrice, signlePrice, context.getResources().getDimensionPixelOffset(R.dimen.textSize_16)));

                    mLyOrderContent.addView(view);
                }
            }

            // Tags carry the bound order to onViewClicked. The shop-name and content tags are set
            // for every order; action-button tags are set only when the button is shown.
            mTvShopName.setTag(model);

            // All four buttons start hidden so a recycled holder never keeps a button from an
            // order in another status; each branch below re-shows only the buttons it needs.
            hideActionButtons();

            mTvContent.setTag(model);

            // Status codes map to labels as follows: "1" awaiting payment, with cancel and pay;
            // "2" awaiting service, with no actions; "3" awaiting confirmation, with confirm; "4"
            // completed; "5" closed. Any other code leaves mTvStatus with its previous text.
            if (model.status.equals("1")) {
                mTvCancel.setVisibility(View.VISIBLE);
                mTvCancel.setTag(model);

                mTvPay.setVisibility(View.VISIBLE);
                mTvPay.setTag(model);

                mTvStatus.setText("待付款");
            } else if (model.status.equals("2")) {
                mTvStatus.setText("待服务");
            } else if (model.status.equals("3")) {
                mTvConfirm.setVisibility(View.VISIBLE);
                mTvConfirm.setTag(model);

                mTvStatus.setText("待确认");
            } else if (model.status.equals("4")) {
                mTvStatus.setText("已完成");
                // A completed order whose evaluateStatus is null or "1" still awaits a review, so
                // it shows the evaluate button and the label becomes awaiting review.
                if (model.evaluateStatus == null || model.evaluateStatus.equals("1")) {
                    mTvEvaluate.setVisibility(View.VISIBLE);
                    mTvEvaluate.setTag(model);
                    mTvStatus.setText("待评价");
                }
            } else if (model.status.equals("5")) {
                mTvStatus.setText("已关闭");
            }
        }
    }

    private void hideActionButtons() {
        mTvConfirm.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mTvEvaluate.setVisibility(View.GONE);
        mTvPay.setVisibility(View.GONE);
    }

    /**
     * A single handler serves all six bound ids; each case acts only when the tapped view carries
     * an order tag from bindOrder.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_shop_name, R.id.tv_evaluate, R.id.tv_content, R.id.tv_pay})
    public void onViewClicked(View view) {

        // Drops a tap that the guard reports as a rapid repeat for the same id, so a double tap
        // does not start two screens.
        if (clickGuard.isRapidRepeat(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_shop_name:
                if (view.getTag() != null) {
                    OrderListBean bean = (OrderListBean) view.getTag();
                    Bundle bundle = new Bundle();
                    // The shop page receives only the supplier code, under KEY_SUPPLIERCODE.
                    bundle.putString("KEY_SUPPLIERCODE", bean.supplierCode);
                    ((BaseActivity) context).openActivityWithExtras(ShopDetailActivityV2.class, bundle);
                }
                break;
            case R.id.tv_content:
                if (view.getTag() != null) {
                    OrderListBean bean = (OrderListBean) view.getTag();
                    // Only the first product of the order is reported, together with the order's
                    // supplier code.
                    listener.onProductClick(bean.supplierCode, bean.orderProductListRespVos.get(0).productCode);
                }
                break;
            case R.id.tv_confirm:
                if (view.getTag() != null) {
                    OrderListBean bean = (OrderListBean) view.getTag();
                    listener.onConfirmOrder(bean);
                }
                break;
            case R.id.tv_evaluate:
                if (view.getTag() != null) {
                    OrderListBean bean = (OrderListBean) view.getTag();
                    listener.onEvaluateOrder(bean);
                }
                break;
            case R.id.tv_cancel:
                if (view.getTag() != null) {
                    OrderListBean bean = (OrderListBean) view.getTag();
                    Bundle bundle = new Bundle();
                    // Cancelling needs just the order code; the cancel screen is started from the
                    // holder's context.
                    bundle.putString("KEY_ORDERCODE", bean.orderCode);
                    Intent intent = new Intent(context, OrderCancelActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_pay:
                if (view.getTag() != null) {
                    OrderListBean bean = (OrderListBean) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_NAME", bean.supplierName);
                    // The pay screen gets the supplier name, the order's totalPrice as text, the
                    // order code and the first product's code; the price passed is totalPrice, not
                    // the totalIncome shown on the card.
                    bundle.putString("KEY_PRICE", bean.orderFeeRespVo.totalPrice + "");
                    bundle.putString("KEY_ORDERCODE", bean.orderCode);
                    bundle.putString("KEY_PRODUCT", bean.orderProductListRespVos.get(0).productCode);

                    Intent intent = new Intent(context, PayActivity.class);

                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }

                    context.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before any confirm, evaluate or content tap, because those cases call the
     * listener directly.
     */
    public void setListerner(OrderActionListener listerner) {
        this.listener = listerner;
    }

    /**
     * Receives the actions the holder does not handle itself: confirming, evaluating, and opening
     * a product by supplier and product code.
     */
    public interface OrderActionListener {
        void onConfirmOrder(OrderListBean bean);

        void onProductClick(String supplierCode, String productCode);

        void onEvaluateOrder(OrderListBean bean);
    }
}
