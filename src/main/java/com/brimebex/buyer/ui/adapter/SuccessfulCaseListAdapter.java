/*
 * Lists success cases followed by one footer row that either shows a loading message or marks the
 * end. setCases supplies the list, setLoadMore picks the footer type, and setLoadMoreListener
 * receives a call each time the loading footer is bound, which is how the next page is requested.
 * Taps on a row go to a SampleClickListener along with that row's SampleBean.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.List;

/**
 * 成功案例
 *
 */
public class SuccessfulCaseListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null or empty means no rows at all, footer included.
     */
    private List<SampleBean> cases;
    private boolean loadMore = false; //是否显示加载更多提示
    /**
     * Called when the loading footer is bound, not when anything is clicked.
     */
    private LoadMoreListener loadMoreListener;
    private SampleClickListener itemClickListener;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public SuccessfulCaseListAdapter(Context context) {
        this.context = context;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * Only stores the flag without notifying, so the footer's type changes the next time that row
     * is laid out.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Keeps a reference to the given list, which is then read on every count and bind.
     */
    public void setCases(List<SampleBean> cases) {
        this.cases = cases;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Types 1, 2 and 3 map to a case row, the loading footer and the end row. EndViewHolder
        // here is the one from the viewholder package, not ShopDetailAdapter's nested class. Other
        // types yield null.
        switch (viewType) {
            case 1:
                holder = new SampleListViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_successfulcase, parent, false),
                        context);
                break;
            case 2:
                holder = new BaseFootViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_foot_view, parent, false),
                        context);
                break;
            case 3:
                holder = new EndViewHolder(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_item_end, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof SampleListViewHolder) {
            ((SampleListViewHolder) holder).bindSample(cases.get(position));
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Each rebind of the loading footer, such as scrolling it back into view, calls
            // onLoadMore again, so the listener receives repeated requests unless it guards
            // against them.
            if (this.loadMoreListener != null) {
                this.loadMoreListener.onLoadMore();//进来加载更新
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list hides the footer too, so onLoadMore cannot fire before the first cases
        // arrive.
        if (cases == null || cases.size() == 0) {
            return 0;
        }
        // One footer follows the cases: 10 cases give 11 rows, with positions 0 to 9 for cases and
        // 10 for the footer.
        return cases.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // The footer sits at index cases.size(). It is the loading footer while loadMore is true
        // and the end row otherwise.
        if (position == this.cases.size()) {

            if (isLoadMore()) {

                return 2;
            }
            return 3;

        }
        return 1;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    /**
     * Non-static so the click can reach the adapter's itemClickListener and context.
     */
    public class SampleListViewHolder extends BaseViewHolder {
        @BindView(R.id.btn_successcase)
        LinearLayout btnSuccessCase;
        @BindView(R.id.tv_case_title)
        TextView tvCaseTitle;
        @BindView(R.id.tv_case_client)
        TextView tvCaseClient;
        @BindView(R.id.tv_case_introduction)
        TextView tvCaseIntroduction;

        public SampleListViewHolder(View itemView, Context context) {
            super(itemView);
            // Writes the adapter's own context field, using the same context that createHolder
            // passed in.
            SuccessfulCaseListAdapter.this.context = context;
        }

        public void bindSample(SampleBean sampleBean) {
            // A null bean returns before touching the views, so the row keeps its earlier content.
            if (sampleBean == null)
                return;
            // Each empty field is cleared explicitly so a recycled row never keeps the previous
            // case's text.
            if (!TextUtils.isEmpty(sampleBean.caseTitle)) {
                tvCaseTitle.setText(sampleBean.caseTitle);
            } else {
                tvCaseTitle.setText("");
            }
            if (!TextUtils.isEmpty(sampleBean.caseClient)) {
                tvCaseClient.setText(sampleBean.caseClient);
            } else {
                tvCaseClient.setText("");
            }
            if (!TextUtils.isEmpty(sampleBean.caseIntroduction)) {

                tvCaseIntroduction.setText(sampleBean.caseIntroduction);
            } else {
                tvCaseIntroduction.setText("");
            }
            // The bean is kept on the tag so the click reports the case bound to this row at tap
            // time.
            btnSuccessCase.setTag(sampleBean);
            btnSuccessCase.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    SampleBean sampleBean = (SampleBean) v.getTag();

                    // The listener is read at tap time, so a listener set after binding still
                    // receives clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(sampleBean);
                    }

                }
            });
        }
    }

    public void setItemClickListener(SampleClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the tapped row's SampleBean, taken from the button's tag.
     */
    public interface SampleClickListener {

        void onItemClick(SampleBean sampleBean);

    }
}
