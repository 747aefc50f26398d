/*
 * A collapsible bottom playback bar that binds to MediaPlayerService and mirrors its binder.
 * bindService builds one reused connection, and once connected the bar slides in if the binder
 * reports loaded media, fills in length, position, title and play icon, and wires the seek bar to
 * seekTo. While playing, a background BottomProgressTask thread sends a message every 80 ms to
 * progressHandler, which moves the seek bar and the elapsed label on the handler's thread. The
 * volatile bound flag is shared between the UI thread and these pollers, and unbindService clears
 * it and drops queued messages.
 */
package com.brimebex.buyer.widget.view.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.service.MediaPlayerService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BottomMediaPlayerView extends LinearLayout {

    private ImageView playStatusView;
    private ImageView closeView;
    private SeekBar progressBar;
    private TextView currentTimeView;
    private TextView endTimeView;
    private TextView mediaNameView;

    /**
     * Set only in onServiceConnected and null until then; syncWithPlayer, updatePlayIcon, the
     * close button and progressHandler use it without a null check.
     */
    private MediaPlayerService.MediaPlayerBinder playerBinder;

    private Context context;

    private ServiceConnection serviceConnection;

    /**
     * When true, the connection callback plays mediaPath as soon as the binder arrives.
     */
    private boolean shouldLoad = false;
    private String mediaPath;
    /**
     * Tracks whether the bar is meant to be visible; hide and show flip it when their animations
     * start, not when they end.
     */
    private boolean shown = false;
    /**
     * volatile because the poller threads read it while the UI thread sets it in bindService and
     * unbindService.
     */
    private volatile boolean bound = false;

    public BottomMediaPlayerView(Context context) {
        this(context, null);
    }

    public BottomMediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_mediaplayer_bottom, this, true);
        progressBar = rootView.findViewById(R.id.media_seekbar);
        playStatusView = rootView.findViewById(R.id.iv_media_status);
        playStatusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the service connects do nothing.
                if (playerBinder != null) {
                    if (playerBinder.isPlaying()) {
                        stopPlayback();
                    } else {
                        resumePlayback();
                    }
                }
            }
        });
        closeView = rootView.findViewById(R.id.iv_media_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();

                // Clears the loaded flag and path before stopping, so a later show or
                // syncWithPlayer finds nothing loaded and keeps the bar hidden.
                playerBinder.setLoaded(false);
                playerBinder.setPath("");
                playerBinder.stop();
            }
        });
        currentTimeView = rootView.findViewById(R.id.tv_current_time);
        endTimeView = rootView.findViewById(R.id.tv_end_time);
        mediaNameView = rootView.findViewById(R.id.tv_media_name);
    }

    /**
     * Acts only while playing: it pauses, refreshes the icon, then sends a local broadcast through
     * the application instance with the action string below.
     */
    public void stopPlayback() {
        if (playerBinder != null && playerBinder.isPlaying()) {
            playerBinder.pause();
            updatePlayIcon();
            //发送暂停同步事件
            Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS");
            LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
        }
    }

    private void resumePlayback() {
        if (playerBinder != null && !playerBinder.isPlaying()) {
            playerBinder.resume();
            // The poller exits as soon as isPlaying turns false, so each resume starts a fresh
            // thread to keep the progress moving.
            new Thread(new BottomProgressTask()).start();
            updatePlayIcon();
        }
    }

    private void updatePlayIcon() {
        // Shows btn_media_play while playing and btn_media_pause otherwise; playerBinder must be
        // non-null here.
        playStatusView.setImageResource(playerBinder.isPlaying() ? R.mipmap.btn_media_play : R.mipmap.btn_media_pause);
    }

    public void hide() {
        if (shown) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // Rechecked at the end so that a show() during the exit animation leaves the
                    // bar visible instead of hiding it.
                    if (!shown) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            startAnimation(animation);
            // Set right away, so a second hide() while the animation runs is ignored.
            shown = false;
        }
    }

    public void show() {
        if (!shown) {
            // Without a binder or loaded media nothing happens and shown stays false, so a later
            // call can still show the bar.
            if (playerBinder != null &&  playerBinder.isLoaded()){
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_enter);
                setVisibility(VISIBLE);
                startAnimation(animation);
                shown = true;
            }
        }
    }

    /**
     * Requires a connected service, since playerBinder is dereferenced at once; it repeats the
     * sync done in onServiceConnected and hides the bar when nothing is loaded.
     */
    public void syncWithPlayer() {
        if (playerBinder.isLoaded()) {
            show();
            // getMode is treated as the length in seconds and scaled to milliseconds to match
            // getPosition and seekTo; 215 gives a max of 215000 and an end label of 03:35.
            int totalTime = playerBinder.getMode();
            progressBar.setMax(totalTime * 1000);
            endTimeView.setText(formatTime(totalTime * 1000));
            progressBar.setProgress(playerBinder.getPosition());
            currentTimeView.setText(formatTime(playerBinder.getPosition()));
            mediaNameView.setText(playerBinder.getTitle());
            updatePlayIcon();
            new Thread(new BottomProgressTask()).start();
        } else {
            hide();
        }
    }

    public void bindService(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MediaPlayerService.class);
            intent.putExtra("action", "play");
            if (serviceConnection == null) {
                // Created once and reused by later bindService calls, so this callback and the
                // seek listener it installs serve every rebind.
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        playerBinder = (MediaPlayerService.MediaPlayerBinder) service;
                        if (shouldLoad) {
                            playerBinder.play(mediaPath);
                        }
                        if (playerBinder.isLoaded()) {
                            show();
                            int totalTime = playerBinder.getMode();
                            progressBar.setMax(totalTime * 1000);
                            endTimeView.setText(formatTime(totalTime * 1000));
                            progressBar.setProgress(playerBinder.getPosition());
                            currentTimeView.setText(formatTime(playerBinder.getPosition()));
                            mediaNameView.setText(playerBinder.getTitle());
                            updatePlayIcon();
                            new Thread(new BottomProgressTask()).start();
                        }

                        if (progressBar != null) {
                            // Replaces any earlier listener on each connection; only user drags
                            // seek, so the poller's own setProgress calls never feed back into
                            // seekTo.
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
            // Set before binding so pollers started from the connection callback see true.
            bound = true;
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindService() {
        if (serviceConnection != null) {
            // Clearing bound stops pollers at their next loop check, and removing queued messages
            // keeps updates already sent from touching the views after unbinding.
            bound = false;
            progressHandler.removeCallbacksAndMessages(null);
            getContext().unbindService(serviceConnection);
        }
    }

    /**
     * Off-main-thread poller that posts a message every 80 ms (about 12 per second) while playing.
     * It ends when playback stops, there is no binder, or unbindService has run.
     */
    class BottomProgressTask implements Runnable {
        @Override
        public void run() {
            while (bound && playerBinder != null && playerBinder.isPlaying()) {
                // The message carries nothing; the handler reads the position itself.
                progressHandler.sendEmptyMessage(0);
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop rechecks its conditions and carries
                    // on.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the view, so
     * messages sent from poller threads update the views on that thread.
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
     * Formats milliseconds as mm:ss; the UTC zone keeps the device offset out, so 215000 gives
     * 03:35. Only minutes within the hour appear, so 3725000 (62:05) gives 02:05.
     */
    private String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }
}
