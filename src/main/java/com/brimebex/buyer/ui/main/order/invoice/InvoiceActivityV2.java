/*
 * Collects invoice details for an order identified by a check code read from the launching intent.
 * The presenter loads the saved details and calls showDetail, which stores them and switches the
 * content area to one of two fragments chosen by the numeric invoice type. The save button then
 * forwards the check code to whichever fragment matches that type. Activity results carrying an
 * address or a special VAT record are handed to the type-2 fragment, and pressing back asks for
 * confirmation before finishing.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.InvoiceDetailBean;
import com.brimebex.buyer.model.InvoiceVatSpecial;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.order.invoice.fragment.NormalInvoiceFragment;
import com.brimebex.buyer.ui.main.order.invoice.fragment.SpInvoiceFragment;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.dialog.InvoiceDialog;

public class InvoiceActivityV2 extends BaseActivity implements InvoiceView {

    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;

    @BindView(R.id.tv_hint)
    TextView mTextViewHint;

    /**
     * Set only by showDetail, and only when the loaded detail is non-null; each fragment receives
     * it once, when that fragment is first created.
     */
    private InvoiceDetailBean invoiceDetail;
    private String invoiceTitle;
    private String invoiceDesc;
    private NormalInvoiceFragment normalFragment;
    private SpInvoiceFragment spFragment;
    /**
     * Stays 0 until showDetail runs, so save clicks before then match no case and do nothing; 1
     * selects normalFragment and 2 selects spFragment.
     */
    private int invoiceType;
    private InvoicePresenter invoicePresenter;
    /**
     * May be null if the intent lacks the extra; it is passed unchanged to the presenter and to
     * submitInvoice.
     */
    private String checkCode;

    /**
     * The presenter is also stored in invoicePresenter, so initViews can call getInvoiceDetail through
     * the typed reference.
     */
    protected InvoicePresenter newPresenter() {
        return invoicePresenter = new InvoicePresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showMarker(BaseMarker mvpView) {
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    @Override
    protected void initViews() {
        initTitleBar("填写开票信息");
        setLightStatusBar(true);
        checkCode = getIntent().getStringExtra("KEY_CHECKCODE");
        // With no presenter the detail request is skipped, and no fragment appears until
        // showDetail runs.
        if (invoicePresenter != null) {
            invoicePresenter.getInvoiceDetail(checkCode);
        }

        mBtnSave.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Submits through the fragment matching the last type given to showFragment; a
                // null fragment or an unknown type makes the click do nothing.
                switch (invoiceType) {
                    case 1:
                        if (normalFragment != null) {
                            normalFragment.submitInvoice(checkCode);
                        }
                        break;
                    case 2:
                        if (spFragment != null) {
                            spFragment.submitInvoice(checkCode);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mTextViewHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are set by showDetail, so tapping before the details load opens no
                // dialog.
                if ((!TextUtils.isEmpty(invoiceTitle)) && (!TextUtils.isEmpty(invoiceDesc))) {
                    InvoiceDialog dialog = new InvoiceDialog().newInstance(invoiceTitle, invoiceDesc);
                    dialog.showDialog(getSupportFragmentManager());
                    dialog.setCallback(new InvoiceDialog.InvoiceCallback() {
                        @Override
                        public void onConfirmed() {

                        }
                    });
                }


            }
        });
    }

    /**
     * 根据type显示Fragment
     */
    public void showFragment(int type) {

        // Each call hides both fragments first, then shows or creates only the chosen one, so at
        // most one is visible. Example: a first showFragment(2) creates spFragment and adds it to
        // fl_content; a later showFragment(1) hides spFragment and creates normalFragment. Any
        // other type hides both and still records the type.
        FragmentTransaction transaction = this.getSupportFragmentManager()
                .beginTransaction();
        hideFragments(transaction);
        invoiceType = type;
        switch (type) {
            case 1:
                if (normalFragment != null) {
                    transaction.show(normalFragment);
                } else {
                    // Created with the detail current at this moment; later calls re-show this
                    // instance without passing it newer detail.
                    normalFragment = NormalInvoiceFragment.newInstance(invoiceDetail);
                    transaction.add(R.id.fl_content, normalFragment);
                }
                break;
            case 2:
                if (spFragment != null) {
                    transaction.show(spFragment);
                } else {
                    spFragment = SpInvoiceFragment.newInstance(invoiceDetail);
                    transaction.add(R.id.fl_content, spFragment);
                }
                break;
            default:
                break;
        }
        // Does not throw if the activity state was already saved, but the change can then be lost
        // on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (normalFragment != null) transaction.hide(normalFragment);
        if (spFragment != null) transaction.hide(spFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; both branches feed spFragment and
        // apply nothing if it hasn't been created.
        if (resultCode == 102) {
            AddressBean address = (AddressBean) data.getSerializableExtra("KEY_ADDRESS");
            if (address != null) {
                if (spFragment != null) spFragment.setAddress(address);
            }
        }
        if (resultCode == 201) {
            InvoiceVatSpecial vatspec = (InvoiceVatSpecial) data.getSerializableExtra("KEY_VATSPECIAL");
            if (vatspec != null) {
                if (spFragment != null) {
                    spFragment.setVatSpecial(vatspec);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoicev2;
    }


    @Override
    public void showDetail(InvoiceDetailBean invoiceDetail, String invoiceTitle, String invoiceDesc) {
        if (invoiceDetail != null) {
            this.invoiceDetail = invoiceDetail;
            this.invoiceTitle = invoiceTitle;
            this.invoiceDesc = invoiceDesc;
            // invoiceType must be a decimal integer string; Integer.parseInt throws
            // NumberFormatException otherwise.
            showFragment(Integer.parseInt(this.invoiceDetail.invoiceType));
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back alone never closes the screen; only the
        // confirm button finishes it.
        AbsNoTitleDialog.newInstance()
                .setTitle("编辑的信息还未保存\n确认返回吗？")
                .setLeftButton("取消", null)
                .setRightButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment fragment, int which) {
                        finish();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }
}
