/*
 * Plays one audio source at a time through a single MediaPlayer, which bound clients control
 * through the binder returned from onBind. startPlayback resets the player, loads the path and
 * prepares it asynchronously, and the prepared callback starts playback. Two flags gate the
 * controls: loaded says a source was set, and preparing says preparation is still running. resume
 * and seekTo do nothing until a source is loaded and preparation has finished. State changes made
 * by the binder controls and the player callbacks are announced with a local broadcast that
 * carries no extras.
 */
package com.brimebex.buyer.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.brimebex.buyer.common.TApplication;

public class MediaPlayerService extends Service {

    private MediaPlayer player;
    /**
     * True once a data source has been set; stop, a failed load, onDestroy and setLoaded(false)
     * clear it.
     */
    private boolean loaded;
    private boolean preparing = false;
    /**
     * Last path given to startPlayback or setPath; empty until then.
     */
    private String path = "";
    private String title = "";
    /**
     * Only stored and returned for callers; the playback code here never reads it.
     */
    private int mode = 0;

    public MediaPlayerBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        loaded = false;
        player = new MediaPlayer();
        // Created here because onBind returns this field, and the framework runs onCreate before
        // onBind.
        binder = new MediaPlayerBinder();
    }

    public class MediaPlayerBinder extends Binder {

        public void play(String path) {
            startPlayback(path);
        }

        public boolean isPlaying() {
            return player.isPlaying();
        }

        /**
         * Returns whether the player is playing after the call, so during preparation it returns
         * false without starting anything.
         */
        public boolean resume() {
            if (loaded && !preparing) {
                if (!player.isPlaying()) {
                    player.start();
                    broadcastSync();
                }
            }
            return player.isPlaying();
        }

        public boolean pause() {
            if (loaded) {
                if (player.isPlaying()) {
                    player.pause();
                    broadcastSync();
                }
            }

            // If querying the player throws, the pause is reported as successful.
            try {
            return !player.isPlaying();
            }catch (Exception e){
                System.out.print(e.getMessage());
                return true;
            }
        }

        /**
         * Acts only while playing, so stopping a paused source leaves loaded set and sends no
         * broadcast.
         */
        public void stop() {
            if (player.isPlaying()) {
                player.stop();
                loaded = false;
                broadcastSync();
            }
        }

        public void seekTo(int millisecond) {
            if (loaded && !preparing) {
                player.seekTo(millisecond);
                broadcastSync();
            }
        }

        /**
         * Sent through LocalBroadcastManager, so only receivers in this app that are registered
         * for this exact action get it.
         */
        private void broadcastSync() {
            Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS");
            LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
        }

        /**
         * Returns -1 when nothing is loaded; during preparation it returns whatever position the
         * player reports.
         */
        public int getPosition() {
            if (loaded) {
                return player.getCurrentPosition();
            }
            return -1;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            MediaPlayerService.this.path = path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            MediaPlayerService.this.title = title;
        }

        public void setLoaded(boolean loaded) {
            MediaPlayerService.this.loaded = loaded;
        }

        public void setMode(int mode) {
            MediaPlayerService.this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

        public boolean isPreparing() {
            return preparing;
        }
    }


    private void startPlayback(String path) {
        try {
            // reset puts the player back into its idle state, so a new source can be set even
            // while another is playing or prepared.
            player.reset();
            player.setDataSource(path);
            // The flags are set before prepareAsync, so controls called during preparation see
            // preparing and are ignored.
            loaded = true;
            this.path = path;
            preparing = true;
            player.prepareAsync();
            player.setOnPreparedListener(
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            preparing = false;
                            MediaPlayerService.this.player.start();
                            binder.broadcastSync();
                        }
                    });
            player.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            // On completion the player rewinds to 0 but does not restart, so
                            // isPlaying stays false until resume is called.
                            MediaPlayerService.this.player.seekTo(0);
                            binder.broadcastSync();
                        }
                    });
        } catch (Exception e) {
            // A failure in reset, setDataSource or prepareAsync clears both flags and still
            // broadcasts, so observers see the unloaded state.
            e.printStackTrace();
            loaded = false;
            preparing = false;
            binder.broadcastSync();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            try {
                // stop throws IllegalStateException in states such as idle; catching it lets
                // release still run.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
        }
        loaded = false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
