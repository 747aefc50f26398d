/*
 * A media file's path and its int duration, both read-only here.
 */
package com.brimebex.buyer.model;

public class MediaBean {

    private String filePath;
    private int duration;

    public String getFilePath() {
        return filePath;
    }

    public int getDuration() {
        return duration;
    }
}
