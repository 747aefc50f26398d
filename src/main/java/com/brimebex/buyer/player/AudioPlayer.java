/*
 * Wraps a MediaPlayer together with a file path, an auto-play flag and a finish listener; pausing
 * a playback that is running also calls the listener, so a pause reaches listeners as a finished
 * playback.
 */
package com.brimebex.buyer.player;

import android.media.MediaPlayer;

/**
 * 语音播放器
 */

public class AudioPlayer {

    // 播放完成监听器
    private OnPlaybackFinishedListener listener;

    // 播放文件的路径
    private String path = "";

    // 是否自动播放
    private boolean autoPlay = true;

    // MediaPlay实例
    private MediaPlayer player;

    /**
     * 暂停播放
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            this.player.pause();
            // 回调监听器，以通知播放“已完成”
            listener.onPlaybackFinished();
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * 播放完成监听器接口
     */
    public interface OnPlaybackFinishedListener {
        void onPlaybackFinished();
    }
}
