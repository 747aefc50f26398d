/*
 * Runs the cancel-order screen. On start it asks the presenter for the cancel reasons under a
 * dictionary key, and `showCancelReasons` stores the parsed list. Tapping the type row opens a
 * bottom list dialog, and picking an item sets the label, the `cancelType` value and the item's
 * check flag. Submitting requires both a type and free text. It then calls the presenter and shows
 * a loading view that cannot be dismissed, which `showError` or `onCancelSuccess` later hides. A
 * layout listener hides the bottom submit bar while the visible window is much shorter than the
 * root view.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.datadictionary.DictionaryBean;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.util.JsonObjectMapper;
import com.brimebex.buyer.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单
 */

public class OrderCancelActivity extends BaseActivity implements OrderCancelView {


    @BindView(R.id.ed_cancel)
    EditText mEdtCancel;


    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;


    private String orderCode;
    private OrderCancelPresenter presenter;


    /**
     * Holds the dictionary value of the chosen reason, not its display name. It stays null until a
     * pick, which blocks submission.
     */
    private String cancelType;
    /**
     * Starts empty, so the reason dialog does nothing until the presenter delivers the list. That
     * delivery replaces the list as a whole.
     */
    private List<DictionaryBean> dictionaryList = new ArrayList<>();
    private BottomListDialog typeDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderCancelPresenter newPresenter() {
        // The presenter is kept in a field so that `initViews` and `submitCancel` can call it.
        return presenter = new OrderCancelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {

        initTitleBar("取消订单");
        setLightStatusBar(true);
        orderCode =getIntent().getStringExtra("KEY_ORDERCODE");


        final View rootView = findViewById(R.id.root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // The height difference is the root view's height minus the visible frame's
                // height. For example, 1920 − 1200 = 720, which is above 250, so the bar is
                // hidden. A difference of 100 keeps it shown.
                int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 250) {
                    mFlBottom.setVisibility(View.GONE);
                } else {
                    mFlBottom.setVisibility(View.VISIBLE);
                }
            }
        });


        if(presenter!=null){
            // Requests the reasons stored under this dictionary type. The result arrives in
            // `showCancelReasons`.
            presenter.loadCancelReasons("MARKET_ORDER_CANCEL_TYPE");
        }

    }


    @OnClick({R.id.rl_cancel_type,R.id.fl_bottom})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rl_cancel_type:
                showReasonDialog();
                break;
            case R.id.fl_bottom:
                submitCancel();
                break;
        }
    }

    private void showReasonDialog() {
        // With no reasons loaded, tapping the type row shows nothing.
        if(dictionaryList!=null&&dictionaryList.size()>0){
            // A new dialog is built on each open. The field is reassigned so that the item
            // callback dismisses the dialog currently showing.
            typeDialog = new BottomListDialog<>().newInstance("选择取消订单理由", dictionaryList);
            typeDialog.setOnRecyclerViewItemClickListener(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    mTvType.setText(dictionaryList.get(index).getName());
                    mTvType.setTextColor(getResources().getColor(R.color.text_color_333333));
                    cancelType = dictionaryList.get(index).getValue();

                    // Clearing every flag before setting the chosen one leaves exactly one reason
                    // checked.
                    resetCheckedState();
                    dictionaryList.get(index).isCheck = true;
                    typeDialog.dismiss();
                }
            });
            typeDialog.showDialog(getSupportFragmentManager());
        }
    }

    public void submitCancel(){
        // The type is checked before the text, so a user missing both sees the type message first.
        if(TextUtils.isEmpty(cancelType)){
            showToast("请先选择取消理由");
            return;
        }

        String cancelReason = mEdtCancel.getText().toString().trim();

        if(TextUtils.isEmpty(cancelReason)){
            showToast("请先填入其他理由");
            return;
        }


        if(presenter!=null){
            presenter.cancelOrder(orderCode, cancelType, cancelReason);
            // Loading is shown only when a request is actually sent, so it is always paired with a
            // presenter callback that dismisses it.
            showNonCancelableLoading();
        }

    }

    /**
     * Resets the `isCheck` flag on every loaded reason.
     */
    public void resetCheckedState(){
        for(int i=0;i<dictionaryList.size();i++){
            dictionaryList.get(i).isCheck=false;
        }
    }


    @Override
    public void showError(String msg) {
        // Loading is dismissed before the toast, so the user can correct the form and submit
        // again.
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onCancelSuccess(BaseMarker marker) {
        dismissLoading();
        showToast("订单取消成功");
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        // A local broadcast that lets receivers registered in this app for this action, such as an
        // order list, refresh after the cancel.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Leaves the screen through the normal back path, back to whichever screen opened it.
        onBackPressed();
    }

    @Override
    public void showCancelReasons(JsonObject object) {
        if(object!=null){
            JsonObjectMapper<DictionaryBean> mapper = new JsonObjectMapper<>();
            // The parsed list replaces the previous one. A null response keeps whatever was loaded
            // before.
            dictionaryList = mapper.toList(object, DictionaryBean.class);
        }
    }
}
