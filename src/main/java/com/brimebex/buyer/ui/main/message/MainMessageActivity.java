package com.brimebex.buyer.ui.main.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.IMBatchBean;
import com.brimebex.buyer.model.IMConversationBean;
import com.brimebex.buyer.model.IMMemberInfo;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.model.UnReadCountBean;
import com.brimebex.buyer.model.UnReadMessageBean;
import com.brimebex.buyer.ui.adapter.MessageAdapter;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.util.ConversationComparator;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainMessageActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        IndexCallback,
        MessageCountView {
    @BindView(R.id.sf_message)
    SwipeRefreshLayout mSf;
    @BindView(R.id.rv_message)
    RecyclerView mRv;
    @BindView(R.id.fl_order_number)
    FrameLayout mOrderNumber;
    @BindView(R.id.fl_system_number)
    FrameLayout mSystemNumber;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_system_number)
    TextView mTvSystemNumber;
    private MessageAdapter messageAdapter;
    private List<IMConversationBean> conversations = new ArrayList<IMConversationBean>(); // 加载的所有会话
    private NewLinearLayoutManager layoutManager;
    private MessageCountPresenter presenter;
    private int totalUnreadCount;// 总的未读数
    private IMMemberInfo memberInfo;
    private boolean firstLoad = true;
    private int orderUnreadCount;
    private int systemUnreadCount;


    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar("消息");
        layoutManager = new NewLinearLayoutManager(this);
        messageAdapter = new MessageAdapter(this);
        messageAdapter.setmOnRecyclerViewItemClickListener(this);
        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(messageAdapter);
        mRv.setLayoutManager(layoutManager);

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshConversations();
        presenter.loadUnreadCount();
    }

    private void refreshConversations() {
        // 刷新消息
        EMClient.getInstance().chatManager().loadAllConversations();
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
        }
        if (conversations != null && conversations.size() > 0) {
            loadConversations(conversations);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        presenter = new MessageCountPresenter(this);
        return presenter;
    }


    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @OnClick({R.id.ly_order, R.id.ly_system})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        Bundle extras = new Bundle();
        switch (view.getId()) {
            case R.id.ly_order:
                // 订单消息列表
                extras.putString("KEY_INDEX", "1");
                openActivityWithExtras(MessageListActivity.class, extras);
                break;
            case R.id.ly_system:
                // 系统消息列表
                extras.putString("KEY_INDEX", "6");
                openActivityWithExtras(MessageListActivity.class, extras);
                break;
        }
    }

    @Override
    public void showUnreadCount(UnReadCountBean bean) {
        if (bean != null) {
            List<UnReadMessageBean> marketUnReadNoticeCounts = bean.marketUnReadNoticeCounts;
            orderUnreadCount = 0;
            systemUnreadCount = 0;
            for (int i = 0; i < marketUnReadNoticeCounts.size(); i++) {
                UnReadMessageBean uurb = marketUnReadNoticeCounts.get(i);
                if (uurb.systemNoticeType.equals("1")) {
                    orderUnreadCount = uurb.count;
                }
                if (uurb.systemNoticeType.equals("6")) {
                    systemUnreadCount = uurb.count;
                }
            }
            if (orderUnreadCount != 0) {
                mOrderNumber.setVisibility(View.VISIBLE);
                mTvOrderNumber.setText(orderUnreadCount + "");
            } else {
                mOrderNumber.setVisibility(View.INVISIBLE);
            }

            if (systemUnreadCount != 0) {
                mSystemNumber.setVisibility(View.VISIBLE);
                mTvSystemNumber.setText(systemUnreadCount + "");
            } else {
                mSystemNumber.setVisibility(View.INVISIBLE);
            }


        }

    }

    @Override
    public void showImBatch(IMBatchBean bean) {
        memberInfo = bean.memberInfo;
        if (bean != null) {
            if (bean.imTargetList != null && bean.imTargetList.size() > 0) {
                List<ImTargetBean> imTargetList = bean.imTargetList;
                for (int i = 0; i < imTargetList.size(); i++) {
                    ImTargetBean imTargetBean = imTargetList.get(i);
                    for (int j = 0; j < conversations.size(); j++) {
                        if (conversations.get(j).conversation.conversationId().equals(imTargetBean.targetUserName)) {
                            conversations.get(j).imTargetBean = imTargetBean;
                        }
                    }

                }
                Collections.sort(conversations, new ConversationComparator());
                messageAdapter.setConversations(conversations);
            }
        }

    }

    @Override
    public void onRefresh() {
        EMClient.getInstance().chatManager().loadAllConversations();
        Map<String, EMConversation> xid = EMClient.getInstance().chatManager().getAllConversations();
        if (xid != null && xid.size() > 0) {
            loadConversations(xid);
        } else {
            if (mSf.isRefreshing()) {
                mSf.setRefreshing(false);
                conversations.clear();
            }
        }
        presenter.loadUnreadCount();
    }


    private void loadConversations(Map<String, EMConversation> conversation) {
        boolean flag = mSf.isRefreshing();
        if (flag) {
            mSf.setRefreshing(false);
        }
        conversations.clear();
        Iterator<String> iterator = conversation.keySet().iterator();
        totalUnreadCount = 0;
        while (iterator.hasNext()) {
            EMConversation currentCon = conversation.get(iterator.next());
            totalUnreadCount += currentCon.getUnreadMsgCount();
            IMConversationBean imConversationBean = new IMConversationBean();
            imConversationBean.conversation = currentCon;
            conversations.add(imConversationBean);
        }
        if (presenter != null) {
            // 按会话 id 批量查询聊天对象信息
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < conversations.size(); i++) {
                strings.add(conversations.get(i).conversation.conversationId());
            }
            presenter.loadImBatch(strings);
        }
    }


    @Override
    public void onIndex(int i) {
        String s = conversations.get(i).conversation.conversationId();
        Bundle bundle = new Bundle();
        bundle.putString("userId", s);
        bundle.putSerializable("KEY_TARGET", conversations.get(i).imTargetBean);
        bundle.putSerializable("KEY_MEMBER", memberInfo);
        openActivityWithExtras(ChatActivity.class, bundle);
    }

}
