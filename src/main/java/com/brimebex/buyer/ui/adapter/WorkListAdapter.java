/*
 * Lists work history entries, one list_item_work row per WorkBean. The framework's create and bind
 * callbacks forward to createItemViewHolder and bindItemViewHolder, and the holder fills five text
 * views from the bean. Each empty field is written as an empty string, so a recycled row never
 * shows text left over from an earlier entry.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.WorkBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WorkBean> items = new ArrayList<>();

    /**
     * Swaps in the new list and redraws all rows. A null list shows nothing.
     */
    public void setItems(List<WorkBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public WorkListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter's context is used both to inflate the row and as the holder's context.
        return new WorkViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_work, parent, false), context);

    }

    public void bindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof WorkViewHolder) {
            ((WorkViewHolder) holder).bindItem(items.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Static, so it cannot reach the adapter's list and works only from the WorkBean it is given.
     */
    static class WorkViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_company_name)
        TextView mTvCompanyName;
        @BindView(R.id.tv_work_time)
        TextView mTvWorkTime;
        @BindView(R.id.tv_work_position)
        TextView mTvWorkPosition;
        @BindView(R.id.tv_work_department)
        TextView mTvWorkDepartment;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        private Context context;

        public WorkViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        public void bindItem(WorkBean type) {
            // A null bean leaves the row untouched.
            if (type != null) {
                //显示公司名称
                if (!TextUtils.isEmpty(type.name)) {
                    // workSeniority is appended in brackets; for example, name X with
                    // workSeniority 2 shows X(2).
                    mTvCompanyName.setText(type.name + "(" + type.workSeniority + ")");
                } else {
                    mTvCompanyName.setText("");
                }
                //公司时间段
                if (!TextUtils.isEmpty(type.beginDate) && !TextUtils.isEmpty(type.endDate)) {
                    // Hyphens become dots inside each date so the single hyphen between them marks
                    // the range: a-b and c-d show as a.b-c.d.
                    String beginDate = type.beginDate.replaceAll("-", ".");
                    String endDate = type.endDate.replaceAll("-", ".");
                    mTvWorkTime.setText(beginDate + "-" + endDate);
                } else {
                    mTvWorkTime.setText("");
                }
                //公司的职位
                if (!TextUtils.isEmpty(type.position)) {
                    mTvWorkPosition.setText(type.position);
                } else {
                    mTvWorkPosition.setText("");
                }

                //公司的部门
                if (!TextUtils.isEmpty(type.department)) {
                    mTvWorkDepartment.setText(type.department);
                } else {
                    mTvWorkDepartment.setText("");
                }

                //公司工作的描述
                if (!TextUtils.isEmpty(type.description)) {
                    mTvDesc.setText(type.description);
                } else {
                    mTvDesc.setText("");
                }
            }
        }
    }
}
