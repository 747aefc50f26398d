/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): the chat client's settings.
 * They are kept as given; this local client has no server to apply them to.
 */
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean autoAcceptGroupInvitation;
    private boolean autoTransferMessageAttachments;
    private boolean autoDownloadThumbnail;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        autoAcceptGroupInvitation = value;
    }

    public void setAutoTransferMessageAttachments(boolean value) {
        autoTransferMessageAttachments = value;
    }

    public void setAutoDownloadThumbnail(boolean value) {
        autoDownloadThumbnail = value;
    }
}
