/*
 * Shows one product set in a scrolling list under three header tabs, which follow the scroll
 * position, and offers buying, joining distribution, chat, phone contact and sharing. On start it
 * reads the set id from the intent and asks the presenter to load the detail; the presenter
 * answers through the ProductSetDetailView callbacks further down. Sharing either sends a WeChat
 * mini program card or fetches a QR code or poster URL through a polling Flowable, which retries a
 * failed request every 5 seconds up to six times. Actions that need login record pendingAction and
 * resume when the login-success broadcast arrives. QR codes and posters can be saved to the camera
 * folder once storage permissions are granted.
 */
package com.brimebex.buyer.ui.main.home.productset;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.rx.ThreadTransformers;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.JoinDistributionUrlBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.ProductSetShareConfigBean;
import com.brimebex.buyer.ui.adapter.ProductSetDetailAdapter;
import com.brimebex.buyer.ui.main.distribution.JoinDistributionActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderConfirmActivity;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.FileUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.PhoneDialog;
import com.brimebex.buyer.widget.dialog.ShareBottomDialog;
import com.brimebex.buyer.widget.dialog.ShareCodeDialog;
import com.brimebex.buyer.widget.dialog.SharePosterDialog;
import com.brimebex.buyer.widget.view.viewswitcher.MyViewSwitcher;
import com.brimebex.buyer.wxapi.WxShareUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import org.reactivestreams.Publisher;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Implements ProductSetDetailView so the presenter built in createPresenter can push results back
 * into this screen's show and on-failed callbacks.
 */
