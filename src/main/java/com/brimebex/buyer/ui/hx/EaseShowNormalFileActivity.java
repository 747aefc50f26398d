/*
 * Downloads a chat file attachment while a progress bar advances, then opens the file in
 * FileDisplayActivity. A status callback is attached to the message before downloadAttachment
 * starts, so progress, success and failure all arrive through it and are moved onto the UI thread.
 * On success the file opens and this screen closes. On failure any partial file is deleted, the
 * error is shown, and the screen closes.
 */
package com.brimebex.buyer.ui.hx;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.fileopen.FileDisplayActivity;

import java.io.File;

public class EaseShowNormalFileActivity extends EaseBaseActivity {
	private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ease_activity_show_file);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        
        // The "msg" extra is required; a missing one makes getBody below throw.
        final EMMessage message = (EMMessage) getIntent().getParcelableExtra("msg");
        
        // Messages without a file body are rejected before any download starts.
        if (!(message.getBody() instanceof EMFileMessageBody)) {
            Toast.makeText(this, "Unsupported message body", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        EMFileMessageBody fileBody = (EMFileMessageBody) message.getBody();
        // The local URL is where the download is written. The same File is later opened on success
        // or deleted on failure.
        final File file = new File(fileBody.getLocalUrl());
        
        // The callback must be in place before downloadAttachment below, because the download
        // reports only through it.
        message.setMessageStatusCallback(new EMCallBack() {
        
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                
                    @Override
                    public void run() {
                        FileDisplayActivity.openFile(EaseShowNormalFileActivity.this, file.getPath(),file.getName());
                        EaseShowNormalFileActivity.this.finish();
                    }
                });
            }
        
            @Override
            public void onProgress(final int progress, String status) {
            	runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progress);
                    }
                });
            }
        
            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                
                    @Override
                    public void run() {
                        //如果下载失败就删除文件
                        if(file != null && file.exists() && file.isFile()){
                            file.delete();
                        }
                        String str = getResources().getString(R.string.Failed_to_download_file);
                        // The error text from the SDK is appended directly after the resource
                        // string, with no separator.
                        Toast.makeText(EaseShowNormalFileActivity.this, str + error , Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
        EMClient.getInstance().chatManager().downloadAttachment(message);
    }
}
