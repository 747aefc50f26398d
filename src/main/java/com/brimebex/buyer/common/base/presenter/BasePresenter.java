/*
 * Base for presenters. It collects RxJava subscriptions in one CompositeDisposable, which
 * subclasses add to and initViews clears. It signs request parameters with device, time and config
 * fields, and it marks some error codes as retryable.
 */
package com.brimebex.buyer.common.base.presenter;

import com.brimebex.buyer.common.cache.AppConfigLoader;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.DeviceInfo;
import com.brimebex.buyer.util.SignUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class BasePresenter {
    private CompositeDisposable disposables = new CompositeDisposable();
    private HashMap<String, Object> signedParams;

    public void getLayoutId() {
    }

    /**
     * 清除所有请求事件
     */
    public void initViews() {
        // clear() disposes every added subscription but keeps the container usable, so later
        // addDisposable calls still work.
        disposables.clear();
    }


    /**
     * 添加请求事件
     */
    protected final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * 对参数进行签名
     */
    protected HashMap<String, Object> signParams(Map params) {
        // A fresh map is made on each call, and the field keeps only the latest result.
        signedParams = new HashMap<>();
        signedParams.putAll(params);
        // 按参数名ascii从小到大排序
        SortedMap<String, Object> sortedParams = new TreeMap<>(signedParams);

        // These fixed fields go in after the caller's, so a caller key with the same name, such as
        // timestamp, is overwritten.
        sortedParams.put("device", DeviceInfo.getDevice());
        sortedParams.put("platSys", DeviceInfo.getPlatformSystem());
        sortedParams.put("timestamp", DateUtils.formatDate(new Date()));
        sortedParams.put("appVersion", AppConfigLoader.getBaseConfig().getAppVersion());
        sortedParams.put("apiVersion", AppConfigLoader.getBaseConfig().getApiVersion());
        sortedParams.put("appKey", AppConfigLoader.getBaseConfig().getAppKey());
        signedParams.putAll(sortedParams);
        // The sign is computed over the sorted map before that map holds a sign entry of its own.
        signedParams.put("sign", SignUtils.sign("UTF-8", sortedParams));
        return signedParams;
    }

    /**
     * 判断错误码是否为 504、408、1002 或 1000
     */
    protected boolean isRetryableCode(int code) {
        return code == 504 ||
                code == 408 ||
                code == 1002 ||
                code == 1000;
    }


}
