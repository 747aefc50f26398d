/*
 * Fills one row of the dated visit list: an optional date header that opens a group, the product
 * card, a per-item select icon and a bottom divider. bind reads a VisitBean together with the
 * adapter's pageType and isLast flag. Visibility, alpha and icons are set in both branches of each
 * check, so a recycled holder does not keep an earlier row's look for them. When pageType is not
 * 1, a tap on the header's group-select area reports the row's layout position to the
 * VisitDetailListener.
 */
package com.brimebex.buyer.ui.main.account.trail.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.VisitDateBean.VisitBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.TextHelper;

public class MyTrailViewHolder extends BaseViewHolder {

    @BindView(R.id.ly_head_title)
    LinearLayout mLyTrailHead;
    @BindView(R.id.ll_trail_all_select)
    LinearLayout mLyTrailAllSelect;
    @BindView(R.id.iv_trail_all_select)
    ImageView mIvTrailAllSelect;
    @BindView(R.id.tv_trail_date)
    TextView mTvTrailDate;
    @BindView(R.id.iv_trail_select)
    ImageView mIvSelect;
    @BindView(R.id.rl_visit_product)
    RelativeLayout mRlVisitProduct;
    @BindView(R.id.iv_service_logo)
    ImageView mIvServiceLogo;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_collect)
    TextView mTvServiceCollect;
    @BindView(R.id.tv_service_visit)
    TextView mTvServiceVisit;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.fl_price)
    FrameLayout mFlPrice;
    @BindView(R.id.tv_sale_status)
    TextView mTvSaleStatus;


    @BindView(R.id.tv_bottom_line)
    TextView mTvBottomLine;


    private Context context;

    /**
     * The adapter sets this on each bind; while it is null, group-select taps do nothing.
     */
    private VisitDetailListener visitDetailListener;

    public MyTrailViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * isLast true hides the bottom divider. A null bean returns at once and leaves the holder's
     * previous content as it was.
     */
    public void bind(VisitBean bean, int pageType, boolean isLast) {
        if (bean == null) {
            return;
        }

        // Only the first visit of a date group carries a date; an empty or null date hides the
        // header, so the row continues the group above it.
        if (!TextUtils.isEmpty(bean.getVisitDate())) {
            mLyTrailHead.setVisibility(View.VISIBLE);
            if (pageType == 1) {
                mIvTrailAllSelect.setVisibility(View.GONE);
                // Clearing the listener matters because holders are recycled: a header last bound
                // in selection mode would otherwise keep reporting taps.
                mLyTrailAllSelect.setOnClickListener(null);

            } else {
                mIvTrailAllSelect.setVisibility(View.VISIBLE);
                // The group icon mirrors isGroupSelect(), and it is filled when the group is
                // selected.
                if (bean.isGroupSelect()) {
                    mIvTrailAllSelect.setImageResource(R.mipmap.ico_select_fill);
                } else {
                    mIvTrailAllSelect.setImageResource(R.mipmap.ico_unselect);
                }
                mLyTrailAllSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (visitDetailListener != null) {
                            // The position is read when the tap happens, not at bind time, so it
                            // matches the row's current place in the layout.
                            visitDetailListener.onItemSelect(getLayoutPosition());
                        }
                    }
                });
            }
            itemView.setContentDescription(bean.getVisitDate());
            mTvTrailDate.setText(bean.getVisitDate());
        } else {
            mLyTrailHead.setVisibility(View.GONE);
        }

        itemView.setTag(getLayoutPosition());

        // getMainPic() must be non-null here; img_service_photo_no is passed as the default image
        // to ImageLoader2.loadWithCookie.
        ImageLoader2.loadWithCookie(bean.getMainPic().getFilePath(), mIvServiceLogo, R.mipmap.img_service_photo_no);
        mTvServiceName.setText(bean.getProductTitle());
        mTvServiceCollect.setText(StringUtils.formatCount(bean.getCollectNum()) + "人收藏");
        mTvServiceVisit.setText(StringUtils.formatCount(bean.getViewCount()) + "人浏览");
        // When getInterview() is 1, a fixed label replaces the price. Otherwise "¥ " is prefixed
        // to the price, and the text is passed with "¥" and the textSize_10 pixel size to
        // TextHelper.createSizedText.
        if (bean.getInterview() == 1) {
            mTvServicePrice.setText("面议");
        } else {
            if (bean.getPrice() != null) {
                String price = bean.getPrice();
                mTvServicePrice.setText(TextHelper.createSizedText("¥ " + price, "¥", context.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
            } else {
                mTvServicePrice.setText("");
            }
        }
        // A saleStatus of 1 shows the card at full opacity with its price; any other value dims it
        // to half opacity and shows the sale-status label instead.
        if (bean.getSaleStatus() == 1) {
            mFlPrice.setVisibility(View.VISIBLE);
            mRlVisitProduct.setAlpha(1.0f);
            mTvSaleStatus.setVisibility(View.GONE);
        } else {
            mRlVisitProduct.setAlpha(0.5f);
            mFlPrice.setVisibility(View.GONE);
            mTvSaleStatus.setVisibility(View.VISIBLE);
        }

        // The per-item select icon appears only when pageType is not 1, and it is filled when
        // isDelete() is true.
        if (pageType == 1) {
            mIvSelect.setVisibility(View.GONE);
        } else {
            mIvSelect.setVisibility(View.VISIBLE);
            if (bean.isDelete()) {
                mIvSelect.setImageResource(R.mipmap.ico_select_fill);
            } else {
                mIvSelect.setImageResource(R.mipmap.ico_unselect);
            }
        }

        if (isLast) {
            mTvBottomLine.setVisibility(View.GONE);
        } else {
            mTvBottomLine.setVisibility(View.VISIBLE);
        }

    }

    public void setOnVisitDetaListener(VisitDetailListener visitDetailListener) {
        this.visitDetailListener = visitDetailListener;
    }

    /**
     * The adapter passes its MyTrailActivity context as this listener; it receives the layout
     * position of a header whose group-select area was tapped.
     */
    public interface VisitDetailListener {
        void onItemSelect(int position);
    }
}
