/*
 * Loads the personal centre in two signed requests run one after the other. loadMineData fetches
 * the page data and calls loadSetting only on success. A failure at either step goes to showError,
 * and showMineData is not called. So the view is never given page data without settings.
 */
package com.brimebex.buyer.ui.main.mine;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.MineBean;
import com.brimebex.buyer.model.SettingBean;

import java.util.HashMap;

/**
 * Loads the personal centre, then the member settings (their customers name the user), and hands
 * both to the MineView together.
 */
public class MinePresenter extends BasePresenter {
    /**
     * Set once and never null; the callbacks of both requests report to it.
     */
    private MineView view;

    public MinePresenter(@NonNull MineView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 个人中心数据
     */
    public void loadMineData() {
        // The map is empty, so the request carries only what signParams adds.
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getOrderApi().getMyPage(signParams(params))
                .compose(new IoMainTransformer<MineBean>())
                .subscribeWith(new CommonSubscriber<MineBean>() {
                    @Override
                    protected void onSuccess(MineBean mineBean) {
                        // The second request starts only here, so the settings are fetched only
                        // after the first request succeeds.
                        loadSetting(mineBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    /**
     * Takes the first result as a final parameter so the inner subscriber can pass it on together
     * with the settings.
     */
    private void loadSetting(final MineBean mineBean) {
        HashMap<String, Object> params = new HashMap<>();
        addDisposable(Http.getOrderApi().getMemberInfo(signParams(params))
                .compose(new IoMainTransformer<SettingBean>())
                .subscribeWith(new CommonSubscriber<SettingBean>() {
                    @Override
                    protected void onSuccess(SettingBean settingBean) {
                        view.showMineData(mineBean, settingBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // On this failure the page data already loaded is dropped, and the view
                        // sees only the error.
                        view.showError(e.message);
                    }
                }));
    }
}
