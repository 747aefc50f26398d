/*
 * Shows an update prompt driven by an UpdateBean read from the fragment arguments under
 * "DATA_UPDATE". Once the activity is created, the version, changelog and force flag are applied
 * to the views. Button taps report to an optional listener and then dismiss, and every dismissal,
 * whatever caused it, also reports onDismissed.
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

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.model.UpdateBean;

/**
 * describe:更新提示
 */

public class UpdateDefultDialog extends BaseDialog {
	private UpdateBean updateBean;

	@BindView(R.id.tv_version)
	TextView mTvVersion;
	@BindView(R.id.tv_content)
	TextView mTvContent;
	@BindView(R.id.ly_bottom)
	LinearLayout mLyBottom;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_update;
	}

	public interface UpdateDefultListener {
		void onUpdate(String mUrl);

		void onDismissed();

		void onCancel(String version);
	}

	private UpdateDefultListener listener;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			updateBean = (UpdateBean) arguments.getSerializable("DATA_UPDATE");
		}
		if (!TextUtils.isEmpty(updateBean.changelog)) {
			mTvContent.setText(updateBean.changelog);
		}
		// A forced update cannot be cancelled by back or outside taps, and the ly_bottom row is
		// hidden.
		if (updateBean.forceUpdate) {//强制更新
			setCancelable(false);
			mLyBottom.setVisibility(View.GONE);
		} else {
			setCancelable(true);
			mLyBottom.setVisibility(View.VISIBLE);
		}
		// The version is shown with a V prefix, so 2.1 becomes V2.1.
		mTvVersion.setText("V" + updateBean.version);
	}

	@OnClick({R.id.block_view, R.id.tv_update, R.id.tv_cancel, R.id.tv_next})
	void onClick(View view) {
		switch (view.getId()) {
			// block_view has a click handler that does nothing, so taps on it are consumed without
			// effect.
			case R.id.block_view:
				break;
			case R.id.tv_update: //升级
				if (listener != null) {
					listener.onUpdate(updateBean.appStoreUrl);
				}
				// Update and ignore both notify the listener before dismissing, so onDismissed
				// follows onUpdate or onCancel within the same tap.
				dismiss();
				break;
			case R.id.tv_cancel: //忽略
				if (listener != null) {
					listener.onCancel(updateBean.version);
				}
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
	}

	public void setListener(UpdateDefultListener listener) {
		this.listener = listener;
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismissed();
		}
	}



}
