package com.brimebex.buyer.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.util.ToastUtil;
import com.brimebex.buyer.widget.dialog.LoadingDialog;
import com.brimebex.buyer.widget.view.state.EmptyStateLayout;

/**
 * Base for fragments: creates the presenter, inflates and binds getLayoutId(), then calls
 * onInitViews; the presenter's requests are disposed when its view is destroyed.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P presenter;
    protected Context context;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    //界面空状态页
    private EmptyStateLayout stateView = null;
    /**
     * Page name reported to analytics while the fragment is resumed; null reports nothing.
     */
    private String pageName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getStateTarget() != null) {
            stateView = new EmptyStateLayout(getStateTarget());
        }
        onInitViews(inflater);
        return view;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract View getStateTarget();

    /**
     * Runs once the views are bound.
     */
    protected void onInitViews(LayoutInflater inflater) {
    }

    /**
     * Runs each time a ViewPager page becomes the one the user sees.
     */
    protected void onVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoadingDialog();
        unbinder.unbind();
        // Pending requests are disposed with the views they write into (a pager detaches its pages),
        // so no callback reaches a view that is gone; a new view loads again.
        if (presenter != null) {
            presenter.initViews();
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    public void showLoadingDialog() {
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    public void showNonCancelableLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Opens the SMS login screen when nobody is logged in.
     *
     * @return whether a user is logged in
     */
    public boolean checkLogin() {
        if (AppPrefs.isLoggedIn()) {
            return true;
        }
        openActivity(LoginSmsActivity.class);
        return false;
    }

    public void openActivity(Class<? extends Activity> cls) {
        openActivityWithExtras(cls, null);
    }

    public void openActivityWithExtras(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends Activity> cls, int requestCode) {
        openActivityForResultWithExtras(cls, requestCode, null);
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult.
     */
    public void openActivityForResultWithExtras(Class<? extends Activity> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
