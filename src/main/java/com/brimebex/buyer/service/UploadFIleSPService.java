/*
 * Uploads a single File taken from an intent as one multipart part, sending it to one of two
 * account API endpoints chosen by an integer extra. onHandleIntent reads the file and the type,
 * and the chosen method subscribes to the request. Results go to one static callback shared by
 * every instance, which must be set with setListener before the service handles an intent. Success
 * delivers the server's V2 attachment list, and failure hands back the same File that was sent.
 */
package com.brimebex.buyer.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFIleSPService extends IntentService {

    /**
     * Static, so the callback set most recently receives the results of every upload.
     */
    private static UploadSpCallback listener;

    private int uploadType = -1;

    public UploadFIleSPService() {
        super("");
    }

    public UploadFIleSPService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // The sender must store the File as a Serializable extra under KEY_FILES.
        File file = (File) intent.getSerializableExtra("KEY_FILES");
        // Any other value, including -1 when the extra is absent, uploads nothing and fires no
        // callback.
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
        int NTHREDS = 9;
        ExecutorService executor = Executors.newFixedThreadPool(NTHREDS);
        Http.getAccountApi()
                .uploadPrivateFilesV2(createFileParts(file))
                .compose(new IoMainTransformer<List<UploadAttachmentBeanV2>>())
                .subscribeWith(new CommonSubscriber<List<UploadAttachmentBeanV2>>() {
                    @Override
                    protected void onSuccess(List<UploadAttachmentBeanV2> result) {
                        listener.onUploadResult(result);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        listener.onFileUpload(file);
                    }
                });
    }

    /**
     * Same flow as uploadFile, but the request goes to uploadPublicFilesV2 instead of the private
     * endpoint.
     */
    public void uploadFileAlt(File file) {
        Http.getAccountApi()
                .uploadPublicFilesV2(createFileParts(file))
                .compose(new IoMainTransformer<List<UploadAttachmentBeanV2>>())
                .subscribeWith(new CommonSubscriber<List<UploadAttachmentBeanV2>>() {
                    @Override
                    protected void onSuccess(List<UploadAttachmentBeanV2> result) {
                        listener.onUploadResult(result);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        listener.onFileUpload(file);
                    }
                });
    }

    /**
     * Builds a one-element list holding a part named file that carries the file's own name, e.g.
     * report.pdf, typed multipart/form-data; a null file throws NullPointerException.
     */
    public static List<MultipartBody.Part> createFileParts(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        parts.add(part);
        return parts;
    }

    /**
     * Replaces the callback for all instances, including uploads already in flight, because the
     * field is read only when a result arrives.
     */
    public static void setListener(final UploadSpCallback listener) {
        UploadFIleSPService.listener = listener;
    }

    public interface UploadSpCallback {
        void onUploadResult(List<UploadAttachmentBeanV2> list);
        // Called with the file whose upload failed
        void onFileUpload(File file);
    }

}
