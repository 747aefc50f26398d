/*
 * Offers a one-shot image pick from a bottom list dialog with camera, gallery and an optional
 * third item. The tapped index is stored in selectedType. On Android M and later, storage
 * permission is requested first, and then the camera, gallery or cancel path runs. Results must
 * pass checkFiles before they reach singleListener and multiListener, and each listener is cleared
 * once it has been notified. Because the object is a shared singleton, setContext with a
 * BaseActivity and the listeners must be set before each show.
 */
package com.brimebex.buyer.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.widget.dialog.BottomListDialog;
import com.brimebex.buyer.ui.listener.LoadCallback;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoPicker {

    /**
     * These are dialog item indexes. Items are added camera first, gallery second and the optional
     * item last, so a tapped index matches these values.
     */
    protected final int cameraType = 0;
    protected final int photoType = 1;
    protected final int imageType = 2;
    /**
     * Written by the dialog click and read later by handlePermissionResult, because the permission
     * answer arrives asynchronously.
     */
    private int selectedType;

    protected Context context;
    protected BottomListDialog dialog;
    private LoadCallback singleListener;
    private StringListCallback multiListener;
    /**
     * Compared against FileSizeUtils.getFileSize(path, 2), and 10 * 1024 gives 10240.
     */
    protected int maxSizeKb = 10 * 1024;
    private String sizeLimitMessage = "上传附件大小，不能超过10M";
    /**
     * Passed to the gallery as its selection limit. It keeps the last value set, because the
     * instance is shared.
     */
    private int selectCount = 1;

    private PhotoPicker(){}

    /**
     * The holder class loads only on the first getInstance call, so the single instance is created
     * lazily by the class loader.
     */
    private static class SingletonHolder {
        private static final PhotoPicker INSTANCE = new PhotoPicker();
    }

    public static PhotoPicker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public PhotoPicker setContext(Context context) {
        this.context = context;
        return this;
    }

    public PhotoPicker setSelectCount(int count) {
        this.selectCount = count;
        return this;
    }

    public PhotoPicker showWithImage() {
        return show(true);
    }

    public PhotoPicker showWithoutImage() {
        return show(false);
    }

    /**
     * hasImageType decides whether the third item exists, and without it only indexes 0 and 1 can
     * be tapped.
     */
    public PhotoPicker show(boolean hasImageType){
        dialog = BottomListDialog.newInstance();
        dialog.addDefaultItem(context.getResources().getString(R.string.lawyer_photo_select_camera));
        dialog.addDefaultItem(context.getResources().getString(R.string.lawyer_photo_select_photo));
        if (hasImageType) {
            dialog.addDefaultItem(context.getResources().getString(R.string.lawyer_photo_select_image));
        }
        // context must be a BaseActivity here and in requestStoragePermission, or the cast throws
        // ClassCastException.
        dialog.showDialog(((BaseActivity)context).getSupportFragmentManager());
        dialog.setItemClickListener(new DialogButtonCallback() {
            @Override
            public void onDialogButton(DialogFragment dialog, int buttonIndex) {
                selectedType = buttonIndex;
                // From Android M on, the choice runs only after the permission result, and below M
                // it runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    switch (selectedType) {
                        case cameraType:
                            openCamera();
                            break;
                        case photoType:
                            openGallery();
                            break;
                        case imageType:
                            cancelSelection();
                            break;
                        default:
                            break;
                    }
                }
                // The dialog closes right after the tap, before the permission answer or the
                // picker result comes back.
                PhotoPicker.this.dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Each call builds a new RxPermissions on the activity. Only onNext carries the granted flag,
     * and errors are ignored.
     */
    private void requestStoragePermission() {
        new RxPermissions((BaseActivity)context).request(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                handlePermissionResult(aBoolean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A denied permission does nothing and leaves the listeners registered.
     */
    private void handlePermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            switch (selectedType) {
                case cameraType:
                    openCamera();
                    break;
                case photoType:
                    openGallery();
                    break;
                case imageType:
                    cancelSelection();
                    break;
                default:
                    break;
            }
        }
    }

    private void openCamera() {
        Album.camera(context)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        handleCameraResult(result);
                    }

                    // The camera returns one path, which is checked as a one-item list and sent
                    // through onString to whichever listeners are set.
                    public void handleCameraResult(@NonNull String result) {
                        if (checkFile(result)) {
                            if (singleListener != null) {
                                singleListener.onString(result);
                                // Clearing each listener after delivery means a registered
                                // listener receives at most one result.
                                singleListener = null;
                            }
                            if (multiListener != null) {
                                multiListener.onString(result);
                                multiListener = null;
                            }
                        }
                    }

                })
                .start();
    }

    private void openGallery(){
        Album.image(context)
                .multipleChoice()
                .camera(false)
                .filterMimeType(new Filter<String>() {
                    // Mime types containing "gif" or "webp" make the filter return true.
                    @Override
                    public boolean filter(String string) {
                        return isGifOrWebp(string);
                    }

                    public boolean isGifOrWebp(String string) {
                        if (string.contains("gif")) {
                            return true;
                        }
                        if (string.contains("webp")) {
                            return true;
                        }
                        return false;
                    }
                })
                .columnCount(4)
                .selectCount(selectCount)
                .widget(Widget.newDarkBuilder(context).title("相册").build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@android.support.annotation.NonNull ArrayList<AlbumFile> result) {
                        handleSelectedFiles(result);
                    }

                    // Collects each AlbumFile path in the order of the result list, then hands the
                    // whole list to onList.
                    public void handleSelectedFiles(@android.support.annotation.NonNull ArrayList<AlbumFile> result) {
                        Iterator<AlbumFile> iterator = result.iterator();
                        List<String> paths = new ArrayList<>();
                        while (iterator.hasNext()) {
                            paths.add(iterator.next().getPath());
                        }
                        // When the size check fails, the listeners are not cleared, so a later
                        // pick can still reach them.
                        if (checkFiles(paths)) {
                            if (singleListener != null) {
                                singleListener.onList(paths);
                                singleListener = null;
                            }
                            if (multiListener != null) {
                                multiListener.onList(paths);
                                multiListener = null;
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * The third item sends onRetry only to singleListener, and multiListener stays registered.
     */
    private void cancelSelection(){
        if (singleListener != null) {
            singleListener.onRetry();
            singleListener = null;
        }
    }

    protected boolean checkFile(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        return checkFiles(list);
    }

    /**
     * A null or empty list passes, and otherwise all paths must pass checkFileSize.
     */
    protected boolean checkFiles(List<String> list) {
        return list == null || list.size() <= 0 || checkFileSize(list);
    }

    //检查所有图片大小
    private boolean checkFileSize(List<String> paths) {
        // Every path is checked rather than stopping at the first failure, so several bad files
        // show several toasts.
        boolean isAllValid = true;
        for (String path : paths) {
            double fileSize = FileSizeUtils.getFileSize(path, 2);
            // For example, a size of 12000 is above 10240 and shows the size-limit message.
            if (fileSize > maxSizeKb) {
                ToastUtil.showToastIfEnabled(context, sizeLimitMessage, 2000);
                isAllValid = false;
                // continue skips the zero-size check for a file already rejected as too large.
                continue;
            }

            // A size of exactly 0 counts as a damaged file and shows its own message.
            if (fileSize == 0) {
                ToastUtil.showToastIfEnabled(context, "文件损坏，无法上传", 2000);
                isAllValid = false;
            }
        }
        return isAllValid;
    }

    /**
     * Both setters return this so calls can chain, as in
     * setContext(...).setSingleListener(...).show(true).
     */
    public PhotoPicker setSingleListener(LoadCallback listener) {
        this.singleListener = listener;
        return this;
    }

    public PhotoPicker setMultiListener(StringListCallback listener) {
        this.multiListener = listener;
        return this;
    }

}
