/*
 * Edits the free-text personal introduction for the profile screen. The current text arrives as
 * the "KEY_INFO" extra and is shown in an editable field. On save, the trimmed text goes back
 * under the same key with RESULT_OK and the screen closes. It has no presenter and makes no
 * network calls itself.
 */
package com.brimebex.buyer.ui.main.account.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.Selection;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class UserDesActivity extends BaseActivity {


    @BindView(R.id.edt_userinfo_des)
    TextInputEditText edtUserinfoDes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_des;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("个人介绍");
        setLightStatusBar(true);
        // A missing extra leaves the field empty, and the cursor placement below still works on
        // that empty text.
        edtUserinfoDes.setText(getIntent().getStringExtra("KEY_INFO"));
        Editable ea = edtUserinfoDes.getText();
        // Put the cursor at the end of the existing text
        Selection.setSelection(ea, ea.length());
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    @OnClick(R.id.btn_userinfo_des_save)
    public void onViewClicked() {
        // Whitespace-only input comes back as an empty string, which the caller then leaves out of
        // its save request.
        String des = edtUserinfoDes.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("KEY_INFO", des);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
