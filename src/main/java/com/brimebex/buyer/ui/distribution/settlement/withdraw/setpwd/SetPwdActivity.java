/*
 * Runs a two-step password flow by adding an SMS-verification fragment and a password-entry
 * fragment to one container, with only the first visible at start. When the first fragment reports
 * a flow id, the activity stores it, retitles, and swaps which fragment is visible. The second
 * fragment reads that id back through getFlowId and later calls onPasswordSetDone, which returns
 * RESULT_OK and closes. Back reverses the swap while step two is visible. Swapping depends on the
 * tags "First" and "Second".
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class SetPwdActivity extends BaseActivity implements SetPwdFirstFragment.FirstStepListener, SetPwdSecondFragment.SecondStepListener {
    /**
     * Set by onFlowIdReceived and read by the second fragment at submit time. It is null until SMS
     * verification succeeds.
     */
    private String flowId;
    /**
     * True while the second fragment is visible. onBackPressed uses it to choose between stepping
     * back and leaving.
     */
    private boolean secondStepShown;
    private FragmentManager fragmentManager;
    /**
     * Read from the intent extra "type", defaulting to 1. Values 0 and 1 pick different step-two
     * titles; any other value keeps the step-one title while the fragments still swap.
     */
    private int type;
    @BindView(R.id.set_pwd_fl)
    FrameLayout frameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 1);
        initTitleBar("短信验证(1/2)");
        setLightStatusBar(true);
        fragmentManager = getSupportFragmentManager();
        //这是fragment的动态加入
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SetPwdFirstFragment setPwdFirstFragment = new SetPwdFirstFragment();
        // Both fragments are added in one transaction, so later steps only toggle visibility and
        // each keeps its typed text. The tags given here are what findFragmentByTag looks up
        // later.
        fragmentTransaction.add(R.id.set_pwd_fl, setPwdFirstFragment, "First");
        SetPwdSecondFragment setPwdSecondFragment = new SetPwdSecondFragment();
        fragmentTransaction.add(R.id.set_pwd_fl, setPwdSecondFragment, "Second");
        fragmentTransaction.hide(setPwdSecondFragment);
        fragmentTransaction.show(setPwdFirstFragment);
        // commitAllowingStateLoss commits even after the activity state was saved, instead of
        // throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showSecondStep() {
        secondStepShown = true;
        if (type == 0) {
            initTitleBar("设置新密码(2/2)");
        } else if (type == 1) {
            initTitleBar("设置密码(2/2)");
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_next_enter, R.anim.fragment_next_exit);
        fragmentTransaction.show(fragmentManager.findFragmentByTag("Second"));
        fragmentTransaction.hide(fragmentManager.findFragmentByTag("First"));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (secondStepShown) {
            secondStepShown = false;
            initTitleBar("短信验证(1/2)");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_previous_enter, R.anim.fragment_previous_exit);
            fragmentTransaction.hide(fragmentManager.findFragmentByTag("Second"));
            fragmentTransaction.show(fragmentManager.findFragmentByTag("First"));
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFlowIdReceived(String flowId) {
        this.flowId = flowId;
        showSecondStep();
    }

    @Override
    public String getFlowId() {
        return flowId;
    }

    @Override
    public void onPasswordSetDone() {
        // RESULT_OK tells the caller the password was set. Leaving through back gives the default
        // canceled result.
        setResult(RESULT_OK);
        finish();
    }
}
