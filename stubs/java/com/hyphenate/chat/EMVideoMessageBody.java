/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): the body of a video message,
 * with its thumbnail and length in seconds.
 */
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String thumbnailLocalPath;
    private final int duration;

    public EMVideoMessageBody(String localUrl, String thumbnailLocalPath, int duration) {
        super(localUrl);
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.duration = duration;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public int getDuration() {
        return duration;
    }
}
