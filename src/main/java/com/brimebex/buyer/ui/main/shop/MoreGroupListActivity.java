/*
 * Shows a supplier's service groups in a vertical list, or an empty-state panel when none come
 * back. initViews reads the supplier code from the launching intent, wires the adapter, divider
 * and layout manager, then asks the presenter for the groups. The presenter answers through
 * showGroups. Taps on a group or a product inside the adapter open the group list or product
 * detail screen and pass the relevant code along.
 */
package com.brimebex.buyer.ui.main.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.MoreGroupBean;
import com.brimebex.buyer.model.ServiceGroupBean;
import com.brimebex.buyer.ui.adapter.MoreGroupListAdapter;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商分组页面
 */
public class MoreGroupListActivity extends BaseActivity implements
    MoreGroupListAdapter.ServiceGroupViewHolder.ServiceClickListener, ShopGroupView {


  @BindView(R.id.rv_shop_group)
  RecyclerView mRv;

  private MoreGroupListAdapter adapter;

  private List<ServiceGroupBean> groups;

  private LinearLayoutManager layoutManager;

  private ShopGroupPresenter presenter;

  private String supplierCode;
  @BindView(R.id.empty_view)
  RelativeLayout mRlEmpty;
  @BindView(R.id.iv_empty)
  ImageView mIvEmpty;
  @BindView(R.id.tv_empty)
  TextView mTvEmpty;


  /**
   * Created here so showGroups can append to it without a null check.
   */
  public MoreGroupListActivity() {
    this.groups = new ArrayList<>();
  }

  @Override
  protected BasePresenter createPresenter() {
    // Kept in a field as well as returned, because initViews uses it to start the group search.
    presenter = new ShopGroupPresenter(this);
    return presenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more_group_list;
  }

  @Override
  protected void initViews() {
    initTitleBar("全部分组");
    setLightStatusBar(true);
    // May be null if the launcher did not supply it; the value is passed unchanged both to the
    // search and to each group screen opened from here.
    supplierCode = getIntent().getStringExtra("KEY_SUPPLIERCODE");
    layoutManager = new LinearLayoutManager(this);
    adapter = new MoreGroupListAdapter(this);
    mRv.addItemDecoration(new RecycleViewDivider(this));
    mRv.setAdapter(adapter);
    mRv.setLayoutManager(layoutManager);
    initEmptyView();

    if (presenter != null) {
      presenter.searchGroups(supplierCode, null);
    }
  }

  private void initEmptyView() {
    mIvEmpty.setImageResource(R.mipmap.img_noorder);
    mTvEmpty.setText("暂无服务");
  }

  @Override
  public void showGroups(MoreGroupBean list) {
    List<ServiceGroupBean> loadedGroups = list.list;
    // A null or zero-size list shows the empty panel and hides the list, and nothing is added to
    // groups.
    if (loadedGroups == null || loadedGroups.size() <= 0) {
      mRlEmpty.setVisibility(View.VISIBLE);
      mRv.setVisibility(View.GONE);
    } else {
      // Loaded groups are appended, so a second call adds them after the earlier ones rather than
      // replacing them.
      groups.addAll(loadedGroups);
      if (adapter != null) {
        adapter.setGroups(groups);
      }
      mRlEmpty.setVisibility(View.GONE);
      mRv.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected View getStateContainer() {
    return null;
  }

  @Override
  public void onGroupClick(ServiceGroupBean bean) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("KEY_GROUP", bean);
    // Passed on under the same key this screen reads it from, so the group screen queries the same
    // supplier.
    bundle.putString("KEY_SUPPLIERCODE", supplierCode);
    openActivityWithExtras(GroupListActivity.class, bundle);
  }


  @Override
  public void onProductClick(String code) {
    Bundle bundle = new Bundle();
    bundle.putString("KEY_PRODUCTCODE", code);
    openActivityWithExtras(ProductDetailActivityV2.class, bundle);
  }

}
