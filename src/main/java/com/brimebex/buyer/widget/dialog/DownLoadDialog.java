/*
 * Shows download progress as a bar plus a percentage and switches to a finished state when
 * progress reaches the maximum. The caller sets the maximum with setProgressMax and then passes
 * the current size to updateProgress. Both write straight to the bound views, so they work only
 * once those views exist. Taps on the action label go to the listener, which receives the dialog
 * itself.
 */
package com.brimebex.buyer.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseDialog;

/**
 * 下载文件对话框
 */
public class DownLoadDialog extends BaseDialog {

    @BindView(R.id.iv_dialog_download_logo)
    ImageView ivDialogDownloadLogo;
    @BindView(R.id.tv_dialog_download_progress)
    TextView tvDialogDownloadProgress;
    @BindView(R.id.pb_dialog_download)
    ProgressBar pbDialogDownload;
    @BindView(R.id.tv_dialog_download_cancel)
    TextView tvBtn;

    private OnDownloadActionListener downloadListener;

    public static DownLoadDialog newInstance() {
        Bundle bundle = new Bundle();
        DownLoadDialog fragment = new DownLoadDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDownloadListener(OnDownloadActionListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setProgressMax(int sizeMax) {
        pbDialogDownload.setMax(sizeMax);
    }

    /**
     * The values are read back from the bar, which keeps progress within 0..max. The percentage is
     * a float division truncated to int, so 512 of 2048 shows 25%. A max of 0 gives NaN, which
     * becomes 0%, and the equality check below then marks completion at once.
     */
    public void updateProgress(int sizeNow) {
        pbDialogDownload.setProgress(sizeNow);
        int proNow = pbDialogDownload.getProgress();
        int proMax = pbDialogDownload.getMax();
        tvDialogDownloadProgress.setText(((int) ((float) proNow / (float) proMax * 100)) + "%");
        // Completion is exact equality after the bar's clamping, so any size at or above the
        // maximum switches the logo, text and label.
        if (proMax == proNow) {
            //下载完成
            ivDialogDownloadLogo.setImageResource(R.mipmap.ico_download_finish);
            tvDialogDownloadProgress.setText("下载完成");
            tvBtn.setText("打开");
            tvBtn.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_FF0000));
        }
    }

    @Override
    protected void initViews(View root) {
    }

    @OnClick(R.id.tv_dialog_download_cancel)
    public void onViewClicked() {
        // With no listener the tap does nothing. The same label reads as cancel and, after
        // completion, as open, so telling the two apart is up to the listener.
        if (downloadListener != null) {
            downloadListener.onAction(this);
        }
    }

    public interface OnDownloadActionListener {
        void onAction(DownLoadDialog dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download;
    }
}
