/*
 * Runs a chat screen on top of the Hyphenate EaseUI chat fragment and adds this app's extras: a
 * title-bar shop link, extend-menu items chosen by account type, file and service-card sending,
 * and custom rows for calls, recalls and conference invites. setUpView registers this fragment as
 * its own helper before calling the base, so the base sends bubble clicks, avatar taps,
 * extend-menu clicks and outgoing-message attributes back here. Bubble long-press and service
 * selection both return through onActivityResult with request code 14, and the result code tells
 * them apart. Service and file messages carry a JSON "content" attribute and a "message_type" tag,
 * which onMessageBubbleClick reads back.
 */
package com.brimebex.buyer.ui.hx.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.model.IMProductInfoBean;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.FileSizeUtils;
import com.brimebex.buyer.util.JsonUtil;
import com.brimebex.buyer.util.SpUtils;
import com.brimebex.buyer.util.UriPathResolver;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.IMFileMain;
import com.brimebex.buyer.model.IMProductMain;
import com.brimebex.buyer.model.ImFileBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.fileopen.FileDisplayActivity;
import com.brimebex.buyer.ui.hx.ConferenceInvitePresenter;
import com.brimebex.buyer.ui.hx.ContextMenuActivity;
import com.brimebex.buyer.ui.hx.SelectServiceActivity;
import com.brimebex.buyer.ui.hx.VoiceCallChatRowPresenter;
import com.brimebex.buyer.ui.hx.domain.EmojiconDataProvider;
import com.brimebex.buyer.ui.hx.domain.RobotUser;
import com.brimebex.buyer.ui.hx.RecallChatRowPresenter;
import com.brimebex.buyer.ui.hx.HxChatHelper;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivity;
import com.brimebex.buyer.widget.dialog.ToastDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts both as the EaseUI chat fragment and as its own EaseChatFragmentHelper. Inherited fields
 * such as chatType, toChatUsername, mTargetInfo, messageList, conversation and contextMenuMessage
 * come from the base.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Id for the extend-menu item that opens service selection; onExtendMenuItemClick matches on
     * it.
     */
    private static final int ITEM_SELECT_SERVICE = 16;//选择服务
    /**
     * Request code for SelectServiceActivity. It equals the code used for the bubble context menu,
     * so onActivityResult tells the two apart by result code, with 5 meaning a service was picked.
     */
    private static final int REQUEST_CODE_SELECT_SERVICE = 14;//选择服务
    /**
     * Set once in setUpView, before the base view setup. After that, onSetMessageAttributes tags
     * every outgoing message while it is true.
     */
    private boolean isRobotChat;  //设置是否是机器人聊天

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The flag passed to the base is true only when message roaming is enabled in preferences
         // and chatType is not 3. For example, roaming on with chatType 1 gives true, and roaming
         // on with chatType 3 gives false.
         boolean show = false;
        if(HxChatHelper.getInstance().getPreferenceStore().isMessageRoamingEnabled()){
            if(chatType != 3)
                show = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState, show);
    }

    @Override
    protected boolean turnOnTyping() {
        // Typing indication follows the stored preference each time the base asks.
        return HxChatHelper.getInstance().getPreferenceStore().isTypingEnabled();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter receives the member and target info only when both the target and the
        // adapter exist. This runs after the base has created its views in
        // super.onActivityCreated.
        if(mTargetInfo != null && messageList.messageAdapter != null){
            messageList.messageAdapter.setMemberInfo(mImMember);
            messageList.messageAdapter.setTargetInfo(mTargetInfo);
        }
        if(mTargetInfo != null){
            titleBar.setTitle(mTargetInfo.targetNickName);
        }
    }

    @Override
    protected void setUpView() {
        // The helper must be set before super.setUpView so the base can call back into this
        // fragment while it builds the view.
        setChatFragmentHelper(this);
        // A chat with chatType 1 becomes a robot chat only when the robot user map is non-null and
        // contains this chat's username.
        if(chatType == 1){
            Map<String, RobotUser> robotMap = HxChatHelper.getInstance().getRobotUsers();
            if(robotMap != null && robotMap.containsKey(toChatUsername)){
                isRobotChat = true;
            }
        }
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this is the only activity in the task, MainActivity is started first, so
                // going back does not leave the app with no screen.
                if(EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });

        // The right-side title text appears only for targets whose account type is "2". The click
        // handler below reads targetSupplierCode from mTargetInfo to open that shop.
        if (mTargetInfo != null && mTargetInfo.targetAccountType.equals("2")) {
            titleBar.showRightText();
        }
        titleBar.setRightLayoutClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SUPPLIERCODE", mTargetInfo.targetSupplierCode);
                ((BaseActivity)getActivity()).openActivityWithExtras(ShopDetailActivity.class, bundle);
            }
        });
        ((EaseEmojiconMenu)inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconDataProvider.getEmojicons());
        // A text watcher is attached to the input box only for chatType 2, the type that
        // onEnterToChatDetails looks up as a group.
        if(chatType == 2){
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(count == 1){
                        "@".equals(String.valueOf(s.charAt(start)));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // The stored flag turns true only after every requested permission has been granted. Once
        // it is true, later openings of the chat skip the request.
        Boolean aBoolean = (Boolean) SpUtils.getSharedValue(getContext(), "KEY_CAN_USER_AUDIO", false);
        if(!aBoolean){
            //获取麦克权限
            new RxPermissions((Activity) getContext())
                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            handlePermissionResult(aBoolean);
                        }

                        private void handlePermissionResult(Boolean isSucceed) {
                            // RxPermissions' request emits a single Boolean that is true only when
                            // all three permissions are granted. A partial grant therefore leaves
                            // the flag false, and the request repeats next time.
                            if (isSucceed) {
                               SpUtils.putSharedValue(getContext(), "KEY_CAN_USER_AUDIO", true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) { }

                        @Override
                        public void onComplete() { }

                    });
        }

         // A local broadcast with a fixed action string is sent each time the view is set up,
         // through the application-wide LocalBroadcastManager.
         Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_MESSAGE_UPDATE");
         LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    protected void registerExtendMenuItem() {
        // Items are registered in the order they appear in the menu. Ids 2 and 1 are album and
        // camera, and 12 is attachment. Account type "2" and a null target get all four items.
        // Type "3" gets no service item, and any other type gets no items at all.
        if(mTargetInfo != null){
            if (mTargetInfo.targetAccountType.equals("2")){
                inputMenu.registerExtendMenuItem("相册", R.drawable.ico_album, 2, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("拍照", R.drawable.ico_camera, 1, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("服务", R.drawable.ico_service, ITEM_SELECT_SERVICE, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("附件", R.drawable.ico_annex, 12, extendMenuItemClickListener);
            } else if(mTargetInfo.targetAccountType.equals("3")) {
                inputMenu.registerExtendMenuItem("相册", R.drawable.ico_album, 2, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("拍照", R.drawable.ico_camera, 1, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("附件", R.drawable.ico_annex, 12, extendMenuItemClickListener);
            }
        }else {
            inputMenu.registerExtendMenuItem("相册", R.drawable.ico_album, 2, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem("拍照", R.drawable.ico_camera, 1, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem("服务", R.drawable.ico_service, ITEM_SELECT_SERVICE, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem("附件", R.drawable.ico_annex, 12, extendMenuItemClickListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ContextMenuActivity and SelectServiceActivity return with code 14. Result 1 copies
        // text, 2 deletes, 4 recalls, 5 sends the chosen service, and other codes do nothing.
        if (requestCode == 14) {
            switch (resultCode){
                case 1:
                    // Copying assumes the long-pressed message has a text body, since the cast
                    // would fail on any other body type.
                    String content = ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage();
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
                    break;
                case 2:
                    //删除此消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;
                case 4:
                    //撤回消息
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Builds a local notice with the original message's send time, so
                                // it sorts where the recalled message was. The message_recall
                                // attribute makes CustomChatRowProvider render it with
                                // RecallChatRowPresenter, as row type 9.
                                EMMessage recallNotice = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                                recallNotice.addBody(new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self)));
                                recallNotice.setMsgTime(contextMenuMessage.getMsgTime());
                                recallNotice.setLocalTime(contextMenuMessage.getMsgTime());
                                recallNotice.setAttribute("message_recall", true);
                                recallNotice.setStatus(EMMessage.Status.SUCCESS);
                                // The recall call runs before the notice is saved. If recall
                                // throws, the notice is never stored and the error text is shown
                                // as a toast on the UI thread.
                                EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                                EMClient.getInstance().chatManager().saveMessage(recallNotice);
                                messageList.refresh();
                            } catch (final HyphenateException e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    // This runs on the calling thread right after the worker starts, without
                    // waiting to learn whether the recall succeeded.
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;
                case 5:
                    //选择服务跳转
                    ServiceBean serviceBean = (ServiceBean)data.getSerializableExtra("SELECT_SERVICE");
                    if(serviceBean != null){
                        // Copies the chosen service into an IMProductInfoBean, serializes it with
                        // Gson, and attaches the result as a JSONObject under "content" with type
                        // GOODS_TYPE. onMessageBubbleClick parses this shape back to find the
                        // productCode. The text body is a single space because the card data
                        // travels only in attributes.
                        IMProductMain imProductMain= new IMProductMain();
                        IMProductInfoBean bpImProductInfoBean = new IMProductInfoBean();
                        bpImProductInfoBean.interview = serviceBean.interview;
                        bpImProductInfoBean.applicableScene = serviceBean.getApplicableScene();
                        bpImProductInfoBean.coverUrl = serviceBean.getCover().getFilePath();
                        bpImProductInfoBean.title = serviceBean.getTitle();
                        bpImProductInfoBean.price = serviceBean.getPrice();
                        bpImProductInfoBean.marketPrice = serviceBean.getMarketPrice();
                        bpImProductInfoBean.productCode = serviceBean.getProductCode();
                        // saleNum is carried as a string, so a sale count of 37 becomes "37".
                        bpImProductInfoBean.saleNum = "" + serviceBean.getSaleNum() ;
                        bpImProductInfoBean.category = serviceBean.getCategory();
                        bpImProductInfoBean.serverRegion = serviceBean.getServerRegion();
                        imProductMain.productInfo = bpImProductInfoBean;
                        Gson gson = new Gson();
                        String productInfoMessage = gson.toJson(imProductMain);
                        JSONObject productContent = JsonUtil.parseJsonObject(productInfoMessage);
                        EMMessage message = EMMessage.createTxtSendMessage(" ", toChatUsername);
                        message.setAttribute("content", productContent);
                        message.setAttribute("message_type", "GOODS_TYPE");
                        sendMessage(message);
                    }
                    break;
                default:
                    break;
            }
        }
        // This block runs after the code-14 block, so one result can pass through both checks when
        // its request code matches.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 15:
                    if(data != null){
                        String username = data.getStringExtra("username");
                        inputAtUsername(username, false);
                    }
                    break;
                // Request code 12 is the one openFilePicker uses. The returned Uri is turned into
                // a path and then passes through the size and type checks in sendFileMessage.
                case 12:
                    if(data != null){
                        Uri uri = data.getData();
                        String filePath = UriPathResolver.getInstance(getActivity()).getPath(uri);
                        sendFileMessage(filePath);
                    }
                    break;
                case 11:
                    if(data != null){
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail file name is "thvideo" plus the current millisecond time,
                        // with no extension. It goes in the SDK image directory.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            // The stream is closed before sending so the JPEG is fully written to
                            // disk. The close in finally only matters when an exception came
                            // earlier, and its own failure is ignored.
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 二级菜单+文件管理器
     **/
    @Override
    protected void sendFileMessage(String filePath) {
        // The result for type 2 is checked against 10240 (the toast states the limit as 10M), and
        // then against 0 to reject empty files. Either failure shows a dialog and sends nothing.
        double fileSize = FileSizeUtils.getFileSize(filePath, 2);

        if (fileSize > 10240) {
            ToastDialog.newInstance("选择的文件不能超过10M").showDialog(getFragmentManager());
            return;
        }

        if (fileSize == 0) {
            ToastDialog.newInstance("该文件为空文件，请核对文件内容！").showDialog(getFragmentManager());
            return;
        }

        File file = new File(filePath);
        String fileName = file.getName();
        String[] filetype = getResources().getStringArray(R.array.file_list);
        boolean isApprove = false;
        // The file name must end in a dot followed by one of the file_list entries, and the
        // comparison is case-sensitive. For example, "a.tar.gz" passes if "gz" is listed, while
        // "a.PDF" fails when only "pdf" is listed. The loop does not stop at the first match, but
        // the result is the same.
        for (int i = 0; i < filetype.length; i++) {
            if(fileName.endsWith("."+filetype[i])){
                isApprove = true;
            }
        }
        if(!isApprove) {
            ToastDialog.newInstance("不支持的文件类型").showDialog(getFragmentManager());
            return;
        }
        EMMessage messageFile = EMMessage.createFileSendMessage(filePath, toChatUsername);
        IMFileMain bpImFileMain = new IMFileMain();
        ImFileBean imFileBean = new ImFileBean();
        // The result for type 1 is truncated to int and sent as fileInfo.size inside the "content"
        // JSON, along with the FILE_TYPE tag.
        double fileSizeInBytes = FileSizeUtils.getFileSize(filePath, 1);
        imFileBean.size = (int) fileSizeInBytes;
        bpImFileMain.fileInfo = imFileBean;
        Gson gson = new Gson();
        String productInfoMessage = gson.toJson(bpImFileMain);
        JSONObject content = JsonUtil.parseJsonObject(productInfoMessage);
        messageFile.setAttribute("content", content);
        messageFile.setAttribute("message_type", "FILE_TYPE");
        sendMessage(messageFile);
    }


    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The robot flag is added only to messages in a robot chat; other messages leave this hook
        // untouched.
        if(isRobotChat){
            //设置消息extension属性
            message.setAttribute("em_robot_message", isRobotChat);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }



    @Override
    public void onEnterToChatDetails() {
        // For chatType 2 this only checks that the group exists locally and shows a toast if it
        // does not. No details screen is opened in either case.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {
        // Long-pressing an avatar inserts that user into the input box through the base's
        // inputAtUsername.
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件
        if (message.getType() == EMMessage.Type.FILE) {
            // A file bubble opens only when the file already exists at its local path. Otherwise
            // the click does nothing.
            String url = ((EMNormalFileMessageBody) message.getBody()).getLocalUrl();
            File file = new File(url);
            if (file.exists()) {
                FileDisplayActivity.openFile(getActivity(), url, file.getName());
            }
        }else{
            try {
                // getStringAttribute without a default throws HyphenateException when the
                // attribute is missing. Text messages without a message_type therefore land in the
                // catch and open nothing.
                String ATTR_MESSAGE_TYPE =   message.getStringAttribute("message_type");
                if (ATTR_MESSAGE_TYPE.equals("GOODS_TYPE")){
                    String productContent = message.getStringAttribute("content","");
                    if (!TextUtils.isEmpty(productContent)){
                        // The JSON is parsed as the IMProductMain that case 5 above sends, and
                        // only the first parsed entity is used. Any parse failure is swallowed by
                        // the catch.
                        IMProductMain bpimProductMain = JsonUtil.parseToList(productContent, IMProductMain.class).get(0);
                        String productCode =  bpimProductMain.productInfo.productCode;
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_PRODUCTCODE",productCode);
                        ((BaseActivity)getActivity()).openActivityWithExtras(ProductDetailActivityV2.class,bundle);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every path returns false, so the click is never reported as consumed.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message), 14);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Only ids 12 and ITEM_SELECT_SERVICE are handled here. Album (2) and camera (1) fall
        // through, and the method returns false for every id.
        switch (itemId) {
            case 12: //二级菜单+文件管理器
                openFilePicker();
                break;
            case ITEM_SELECT_SERVICE:
                Intent intent = new Intent(getActivity(), SelectServiceActivity.class);
                // The supplier code and nickname come from mTargetInfo. The service item is
                // registered when the account type is "2" or when the target is null.
                intent.putExtra("KEY_SUPPLIERCODE", mTargetInfo.targetSupplierCode);
                intent.putExtra("KEY_SUPPLIENAME",  mTargetInfo.targetNickName);
                startActivityForResult(intent, REQUEST_CODE_SELECT_SERVICE);
                break;
        }
        return false;
    }
    /***
     * 二级菜单+文件管理器
     */
    protected void openFilePicker() {
        // All three permissions must be granted before the system content picker opens. The picker
        // accepts any MIME type, limited to openable content.
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handlePermissionResult(aBoolean);
                    }

                    private void handlePermissionResult(Boolean isSucceed) {
                        if (isSucceed) {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.setType("*/*");
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            // The activity is started from the fragment with code 12, so the
                            // result comes back to this fragment's onActivityResult.
                            ChatFragment.this.startActivityForResult(i, 12);
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }

                });
    }

    @Override
    protected void selectPicFromCamera() {
        // Without external storage, a toast is shown and no permission is requested.
        if(!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handlePermissionResult(aBoolean);
                    }

                    private void handlePermissionResult(Boolean isSucceed) {
                        if (isSucceed) {
                            setPermissionsResult();
                        }
                    }

                    private void setPermissionsResult() {
                        // The photo path is built from the current user name and the millisecond
                        // time, for example "alice1700000000000.jpg" in the SDK image directory.
                        // The path is kept in the inherited cameraFile field.
                        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                                + System.currentTimeMillis() + ".jpg");
                        //noinspection ResultOfMethodCallIgnored
                        cameraFile.getParentFile().mkdirs();
                        // The camera writes to a content Uri built by EaseCompat, and the capture
                        // is started with request code 2.
                        startActivityForResult(
                                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                                        EaseCompat.getUriForFile(getContext(),cameraFile)),
                                2);
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //here the number is the custom view count(init by self),total  count should add existing item type count.
            //音视频通话发送、接收共4种
            return 4+7+1;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Checks run in a fixed order: voice call, video call, recall, then a non-empty
            // conferenceId. A text message flagged for both voice and video therefore gets a voice
            // type. A received voice call gives 2 and a sent one gives 1.
            if(message.getType() == EMMessage.Type.TXT){
                if (message.getBooleanAttribute("is_voice_call", false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                }else if (message.getBooleanAttribute("is_video_call", false)){
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                }else if (message.getBooleanAttribute("message_recall", false)){
                    return 9;
                }else{
                    if(!"".equals(message.getStringAttribute("conferenceId", ""))){
                        return 5;
                    }
                }
            }

            // Non-text messages, and text messages matching none of the checks, get 0.
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Uses the same order as getCustomChatRowType. Voice and video calls share one
            // presenter, and the direction only affects the row type.
            if(message.getType() == EMMessage.Type.TXT){
                if (message.getBooleanAttribute("is_voice_call", false)
                        || message.getBooleanAttribute("is_video_call", false)){
                    return new VoiceCallChatRowPresenter();
                }else if (message.getBooleanAttribute("message_recall", false)){
                    return new RecallChatRowPresenter();
                }else{
                    if(!"".equals(message.getStringAttribute("conferenceId", ""))){
                        return new ConferenceInvitePresenter();
                    }
                }
            }
            // A null result matches row type 0 and happens for every message that is not custom.
            return null;
        }
    }
}
