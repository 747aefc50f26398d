/*
 * Shows categories as a two-column grid in a home header row. setCategories stores the list and,
 * on the first non-empty call, creates the grid layout manager, divider and ClassGridLayoutAdapter
 * once. Later calls only push new data into that same adapter.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.ui.adapter.ClassGridLayoutAdapter;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadClassViewHolder extends BaseViewHolder {
  @BindView(R.id.rv_class)
  RecyclerView mRvClass;
  private Context context;
  private List<CategoryBean> categories = new ArrayList<>();
  private ClassGridLayoutAdapter adapter;
  private GridLayoutManager layoutManager;

  public HomeHeadClassViewHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
  }

  public void setCategories(List<CategoryBean> categories){
    this.categories = categories;
    // The field is overwritten before this check, so a null or empty list is kept in categories
    // while the adapter keeps showing the previous data.
    if(this.categories == null || this.categories.size() <= 0){
      return;
    }
    // set up the grid only once
    if(adapter == null){
      // With span count 2 and the default vertical orientation, 5 categories fill 3 rows, and the
      // last row holds one cell.
      layoutManager = new GridLayoutManager(context,2);
      mRvClass.setLayoutManager(layoutManager);
      adapter = new ClassGridLayoutAdapter(context);
      // Building everything under the null-adapter check also keeps the divider from being added
      // once per call.
      mRvClass.addItemDecoration(new RecycleViewDivider(context));
      mRvClass.setAdapter(adapter);
    }
    adapter.setCategories(categories);
  }

}
