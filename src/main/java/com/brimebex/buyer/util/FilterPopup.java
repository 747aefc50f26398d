/*
 * Shows a list of strings as a drop-down as wide as the screen below a view, and reports which
 * string was tapped. getInstance keeps one instance per Activity in static fields. It makes a new
 * instance when a different Activity asks, and clears the fields when that Activity is destroyed.
 * show builds the PopupWindow, and showDropDown then displays it; showDropDown does nothing until
 * show has run. The FilterListener gets onItemSelected for a tap and onDismiss whenever the window
 * closes.
 */
package com.brimebex.buyer.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brimebex.buyer.R;

/**
 * filter popup
 *
 */
public class FilterPopup {

    private static FilterPopup instance;
    private static Activity activity;
    private PopupWindow popupWindow;

    public static FilterPopup getInstance(Activity activity) {
        // A new instance is made when no Activity is stored or a different one asks; the same
        // Activity gets the existing instance back, with its popup and listener.
        if (FilterPopup.activity == null || FilterPopup.activity != activity){
            synchronized (FilterPopup.class){
                instance = new FilterPopup(activity);
            }
        }
        return instance;
    }

    private FilterPopup(final Activity activity){
        FilterPopup.activity = activity;
        popupWindow = null;
        // The callback removes itself and clears both static fields once its own Activity is
        // destroyed; the inner check leaves them alone if a newer Activity has already replaced
        // it.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {}
            @Override
            public void onActivityStarted(Activity a) {}
            @Override
            public void onActivityResumed(Activity a) {}
            @Override
            public void onActivityPaused(Activity a) {}
            @Override
            public void onActivityStopped(Activity a) {}
            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity a) {
                // Here activity is the constructor parameter, not the static field, so only the
                // Activity this instance was built for is handled, although the callback hears
                // about every Activity in the app.
                if (a != activity) {
                    return;
                }
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                synchronized (FilterPopup.class) {
                    if (FilterPopup.activity == a) {
                        FilterPopup.activity = null;
                        instance = null;
                    }
                }
            }
        });
    }

    /**
     * 展示内容
     * @param items 数据
     * @return 返回实例对象
     */
    public FilterPopup show(final String[] items, final FilterListener listener) {
        // Only the first call on an instance builds the window; later calls return at once and
        // keep the first items and listener.
        if (popupWindow == null) {
            //得到手机窗口
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // The popup width comes from these metrics: the default display's width in pixels.
            DisplayMetrics outMetrics = new DisplayMetrics();
            //获取屏幕尺寸
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            //创建popupWindow
            popupWindow = new PopupWindow(activity);
            //加载布局文件
            View popView = LayoutInflater.from(activity).inflate(R.layout.popup_top_filter_list, null);
            popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //设置PopupWindow的宽度
            popupWindow.setWidth(outMetrics.widthPixels);
            ListView lv = (ListView) popView.findViewById(R.id.popup_top_filter_lv);
            lv.setAdapter(new ArrayAdapter<>(activity, R.layout.list_item_top_filter, R.id.list_item_top_filter_tv, items));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener is called before dismiss, so onDismiss follows onItemSelected.
                    listener.onItemSelected(items[position]);
                    popupWindow.dismiss();
                }
            });
            // The first row starts out checked.
            lv.setItemChecked(0, true);

            //设置透明背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));

            popupWindow.setContentView(popView);
            //点击其他地方消失
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // With focus set above, a touch outside the window dismisses it, which also fires
            // onDismiss.
            popupWindow.setOutsideTouchable(true);

            //设置PopupWindow消失监听器
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });

            //设置PopupWindow进出动画
            popupWindow.setAnimationStyle(R.style.topFilterAnim);
        }

        // Returns the shared instance so calls can chain as show(items,
        // listener).showDropDown(view).
        return instance;
    }

    /**
     * 在锚点控件的父布局下方显示
     * @param contextView 锚点控件
     */
    public void showDropDown(View contextView){
        if (popupWindow != null){
            // The anchor is the view's parent, so the list opens below the whole parent layout, 1
            // pixel down.
            View v = (View) contextView.getParent();
            //showAsDropDown,默认在anchor控件底部显示，xoff内容为anchor底部的x轴偏移，yoff为y轴偏移，可以大于或者小于0，小于0时内容向上显示，大于0时内容向下显示
            popupWindow.showAsDropDown(v, 0, 1);
        }
    }

    public interface FilterListener {
        void onItemSelected(String selectedString);

        void onDismiss();
    }
}
