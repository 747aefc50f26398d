package com.brimebex.buyer.media;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppConfigLoader;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.home.HomeTest;
import com.brimebex.buyer.service.MediaPlayerService;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.lvdatong.faq.FAQSingleListActivity;
import com.brimebex.buyer.ui.main.media.MediaPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52: the bound MediaPlayerService plays on across screens; the bottom bar mirrors and drives it; the app pauses it in the background. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of the home is laid out at once
public class MediaPlayerServiceTest {

    private static final String AUDIO = "/files/faq-2-audio.mp3";

    private MediaPlayerService.MediaPlayerBinder player;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // The host's part: Robolectric's MediaPlayer knows the audio files (one 2 s long) and a file it can't read.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(AUDIO)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url("/files/faq-3-audio.mp3")), new ShadowMediaPlayer.MediaInfo(110000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(url("/files/broken.mp3")), new IOException("unreadable"));
        player = TestHost.bindPlayer();
        // Android hands the one service's binder to every client, the application's own connection too, which
        // it made in onCreate before the host had the service registered.
        for (ServiceConnection c : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            c.onServiceConnected(new ComponentName(RuntimeEnvironment.getApplication(), MediaPlayerService.class), player);
        }
    }

    @Test
    public void bottomBarMirrorsPausesResumesAndCloses() throws Exception {
        // from the home, as a user opens a category's audio answer: main's bottom bar then drives it
        AppPrefs.setXAuthToken("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil("the legal-question rows", () -> find(main, "电子合同有效吗") != null, 10000);
        HomeTest.settled(main);
        View category = (View) find(main, "电子合同有效吗").getParent().getParent();
        Robolectric.buildActivity(MediaPlayerActivity.class, opens(main, category.findViewById(R.id.iv_mediaplayer), MediaPlayerActivity.class)).setup();
        TestHost.idleUntil("the category's audio playing", () -> player.isPlaying(), 10000);
        View bar = main.findViewById(R.id.view_media_player_bottom);
        TestHost.idleUntil("the bar", () -> bar.getVisibility() == View.VISIBLE, 5000);
        assertEquals("合同管理", ((TextView) bar.findViewById(R.id.tv_media_name)).getText().toString());
        assertEquals("01:50", ((TextView) bar.findViewById(R.id.tv_end_time)).getText().toString());

        tap(bar.findViewById(R.id.iv_media_status));
        assertFalse(player.isPlaying());
        tap(bar.findViewById(R.id.iv_media_status));
        assertTrue(player.isPlaying());

        tap(bar.findViewById(R.id.iv_media_close));
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(player.isPlaying());
        assertFalse(player.isLoaded());
        View next = faqList().get().findViewById(R.id.view_media_player_bottom);
        assertEquals(View.GONE, next.getVisibility());
    }

    @Test
    public void trackEndRewindsAndBackgroundPauses() throws Exception {
        play(AUDIO);
        ActivityController<FAQSingleListActivity> screen = faqList();
        View bar = screen.get().findViewById(R.id.view_media_player_bottom);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.isPlaying());
        assertEquals(0, player.getPosition());
        assertEquals("00:00", ((TextView) bar.findViewById(R.id.tv_current_time)).getText().toString());

        assertTrue(player.resume());
        screen.pause().stop();
        assertFalse("no screen left started: the app pauses the audio", player.isPlaying());
    }

    @Test
    public void unreadableFileLoadsNothing() throws Exception {
        play("/files/broken.mp3");
        assertFalse(player.isLoaded());
        assertEquals(-1, player.getPosition());
        assertEquals(View.GONE, faqList().get().findViewById(R.id.view_media_player_bottom).getVisibility());
    }

    /** What HeadMediaPlayerView hands the service when an audio answer is opened. */
    private void play(String path) throws InterruptedException {
        player.setTitle("劳动维权");
        player.play(url(path));
        player.setMode(2);
        TestHost.idleUntil("the player prepared", () -> !player.isPreparing(), 5000);
    }

    /** A screen with the bottom bar, as the home page opens it. */
    private static ActivityController<FAQSingleListActivity> faqList() throws InterruptedException {
        Intent open = new Intent().putExtra("intent_title", "劳动维权").putExtra("intent_id", 2).putExtra("intent_mode", 1);
        ActivityController<FAQSingleListActivity> c = Robolectric.buildActivity(FAQSingleListActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static String url(String path) {
        return AppConfigLoader.getBaseConfig().getHost() + path;
    }
}
