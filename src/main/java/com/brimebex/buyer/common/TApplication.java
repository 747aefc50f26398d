/*
 * Starts the app's process-wide services and keeps one background media service binding across
 * screens. onCreate sets the static instance and the preference store first, then sets up the chat
 * helper, the album picker, the X5 web core, crash and upgrade reporting, the lifecycle callbacks,
 * the media service binding and analytics. Two separate counts drive the media service.
 * activityCount, kept by the lifecycle callbacks, pauses playback when no activity is started. The
 * activities set, filled by BaseActivity through addActivity and removeActivity, binds the service
 * again when a screen registers and unbinds it when the last one leaves.
 */
package com.brimebex.buyer.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.brimebex.buyer.FeatureFlags;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.SharedPrefs;
import com.brimebex.buyer.service.MediaPlayerService;
import com.brimebex.buyer.ui.hx.HxChatHelper;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.util.GlideAlbumLoader;
import com.brimebex.buyer.util.LogUtil;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Holds the single instance used by getInstance. It tracks live BaseActivity screens and keeps a
 * binding to MediaPlayerService.
 */
public class TApplication extends Application
{
    /**
     * Set in onCreate and returned by getInstance, so static helpers such as AppPrefs and
     * CacheDirs reach the running application through it.
     */
    private static TApplication instance;

    /**
     * Preference store shared by the static helpers; created in onCreate, and created again on
     * demand by getAppComponent if it is still null.
     */
    private static SharedPrefs appComponent;

    /**
     * Created on the first addActivity, so removeActivity does nothing until some screen has
     * registered; being a set, a second add of the same screen is ignored.
     */
    private Set<Activity> activities;

    /**
     * Number of activities between onStart and onStop; for example, it goes from 1 to 0 when the
     * only visible screen is left for the home screen.
     */
    private int activityCount = 0;

    /**
     * Registered in onCreate before any activity starts, so the count starts from zero; only the
     * start and stop callbacks do any work.
     */
    ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks()
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {

        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity)
        {

        }

        @Override
        public void onActivityPaused(Activity activity)
        {

        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            activityCount--;
            // Reaching zero means no screen is visible, so playback is paused while the service
            // stays bound.
            if (activityCount == 0)
            {
                // The binder is null until onServiceConnected runs and again after removeActivity
                // unbinds, and pausing is skipped in both cases.
                if (mediaPlayerBinder != null)
                {
                    mediaPlayerBinder.pause();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {

        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {

        }
    };

    /**
     * The same connection object is passed to bindService and unbindService, because unbinding
     * needs the object used to bind.
     */
    private ServiceConnection mediaServiceConnection;

    /**
     * Handed over in onServiceConnected and cleared in removeActivity when the service is unbound.
     */
    private MediaPlayerService.MediaPlayerBinder mediaPlayerBinder;

    /**
     * True from a bindService call until its matching unbindService, so addActivity doesn't bind
     * twice and removeActivity doesn't unbind a service that is not bound.
     */
    private boolean mediaServiceBound;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes kept in secondary dex files can load by the
        // time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Stored before anything else in onCreate, so getInstance returns this object for all code
        // running from here on.
        instance = this;
        appComponent = new SharedPrefs(this);
        LogUtil.debugEnabled = FeatureFlags.debugMode;
        HxChatHelper.getInstance().init(this);

        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new GlideAlbumLoader())
                .setLocale(Locale.getDefault())
                .build());
        // Loads the X5 web core asynchronously; the callback only logs whether the X5 core is in
        // use for views.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback()
        {
            @Override
            public void onCoreInitFinished()
            {

            }

            @Override
            public void onViewInitFinished(boolean isX5Core)
            {
                Log.d("app", " onViewInitFinished is " + isX5Core);
            }
        });

        initBugly();
        HxChatHelper.getInstance().init(instance);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        mediaServiceConnection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                // Stores the binder so the stop callback can pause playback through it.
                mediaPlayerBinder = (MediaPlayerService.MediaPlayerBinder)service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running; the flag below is set at
        // once, even though the binder arrives later in onServiceConnected.
        bindService(new Intent(this, MediaPlayerService.class), mediaServiceConnection, Context.BIND_AUTO_CREATE);
        mediaServiceBound = true;

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
    }

    /**
     * Sets the Beta upgrade options before Bugly.init reads them, then starts a non-manual, silent
     * upgrade check.
     */
    private void initBugly()
    {
        Beta.enableHotfix = false;
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = false;
        // Delay before the upgrade module initialises: 1 * 1000 = 1000 ms.
        Beta.initDelay = 1 * 1000;
        Beta.largeIconId = R.mipmap.ico_app_logo;
        Beta.smallIconId = R.mipmap.ico_app_logo;
        Beta.defaultBannerId = R.mipmap.ico_app_logo;
        // Downloaded upgrade packages are stored in the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        // The upgrade dialog may appear only over MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.enableNotification = true;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        Beta.checkUpgrade(false, true);
        mediaServiceConnection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {

            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {

            }
        };
    }

    /**
     * Returns the application stored by onCreate, which runs before any activity or service is
     * created.
     */
    public static TApplication getInstance()
    {
        if (instance == null)
        {
            instance = new TApplication();
        }
        return instance;
    }

    /**
     * Returns the store made in onCreate, and builds it on demand when it is still null.
     */
    public SharedPrefs getAppComponent()
    {
        if (appComponent == null)
        {
            appComponent = new SharedPrefs(this);
        }
        return appComponent;
    }

    /**
     * Called from BaseActivity.onCreate. If removeActivity unbound the service after the last
     * screen closed while the process lived on, the next screen to open binds it again here.
     */
    public void addActivity(Activity activity)
    {
        if (activities == null)
        {
            activities = new HashSet<>();
        }
        activities.add(activity);
        if (!mediaServiceBound && mediaServiceConnection != null)
        {
            bindService(new Intent(this, MediaPlayerService.class), mediaServiceConnection, Context.BIND_AUTO_CREATE);
            mediaServiceBound = true;
        }
    }

    /**
     * Called from BaseActivity.onDestroy. When the set becomes empty, the service is unbound and
     * the binder is dropped, so the stop callback skips pausing until a screen binds again.
     */
    public void removeActivity(Activity activity)
    {
        if (activities != null)
        {
            activities.remove(activity);

            if (activities.size() == 0)
            {
                if (mediaServiceConnection != null && mediaServiceBound)
                {
                    unbindService(mediaServiceConnection);
                    mediaServiceBound = false;
                    mediaPlayerBinder = null;
                }
            }
        }
    }

    /**
     * Runs when the class loads, before any SmartRefreshLayout is built, so each refresh layout
     * that has no header or footer of its own gets a classic header and a ball-pulse footer.
     */
    static
    {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator()
        {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout)
            {
                ClassicsHeader header = new ClassicsHeader(context);
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator()
        {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout refreshLayout)
            {
                return new BallPulseFooter(context);
            }
        });
    }
}
