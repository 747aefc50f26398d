/*
 * Runs a two-page swipe introduction that ends by handing control to MainActivity. initViews makes
 * the status bar translucent, builds WelcomeFragment pages with view types 1 and 2, and attaches
 * them to the ViewPager through FragmentViewPagerAdapter. A page listener shows the entry button
 * only while the second page is selected. Tapping that button and pressing back both open
 * MainActivity, finish this screen and play the same slide transition, so the back stack never
 * leads back to the intro.
 */
package com.brimebex.buyer.ui.main.welcome;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.MainActivity;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.welcome_vp)
    ViewPager mWelcomeVP;
    @BindView(R.id.welcome_btn)
    TextView mBtnWelcome;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentViewPagerAdapter pagerAdapter;

    /**
     * On API 19 and above, this asks the window for a translucent status bar. It then sets the
     * first child of the content frame to fit system windows, so that child is padded for the bar.
     * The layout must already be set, with a ViewGroup as the content frame's first child;
     * otherwise the cast or the setFitsSystemWindows call fails. Below API 19 it does nothing.
     */
    public static void setTranslucentStatus(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = (ViewGroup) context.findViewById(Window.ID_ANDROID_CONTENT);
            ViewGroup contentChild = (ViewGroup) contentView.getChildAt(0);
            contentChild.setFitsSystemWindows(true);
            contentChild.setClipToPadding(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setTranslucentStatus(this);
        setLightStatusBar(true);

        fragments = new ArrayList<>();
        // The numbers 1 and 2 select which image set each WelcomeFragment shows.
        WelcomeFragment welcomeFragment1 = WelcomeFragment.newInstance(1);
        WelcomeFragment welcomeFragment2 = WelcomeFragment.newInstance(2);

        fragments.add(welcomeFragment1);
        fragments.add(welcomeFragment2);
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        mWelcomeVP.setAdapter(pagerAdapter);

        mWelcomeVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the second and last page. The button appears only at the end of
                // the intro and hides again when the user swipes back to position 0.
                if (position == 1) {

                    mBtnWelcome.setVisibility(View.VISIBLE);
                } else {
                    mBtnWelcome.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick(R.id.welcome_btn)
    public void onViewClicked(View view) {
        // Drops a tap that clickFilter reports as a too-quick repeat on the same view.
        if (clickFilter.isRapidRepeat(view.getId())) return;
        switch (view.getId()) {
            case R.id.welcome_btn:
                // MainActivity is opened before this screen finishes, so it replaces the intro.
                // The transition is set right after finish so the slide applies to this switch.
                openActivity(MainActivity.class);
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves forward to MainActivity, the same as the button. Returning true consumes the
        // key so the base handler does not also act on it. Other keys, and key-up events, go to
        // the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            openActivity(MainActivity.class);
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
