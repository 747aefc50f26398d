/*
 * Collects a re-service request for an order: a title, a reason, a requirement, an optional
 * remark, picture attachments and, when the KEY_LOG_REQUIRE extra is "1", a return address.
 * initViews reads the order extras and fills the address rows. A submit tap runs submitRepair,
 * which checks the three required fields and uploads, through UploadHelper, every attachment that
 * has no fileName yet. submitRepairRequest then builds the request map for RepairCodePresenter.
 * Picker results arrive in onList and onString, and upload results in onAttachmentsUploaded and
 * onPicsUploaded. The presenter answers with onRepairCodeLoaded or showError. The attachments list
 * is shared by the adapter, the picker callbacks and the submit path.
 */
package com.brimebex.buyer.ui.main.repair;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.DeliverAddressBean;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.adapter.UploadPicAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.ui.main.order.AddressListActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请重新服务界面
 */

public class ApplyRepairActivity extends BaseActivity implements StringListCallback, UploadCallback,
        RepairCodeView {

    @BindView(R.id.ed_title)
    EditText mEdTitle;
    @BindView(R.id.ed_reason)
    EditText mEdReason;
    @BindView(R.id.ed_require)
    EditText medRequire;
    @BindView(R.id.ed_explain)
    EditText mExplain;
    @BindView(R.id.rl_address)
    RelativeLayout mRlReceiveAddress;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_hint)
    TextView mTvAddressHint;
    @BindView(R.id.address_line)
    ImageView mIvAddressLine;
    @BindView(R.id.rv_attach)
    RecyclerView mRv;
    @BindView(R.id.ly_repair_address)
    LinearLayout mLyRepairAddress;
    @BindView(R.id.tv_repair_address_name)
    TextView mTvRepairName;
    @BindView(R.id.tv_repair_address_phone)
    TextView mTvRepairPhone;
    @BindView(R.id.tv_repair_address)
    TextView mTvRepairAddress;
    @BindView(R.id.rl_address_layout)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottomView;


    private String orderCode;
    private DeliverAddressBean deliverAddress;
    private String shopName;
    private String logRequire;
    private AddressBean receiveAddress;
    /**
     * Null until it is set from KEY_RECEIVE_ADDRESS or from an AddressListActivity result. Its
     * addressId goes into the request only when logRequire is "1", and its id is passed back to
     * the picker as the current selection.
     */
    private AddressBean selectedAddress = null;
    private UploadPicAdapter attachmentAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Handed to the adapter in initAttachmentList. The picker callbacks append to it and the
     * delete listener removes from it, each followed by notifyDataSetChanged. An entry whose
     * fileName is null has not been uploaded yet.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();
    /**
     * These four fields are captured in submitRepair and read by submitRepairRequest, which may
     * run only after an upload finishes. The request therefore carries the text as it was at the
     * tap.
     */
    private String repairTitle;
    private String reason;
    private String requirement;
    private String remark;
    private RepairCodePresenter repairCodePresenter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Keeps a reference typed as RepairCodePresenter so submitRepairRequest can call
     * requestRepairCode. createPresenter hands the same instance to the base class.
     */
    protected RepairCodePresenter newPresenter() {
        repairCodePresenter = new RepairCodePresenter(this);
        return repairCodePresenter;
    }

    @Override
    protected void initViews() {
        initTitleBar("\u7533\u8bf7\u91cd\u65b0\u670d\u52a1");
        setLightStatusBar(true);
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        deliverAddress = (DeliverAddressBean) getIntent().getSerializableExtra("KEY_DELIVERADDRESS");
        shopName = getIntent().getStringExtra("KEY_SHOPNAME");
        logRequire = getIntent().getStringExtra("KEY_LOG_REQUIRE");
        receiveAddress = (AddressBean) getIntent().getSerializableExtra("KEY_RECEIVE_ADDRESS");
        mTvShopName.setText(shopName);
        // The repair-side address block is shown only when the KEY_DELIVERADDRESS extra is
        // present.
        if (deliverAddress != null) {
            mLyRepairAddress.setVisibility(View.VISIBLE);
            mTvRepairName.setText(deliverAddress.name);
            mTvRepairPhone.setText(deliverAddress.phone);
            mTvRepairAddress.setText(deliverAddress.detailAddress);
        } else {
            mLyRepairAddress.setVisibility(View.GONE);
        }

        // "1" means an address is required. The picker row shows, pre-filled from
        // KEY_RECEIVE_ADDRESS, and submitRepairRequest sends its addressId. With "1" that extra
        // must be non-null, because showSelectedAddress reads its fields. Any other value hides both
        // address rows and sends no addressId.
        if (logRequire.equals("1")) {
            mRlReceiveAddress.setVisibility(View.VISIBLE);
            selectedAddress = receiveAddress;
            showSelectedAddress();
        } else {
            mRlAddress.setVisibility(View.GONE);
            mRlReceiveAddress.setVisibility(View.GONE);
        }
        initAttachmentList();
        // Hides the bottom submit bar while the soft keyboard takes up the window. For example,
        // with a root height of 1920 and a visible frame from 0 to 1100, the difference is 820 and
        // the bar is hidden. When the frame returns to 63..1920, the difference is 63. The bar
        // then comes back through handler message 1 after 100 ms, not inside the layout callback.
        // Several layout passes while the bar is gone can queue several messages, and each one
        // only sets it visible.
        final View rootView = findViewById(R.id.root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);

                if (heightDifference > 250) { // 大小超过250时，一般为显示虚拟键盘事件
                    if (mFlBottomView.getVisibility() == View.VISIBLE) {
                        mFlBottomView.setVisibility(View.GONE);
                    }
                } else {
                    // 高度小于250时，可以看作软键盘隐藏了
                    if (mFlBottomView.getVisibility() == View.GONE) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 100);
                    }
                }
            }
        });


    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mFlBottomView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_repair;
    }

    @Override
    public void showLoading() {

    }


    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Both the address row and the submit row land here. Taps that DoubleClickUtil.isFastClick
     * flags for the same view id are dropped, on top of the binding's debouncing listener.
     */
    @OnClick({R.id.rl_address_layout, R.id.ly_bottom_sumbit})
    public void onViewClicked(View view) {

        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {

            // Request code 200 opens the address list. If an address is already chosen, its id
            // goes along as KEY_SELECTID. The result is handled in onActivityResult.
            case R.id.rl_address_layout:
                if (selectedAddress != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_SELECTID", selectedAddress.addressId);
                    openActivityForResultWithExtras(AddressListActivity.class, 200, bundle);
                } else {
                    openActivityForResult(AddressListActivity.class, 200);
                }
                break;
            case R.id.ly_bottom_sumbit:
                submitRepair();
                break;
            default:
        }
    }

    /**
     * Needs selectedAddress to be non-null. It swaps the empty hint for the filled name, phone and
     * detail rows and shows the divider image.
     */
    private void showSelectedAddress() {
        mRlAddress.setVisibility(View.VISIBLE);
        mTvAddressHint.setVisibility(View.GONE);
        mTvAddressName.setText(selectedAddress.name);
        mTvAddressPhone.setText(selectedAddress.phone);
        mTvAddress.setText(selectedAddress.detailAddress);
        mIvAddressLine.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化附件列表
     */
    private void initAttachmentList() {
        attachmentAdapter = new UploadPicAdapter(this);
        // A horizontal strip of thumbnails; each tap on it reports an index to the IndexCallback
        // below.
        layoutManager = new LinearLayoutManager(ApplyRepairActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(attachmentAdapter);
        attachmentAdapter.setAttachments(attachments);
        attachmentAdapter.setOnClickListener(new IndexCallback() {
            @Override
            public void onIndex(int index) {
                // The picker is offered only while fewer than five attachments are held, and it
                // may return only the remaining slots. For example, with 2 held the select count
                // is 3; with 5 held, taps do nothing.
                if (attachments.size() < 5) {
                    //点击添加图片和视频
                    PhotoPicker.getInstance().setSelectCount(5 - attachments.size()).setContext(ApplyRepairActivity.this)
                            .setMultiListener(ApplyRepairActivity.this).showWithoutImage();
                }
            }
        });
        attachmentAdapter.setDeleteListener(new UploadPicAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes by adapter position, so the position must index into this same list.
                attachments.remove(position);
                attachmentAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * 提交申请
     */
    private void submitRepair() {
        // Fields are checked in order: title, then reason, then requirement. The first empty one,
        // after trimming, shows its toast and stops the submit. The remark may stay empty.
        repairTitle = mEdTitle.getText().toString().trim();
        if (TextUtils.isEmpty(repairTitle)) {
            showToast("\u7533\u8bf7\u6807\u9898\u5fc5\u586b\uff0c\u6700\u591a\u4e0d\u8d85\u8fc7200\u4e2a\u5b57");
            return;
        }
        reason = mEdReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("\u539f\u56e0\u5fc5\u586b\uff0c\u6700\u591a\u4e0d\u8d85\u8fc7200\u4e2a\u5b57");
            return;
        }
        requirement = medRequire.getText().toString().trim();
        if (TextUtils.isEmpty(requirement)) {
            showToast("\u8981\u6c42\u5fc5\u586b\uff0c\u6700\u591a\u4e0d\u8d85\u8fc7200\u4e2a\u5b57");
            return;
        }
        remark = mExplain.getText().toString().trim();
        // Only entries without a fileName are uploaded. For example, with 3 attachments of which
        // one already has a fileName, 2 paths are sent. If all 3 have one, the request is built at
        // once. With no attachments the request goes out with a null list.
        if (attachments.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i).fileName == null) {
                    list.add(attachments.get(i).filePath);
                }
            }
            if (list.size() > 0) {
                UploadHelper.getInstance()
                        .setUploadType(1)
                        .setContext(this)
                        .setUseCrm(false)
                        .setListener(this)
                        .uploadFiles(list);
            } else {
                submitWithAttachments();
            }

        } else {
            submitRepairRequest(null);
        }

    }

    @Override
    public void onList(List<String> list) {
        addAttachments(list);
    }

    /**
     * A single picked path is wrapped in a one-element list so it takes the same path as a
     * multi-pick.
     */
    @Override
    public void onString(String string) {
        List<String> list = new ArrayList<>();
        list.add(string);
        addAttachments(list);
    }

    /**
     * Each path becomes a bean holding the path and its last name part; for example
     * "/sdcard/DCIM/a.jpg" gives oriName "a.jpg". fileName is left null, which marks the bean as
     * not yet uploaded. An empty list changes nothing.
     */
    private void addAttachments(List<String> list) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                UploadAttachmentBeanV2 attachment = new UploadAttachmentBeanV2();
                attachment.filePath = list.get(i);
                attachment.oriName = new File(list.get(i)).getName();
                attachments.add(attachment);
            }
            if (attachments.size() > 0) {
                mRv.setVisibility(View.VISIBLE);
                attachmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> list) {
        // Expects at least one element and reads only the first. Its server fields are copied into
        // every local entry whose oriName matches. So two picks with the same file name both
        // receive the same attachmentId.
        UploadAttachmentBeanV2 uploaded = list.get(0);
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).oriName.equals(uploaded.oriName)) {
                attachments.get(i).oriName = uploaded.oriName;
                attachments.get(i).fileName = uploaded.fileName;
                attachments.get(i).attachmentId = uploaded.attachmentId;
                attachments.get(i).ipAddress = uploaded.ipAddress;
            }
        }

    }

    /**
     * Builds one UploadPicFileBeanV2 per attachment, carrying only its attachmentId, and submits
     * them. With no attachments nothing is sent.
     */
    public void submitWithAttachments() {
        if (attachments.size() > 0) {
            List<UploadPicFileBeanV2> list = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachment = attachments.get(i);
                UploadPicFileBeanV2 picFile = new UploadPicFileBeanV2();
                picFile.attachmentId = attachment.attachmentId;
                list.add(picFile);
            }
            submitRepairRequest(list);
        }
    }

    /**
     * The argument is not used; the list is rebuilt from the ids stored by onAttachmentsUploaded.
     */
    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> list) {
        submitWithAttachments();
    }


    /**
     * orderCode, title, cause and requirement are always put in the map. addressId is added only
     * when logRequire is "1", and it then needs selectedAddress to be non-null. remark is added
     * only when it is non-empty, and attachments only when the list is non-null and non-empty. The
     * request is sent, and the non-cancelable loading shown, only when the presenter exists.
     */
    public void submitRepairRequest(@Nullable List<UploadPicFileBeanV2> picFiles) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        if (logRequire.equals("1")) {
            map.put("addressId", selectedAddress.addressId);
        }
        map.put("title", repairTitle);
        map.put("cause", reason);
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("requirement", requirement);
        if (picFiles != null && picFiles.size() > 0) {
            map.put("attachments", picFiles);
        }
        if (null != repairCodePresenter) {
            repairCodePresenter.requestRepairCode(map);
            showNonCancelableLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 102 is handled, whatever the request code. In that case data must carry
        // KEY_ADDRESS, because showSelectedAddress reads its fields.
        if (resultCode == 102) {
            selectedAddress = (AddressBean) data.getSerializableExtra("KEY_ADDRESS");
            showSelectedAddress();
        }

    }

    @Override
    public void showError(String error) {
        // Clears the loading shown at submit, so the form can be edited and sent again.
        dismissLoading();
        showToast(error);
    }

    @Override
    public void onRepairCodeLoaded(String repairCode) {
        // After success, the new code goes to RepairDetailActivity as KEY_REPAIRCODE. finish
        // removes this form, so Back does not return to it.
        dismissLoading();
        showToast("\u7533\u8bf7\u63d0\u4ea4\u6210\u529f");
        //打开详情界面
        Bundle bundle = new Bundle();
        bundle.putString("KEY_REPAIRCODE", repairCode);
        openActivityWithExtras(RepairDetailActivity.class, bundle);
        finish();
    }
}
