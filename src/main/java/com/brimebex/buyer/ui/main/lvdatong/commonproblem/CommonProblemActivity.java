/*
 * Builds a fixed list of common-problem cards entirely from string-array resources and shows it in
 * a vertical RecyclerView, with no presenter and no network calls. initViews zips the title,
 * describe and button arrays by index with one content array per card, taken from contentIds. It
 * hands the list to CommonProblemAdapter and registers the activity as the child-click listener,
 * so a tap on a card's child view opens ProductSetListActivity.
 */
package com.brimebex.buyer.ui.main.lvdatong.commonproblem;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.lvdatong.CommonProblemBean;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListActivity;
import com.brimebex.buyer.ui.main.lvdatong.adapter.CommonProblemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonProblemActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.common_problem_rlv)
    RecyclerView rlv;
    /**
     * One string-array id per card, in step with the title array. Its length must be at least the
     * number of titles, or the loop in initViews throws ArrayIndexOutOfBoundsException.
     */
    private int[] contentIds = new int[]{
            R.array.common_problem_content_1,
            R.array.common_problem_content_2,
            R.array.common_problem_content_3,
            R.array.common_problem_content_4
    };
     private List<CommonProblemBean> problems;
    private CommonProblemAdapter adapter;
    @Override
    protected void initViews() {
        initTitleBar("常见问题");
        setLightStatusBar(true);
        problems=new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.common_problem_title);
        String[] describes = getResources().getStringArray(R.array.common_problem_describe);
        String[] buttons = getResources().getStringArray(R.array.common_problem_button);
        // The title array sets the card count, so describes, buttons and contentIds must each hold
        // at least titles.length entries; any extra entries in them are ignored. With four titles,
        // card i=2 takes the third title, describe and button and the items of
        // common_problem_content_3.
        for (int i=0;i<titles.length;i++){
            CommonProblemBean bean=new CommonProblemBean();
            bean.setTitle(titles[i]);
            bean.setDescribe(describes[i]);
            bean.setButtonStr(buttons[i]);
            bean.setContent(Arrays.asList(getResources().getStringArray(contentIds[i])));
            problems.add(bean);
        }
        adapter=new CommonProblemAdapter(this,problems);
        adapter.setOnItemChildClickListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // A transparent 10dp drawable replaces the default divider line, so cards are separated by
        // spacing only.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.vertical_divider_transprant_10dp));
        rlv.addItemDecoration(dividerItemDecoration);
        rlv.setAdapter(adapter);

    }

    @Override
    protected BasePresenter createPresenter() {
        // Null because this screen loads nothing, so the base class receives no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position and the clicked view are ignored, so every child click on every card opens
        // the same screen.
        openActivity(ProductSetListActivity.class);
    }
}
