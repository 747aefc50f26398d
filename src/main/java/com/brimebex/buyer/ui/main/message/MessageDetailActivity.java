/*
 * Shows one message's title, body and push date, which arrive through the launching intent, and
 * marks the message read through MessageReadPresenter if it is still unread. When the presenter
 * reports success, onMarkReadSuccess sends a local broadcast so that receivers listening for that
 * action can refresh. initViews relies on createPresenter having already assigned the presenter
 * field.
 */
package com.brimebex.buyer.ui.main.message;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements MessageReadView {

    @BindView(R.id.tv_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_detail_content)
    TextView mTvContent;
    @BindView(R.id.tv_detail_time)
    TextView mTvTime;
    private MessageBean message;
    /**
     * Intent extra key for the message type: the value "1" means an order message, and any other
     * value means a system message.
     */
    public static String KEY_TYPE_EXTRA = "KEY_SETEUS";
    private MessageReadPresenter presenter;
    private String type;

    /**
     * The marker from the presenter is not inspected, so every success sends the same broadcast.
     */
    @Override
    public void onMarkReadSuccess(BaseMarker marker) {
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_MESSAGE_UPDATE");
        // Sent through the application-wide LocalBroadcastManager, so only receivers registered in
        // this process get it.
        LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        Intent intent = getIntent();
        message = (MessageBean) intent.getSerializableExtra("KEY_MESSAGE");
        type = intent.getStringExtra(KEY_TYPE_EXTRA);
        // Picks the title bar text: the order-message detail title for "1" and the system-message
        // detail title for anything else.
        if (type.equals("1")) {
            initTitleBar("订单消息详情");
        } else {
            initTitleBar("系统消息详情");
        }
        // Without a message, the title bar is still set, but the three text views keep their
        // inflated contents.
        if (message != null) {
            List<String> list = new ArrayList<>();
            // 未读消息标记为已读
            if (message.isReaded == 0) {
                // The id is sent as a one-element list of strings; noticeId 42, for example,
                // becomes ["42"].
                list.add(message.noticeId + "");
                presenter.markNoticesRead(list);
            }
            mTvTitle.setText(message.title);
            mTvContent.setText(message.androidContent);
            mTvTime.setText(message.pushDate);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MessageReadPresenter(this);
        return presenter;
    }

    @Override
    protected View getStateContainer() {
        // No state container is passed to the base class.
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_deatil;
    }
}
