/*
 * Shows a paged list of case samples with a divider between rows. onActivityCreated makes this
 * fragment the adapter's click listener, replaces any existing first decoration with one
 * RecycleViewDivider, and asks the CaseListPresenter for cases. Answers arrive in showCases, which
 * reads the presenter's pageNum to decide whether to replace the rows or append to them. clearList
 * resets that counter to 1. Tapping a case opens CaseDetailActivity with its URL and id.
 */
package com.brimebex.buyer.ui.main.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.ui.adapter.SuccessfulCaseListAdapter;
import com.brimebex.buyer.ui.main.home.lawyercase.CaseDetailActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.CaseListPresenter;
import com.brimebex.buyer.ui.main.home.lawyercase.CaseListView;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * SuccessfulCaseFragment 成功案例
 */

public class SuccessfulCaseFragment extends BaseFragment implements SuccessfulCaseListAdapter.SampleClickListener, CaseListView {
    @BindView(R.id.rv_goldenlawyer_list)
    ChildRecyclerView mRv;

    private NewLinearLayoutManager layoutManager;

    private SuccessfulCaseListAdapter adapter;

    private List<SampleBean> cases = new ArrayList<>();

    private Hashtable<Integer, Integer> positionCache = new Hashtable<>();


    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolist;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    public static SuccessfulCaseFragment newInstance(String supplierCode) {
        Bundle bundle = new Bundle();
        SuccessfulCaseFragment fragment = new SuccessfulCaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutManager = new NewLinearLayoutManager(context);
        adapter = new SuccessfulCaseListAdapter(context);
        adapter.setItemClickListener(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        // The decoration at index 0 is removed before a new one is added, so repeated calls on the
        // same RecyclerView keep one divider. Each call removes one decoration and adds one.
        if (mRv.getItemDecorationCount() > 0) mRv.removeItemDecorationAt(0);
        mRv.addItemDecoration(new RecycleViewDivider(this.getContext()));

        // The cast holds because providePresenter returns a CaseListPresenter.
        if (presenter != null) ((CaseListPresenter) presenter).loadCases();
    }

    public ChildRecyclerView getRecyclerView() {
        return mRv;
    }

    // 清空当前列表
    public void clearList() {
        // The reload starts again at the first page, whose answer replaces the rows.
        if (cases != null && cases.size() > 0) {
            cases.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The counter is reset even when cases was already empty, so the next answer is always
        // treated as the first page.
        if (presenter != null) ((CaseListPresenter) presenter).pageNum = 1;
    }

    protected CaseListPresenter providePresenter() {
        return new CaseListPresenter(this);
    }

    @Override public void showCases(List<SampleBean> samples, boolean loadMore) {
        // The first page replaces the cases, and each later batch is appended after them. A null or
        // empty batch hides the whole list, including earlier rows.
        if (samples != null && samples.size() > 0) {
            // The presenter has set the next page from this answer's page, so 2 means it was the first.
            if (((CaseListPresenter) presenter).pageNum == 2) cases.clear();
            // Example: an answer of 8 samples with pageNum 2 leaves exactly those 8 rows. A
            // further 8 with pageNum 3 are appended, giving 16.
            cases.addAll(samples);
            // The presenter's loadMore flag is handed to the adapter on each non-empty answer, so
            // the most recent page decides it.
            adapter.setLoadMore(loadMore);
            adapter.setCases(cases);
            // The list is shown again here in case an earlier empty answer set it to GONE.
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.GONE);
        }
    }

    @Override public void onItemClick(SampleBean bean) {
        // A null bean is ignored. caseUrl is passed as it is, even if null, while caseId is turned
        // into text by concatenating it with an empty string.
        if (bean != null) {
            String caseUrl = bean.caseUrl;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL",caseUrl);
            bundle.putString("KEY_CASEID","" + bean.caseId);
            openActivityWithExtras(CaseDetailActivity.class,bundle);
        }
    }
}
