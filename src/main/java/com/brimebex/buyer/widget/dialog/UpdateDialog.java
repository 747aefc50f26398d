/*
 * Shows an update prompt whose type, version and content are set through chained setters before
 * the views exist; initViews then applies them once. Button taps report to a listener and dismiss,
 * and every dismissal also reports onDismissed when a listener is set. An UpgradeInfo is read from
 * the arguments under "DATA_UPDATE" when the activity is created.
 */
package com.brimebex.buyer.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.UpgradeInfo;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;

/**
 * describe:更新提示
 */

public class UpdateDialog extends BaseDialog {
	/**
	 * Only value 2 changes behaviour: it makes the prompt non-cancelable and hides the bottom row,
	 * while any other value leaves both enabled.
	 */
	private int updateType;
	private String version; //版本号
	private String content; //更新内容

	@BindView(R.id.tv_version)
	TextView mTvVersion;
	@BindView(R.id.tv_content)
	TextView mTvContent;
	@BindView(R.id.ly_bottom)
	LinearLayout mLyBottom;
	private UpgradeInfo upgradeInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_update;
	}

	public UpdateDialog newInstance() {
		return new UpdateDialog();
	}

	public interface UpdateListener {
		void onUpdate(String mUrl);

		void onDismissed();

		void onCancel(String version);
	}

	private UpdateListener listener;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			upgradeInfo = (UpgradeInfo) arguments.getSerializable("DATA_UPDATE");
		}

	}

	/**
	 * Setters return this for chaining and must be called before initViews runs, since their
	 * fields are read only there.
	 */
	public UpdateDialog setUpdateType(int updateType) {
		this.updateType = updateType;
		return this;
	}

	public UpdateDialog setVersion(String version) {
		this.version = version;
		return this;
	}

	public UpdateDialog setContent(String content) {
		this.content = content;
		return this;
	}

	@OnClick({R.id.block_view, R.id.tv_update, R.id.tv_cancel, R.id.tv_next})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.block_view:
				break;
			case R.id.tv_update: //升级
				// These cases call the listener directly, so setListener must be called before the
				// buttons can be tapped.
				listener.onUpdate("");
				dismiss();
				break;
			case R.id.tv_cancel: //忽略
				listener.onCancel(version);
				dismiss();
				break;
			case R.id.tv_next: //下次提示
				dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initViews(View view) {
		if (!TextUtils.isEmpty(content)) {
			mTvContent.setText(content);
		}
		if (updateType == 2) {
			setCancelable(false);
			mLyBottom.setVisibility(View.GONE);
		} else {
			setCancelable(true);
			mLyBottom.setVisibility(View.VISIBLE);
		}
		// When the version is empty the text stays as in the layout; otherwise 3.0, for example,
		// shows as V3.0.
		if (!TextUtils.isEmpty(version)) {
			mTvVersion.setText("V" + version);
		}
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismissed();
		}
	}

	public void setListener(UpdateListener listener) {
		this.listener = listener;
	}
}
