/*
 * Shows a list of SampleBean cases in a RecyclerView, one row each from the
 * list_head_home_incould_sample layout. setItems replaces the backing list and redraws everything.
 * onCreateViewHolder inflates a row and wraps it in the inner LawyerViewHolder, and
 * onBindViewHolder hands the item at that position to the holder's bind. bind fills the texts,
 * installs a click that opens CaseDetailActivity, and hides the divider under the last row. The
 * adapter's Context is used for inflation and, cast to BaseActivity, for starting the detail
 * screen.
 */
package com.brimebex.buyer.ui.main.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.lawyercase.CaseDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师案例
 */

public class LawyerCaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    /**
     * Starts empty, so getItemCount is 0 and no rows are drawn before setItems is called.
     */
    private List<SampleBean> items = new ArrayList<>();

    public LawyerCaseAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SampleBean> items) {
        // The caller's list is kept by reference, and notifyDataSetChanged then rebinds every
        // visible row.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LawyerCaseAdapter.LawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_incould_sample, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only LawyerViewHolder rows are filled; a holder of any other type is left as it is.
        if (holder instanceof LawyerViewHolder)
            ((LawyerViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Non-static inner class, so the getItemCount call in bind reads the enclosing adapter's list
     * size.
     */
    public class LawyerViewHolder extends BaseViewHolder {

        private Context context;

        @BindView(R.id.item_ldt_success_case_title)
        TextView tvTitle;

        @BindView(R.id.tv_bottom_line)
        TextView bottomLine;

        @BindView(R.id.item_ldt_success_case_company)
        TextView tvCompany;


        @BindView(R.id.item_ldt_success_case_content)
        TextView tvContent;


        public LawyerViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        public void bind(SampleBean b) {
            final String caseTitle = b.caseTitle;
            final String caseClient = b.caseClient;
            final String caseIntroduction = b.caseIntroduction;

            tvTitle.setText(caseTitle);
            tvCompany.setText(caseClient);
            tvContent.setText(caseIntroduction);

            // The bean is stored as the row's tag so the click handler reads the bean bound most
            // recently to this recycled row.
            itemView.setTag(b);
            // On click the context is cast to BaseActivity, so the adapter must be built with a
            // BaseActivity context or the click throws ClassCastException.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    SampleBean bean = (SampleBean) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_URL", bean.caseUrl);
                    // caseId is turned into text by string concatenation, so the value is sent as
                    // a string whatever its type.
                    bundle.putString("KEY_CASEID", bean.caseId + "");
                    ((BaseActivity) context).openActivityWithExtras(CaseDetailActivity.class, bundle);
                }
            });

            // With 3 items, position 2 gets INVISIBLE, which keeps the divider's space. Every
            // other row sets VISIBLE again, because a recycled row may have been the last one
            // before.
            if (getAdapterPosition() == (getItemCount() - 1)) //最后一个隐藏分割线
                bottomLine.setVisibility(View.INVISIBLE);
            else
                bottomLine.setVisibility(View.VISIBLE);
        }
    }
}
