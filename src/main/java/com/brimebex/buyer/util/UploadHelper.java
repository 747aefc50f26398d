/*
 * Uploads a batch of local files as multipart requests and retries the ones that fail. When every
 * file has succeeded, it reports the attachment ids. One shared instance is configured through the
 * setters: Context, which must be a BaseActivity for the loading and toast calls, plus upload
 * type, CRM flag and listener. uploadFiles queues the paths, and uploadNext sends every pending
 * file at once. Each response goes to onUploadSuccess or onUploadFailed, which update the
 * counters, drop the file from the pending list and call checkProgress. checkProgress then
 * finishes, starts a new round for the failures, or gives up.
 */
package com.brimebex.buyer.util;

import android.content.Context;
import android.text.TextUtils;

import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.ExecutorTransformer;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.listener.UploadCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadHelper {

    /**
     * Counters for the current round: totalCount is the number of files sent, and the round ends
     * when successCount plus failCount reaches it.
     */
    protected int totalCount;
    protected int successCount;
    protected int failCount;

    /**
     * Rounds already retried; reset to 0 when the batch finishes or is abandoned.
     */
    private int retryCount;

    protected List<File> failedFiles = new ArrayList<>();
    protected List<File> pendingFiles = new ArrayList<>();

    private int uploadType;
    /**
     * One entry per successful upload across all rounds; cleared when a new batch starts and
     * passed to onPicsUploaded at the end.
     */
    protected List<UploadPicFileBeanV2> uploadBeans = new ArrayList<>();
    private Context context;

    private CompositeDisposable disposables = new CompositeDisposable();
    private UploadCallback listener;

    private ExecutorService executor;

    private boolean useCrm = false;

    private static class SingletonHolder {
        private static final UploadHelper instance = new UploadHelper();
    }

    public static UploadHelper getInstance() {
        return UploadHelper.SingletonHolder.instance;
    }

    private UploadHelper() {
    }

    public UploadHelper setUploadType(int uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public UploadHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public UploadHelper setUseCrm(boolean useCrm) {
        this.useCrm = useCrm;
        return this;
    }

    public UploadHelper setListener(UploadCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 添加一个文件并上传
     * @param filePath 文件路径
     */
    public UploadHelper addFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            List<String> fileList = new ArrayList<>();
            fileList.add(filePath);
            uploadFiles(fileList);
        }

        return this;
    }

    public UploadHelper uploadFiles(List<String> paths) {

        // Each batch gets a new pool of 10 threads, which goes to every request's
        // ExecutorTransformer and is shut down when the batch ends.
        executor = Executors.newFixedThreadPool(10);

        uploadBeans.clear();
        totalCount = paths.size();

        for (String filePath : paths) {
            File file = new File(filePath);
            // Files are appended to pendingFiles rather than replacing it, and the loading dialog
            // stays up until checkProgress ends the batch.
            pendingFiles.add(file);
        }
        ((BaseActivity) context).showNonCancelableLoading();
        uploadNext();
        return this;
    }

    protected void uploadNext() {
        if (pendingFiles.size() > 0) {
            // Type 0 sends every pending file to the public endpoint, type 1 goes through
            // uploadFile, and any other type sends nothing.
            switch (uploadType) {
                case 0: {
                    for (int i = 0; i < pendingFiles.size(); i++) {
                        uploadFileDirect(pendingFiles.get(i));
                    }
                    break;
                }
                case 1: {
                    for (int i = 0; i < pendingFiles.size(); i++) {
                        uploadFile(pendingFiles.get(i));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 上传成功处理
     * @param listUploadBean 上传结果
     */
    private void onUploadSuccess(List<UploadAttachmentBeanV2> listUploadBean) {
        UploadPicFileBeanV2 bean = new UploadPicFileBeanV2();
        // Only the first returned attachment is kept, and its oriName picks the pending file to
        // drop.
        bean.attachmentId = listUploadBean.get(0).attachmentId;
        uploadBeans.add(bean);
        if (listener != null) {
            listener.onAttachmentsUploaded(listUploadBean);
        }
        successCount++;
        removePendingFile(listUploadBean.get(0).oriName);
        checkProgress();
    }

    /**
     * 上传失败处理
     * @param file 上传失败的文件
     */
    private void onUploadFailed(File file) {
        failCount++;
        failedFiles.add(file);
        removePendingFile(file.getName());
        checkProgress();
    }

    private void removePendingFile(String fileName) {
        int index = -1;
        for (int i = 0; i < pendingFiles.size(); i++) {
            // Matches the whole file name and keeps the last match.
            if (pendingFiles.get(i).getName().equals(fileName)) {
                index = i;
            }
        }

        // With no matching name nothing is removed, though the caller has already counted the
        // result.
        if(index != -1) {
            pendingFiles.remove(index);
        }
    }

    public void notifyResult() {
        if (listener != null) {
            listener.onPicsUploaded(uploadBeans);
        }
    }

    public void uploadFile(final File file) {
        // With useCrm the attachment endpoint is called with the "CRM" source, otherwise the
        // private-files endpoint; both share the same success and failure handling.
        if (useCrm) {
            disposables.add(Http.getAccountApi().uploadAttachmentWithSource(buildMultipartParts(file),"CRM")
                    .compose(new ExecutorTransformer<List<UploadAttachmentBeanV2>>(executor))
                    .subscribeWith(new CommonSubscriber<List<UploadAttachmentBeanV2>>() {
                        @Override
                        protected void onSuccess(List<UploadAttachmentBeanV2> listUploadBean) {
                            onUploadSuccess(listUploadBean);
                        }

                        @Override
                        protected void onFailure(HttpException e) {
                            onUploadFailed(file);
                        }
                    }));
        } else {
            disposables.add(Http.getAccountApi().uploadPrivateFilesV2(buildMultipartParts(file))
                    .compose(new ExecutorTransformer<List<UploadAttachmentBeanV2>>(executor))
                    .subscribeWith(new CommonSubscriber<List<UploadAttachmentBeanV2>>() {
                        @Override
                        protected void onSuccess(List<UploadAttachmentBeanV2> listUploadBean) {
                            onUploadSuccess(listUploadBean);
                        }

                        @Override
                        protected void onFailure(HttpException e) {
                            onUploadFailed(file);
                        }
                    }));
        }
    }

    public void uploadFileDirect(final File file) {
        disposables.add(Http.getAccountApi().uploadPublicFilesV2(buildMultipartParts(file))
                .compose(new ExecutorTransformer<List<UploadAttachmentBeanV2>>(executor))
                .subscribeWith(new CommonSubscriber<List<UploadAttachmentBeanV2>>() {
                    @Override
                    protected void onSuccess(List<UploadAttachmentBeanV2> listUploadBean) {
                        onUploadSuccess(listUploadBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        onUploadFailed(file);
                    }
                }));

    }

    public static List<MultipartBody.Part> buildMultipartParts(File file) {

        List<MultipartBody.Part> parts = new ArrayList<>(1);
        // Each file becomes one form part named "file" that carries its file name, with
        // multipart/form-data as the body's media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        parts.add(part);

        return parts;
    }

    private void checkProgress() {
        if (successCount + failCount == totalCount) {
            if (failedFiles.size() > 0) {
                // A file that keeps failing goes through this: after the first attempt retryCount
                // goes from 0 to 1, then 2, then 3, and the fourth failure lands here. So a file
                // is tried four times before the batch is dropped with a toast.
                if (retryCount == 3) {
                    pendingFiles.clear();
                    failedFiles.clear();
                    ((BaseActivity) context).dismissLoading();
                    retryCount = 0;
                    successCount = 0;
                    failCount = 0;
                    ((BaseActivity) context).showToast("文件上传失败，请稍后重试");
                    executor.shutdown();
                    disposables.clear();
                    return;
                }
                retryCount++;
                successCount = 0;
                failCount = 0;

                // The next round counts only the failed files; files that already succeeded stay
                // in uploadBeans.
                totalCount = failedFiles.size();

                pendingFiles.addAll(failedFiles);
                failedFiles.clear();

                uploadNext();
            } else {
                // Full success resets the counters, closes the loading dialog and passes
                // uploadBeans to the listener.
                retryCount = 0;
                successCount = 0;
                executor.shutdown();
                ((BaseActivity) context).dismissLoading();
                notifyResult();
                disposables.clear();
            }
        }
    }
}
