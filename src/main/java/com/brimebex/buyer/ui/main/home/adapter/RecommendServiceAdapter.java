/*
 * Shows ServiceBean entries in a RecyclerView, each row inflated from
 * list_head_home_incould_service. setServices replaces the list and redraws, and onBindViewHolder
 * sends the bean at each position to the inner ServiceViewHolder. Its bind loads the cover image
 * and chooses the price text. It also fills city, title, supplier name and practice years, sets a
 * click that opens ProductDetailActivityV2 with the product code, and hides the divider under the
 * last row. The Context is used for inflation, for dimension lookup and, cast to BaseActivity, for
 * starting the detail screen.
 */
package com.brimebex.buyer.ui.main.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐服务
 */

public class RecommendServiceAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    private Context context;
    /**
     * Empty until setServices is called. The list passed there is kept by reference.
     */
    private List<ServiceBean> services = new ArrayList<>();

    public RecommendServiceAdapter(Context context) {
        this.context = context;
    }

    public void setServices(List<ServiceBean> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_incould_service, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Rows of any other holder type are left unbound.
        if (holder instanceof ServiceViewHolder){
            ((ServiceViewHolder) holder).bind(services.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }


    /**
     * 服务列表
     */
    public class ServiceViewHolder extends BaseViewHolder{

        private Context context;

        @BindView(R.id.iv_service_logo)
        ImageView ivLogo;

        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;

        @BindView(R.id.tv_service_name)
        TextView name;

        @BindView(R.id.tv_service_price)
        TextView tvPrice;

        @BindView(R.id.tv_service_region)
        TextView tvCity;

        @BindView(R.id.tv_year)
        TextView tvYear;

        @BindView(R.id.tv_bottom_line)
        TextView bottomLine;

        public ServiceViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        public void bind(ServiceBean bean) {
            // A null bean leaves the row showing whatever a previous bind put into this recycled
            // view.
            if (bean == null) return;
            String title = bean.getTitle();
            // The cover's file path is loaded into the logo view, with img_service_photo_no as the
            // fallback image passed to the loader.
            ImageLoader2.loadWithCookie(bean.getCover().getFilePath(), ivLogo, R.mipmap.img_service_photo_no);
            String price = null;
            // An interview value of 1 shows the fixed text 面议 in place of an amount. Any other
            // value goes to the price branch.
            if (bean.interview.intValue() == 1) {
                //面议
                price = "面议";
                tvPrice.setText(price);
            } else {
                // If there is no price and interview is not 1, tvPrice is cleared.
                if (bean.getPrice() != null) {
                    price = bean.getPrice();
                    // For a price of "200" the text is "¥ 200". That text, the "¥" part and the
                    // textSize_10 pixel size are handed to TextHelper.createSizedText.
                    tvPrice.setText(TextHelper.createSizedText("¥ " + price, "¥", context.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
                } else {
                    tvPrice.setText("");
                }
            }
            tvCity.setText(bean.city);
            name.setText(title);
            tvLawyerName.setText(bean.supplierInfo.name);

            // A practiceYear of "0" hides the years label with GONE, so it takes no space. Any
            // other value, for example "5", shows "5年".
            if (!bean.supplierInfo.practiceYear.equals("0")){
                tvYear.setText(bean.supplierInfo.practiceYear +"年");
                tvYear.setVisibility(View.VISIBLE);
            } else {
                tvYear.setVisibility(View.GONE);
            }

            // Storing the bean as the tag lets the click handler read the bean bound most recently
            // to this recycled row.
            itemView.setTag(bean);
            // On click the context is cast to BaseActivity, so the adapter must be built with a
            // BaseActivity context.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    ServiceBean b = (ServiceBean) view.getTag();
                    String productCode = b.getProductCode();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_PRODUCTCODE", productCode);
                    ((BaseActivity) context).openActivityWithExtras(ProductDetailActivityV2.class, bundle);
                }
            });

            // With 4 services, position 3 gets INVISIBLE, which keeps the divider's space. Every
            // other row sets VISIBLE again, because rows are recycled.
            if (getAdapterPosition() == (getItemCount() - 1)) //最后一个隐藏分割线
                bottomLine.setVisibility(View.INVISIBLE);
            else
                bottomLine.setVisibility(View.VISIBLE);
        }
    }
}
