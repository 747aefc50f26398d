/*
 * Shows the fee lines of one invoice in a RecyclerView. initViews reads the invoice id from the
 * launching intent, attaches the adapter and layout manager, and asks the presenter to load the
 * fees. The presenter reports back through showFee, which copies the received lines into the
 * adapter. initViews uses the presenter stored by createPresenter, so the load only happens if
 * createPresenter has run first.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.InvoiceFeeBean;
import com.brimebex.buyer.model.InvoiceFeeVosBean;
import com.brimebex.buyer.ui.adapter.InvoiceFeeAdapter;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFeeListActivity extends BaseActivity implements
    InvoiceFeeView{

    @BindView(R.id.rv_fee_list)
    RecyclerView mRv;

    /**
     * Reused across showFee calls, and this same list object is what gets handed to the adapter.
     */
    private List<InvoiceFeeBean> feeList = new ArrayList<>();
    private InvoiceFeeAdapter adapter;
    private NewLinearLayoutManager layoutManager;
    private InvoiceFeePresenter invoiceFeePresenter;
    /**
     * Stays 0 when the intent carries no KEY_INVOICEID extra.
     */
    private int invoiceId;


    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {

        initTitleBar("费用明细");
        setLightStatusBar(true);
        invoiceId = getIntent().getIntExtra("KEY_INVOICEID",0);
        layoutManager = new NewLinearLayoutManager(this);
        adapter = new InvoiceFeeAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        // The load happens only if createPresenter has already stored invoiceFeePresenter; otherwise no
        // fee request is made here.
        if (invoiceFeePresenter!=null){
            invoiceFeePresenter.loadFee(invoiceId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_fee_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        invoiceFeePresenter = new InvoiceFeePresenter(this);
        return invoiceFeePresenter;
    }

    @Override
    public void showFee(InvoiceFeeVosBean invoiceList) {

        // When the received list is null or empty, the backing list is still cleared but setFees
        // is not called, so the adapter is not told of the change.
        List<InvoiceFeeBean> list = invoiceList.instantDetailVos;
        feeList.clear();
        if (list!=null&&list.size()>0){
            feeList.addAll(list);
            adapter.setFees(feeList);
        }

    }

}
