/*
 * Shows a negotiation log list for either a refund or a repair. initViews reads KEY_LOGGERTYPE (0
 * when absent), KEY_REFUNDCODE and KEY_REPAILCODE. It asks
 * RepairOperatePresenter.submitRepairAction for the refund code's log when the type is 1 and for
 * the repair code's log when it is 2; any other type sends no request. showLogger then passes the
 * matching logger list, the whole bean and the type to ConsultAdapter.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.LoggerBean;
import com.brimebex.buyer.ui.adapter.ConsultAdapter;

public class ConsultActivity extends BaseActivity implements RepairOperateView {


    @BindView(R.id.rv_consult)
    RecyclerView mRv;

    private int loggerType;
    private String refundCode;
    private String repairCode;
    private LoggerBean loggerBean;
    private ConsultAdapter consultAdapter;

    private LinearLayoutManager layoutManager;
    private RepairOperatePresenter repairOperatePresenter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Keeps a typed reference so initViews can call submitRepairAction; createPresenter hands the
     * same instance to the base class.
     */
    protected RepairOperatePresenter newPresenter() {
        repairOperatePresenter = new RepairOperatePresenter(this);
        return repairOperatePresenter;
    }

    @Override
    protected void initViews() {
        initTitleBar("\u534f\u5546\u8bb0\u5f55");
        setLightStatusBar(true);
        layoutManager = new LinearLayoutManager(this);
        consultAdapter = new ConsultAdapter(this);
        mRv.setAdapter(consultAdapter);
        mRv.setLayoutManager(layoutManager);
        loggerType = getIntent().getIntExtra("KEY_LOGGERTYPE",0);
        refundCode=getIntent().getStringExtra("KEY_REFUNDCODE");
        repairCode=getIntent().getStringExtra("KEY_REPAILCODE");

        // The request is sent only after the adapter is attached, so showLogger always has an
        // adapter to fill.
        if (repairOperatePresenter != null) {
            if (loggerType==1){
                repairOperatePresenter.submitRepairAction(refundCode,loggerType);
            }else if (loggerType==2){
                repairOperatePresenter.submitRepairAction(repairCode,loggerType);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_consult;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showLogger(LoggerBean bean) {
        // A null bean is ignored, and the list keeps its earlier content. Any type other than 1
        // reads repairLoggers.
        if (bean != null) {
            this.loggerBean = bean;
            if (loggerType== 1) {
                consultAdapter.setData(loggerBean.refundLoggers, loggerBean,loggerType);
            } else{
                consultAdapter.setData(loggerBean.repairLoggers, loggerBean,loggerType);
            }
        }
    }




}
