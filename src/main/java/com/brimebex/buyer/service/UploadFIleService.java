/*
 * Uploads a single File taken from an intent to one of two account API endpoints, chosen by an
 * integer extra, and reports the result to a shared static callback. onHandleIntent reads the file
 * and the type, then the selected method sends the file as one multipart part and subscribes to
 * the response. On success the callback gets the server's attachment list, and on failure it gets
 * back the File that was sent. Each callback first checks for null, so a result that arrives with
 * no callback registered is dropped.
 */
package com.brimebex.buyer.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.UploadAttachmentBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFIleService extends IntentService {

    /**
     * Static and shared by every instance; it is read when a result arrives, not when the upload
     * starts.
     */
    private static UploadCallback listener;

    private int uploadType = -1;

    public UploadFIleService() {
        super("");
    }

    public UploadFIleService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // The sender must put the File under KEY_FILES as a Serializable extra.
        File file = (File) intent.getSerializableExtra("KEY_FILES");
        // Any other value, including the -1 default for a missing extra, uploads nothing and fires
        // no callback.
        uploadType = intent.getIntExtra("KEY_UPLOADTYPE", -1);//0表示走替代接口，1表示走正常接口
        if (uploadType == 0) {
            uploadFileAlt(file);
        } else if (uploadType == 1) {
            uploadFile(file);
        }

    }

    /***
     * 上传单个文件
     * @param file
     */
    public void uploadFile(File file) {
        Http.getAccountApi()
                .uploadFiles(createFileParts(file))
                .compose(new IoMainTransformer<List<UploadAttachmentBean>>())
                .subscribeWith(new CommonSubscriber<List<UploadAttachmentBean>>() {
                    @Override
                    protected void onSuccess(List<UploadAttachmentBean> list) {
                        // If no callback is registered when the response arrives, the attachment
                        // list is discarded.
                        if (listener != null) {
                            listener.onUploadResult(list);
                        }
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        if (listener != null) {
                            listener.onFileUpload(file);
                        }
                    }
                });
    }

    /**
     * Same flow as uploadFile, but the request goes to uploadFilesAlt.
     */
    public void uploadFileAlt(File file) {
        Http.getAccountApi()
                .uploadFilesAlt(createFileParts(file))
                .compose(new IoMainTransformer<List<UploadAttachmentBean>>())
                .subscribeWith(new CommonSubscriber<List<UploadAttachmentBean>>() {
                    @Override
                    protected void onSuccess(List<UploadAttachmentBean> list) {
                        if (listener != null) {
                            listener.onUploadResult(list);
                        }
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        if (listener != null) {
                            listener.onFileUpload(file);
                        }
                    }
                });
    }

    /**
     * Returns a one-element list with a part named file that uses the file's own name, e.g.
     * photo.jpg, and the multipart/form-data type; a null file throws NullPointerException.
     */
    public static List<MultipartBody.Part> createFileParts(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        parts.add(part);
        return parts;
    }

    /**
     * Replaces the callback for all instances; setting null silences results, including those of
     * uploads already running.
     */
    public static void setListener(final UploadCallback listener) {
        UploadFIleService.listener = listener;
    }

    public interface UploadCallback {
        void onUploadResult(List<UploadAttachmentBean> list);
        // Called with the file whose upload failed
        void onFileUpload(File file);
    }
}