public class ProductSetDetailActivity extends BaseActivity implements ProductSetDetailView {
    @BindView(R.id.vs_title)
    MyViewSwitcher mViewSwitcher;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_productset_detail_head_team)
    TextView mTvProductTeam;
    @BindView(R.id.tv_productset_detail_head_service)
    TextView mTvProductService;
    @BindView(R.id.tv_productset_detail_head_content)
    TextView mTvProductContent;
    @BindView(R.id.iv_productset_detail_head_team)
    ImageView mivProductTeam;
    @BindView(R.id.iv_productset_detail_head_service)
    ImageView mivProductService;
    @BindView(R.id.iv_productset_detail_head_content)
    ImageView mivProductContent;
    @BindView(R.id.btn_contact)
    LinearLayout mLyContact;
    @BindView(R.id.btn_contact_long)
    LinearLayout mLyContactLong;
    @BindView(R.id.btn_close)
    ImageView mBtnMenuClose;
    @BindView(R.id.rv_productset_detail)
    RecyclerView mRvProductSet;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;
    @BindView(R.id.btn_join_distribution)
    LinearLayout mLyJoinDistribution;
    private ProductSetDetailAdapter adapter;
    /**
     * Last non-null bean passed to showProductSet, which is still null before the load returns; it
     * is put serialized into the extras for the order confirm screen.
     */
    private ProductSetBean productSet;
    private ProductSetDetailPresenter productSetDetailPresenter;
    private LinearLayoutManager layoutManager;
    private ShareBottomDialog shareBottomDialog;
    private ShareCodeDialog shareCodeDialog;
    private SharePosterDialog sharePosterDialog;
    /**
     * Read from the intent in initViews; if the extra is missing it is null and is passed on as is
     * to every request and to the file names of saved images.
     */
    private String productSetId;
    /**
     * Counts the repeats of the current share poll; both success callbacks and the poll's onError
     * set it back to 0.
     */
    private int retryCount;
    private Flowable<Long> pollFlowable;
    /**
     * Emitter of the poll's latest subscription; each resubscription replaces it, and
     * finishSharePolling completes it to trigger the next repeat.
     */
    private FlowableEmitter<Long> emitter;
    /**
     * 保存目录
     */
    private String saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator;
    /**
     * 保存文件路径
     */
    private String savePath = saveDir;
    /**
     * 待进行的操作：0什么都没有、1下单、2申请分销信息、3联系客服
     */
    private int pendingAction = 0;
    /**
     * Tab栏点击标志位
     */
    private boolean tabClicked = false;
    /**
     * 右侧联系栏展开标志位
     */
    private boolean contactExpanded = false;
    /**
     * 接口轮询标志位
     */
    private boolean resultReceived = false;

    /**
     * Holds the subscriber of the current share poll; clearing it disposes the subscriber, which
     * cancels a pending timer or request.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViews() {
        // initEmptyView only sets the empty view's image and text. The id must be read before the
        // load request that uses it.
        setLightStatusBar(true);
        initEmptyView();
        initRecyclerView();
        productSetId = getIntent().getStringExtra("KEY_PRODUCTSETID");
        // productSetDetailPresenter is assigned in createPresenter; each call is guarded in case it is still
        // null.
        if (null != productSetDetailPresenter) {
            // The presenter answers through showProductSet.
            productSetDetailPresenter.loadProductSetDetail(productSetId);
        }
        // The short contact button opens the confirm-before-dialing dialog.
        mLyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        // Closing collapses the right-hand contact bar back to its short form.
        mBtnMenuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactExpanded = false;
                updateContactVisibility();
            }
        });
    }


    private void initEmptyView() {
        // The empty view stays hidden here; only a null result in showProductSet makes it visible.
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }

    private void initRecyclerView() {
        adapter = new ProductSetDetailAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        mRvProductSet.setLayoutManager(layoutManager);
        mRvProductSet.setAdapter(adapter);
        // Keeps the header tabs in step with the list while the user scrolls, unless a tab click
        // started the scroll.
        mRvProductSet.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions 0 and 1 highlight tab 0 and anything further down highlights tab 2;
                // for example a first visible position of 3 selects tab 2, and scrolling never
                // selects tab 1.
                int first = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(first);
                if (!tabClicked) {
                    if (firstView != null) {
                        if (first == 0 || first == 1) {
                            selectTab(0);
                        } else {
                            selectTab(2);
                        }
                    } else {
                        selectTab(0);
                    }
                }
                // Runs whether or not a tab was clicked, so the title switcher always follows the
                // scroll distance.
                mViewSwitcher.handleScroll(dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // A finger drag means the user is scrolling by hand again, so scroll-driven tab
                // selection resumes.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    tabClicked = false;
                }
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                int childCount = layoutManager.getChildCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && childCount > 0) { // 静止后并视图可见时
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    // NO_POSITION is returned when no item fits wholly on screen, such as a first
                    // item taller than the list.
                    int firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition(); // 第一个完整显示的item位置
                    // getChildAt(0) is the topmost attached child; a top of 0 means that tall item
                    // sits flush with the list top, so it counts as the head.
                    if (firstVisiblePosition == RecyclerView.NO_POSITION && lm.getChildAt(0).getTop() == 0) {
                        firstVisiblePosition = 0; // 第一个item比较高半个屏幕以上,但你想让他当头部显示
                    }

                    // Back at the head, the title switcher slides back and the first tab is
                    // highlighted.
                    if (firstVisiblePosition == 0) {
                        mViewSwitcher.slideBack();
                        selectTab(0);
                    }
                }
            }
        });
    }

    /**
     * The bottom dialog and its listener are created once and reused on every later call.
     */
    private void showShareDialog() {
        if (null == shareBottomDialog) {
            shareBottomDialog = new ShareBottomDialog(ProductSetDetailActivity.this);
            shareBottomDialog.setListener(new ShareBottomDialog.ShareBottomListener() {
                @Override
                public void onWechatClick() {
                    if (null != productSetDetailPresenter) {
                        // The share config comes back through showShareConfig, which sends the
                        // WeChat card.
                        productSetDetailPresenter.loadShareConfig(productSetId);
                    }
                }

                @Override
                public void onQrcodeClick() {
                    // Type 1 fetches the QR code URL and type 2 the poster URL; both go through
                    // the same poll.
                    startSharePolling(1);
                }

                @Override
                public void onPosterClick() {
                    startSharePolling(2);
                }
            });
        }
        shareBottomDialog.show();
    }

    private void startSharePolling(int shareType) {
        // Disposes any earlier poll first, so only one poll and one emitter are active at a time.
        disposables.clear();
        // Each subscription, the first one and every repeat, sends the request again and stores
        // the new emitter so finishSharePolling can complete this round.
        pollFlowable = Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> emitter) {
                // 绑定网络请求和emitter
                if (shareType == 1) {
                    productSetDetailPresenter.loadServiceDetail(productSetId);
                } else {
                    productSetDetailPresenter.loadTeamDetail(productSetId);
                }
                // The emitter is stored after the request is sent.
                ProductSetDetailActivity.this.emitter = emitter;
            }
            // 绑定背压策略
        }, BackpressureStrategy.BUFFER)
                //  参数为自定义的含背压策略的一个Flowable用于轮询
                .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(
                            Flowable<Object> objectFlowable) {
                        return objectFlowable
                                .flatMap(new Function<Object, Publisher<Long>>() {
                                    @Override
                                    public Publisher<Long> apply(Object o) {
                                        // With resultReceived set by a failure, the first six
                                        // completions each wait 5000 ms and resubscribe; the
                                        // seventh gives an error instead. For example, a request
                                        // that keeps failing is sent 7 times with at least 30
                                        // seconds of waiting.
                                        if (resultReceived && retryCount < 6) {
                                            retryCount++;
                                            return Flowable.timer(5000, TimeUnit
                                                    .MILLISECONDS);
                                        } else {
                                            return Flowable.error(new Throwable
                                                    ("分享失败，请重试")); // 结束轮询
                                        }
                                    }
                                });
                    }
                });

        // onNext is empty because the source never emits items; only the error ending the poll
        // matters.
        ResourceSubscriber subscriber = new ResourceSubscriber() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                // Shows the message of the error that ends the poll, hides the loading shown by
                // finishSharePolling and resets the count for the next poll.
                showToast(e.getMessage());
                dismissLoading();
                retryCount = 0;
            }

            @Override
            public void onComplete() {
                // 不会执行
            }
        };
        // The request and timer run on an IO thread and the subscriber's callbacks come back on
        // the main thread.
        pollFlowable.compose(ThreadTransformers.ioMainTransformer())
                .subscribe(subscriber);
        // Added so a later poll or onDestroy can dispose it.
        disposables.add(subscriber);
    }

    /**
     * The dialog is built once; its url and save listener are replaced on every call, so showing
     * and saving use the url from the latest call. The window is sized to the full
     * screen from DensityUtils: index 0 is width, index 1 is height.
     */
    private void showShareCodeDialog(String url) {
        if (null == shareCodeDialog) {
            shareCodeDialog = new ShareCodeDialog(ProductSetDetailActivity.this, productSetId);
        }
        shareCodeDialog.setUrl(url);
        WindowManager.LayoutParams attributes = shareCodeDialog.getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = DensityUtils.getScreenSize((Context) ProductSetDetailActivity.this)[0];
        attributes.height = DensityUtils.getScreenSize((Context) ProductSetDetailActivity.this)[1];
        shareCodeDialog.getWindow().setAttributes(attributes);
        shareCodeDialog.setCancelable(true);
        shareCodeDialog.show();
        shareCodeDialog.setListener(new ShareCodeDialog.ShareCodeListener() {
            @Override
            public void onSaveClick() {
                // savePath must be set before saveImage, because the background save reads the
                // field rather than a parameter.
                savePath = saveDir + "QR_" + productSetId + ".png";
                saveImage(url);
            }
        });

    }


    /**
     * Works like showShareCodeDialog: built once, its url and save listener replaced each call,
     * and its window sized to the full screen.
     */
    private void showSharePosterDialog(String url) {
        if (null == sharePosterDialog) {
            sharePosterDialog = new SharePosterDialog(ProductSetDetailActivity.this, productSetId);
        }
        sharePosterDialog.setUrl(url);
        WindowManager.LayoutParams attributes = sharePosterDialog.getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = DensityUtils.getScreenSize((Context) ProductSetDetailActivity.this)[0];
        attributes.height = DensityUtils.getScreenSize((Context) ProductSetDetailActivity.this)[1];
        sharePosterDialog.getWindow().setAttributes(attributes);
        sharePosterDialog.setCancelable(true);
        sharePosterDialog.show();
        sharePosterDialog.setListener(new SharePosterDialog.SharePosterListener() {
            @Override
            public void onSaveClick() {
                // Poster files get their own prefix, so a QR code and a poster for the same set
                // don't overwrite each other.
                savePath = saveDir + "Poster_" + productSetId + ".png";
                saveImage(url);
            }
        });
    }

    /**
     * Both storage permissions are asked for together, and the emitted Boolean is true only when
     * both are granted; refusal saves nothing.
     */
    private void saveImage(String url) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The URL is downloaded to the cache first and then copied to
                                    // savePath; only a successful copy is added to the gallery and
                                    // confirmed with a toast.
                                    if (FileUtils.copyFileWithProgress(FileUtils.downloadToCache(url), savePath)) {
                                        FileUtils.saveImageToGallery(savePath);
                                        showToast("保存成功");
                                    }
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Assigns the field and returns the same instance, so the base class and this activity
        // share one presenter.
        return productSetDetailPresenter = new ProductSetDetailPresenter(this);
    }

    @OnClick({R.id.ly_productset_detail_head_service, R.id.ly_productset_detail_head_team, R.id
            .ly_productset_detail_head_content, R.id.btn_phone, R.id.btn_join_distribution, R.id.iv_shop_head_back, R.id.btn_share, R.id
            .btn_im, R.id.btn_productset_buy})
    public void onViewClicked(View view) {
        //不能快速连续点击
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_shop_head_back:
                onBackPressed();
                break;
            case R.id.btn_phone:
                contactExpanded = false;
                updateContactVisibility();
                // Opens the dialer with the number filled in; the user still has to press call.
                dialPhone("400-555-0100");
                break;
            case R.id.btn_im:
                // pendingAction is set before the login check, so if login is needed onReceive can
                // resume the chat after the login broadcast.
                pendingAction = 3;
                contactExpanded = false;
                updateContactVisibility();
                if (checkLogin() && null != productSetDetailPresenter) {
                    // Answered through showImShopInfo, which opens the chat.
                    productSetDetailPresenter.loadImShopInfo(productSetId);
                }
                break;
            case R.id.btn_share:
                showShareDialog();
                break;
            case R.id.btn_join_distribution:
                pendingAction = 2;
                if (checkLogin() && null != productSetDetailPresenter) {
                    productSetDetailPresenter.loadJoinDistributionUrl();
                }
                break;
            // The service tab scrolls to the head and resets the title switcher, like reaching the
            // head by scrolling.
            case R.id.ly_productset_detail_head_service:
                // tabClicked stops onScrolled from overriding the clicked tab while the list
                // jumps.
                tabClicked = true;
                selectTab(0);
                scrollToTab(0);
                mViewSwitcher.slideBack();
                break;
            case R.id.ly_productset_detail_head_team:
                tabClicked = true;
                selectTab(1);
                // The team and content tabs both jump to adapter position 2 and differ only in
                // which tab is highlighted.
                scrollToTab(2);
                break;
            case R.id.ly_productset_detail_head_content:
                tabClicked = true;
                selectTab(2);
                scrollToTab(2);
                break;
            case R.id.btn_productset_buy:
                // Recorded so onReceive can open the order screen once login finishes.
                pendingAction = 1;
                if (checkLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_PRODUCTSETID", productSetId);
                    bundle.putSerializable("KEY_PRODUCTSET_INFO", productSet);
                    openActivityWithExtras(ProductSetOrderConfirmActivity.class, bundle);
                }
                break;
                default:
                    break;
        }
    }


    public void showCallDialog() {
        // The confirm dialog dials only through its call button, which opens the system dialer and
        // does not place the call itself.
        PhoneDialog.newInstance()
                .setTitle("400-555-0100")
                .setRightButton("取消", null)
                .setLeftButton("拨打", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment fragment, int which) {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:4005550100"));
                        //开启系统拨号器
                        startActivity(intent);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    /**
     * 更新右侧联系栏展示效果
     */
    private void updateContactVisibility() {
        // Only one of the two contact views is visible at a time; the expanded flag decides which.
        if (contactExpanded) {
            mLyContact.setVisibility(View.GONE);
            mLyContactLong.setVisibility(View.VISIBLE);
        } else {
            mLyContact.setVisibility(View.VISIBLE);
            mLyContactLong.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all three tabs and then highlights one; a value outside 0 to 2 leaves every tab gray.
     */
    private void selectTab(int tab) {
        resetTabs();
        switch (tab) {
            case 0:
                mivProductService.setVisibility(View.VISIBLE);
                mTvProductService.setTextAppearance(this, R.style.product_set_tab_gold);
                break;
            case 1:
                mivProductTeam.setVisibility(View.VISIBLE);
                mTvProductTeam.setTextAppearance(this, R.style.product_set_tab_gold);
                break;
            case 2:
                mivProductContent.setVisibility(View.VISIBLE);
                mTvProductContent.setTextAppearance(this, R.style.product_set_tab_gold);
                break;
                default:
                    break;
        }
    }

    private void resetTabs() {
        mivProductService.setVisibility(View.INVISIBLE);
        mTvProductService.setTextAppearance(this, R.style.product_set_tab_gray);
        mivProductTeam.setVisibility(View.INVISIBLE);
        mTvProductTeam.setTextAppearance(this, R.style.product_set_tab_gray);
        mivProductContent.setVisibility(View.INVISIBLE);
        mTvProductContent.setTextAppearance(this, R.style.product_set_tab_gray);
    }

    /**
     * The argument is an adapter position. A target above the first visible item or below the last
     * jumps so it sits at the top; a visible one is scrolled smoothly by its child's top.
     */
    private void scrollToTab(int tab) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (tab <= firstItem) {
            layoutManager.scrollToPositionWithOffset(tab, 0);
        } else if (tab <= lastItem) {
            // The child index is the position less the first visible position; for example first 1
            // and tab 2 gives child 1, scrolled up by its top offset.
            int top = mRvProductSet.getChildAt(tab - firstItem).getTop();
            mRvProductSet.scrollBy(0, top);
        } else {
            layoutManager.scrollToPositionWithOffset(tab, 0);
        }
        // The flag stays set so the scroll callbacks from this jump keep the clicked tab; it is
        // cleared when the user next drags the list.
    }

    @Override
    public void showProductSet(ProductSetBean productSetBean) {
        if (null != productSetBean) {
            this.productSet = productSetBean;
            if (null != adapter) {
                adapter.setProductSet(productSet);
            }
            // 数据返回后才显示申请分销信息的布局
            if (productSet.distribution == 1) {
                mLyJoinDistribution.setVisibility(View.VISIBLE);
            }
        } else {
            // A null result shows the empty view and leaves any earlier product set in place.
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed and the poll is disposed, so no timer or request callback
        // reaches this screen's views after it is gone.
        super.onDestroy();
        if (null != shareBottomDialog) {
            shareBottomDialog.dismiss();
            shareBottomDialog = null;
        }
        if (null != shareCodeDialog) {
            shareCodeDialog.dismiss();
            shareCodeDialog = null;
        }
        if (null != sharePosterDialog) {
            sharePosterDialog.dismiss();
            sharePosterDialog = null;
        }
        disposables.clear();
    }

    @Override
    public void showServiceDetail(String h5Url) {
        // Success of a type-1 poll: resetting the count and the flag lets the next poll start
        // fresh; an empty URL only hides the loading.
        dismissLoading();
        retryCount = 0;
        resultReceived=false;
        if (!TextUtils.isEmpty(h5Url)) {
            showShareCodeDialog(h5Url);
        }
    }

    @Override
    public void showTeamDetail(String h5Url) {
        // Success of a type-2 poll, handled the same way but opening the poster dialog.
        dismissLoading();
        retryCount = 0;
        resultReceived=false;
        if (!TextUtils.isEmpty(h5Url)) {
            showSharePosterDialog(h5Url);
        }
    }

    @Override
    public void showImShopInfo(IMShopInfo imShopInfo, String consultShopName) {
        ChatNavigator.openChat(this, imShopInfo, consultShopName);
    }

    /**
     * A null bean does nothing. A joinDistribution of 1 opens the share dialog; any other value
     * fetches the join URL.
     */
    @Override
    public void showAccountDistribution(AccountDistributionBean bean) {
        if (null != bean) {
            // A joined account shares straight away; otherwise the join URL is fetched, which
            // leads on to showJoinDistributionUrl.
            if (bean.joinDistribution == 1) {
                showShareDialog();
            } else {
                if (null != productSetDetailPresenter) {
                    productSetDetailPresenter.loadJoinDistributionUrl();
                }
            }
        }
    }

    @Override
    public void showJoinDistributionUrl(JoinDistributionUrlBean bean) {
        if (null != bean) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", bean.link);
            // Request code 200 is passed here, but onActivityResult checks only the result code.
            openActivityForResultWithExtras(JoinDistributionActivity.class, 200,
                    bundle);
        }
    }

    /**
     * Runs on a new thread because the thumbnail is fetched over the network. The source bitmap is
     * scaled to 200x200 and then recycled. When it can't be had or decoded, the card is sent
     * without a thumbnail.
     */
    @Override
    public void showShareConfig(final ProductSetShareConfigBean shareConfig) {
        if (null != shareConfig) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The API is created and registered with the config's own appid before the
                    // request is sent.
                    IWXAPI api = WXAPIFactory.createWXAPI(ProductSetDetailActivity.this, shareConfig.appid, true);
                    api.registerApp(shareConfig.appid);
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = shareConfig.webpageUrl;
                    miniProgramObj.userName = shareConfig.userName;
                    miniProgramObj.path = shareConfig.path;
                    miniProgramObj.miniprogramType = shareConfig.type;
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = shareConfig.title;
                    msg.description = shareConfig.description;
                    // thumb must be non-null here, since its file path is read without a check.
                    Bitmap bitmap = WxShareUtil.thumbnail(shareConfig.thumb.getFilePath());
                    if (bitmap != null) {
                        msg.thumbData = WxShareUtil.toPngBytes(bitmap, true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();

                    req.transaction = WxShareUtil.appendTimestamp(" miniProgram");
                    // WXSceneSession sends the card to a chat instead of posting it to Moments.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.message = msg;
                    api.sendReq(req);
                }
            }).start();
        }
    }

    /**
     * Called by both failure callbacks: loading stays on across the retry wait, the flag lets
     * repeatWhen repeat, and completing the emitter triggers that check.
     */
    private void finishSharePolling() {
        showLoading();
        resultReceived = true;
        // With no poll subscribed yet, only the loading view and the flag change.
        if (emitter != null) {
            emitter.onComplete();
        }
    }

    @Override
    public void onTeamDetailFailed() {
        finishSharePolling();
    }

    @Override
    public void onServiceDetailFailed() {
        finishSharePolling();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 108 from any started activity reopens the share dialog.
        if (resultCode == 108) {
            showShareDialog();
        }
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    private void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productset_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // The login-success action is added to the base class's filter so onReceive gets it; the
        // string must equal the one matched in onReceive.
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        // Only the login-success broadcast is handled, and the recorded action is resumed once
        // before pendingAction goes back to 0.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS"
                .equals(intent.getAction())) {
            // Rebuilds the same extras the buy button uses, so the order screen gets the id and
            // the loaded product set.
            if (pendingAction == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_PRODUCTSETID", productSetId);
                bundle.putSerializable("KEY_PRODUCTSET_INFO", productSet);
                openActivityWithExtras(ProductSetOrderConfirmActivity.class, bundle);
                pendingAction = 0;
            } else if (pendingAction == 2) {
                pendingAction = 0;
                if (null != productSetDetailPresenter) {
                    productSetDetailPresenter.loadJoinDistributionUrl();
                }
            } else if (pendingAction == 3) {
                pendingAction = 0;
                if (null != productSetDetailPresenter) {
                    productSetDetailPresenter.loadImShopInfo(productSetId);
                }
            }
        }
    }
}
