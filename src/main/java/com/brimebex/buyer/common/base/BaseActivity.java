/*
 * Shared skeleton for screens. onCreate creates the presenter. The overridden setContentView then
 * inflates the layout, binds views with ButterKnife, wraps the state container and makes the click
 * guard, and only after that do the subclass's initViews and the receiver registration run.
 * Subclasses call initTitleBar or setTitleText to wire up the toolbar, the title text and the
 * status bar, and they use the dialog, toast and navigation helpers below. onDestroy undoes this
 * setup: it unregisters the receiver, ends the presenter's work, drops the view bindings,
 * unregisters from the application and releases the status bar state.
 */
package com.brimebex.buyer.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.util.OnceCallGuard;
import com.brimebex.buyer.util.ToastUtil;
import com.brimebex.buyer.widget.dialog.LoadingDialog;
import com.brimebex.buyer.widget.view.state.EmptyStateLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Base for screens that must supply a non-zero layout id and a state container view. Instances
 * register with TApplication while alive and unregister in onDestroy. It creates the presenter,
 * receives the local broadcasts that createIntentFilter names, and disposes the presenter's
 * requests when the screen is destroyed.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView
{
    /**
     * Made by createPresenter before the layout is set, so it already exists when initViews runs.
     */
    protected P presenter;
    /**
     * Set by ButterKnife.bind in setContentView; onCreate always reaches setContentView for a
     * non-zero layout id, so onDestroy can unbind it.
     */
    private Unbinder unbinder;
    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Found by initStatusBar; it stays null when the layout has no status_bar_view, and then no
     * ImmersionBar is set up.
     */
    public View statusBarView;
    /**
     * Last title given to initTitleBar or setTitle; it is only stored.
     */
    protected String title;
    /**
     * Read only by initStatusBar, so setStatusBarEnabled(false) must come before initTitleBar to
     * skip the status bar setup.
     */
    private boolean statusBarEnabled = true;
    /**
     * Dark status bar font by default; setLightStatusBar updates it, so a later initStatusBar
     * keeps the choice.
     */
    private boolean statusBarDarkMode = true;
    /**
     * Last ImmersionBar set up by initStatusBar or setupKeyboardBar; onDestroy destroys it when it
     * is set.
     */
    public ImmersionBar statusBarConfig;
    private boolean doubleBackExit;
    private boolean backPressedOnce; //双击标识 true:已经双击 false:没有双击
    /**
     * The one dialog tracked by the dismiss methods; null when none is tracked.
     */
    private LoadingDialog loadingDialog;
    //界面空状态页
    private EmptyStateLayout stateView = null;
    /**
     * Created in setContentView, so it is null until the layout is set.
     */
    protected OnceCallGuard clickFilter;
    /**
     * Registered in onCreate for the actions of createIntentFilter and unregistered in onDestroy;
     * it hands each broadcast to the overridable onReceive, so subclasses don't build a receiver
     * of their own.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            BaseActivity.this.onReceive(context, intent);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // A layout id of 0 throws before anything is registered, so a screen that never showed
        // leaves no application entry or receiver behind.
        if (getLayoutId() != 0)
        {
            setContentView(getLayoutId());
            // If the last screen's removal had unbound the media service, this registration binds
            // it again.
            TApplication.getInstance().addActivity(this);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            initViews();
            // Registered after initViews, so subclass fields that onReceive uses are set before
            // any broadcast arrives.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, createIntentFilter());
        }
        else
        {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID)
    {
        // requestFeature has to be called before content is added to the window, which is why it
        // comes before super.setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.setContentView(layoutResID);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.white));
        // Binding happens after inflation, so ButterKnife finds the annotated views.
        unbinder = ButterKnife.bind(this);
        // Called after binding, so the container can be a view that ButterKnife injected; a null
        // container leaves the screen without an empty-state layout.
        if (getStateContainer() != null)
        {
            stateView = new EmptyStateLayout(getStateContainer());
        }
        clickFilter = new OnceCallGuard();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Either tv_title or toolbar may be missing from the layout. The toolbar's own title is
     * blanked so that only tv_title shows the text, and its navigation icon hides the keyboard
     * before going back. Exceptions here are only printed; the up arrow and the status bar are
     * still set up.
     */
    protected void initTitleBar(String title)
    {
        try
        {
            titleView = findViewById(R.id.tv_title);
            toolbar = findViewById(R.id.toolbar);
            if (titleView != null)
            {
                titleView.setText(title);
            }
            if (toolbar != null)
            {
                toolbar.setTitle("");
                setSupportActionBar(toolbar);
                toolbar.setNavigationOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        hideKeyboard();
                        onBackPressed();
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // An action bar can come from the toolbar above or from the theme; either way it gets the
        // up arrow.
        if (null != getSupportActionBar())
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        initStatusBar();
        this.title = title;
    }

    /**
     * hideSoftInputFromWindow needs the focused view's window token, so nothing happens when no
     * view has focus.
     */
    protected void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager.isActive() && this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null)
        {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initStatusBar()
    {
        if (statusBarEnabled)
        {
            statusBarView = findViewById(R.id.status_bar_view);
            if (statusBarView != null)
            {
                // ImmersionBar uses statusBarView as the space under the status bar, so the layout
                // content starts below it.
                statusBarConfig = ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(statusBarDarkMode);
                statusBarConfig.init();
            }
        }
    }

    /**
     * Used in place of initStatusBar on screens with input: keyboardEnable lets the layout adjust
     * to the soft keyboard. The parameter, not the field, is hidden while the keyboard is up and
     * shown again when it closes.
     */
    protected void setupKeyboardBar(View statusBarView)
    {
        statusBarConfig = ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener()
        {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight)
            {
                if (isPopup)
                {
                    statusBarView.setVisibility(View.GONE);
                }
                else
                {
                    statusBarView.setVisibility(View.VISIBLE);
                }
            }
        }).statusBarDarkFont(true, 0.2f);
        statusBarConfig.init();
    }

    /**
     * Takes effect only at the next initStatusBar, for example through initTitleBar.
     */
    public void setStatusBarEnabled(boolean enabled)
    {
        this.statusBarEnabled = enabled;
    }

    /**
     * light is true for dark status bar text and icons on a light background.
     */
    public static void setStatusBarLightMode(Activity activity, boolean light)
    {
        ImmersionBar.with(activity).statusBarDarkFont(light).init();
    }

    /**
     * Applies at once and also stores the choice for a later initStatusBar.
     */
    public void setLightStatusBar(boolean light)
    {
        statusBarDarkMode = light;
        setStatusBarLightMode(this, light);
    }

    /**
     * Reruns the whole title bar setup, including setSupportActionBar and the status bar, not only
     * the text.
     */
    protected void setTitleText(String title)
    {
        initTitleBar(title);
    }

    /**
     * Does nothing when there is no action bar yet.
     */
    protected void setBackVisible(boolean visible)
    {
        if (null != getSupportActionBar())
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistered first, so no broadcast reaches onReceive after the views are unbound below.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Pending requests are disposed, so no callback reaches this destroyed screen.
        if (presenter != null)
        {
            presenter.initViews();
        }
        unbinder.unbind();
        // When this is the last registered screen, the application unbinds the media service.
        TApplication.getInstance().removeActivity(this);
        if (null != statusBarConfig)
        {
            statusBarConfig.destroy();
        }
    }

    @Override
    public void onBackPressed()
    {
        if (!doubleBackExit)
        {
            super.onBackPressed();
        }
        else
        {
            if (backPressedOnce)
            {
                exitApp();
            }
            else
            {
                backPressedOnce = true;
                ToastUtil.showToast(this, "再按一次返回键关闭程序", Toast.LENGTH_SHORT);
                Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer()
                {
                    @Override
                    public void accept(Object o)
                    {
                        onTick((Long)o);
                    }

                    public void onTick(Long time)
                    {
                        //2秒钟后 自动把标识符号设置为false
                        backPressedOnce = false;
                    }
                });
            }
        }
    }

    public void showLoadingDialog()
    {
        // A dialog still showing is dismissed first, so the stored reference is the only one up
        // and dismissLoadingDialog leaves none behind.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Same as showLoadingDialog, except that back presses and outside touches can't close it, so
     * only dismissLoadingDialog ends it.
     */
    public void showLoadingDialogNotCancelable()
    {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismissLoadingDialog()
    {
        // Does nothing when no dialog is tracked; clearing the field makes a second call do
        // nothing.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showNonCancelableLoading()
    {
        showLoadingDialogNotCancelable();
    }

    public void dismissLoading()
    {
        dismissLoadingDialog();
    }

    /**
     * The BaseView hooks that presenters call map to the cancelable dialog and to a short toast.
     */
    @Override
    public void showLoading()
    {
        showLoadingDialog();
    }

    @Override
    public void showError(String msg)
    {
        showToast(msg);
    }

    public void showToast(String msg)
    {
        ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public void showToastAndFinish(String msg)
    {
        // Not through showToast: a screen whose showToast finishes (WithdrawActivity) would recurse.
        ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * Opens the SMS login screen when nobody is logged in.
     *
     * @return whether a user is logged in
     */
    public boolean checkLogin()
    {
        if (AppPrefs.isLoggedIn())
        {
            return true;
        }
        openActivity(LoginSmsActivity.class);
        return false;
    }

    /**
     * openActivity and openActivityWithExtras pass defaults to openActivityWithExtrasAndFlags:
     * null extras and 0 flags.
     */
    public void openActivity(Class<? extends Activity> cls)
    {
        openActivityWithExtrasAndFlags(cls, null, 0);
    }

    public void openActivityWithExtras(Class<? extends Activity> cls, Bundle extras)
    {
        openActivityWithExtrasAndFlags(cls, extras, 0);
    }

    public void openActivityWithExtrasAndFlags(Class<? extends Activity> cls, Bundle extras, int flags)
    {
        Intent intent = new Intent(this, cls);
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        // addFlags with 0 leaves the intent's flags unchanged.
        intent.addFlags(flags);
        startActivity(intent);
    }

    public void openActivityForResult(Class<? extends Activity> cls, int requestCode)
    {
        openActivityForResultWithExtras(cls, requestCode, null);
    }

    /**
     * The result arrives in onActivityResult with the same requestCode.
     */
    public void openActivityForResultWithExtras(Class<? extends Activity> cls, int requestCode, Bundle extras)
    {
        Intent intent = new Intent(this, cls);
        if (extras != null)
        {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Actions this screen receives as local broadcasts; subclasses add theirs to this filter.
     */
    protected IntentFilter createIntentFilter()
    {
        return new IntentFilter();
    }

    /**
     * Receives the actions of createIntentFilter; subclasses pass the ones they do not handle
     * here.
     */
    protected void onReceive(Context context, Intent intent)
    {
    }

    protected abstract View getStateContainer();

    /**
     * Every finish, including the one in showToastAndFinish, plays the slide transition; it is set
     * right after super.finish so it applies to this close.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * Kills this process at once, so onDestroy does not run for the screens still open.
     */
    public void exitApp()
    {
        System.gc();
        Process.killProcess(Process.myPid());
    }

    /**
     * Only stores the text and changes no view; as an overload it leaves
     * Activity.setTitle(CharSequence) untouched.
     */
    protected void setTitle(String title)
    {
        this.title = title;
    }

}
