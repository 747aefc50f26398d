/*
 * A header playback panel that binds to MediaPlayerService, loads media queued by setMediaInfo
 * once the binder arrives, and mirrors the player in a play bar, two wave views, a seek bar and
 * time labels. The pending media fields are read only when a connection is made, so setMediaInfo
 * affects the next bindService. refreshUi copies binder state to the views and starts a
 * HeadProgressTask thread that sends a message every 80 ms to progressHandler, which moves the
 * seek bar and elapsed label while playback lasts. unbindService clears the volatile bound flag
 * shared with that thread.
 */
package com.brimebex.buyer.widget.view.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.service.MediaPlayerService;
import com.brimebex.buyer.widget.DefaultMediaPlayBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class HeadMediaPlayerView extends LinearLayout {

    private MediaWaveView leftWave;
    private DefaultMediaPlayBar playBar;
    private MediaWaveView rightWave;
    private TextView currentTimeView;
    private TextView endTimeView;
    private SeekBar progressBar;

    private Context context;

    private ServiceConnection serviceConnection;
    /**
     * Null until the service connects; the seek listener, updatePlayBar and progressHandler use it
     * without a null check.
     */
    private MediaPlayerService.MediaPlayerBinder playerBinder;

    private String mediaPath;
    private volatile boolean bound = false;
    private String mediaName;
    private int mediaPosition;
    /**
     * Set by setMediaInfo and never cleared here, so every later connection applies the pending
     * media again.
     */
    private boolean hasPendingMedia = false;

    private boolean active = false;

    private PlayStateListener listener;

    public HeadMediaPlayerView(Context context) {
        this(context, null);
    }

    public HeadMediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_head_media_player, this, true);
        progressBar = rootView.findViewById(R.id.media_seekbar);
        playBar = rootView.findViewById(R.id.iv_media_head_status);
        playBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the service connects are ignored.
                if (playerBinder != null) {
                    if (playerBinder.isPlaying()) {
                        pausePlayback();
                    } else {
                        startPlayback();
                    }
                }
            }
        });
        currentTimeView = rootView.findViewById(R.id.tv_current_time);
        endTimeView = rootView.findViewById(R.id.tv_end_time);
        leftWave = rootView.findViewById(R.id.view_media_wave_left);
        rightWave = rootView.findViewById(R.id.view_media_wave_right);
    }

    private void pausePlayback() {
        if (playerBinder != null && playerBinder.isPlaying()) {
            // The UI switches to paused only when the binder reports that the pause took effect.
            if (playerBinder.pause()) {
                updatePlayBar();
                leftWave.stopWave();
                rightWave.stopWave();
            }
        }
    }

    private void startPlayback() {
        if (playerBinder != null && !playerBinder.isPlaying()) {
            playerBinder.resume();
            // The listener hears about the play before the UI updates; it fires only for taps on
            // this view, not for playback started in onServiceConnected.
            if (listener != null) {
                listener.onPlay();
            }
            updatePlayBar();
            leftWave.startWave();
            rightWave.startWave();
        }
    }

    private void updatePlayBar() {
        if (playerBinder.isPlaying()) {
            playBar.play();
        } else {
            // While the player is still preparing, the bar is left alone, so the buffering state
            // shown on load stays until playback starts.
            if (!playerBinder.isPreparing()) {
                playBar.pause();
            }
        }
    }

    /**
     * path must be non-null because onServiceConnected calls equals on it; time goes to setMode
     * and comes back from getMode as the length in seconds.
     */
    public void setMediaInfo(String path, String name, int time) {
        mediaPath = path;
        mediaName = name;
        mediaPosition = time;
        hasPendingMedia = true;
    }

    public String getPlayPath() {
        // Returns the empty string rather than null when unbound or nothing is loaded.
        return playerBinder == null || !playerBinder.isLoaded() ? "" : playerBinder.getPath();
    }

    public void bindService(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MediaPlayerService.class);
            intent.putExtra("action", "play");
            if (serviceConnection == null) {
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        playerBinder = (MediaPlayerService.MediaPlayerBinder) service;
                        if (hasPendingMedia) {
                            // A different path loads fresh: buffering shows, the title is set
                            // before play and the length after it. The same path only resumes
                            // without reloading.
                            if (!mediaPath.equals(playerBinder.getPath())) {
                                playBar.showBuffering();
                                playerBinder.setTitle(mediaName);
                                playerBinder.play(mediaPath);
                                playerBinder.setMode(mediaPosition);
                            } else {
                                playerBinder.resume();
                            }
                        }
                        // Runs even with no pending media, so reconnecting shows whatever the
                        // service already has loaded.
                        refreshUi();

                        if (progressBar != null) {
                            // Only user drags seek, so the poller's setProgress calls never feed
                            // back into seekTo; a rebind replaces this listener.
                            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    if (fromUser) {
                                        currentTimeView.setText(formatTime(progress));
                                        playerBinder.seekTo(progress);
                                    }
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };
            }
            // Set before binding so the poller started by refreshUi keeps looping.
            bound = true;
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void refreshUi() {
        // Does nothing until the binder has loaded media. Each call starts another poller thread,
        // which exits at once if nothing is playing.
        if (playerBinder != null && playerBinder.isLoaded()) {
            int totalTime = playerBinder.getMode();
            // getMode in seconds becomes milliseconds; 90 gives a max of 90000 and an end label of
            // 01:30.
            progressBar.setMax(totalTime * 1000);
            endTimeView.setText(formatTime(totalTime * 1000));
            progressBar.setProgress(playerBinder.getPosition());
            currentTimeView.setText(formatTime(playerBinder.getPosition()));
            updatePlayBar();
            new Thread(new HeadProgressTask()).start();
            // The waves follow the actual play state, since a resumed or newly loaded track may
            // not be playing yet.
            if (playerBinder.isPlaying()) {
                leftWave.startWave();
                rightWave.startWave();
            } else {
                leftWave.stopWave();
                rightWave.stopWave();
            }
        }
    }

    public void unbindService() {
        if (serviceConnection != null) {
            bound = false;
            // Clearing bound ends the poller at its next check, and removing queued messages stops
            // pending updates after unbinding.
            progressHandler.removeCallbacksAndMessages(null);
            getContext().unbindService(serviceConnection);
        }
    }

    /**
     * Posts a UI refresh every 80 ms while playing and ends when playback stops, there is no
     * binder, or unbindService has run.
     */
    class HeadProgressTask implements Runnable {
        @Override
        public void run() {
            while (bound && playerBinder != null && playerBinder.isPlaying()) {
                progressHandler.sendEmptyMessage(0);
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the view, so updates sent by the poller run
     * there.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setProgress(playerBinder.getPosition());
            currentTimeView.setText(formatTime(playerBinder.getPosition()));
        }
    };

    /**
     * Milliseconds to mm:ss in UTC, so 90000 gives 01:30 whatever the device zone.
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    public void setListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public interface PlayStateListener {
        void onPlay();
    }
}
