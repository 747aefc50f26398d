/*
 * Lists service groups, each showing its name and its products laid out two per line. A group's
 * product lines are rebuilt from scratch on every bind: an inflated pair view is filled left then
 * right and added once it is full or the products run out. Clicks on a group or on a product are
 * passed to a ServiceClickListener. onBindViewHolder takes that listener by casting the adapter's
 * Context, so the adapter must be created with a MoreGroupListActivity.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductInfoBean;
import com.brimebex.buyer.model.ServiceGroupBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.shop.MoreGroupListActivity;

import java.util.List;

/**
 * @描述 查看更多分组 服务商列表
 */

public class MoreGroupListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<ServiceGroupBean> groups;

    public MoreGroupListAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<ServiceGroupBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is ignored.
        BaseViewHolder viewHolder = new ServiceGroupViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_service_group, parent, false), context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast makes this adapter usable only when its Context is a MoreGroupListActivity; any
        // other Context throws ClassCastException here.
        if (holder instanceof ServiceGroupViewHolder) {
            ((ServiceGroupViewHolder) holder).bind(groups.get(position));
            ((ServiceGroupViewHolder) holder).setListener((MoreGroupListActivity) context);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return groups == null ? 0 : groups.size();
    }

    /**
     * One group card, with its clickable header and a container that gets its product lines
     * rebuilt on each bind.
     */
    public static class ServiceGroupViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_service_group)
        RelativeLayout mRlServiceGroup;
        @BindView(R.id.tv_group_name)
        TextView mTvName;
        @BindView(R.id.ly_content)
        LinearLayout mLyContent;
        private Context context;
        /**
         * Read only when a click happens, so setting it after bind, as onBindViewHolder does,
         * still reaches the click handlers created in bind.
         */
        private ServiceClickListener listener;

        public ServiceGroupViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bind(ServiceGroupBean bean) {
            if (bean != null) {
                // The click handler reads the group back from the view's tag, so the handler
                // always reports the group most recently bound to this recycled row.
                mRlServiceGroup.setTag(bean);
                mRlServiceGroup.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        ServiceGroupBean group = (ServiceGroupBean) view.getTag();
                        if (listener != null) {
                            listener.onGroupClick(group);
                        }
                    }
                });
                mTvName.setText(bean.getName());
                if (bean.products != null && bean.products.size() > 0) {
                    mLyContent.setVisibility(View.VISIBLE);
                    // Recycled rows still hold the lines built for their previous group, so they
                    // are cleared before the new ones are added.
                    mLyContent.removeAllViews();
                    // These carry the current pair view and its right half from an even index to
                    // the following odd index.
                    TextView tvRight = null;
                    LinearLayout lyRight = null;
                    View view = null;
                    for (int i = 0; i < bean.products.size(); i++) {
                        ProductInfoBean product = bean.products.get(i);
                        // Even indexes start a new pair view and fill its left half. With 3
                        // products: i=0 inflates a view and puts A on the left, i=1 puts B on the
                        // right and adds that view, i=2 inflates a second view with C on the left
                        // and, being last, adds it with its right half left as inflated.
                        if (i % 2 == 0) {
                            view = LayoutInflater.from(context).inflate(R.layout.view_inculd_service_product, mLyContent, false);
                            TextView tvLeft = (TextView) view.findViewById(R.id.tv_product_left);
                            tvRight = (TextView) view.findViewById(R.id.tv_product_right);
                            LinearLayout lyLeft = (LinearLayout) view.findViewById(R.id.ly_left);
                            lyRight = (LinearLayout) view.findViewById(R.id.ly_right);

                            lyLeft.setVisibility(View.VISIBLE);
                            tvLeft.setText(product.getTitle());
                            // The product code is kept as the tag and passed to onProductClick
                            // when the title is tapped.
                            tvLeft.setTag(product.getProductCode());
                            tvLeft.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View v) {
                                    String code = (String) v.getTag();
                                    if (listener != null) {
                                        listener.onProductClick(code);
                                    }
                                }
                            });
                            // A lone last product on an odd-sized list has no partner, so its view
                            // is added here instead of in the odd branch.
                            if (i == bean.products.size() - 1) {
                                mLyContent.addView(view);
                            }
                        } else {
                            // Odd indexes fill the right half of the view inflated at the previous
                            // even index, which always exists because the loop starts at 0.
                            lyRight.setVisibility(View.VISIBLE);
                            tvRight.setText(product.getTitle());
                            tvRight.setTag(product.getProductCode());
                            tvRight.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View v) {
                                    String code = (String) v.getTag();
                                    if (listener != null) {
                                        listener.onProductClick(code);
                                    }
                                }
                            });
                            // A pair view is added only once both halves are filled.
                            mLyContent.addView(view);
                        }
                    }


                } else {
                    // Groups without products hide the container; views left over from an earlier
                    // bind stay inside it but are not shown.
                    mLyContent.setVisibility(View.GONE);
                }
            }
        }

        public void setListener(ServiceClickListener listener) {
            this.listener = listener;
        }

        /**
         * onGroupClick receives the bound group bean, while onProductClick receives only the
         * product code taken from the tapped title's tag.
         */
        public interface ServiceClickListener {
            void onGroupClick(ServiceGroupBean group);

            void onProductClick(String id);
        }
    }
}
