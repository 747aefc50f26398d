package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar (com.gyf.barlibrary, no registry serves it), with the members the app
 * calls: with(Activity) starts a builder, statusBarView(View) gives a view that is sized to the
 * status bar height, statusBarDarkFont asks for dark status bar text (before Android 6 the bar is
 * dimmed by the given alpha instead), keyboardEnable(boolean) enables the keyboard watch,
 * setOnKeyboardListener hears it; init() applies it all: the content is drawn under a transparent
 * status bar. destroy() stops watching the keyboard.
 */
public class ImmersionBar {

    private final Activity activity;
    private View statusBarView;
    private boolean darkFont;
    private float darkAlpha;
    private boolean keyboardEnable;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean keyboardShown;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        return statusBarDarkFont(dark, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkAlpha = alpha;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        final View decor = window.getDecorView();
        // Below Android 5.0 this stub leaves the window and status bar unchanged; the library
        // already makes the status bar translucent from Android 4.4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(darkFont ? Color.argb((int) (darkAlpha * 255), 0, 0, 0) : Color.TRANSPARENT);
            }
            decor.setSystemUiVisibility(flags);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            statusBarView.setLayoutParams(params);
        }
        if (keyboardEnable && layoutListener == null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    decor.getWindowVisibleDisplayFrame(visible);
                    int keyboardHeight = decor.getHeight() - visible.bottom;
                    boolean shown = keyboardHeight > decor.getHeight() / 4;
                    if (shown != keyboardShown) {
                        keyboardShown = shown;
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
                        }
                    }
                }
            };
            decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void destroy() {
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
