/*
 * Renders one row of a product-set list and reports taps on its detail button. bindItem copies
 * name, scene, price, hot-sale badge and logo from a ProductSetBean into the bound views, and
 * stores the bean id as the button's tag. The click handler reads that tag back and passes it to
 * the listener set through setOnDetailClickListener. The listener is read at click time, so it may
 * be set before or after bindItem.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TextHelper;

public class ProductSetListViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_home_productset_name)
    TextView tvName;
    @BindView(R.id.tv_home_productset_scene)
    TextView tvScene;
    @BindView(R.id.tv_home_productset_price)
    TextView tvPrice;
    @BindView(R.id.iv_hot_sale)
    ImageView ivHotSale;
    @BindView(R.id.iv_home_productset_logo)
    ImageView ivProductSetLogo;
    @BindView(R.id.btn_detail)
    TextView btnDetail;

    private Context context;
    /**
     * Optional: while it is null, detail taps do nothing.
     */
    private OnDetailClickListener listener;

    public ProductSetListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindItem(ProductSetBean bean) {
        if (bean != null) {
            tvName.setText(bean.name);
            // Name and scene are set without emptiness checks, so each rebind of a recycled row
            // overwrites the earlier text.
            tvScene.setText("使用场景：" + bean.applicableScene);
            // Builds "¥ " plus the price, for example 99 gives "¥ 99", and passes the "¥" marker
            // with the textSize_10 size in pixels.
            tvPrice.setText(TextHelper.createSizedText("¥ " + bean.price, "¥", context.getResources()
                    .getDimensionPixelOffset(R.dimen.textSize_10)));
            // Only the value 1 shows the badge. Any other value uses GONE, so the badge takes no
            // space and a recycled row does not keep it.
            if (bean.hotSale == 1) {
                ivHotSale.setVisibility(View.VISIBLE);
            } else {
                ivHotSale.setVisibility(View.GONE);
            }
            // No attachment or an empty path sets the fallback image directly; otherwise the same
            // image is passed as the default for the load.
            if (bean.serviceAttachment == null || TextUtils.isEmpty(bean.serviceAttachment.getFilePath()))
            {
                ivProductSetLogo.setImageResource(R.mipmap.bg_goldren_big_no);
            }
            else
            {
                ImageLoader2.loadWithCookie(bean.serviceAttachment.getFilePath(),
                        ivProductSetLogo, R.mipmap.bg_goldren_big_no);
            }

            // The tag carries this row's id to the click handler.
            btnDetail.setTag(bean.id);
            // A new listener replaces the old one on each bind, so a recycled row reports its
            // latest bean.
            btnDetail.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Casting the tag to int needs an Integer there; a null or other type would
                    // throw on click.
                    int id = (int) v.getTag();
                    if (listener != null) {
                        listener.onDetailClick(id);
                    }
                }
            });
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    public interface OnDetailClickListener {
        /**
         * Receives the id read from the detail button's tag.
         */
        void onDetailClick(int type);
    }
}
