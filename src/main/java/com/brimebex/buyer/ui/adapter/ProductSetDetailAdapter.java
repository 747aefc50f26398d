/*
 * Shows one product set's detail page as a fixed run of rows in a RecyclerView. setProductSet
 * stores the bean and redraws. getItemCount then reports three rows, and getItemViewType maps each
 * position to a holder type. bindHolder hands each holder the part of the bean it shows: the whole
 * bean for the head, productDetailRespVos for the content row, and serviceDetailUrl for the
 * service row.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductSetContentViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductSetHeadViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductSetServiceViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductSetTeamViewHolder;

public class ProductSetDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ProductSetBean productSet;

    public ProductSetDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null empties the list, since getItemCount returns 0 without a bean.
     */
    public void setProductSet(ProductSetBean productSet) {
        this.productSet = productSet;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // These cases must match the values getItemViewType returns. Each case inflates its own
        // layout.
        switch (viewType) {
            case 0:
                holder = new ProductSetHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_productset_detail_head, parent, false), context);
                break;
            case 1:
                holder = new ProductSetContentViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_productset_detail_content, parent, false), context);
                break;
            case 2:
                holder = new ProductSetTeamViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_productset_detail_team, parent, false), context);
                break;
            case 3:
                holder = new ProductSetServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_productset_detail_service, parent, false), context);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        // Runs only while productSet is non-null, because getItemCount is 0 otherwise. The fields
        // read below come from the current bean at bind time.
        if (holder instanceof ProductSetHeadViewHolder) {
            ((ProductSetHeadViewHolder) holder).bindHead(productSet);
        } else if (holder instanceof ProductSetContentViewHolder) {
            ((ProductSetContentViewHolder) holder).bindServiceContent(productSet.productDetailRespVos);
        } else if (holder instanceof ProductSetTeamViewHolder) {
            ((ProductSetTeamViewHolder) holder).bindTeam(productSet.team);
        } else if (holder instanceof ProductSetServiceViewHolder) {
            ((ProductSetServiceViewHolder) holder).loadServiceUrl(productSet.serviceDetailUrl);
        }
    }


    @Override
    public int getItemCount() {
        // A loaded bean always gives three rows, whatever it contains.
        return productSet == null ? 0 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head and 1 is the content row. Position 2, or any later one, gets type
        // 3, the service URL row.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 3;
        }
    }
}
