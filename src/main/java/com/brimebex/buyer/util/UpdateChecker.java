/*
 * Runs an in-app upgrade through the Bugly Beta API. checkUpdate compares the installed version
 * code with the upgrade info. Unless the user declined that version name, it installs an already
 * downloaded file or shows an UpdateDialog. Choosing update passes the strategy task to
 * handleDownloadStatus. That method installs, shows a failure dialog, or starts the download along
 * with a DownLoadDialog through startDownload. The download listener updates that dialog's
 * progress and sends later statuses back through handleDownloadStatus.
 */
package com.brimebex.buyer.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.brimebex.buyer.widget.dialog.DownLoadDialog;
import com.brimebex.buyer.widget.dialog.ToastDialog;
import com.brimebex.buyer.widget.dialog.UpdateDialog;

/**
 * 检查更新
 */

public class UpdateChecker {

    private final String tag = "UpdateCheckUtil";
    private UpdateDialog updateDialog;

    private boolean updating = false;

    public UpdateChecker() {
    }

    public static UpdateChecker newInstance() {
        return new UpdateChecker();
    }

    /**
     * 版本检查
     * @param mContext 上下文参数
     * @param manager  弹窗参数
     */
    public void checkUpdate(final Context mContext, final FragmentManager manager) {
        //读取用户选择不再提醒的版本号
        final String versionKey = (String) SpUtils.getSharedValue(mContext, "KEY_UPDATE_VERSION_NO_ALTER", "");
        // Without upgrade info nothing is checked or shown.
        final UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            return;
        }

        //当前版本不低于新版本时
        if (DeviceInfo.getPackageInfo(mContext).versionCode >= upgradeInfo.versionCode) {
            LogUtil.logDebug(tag, "当前为最新版本");
            return;
        }

        //比较上几次存储的版本号
        if (TextUtils.isEmpty(versionKey) || !versionKey.equals(upgradeInfo.versionName)) {
            // The dialog is skipped when the stored declined version equals this version name; a
            // strategy task with status 1 is installed at once without asking.
            if (Beta.getStrategyTask().getStatus() == 1) {
                //安装已下载的文件
                Beta.installApk(Beta.getStrategyTask().getSaveFile());
            } else {
                // updating stops a second dialog while one is showing; all three dialog callbacks
                // clear it.
                if (!updating) {
                    //构建更新提醒的dialog
                    updateDialog = new UpdateDialog().newInstance()
                            .setContent(upgradeInfo.newFeature)
                            .setUpdateType(upgradeInfo.upgradeType)
                            .setVersion(upgradeInfo.versionName);
                    updateDialog.setListener(new UpdateDialog.UpdateListener() {
                        @Override
                        public void onUpdate(String version) {
                            updating = false;
                            handleDownloadStatus(Beta.getStrategyTask(), manager);
                        }

                        @Override
                        public void onCancel(String version) {
                            // Storing the version name makes later checks skip this upgrade until
                            // a different version name arrives.
                            SpUtils.putSharedValue(mContext, "KEY_UPDATE_VERSION_NO_ALTER", version);
                            updating = false;
                        }

                        @Override
                        public void onDismissed() {
                            updating = false;
                        }
                    });
                    updateDialog.showDialog(manager);
                    updating = true;
                }
            }
        } else {
            LogUtil.logDebug(tag, "当前是最新版本");
        }
    }

    /**
     * Shows a DownLoadDialog whose action callback cancels the download, removes the listener and
     * closes the dialog.
     */
    public void startDownload(final FragmentManager manager) {
        final DownLoadDialog downloadDialog = DownLoadDialog.newInstance();
        downloadDialog.setDownloadListener(new DownLoadDialog.OnDownloadActionListener() {
            @Override
            public void onAction(DownLoadDialog dialog) {
                Beta.cancelDownload();
                Beta.unregisterDownloadListener();
                dialog.dismiss();
            }
        });

        downloadDialog.showDialog(manager);
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // Lengths are cast to int for the progress bar, and every progress report also
                // sends the task's status through handleDownloadStatus.
                downloadDialog.setProgressMax((int) downloadTask.getTotalLength());
                downloadDialog.updateProgress((int) downloadTask.getSavedLength());
                handleDownloadStatus(downloadTask, manager);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                // On completion or failure the listener is removed and the progress dialog closed
                // before anything else is shown.
                Beta.unregisterDownloadListener();
                downloadDialog.dismiss();
                handleDownloadStatus(downloadTask, manager);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                Beta.unregisterDownloadListener();
                downloadDialog.dismiss();
                ToastDialog.newInstance("下载失败").showDialog(manager);
            }
        });
    }

    /**
     * 处理下载任务状态
     */
    public void handleDownloadStatus(DownloadTask tasker, FragmentManager manager) {
        // Status 1 installs the saved file, 0 and 4 start the download with its progress dialog, 5
        // shows a failure dialog, and other values do nothing.
        switch (tasker.getStatus()) {
            case 1:
                Beta.installApk(tasker.getSaveFile());
                break;
            case 0:
                Beta.startDownload();
                startDownload(manager);
                break;

            case 5:
                ToastDialog.newInstance("下载失败").showDialog(manager);
                break;

            case 4:
                Beta.startDownload();
                startDownload(manager);
                break;

            default:
                break;
        }
    }
}
