/*
 * Shows a list of lawyers, with an empty-state panel that is shown when an answer holds none.
 * onActivityCreated builds the layout manager and adapter, makes this fragment the adapter's click
 * listener, and asks the GoldenLawyerPresenter to load. The presenter answers through showLawyers,
 * which copies the batch into the lawyers list and hands that list to the adapter. Selecting a
 * lawyer opens GoldenLawyerActivity with its supplier code. The presenter comes from
 * createPresenter by way of providePresenter, so a subclass can replace it by overriding
 * providePresenter alone.
 */
package com.brimebex.buyer.ui.main.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.ui.adapter.GodLawyerAdapter;
import com.brimebex.buyer.ui.main.home.GoldenLawyerActivity;
import com.brimebex.buyer.ui.main.home.presenter.GoldenLawyerPresenter;
import com.brimebex.buyer.ui.main.home.view.GoldenLawyerView;
import com.brimebex.buyer.ui.main.home.viewholder.GodLawyerViewHolder;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class GoldenLawyerFragment extends BaseFragment implements GoldenLawyerView , GodLawyerViewHolder.OnLawyerSelectedListener{

    @BindView(R.id.rv_goldenlawyer_list)
    ChildRecyclerView mRv;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private NewLinearLayoutManager layoutManager;

    private GodLawyerAdapter adapter;

    private List<GoldenLawyerBean> lawyers = new ArrayList<>();

    private Hashtable<Integer, Integer> positionCache = new Hashtable<>();


    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goldenlawyer;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    public static GoldenLawyerFragment newInstance(String supplierCode) {
        Bundle bundle = new Bundle();
        GoldenLawyerFragment fragment = new GoldenLawyerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and layout manager must be in place before loadLawyers runs, because
        // showLawyers calls adapter.setGoldenLawyers directly when the answer arrives.
        layoutManager = new NewLinearLayoutManager(context);
        adapter = new GodLawyerAdapter(context);
        adapter.setClickListener(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        // The cast holds because providePresenter returns a GoldenLawyerPresenter.
        if (presenter != null)
            ((GoldenLawyerPresenter) presenter).loadLawyers();

        // 空视图
        showEmptyView();

    }

    // 加载空视图
    private void showEmptyView() {
        // Only the image and the text are filled here. Whether the panel is visible is decided
        // later by showLawyers through mRlEmpty.
        mIvEmpty.setImageResource(R.mipmap.img_noorder);
        mTvEmpty.setText("没有任何信息哦~");
    }

    public ChildRecyclerView getRecyclerView() {
        return mRv;
    }

    // 清空当前列表
    public void clearList() {
        // Empties the backing list and notifies the adapter when it exists.
        if (lawyers != null && lawyers.size() > 0) {
            lawyers.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected GoldenLawyerPresenter providePresenter() {
        return new GoldenLawyerPresenter(this);
    }

    @Override
    public void showLawyers(List<GoldenLawyerBean> goldenLawyers, boolean loadMore) {
        // goldenLawyers must not be null, since size() is called on it. A non-empty batch replaces
        // every row rather than appending: two answers of 5 and then 3 leave 3 rows. An empty
        // batch leaves the earlier rows in lawyers and in the adapter, and only makes the empty
        // panel visible.
        if (goldenLawyers.size() > 0){
            lawyers.clear();
            lawyers.addAll(goldenLawyers);
            adapter.setGoldenLawyers(lawyers);
            mRlEmpty.setVisibility(View.GONE);
        }else {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLawyerSelected(String supplierCode) {
        Bundle bundle = new Bundle();
        // The supplier code is passed as a string under KEY_SUPPLIERCODE, so the opened activity
        // has to read that same key.
        bundle.putString("KEY_SUPPLIERCODE",supplierCode);
        openActivityWithExtras(GoldenLawyerActivity.class, bundle);
    }
}
