/*
 * Runs a form for adding a contact, or for editing one passed in under KEY_CONTACT; a non-null
 * contact means edit mode. initViews sets up the default switch and the email input limits before
 * it reads the intent, and fillFormFromContact then copies in the stored values. submitContact
 * validates name, phone and email, then calls addContact or updateContact on ContactEditPresenter,
 * which answers through onContactSaved or showError. A back press checks hasUnsavedInput for a new
 * contact or isContactChanged for an existing one, and shows a discard dialog when something would
 * be lost.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ContactBean;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.view.filter.EmailInputFilter;

/**
 * 添加常用联系人/编辑联系人
 */

public class AddContactActivity extends BaseActivity implements ContactEditView {

    @BindView(R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R.id.edt_name)
    TextInputEditText mEdtName;
    @BindView(R.id.edt_phone)
    TextInputEditText mEdtPhone;
    @BindView(R.id.edt_email)
    TextInputEditText mEdtEmail;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;
    @BindView(R.id.rl_set_default)
    RelativeLayout mRlSetDefault;


    //联系人实体
    private ContactBean contact;

    //是否默认联系人
    private boolean isDefaultContact = false;

    /**
     * Assigned in initPresenter; submitContact skips the request when it is null.
     */
    private ContactEditPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected ContactEditPresenter initPresenter() {
        return presenter = new ContactEditPresenter(this);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        // The add-mode title is replaced further down when a contact was passed in.
        initTitleBar("添加新联系人");
        setLightStatusBar(true);

        // Shows the off icon at start, since isDefaultContact stays false until
        // fillFormFromContact runs.
        if (isDefaultContact) {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_on);
        } else {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_off);
        }
        // Flips the flag and swaps the icon together, so the icon matches isDefaultContact after
        // each tap.
        mIvDefault.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (isDefaultContact) {
                    mIvDefault.setImageResource(R.mipmap.ic_tumbler_off);
                } else {
                    mIvDefault.setImageResource(R.mipmap.ic_tumbler_on);
                }
                isDefaultContact = !isDefaultContact;
            }
        });

        //限制输入邮箱的字符
        InputFilter filterIncludeEmoji = new EmailInputFilter();
        //限制输入长度
        InputFilter filter = new InputFilter.LengthFilter(50);
        // setFilters replaces the field's filter array, so the email field gets exactly these two:
        // the character filter from EmailInputFilter and a 50-character cap.
        mEdtEmail.setFilters(new InputFilter[]{filterIncludeEmoji, filter});

        //获取传入的联系人信息
        contact = (ContactBean) getIntent().getSerializableExtra("KEY_CONTACT");
        //如果是编辑联系人,则修改标题,并赋值
        if (contact != null) {
            // Filling runs after the switch setup above, so the icon is set again from the stored
            // flag.
            initTitleBar("编辑联系人");
            fillFormFromContact();
        }
    }

    /**
     * 填充待编辑的联系人信息
     */
    private void fillFormFromContact() {
        // A blank stored value leaves its field empty; each filled field gets its cursor moved to
        // the end.
        if (!TextUtils.isEmpty(contact.name)) {
            mEdtName.setText(contact.name);
            mEdtName.setSelection(mEdtName.getText().length());
        }
        if (!TextUtils.isEmpty(contact.phone)) {
            mEdtPhone.setText(contact.phone);
            mEdtPhone.setSelection(mEdtPhone.getText().length());
        }
        if (!TextUtils.isEmpty(contact.email)) {
            mEdtEmail.setText(contact.email);
            mEdtEmail.setSelection(mEdtEmail.getText().length());
        }
        // Only isDefault 1 counts as default. In that case the set-default row is hidden, so a
        // default contact cannot be unset here.
        if (contact.isDefault == 1) {
            //默认联系人
            isDefaultContact = true;
            mRlSetDefault.setVisibility(View.GONE);
        } else {
            //非默认联系人
            isDefaultContact = false;
        }
        if (isDefaultContact) {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_on);
        } else {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_off);
        }
    }

    @OnClick({R.id.rl_name, R.id.rl_phone, R.id.rl_email
            , R.id.fl_evaluation_bottom})
    public void onViewClicked(View view) {
        // Clicks that DoubleClickUtil.isFastClick flags for this view id are dropped before any
        // handling.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_name:
                mEdtName.requestFocus();
                break;
            case R.id.rl_phone:
                mEdtPhone.requestFocus();
                break;
            case R.id.rl_email:
                mEdtEmail.requestFocus();
                break;

            case R.id.fl_evaluation_bottom:
                submitContact();
                break;
            default:
                break;
        }
    }

    /**
     * 保存按钮操作
     */
    private void submitContact() {
        //联系人名字
        String name = mEdtName.getText().toString().trim();
        // Stops at the first failed check, each with its own toast, in this order: name, phone
        // presence, phone format, email presence, email format.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入联系人名字");
            return;
        }
        //联系人电话
        String phone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系人电话");
            return;
        }
        if (!ValidationUtils.isValidPhone(phone)) {
            showToast("请输入正确的联系人电话");
            return;
        }

        //联系人邮箱
        String email = mEdtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast("请输入联系人邮箱");
            return;
        }

        if (!ValidationUtils.isEmail(email)) {
            showToast("请输入正确的联系人邮箱");
            return;
        }

        //进行数据请求操作
        if (presenter != null) {
            // contact chooses between update, which also sends contact.id, and add. The default
            // flag is sent as 1 or 0.
            if (contact != null) {
                presenter.updateContact(name, phone, email, isDefaultContact ? 1 : 0, contact.id);
            } else {
                presenter.addContact(name, phone, email, isDefaultContact ? 1 : 0);
            }
        }
    }


    /**
     * Called by the presenter after a successful save. The caller receives result code 105, and
     * the activity finishes after the toast.
     */
    @Override
    public void onContactSaved() {
        hideKeyboard();
        setResult(105);
        showToastAndFinish("保存成功");
    }

    /**
     * Passes the message on to BaseActivity's own showError handling.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    /*
     * 判断联系人信息是否有修改
     */
    public boolean isContactChanged() {
        //联系人名字
        String name = mEdtName.getText().toString().trim();

        //联系人电话
        String phone = mEdtPhone.getText().toString().trim();

        //联系人邮箱
        String email = mEdtEmail.getText().toString().trim();

        // Needs contact to be non-null, so it is reached only in edit mode. The single | evaluates
        // every comparison. A stored field that is null counts as a change, because equals(null)
        // is false; for example, leaving the email blank on a contact saved without one still
        // returns true.
        boolean b;
        b = !name.equals(contact.name);
        b = b | !phone.equals(contact.phone);
        b = b | !email.equals(contact.email);
        b = b | ((isDefaultContact ? 1 : 0) != contact.isDefault);
        return b;

    }

    /**
     * 新增时判断是否已有输入
     */
    public boolean hasUnsavedInput() {
        //联系人名字
        String name = mEdtName.getText().toString().trim();

        //联系人电话
        String phone = mEdtPhone.getText().toString().trim();

        //联系人邮箱
        String email = mEdtEmail.getText().toString().trim();

        // Any non-blank field, or the switch turned on, counts as input. Only onBackPressed calls
        // this, and only when adding.
        boolean hasInput = false;
        hasInput = !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(email);

        hasInput = hasInput || isDefaultContact;

        return hasInput;

    }

    /**
     * 返回后有数据未保存弹出框
     */
    private void showDiscardDialog() {
        // The right button has no callback. The left button hides the keyboard and finishes,
        // discarding the form.
        AbsNoTitleDialog.newInstance()
                .setTitle("编辑的信息还未保存，确认返回吗？")
                .setRightButton("取消", null)
                .setLeftButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialogFragment, int which) {
                        hideKeyboard();
                        finish();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }


    /**
     * When nothing would be lost, the activity finishes directly without super.onBackPressed;
     * otherwise the discard dialog decides.
     */
    @Override
    public void onBackPressed() {
        if (contact == null) {
            // 用户想要退出页面时，我们提示用户还有未完成的数据
            if (hasUnsavedInput()) {
                showDiscardDialog();
            } else {
                hideKeyboard();
                finish();
            }
        } else {
            // 编辑的情况下，若是用户没有进行任何操作，点击后退后直接finish
            if (isContactChanged()) {
                showDiscardDialog();
            } else {
                hideKeyboard();
                finish();
            }
        }

    }


}
