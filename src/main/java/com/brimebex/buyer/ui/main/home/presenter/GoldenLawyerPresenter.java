/*
 * Loads pages of GoldenLawyerBean entries and hands them to a GoldenLawyerView. loadLawyers sends
 * the current pageNum and a page size of 50 through signParams. It runs the request through
 * IoMainTransformer and registers it with addDisposable. On success it moves pageNum forward or
 * back to 1 and passes the list and a has-more flag to the view; on failure it passes the error
 * message.
 */
package com.brimebex.buyer.ui.main.home.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.ui.main.home.view.GoldenLawyerView;

import java.util.HashMap;

public class GoldenLawyerPresenter extends BasePresenter {
    /**
     * Next page to request. Starts at 1 and changes only after a successful response.
     */
    public int pageNum = 1;
    public GoldenLawyerView view;

    public GoldenLawyerPresenter(@NonNull GoldenLawyerView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * 加载首页优质律师列表
     */
    public void loadLawyers() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 50);

        addDisposable(Http.getAccountApi().getGoldenLawyers(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<GoldenLawyerBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<GoldenLawyerBean> bean) {
                        boolean hasMore = hasMore(bean);
                        //加载更多
                        if (hasMore) {
                            pageNum++;
                        } else {
                            // After the last page the counter resets, so the next call starts
                            // over. With 3 pages, page 1 returning moves pageNum to 2, and page 3
                            // returning sets it back to 1.
                            pageNum = 1;
                        }
                        view.showLawyers(bean.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    private boolean hasMore(PagingBean bean) {
        // A null bean means no more pages. Otherwise pages remain while the returned page is below
        // the page count. For example, page 2 of 3 gives true and page 3 of 3 gives false.
        return bean != null && bean.getPageNum() < bean.getPages();
    }
}
