/*
 * Callback with one method for a list of uploaded picture beans, one for attachment beans.
 */
package com.brimebex.buyer.ui.listener;

import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;

import java.util.List;

public interface UploadCallback {

    void onPicsUploaded(List<UploadPicFileBeanV2> picList);

    void onAttachmentsUploaded(List<UploadAttachmentBeanV2> attachmentList);

}
