/*
 * Opens VideoListActivity on the test host, waits for the lectures to load and checks which
 * lecture comes first. It then taps a lecture row, follows the started intent into
 * VideoPlayDetailActivity, and checks the lecture text and the URL set on the video player.
 */
package com.brimebex.buyer.video;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.main.home.video.detail.VideoPlayDetailActivity;
import com.brimebex.buyer.ui.main.home.video.list.VideoListActivity;
import com.brimebex.buyer.widget.view.MyVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43: the lecture list, newest first, opens a lecture whose video the player is given. */
@RunWith(RobolectricTestRunner.class)
public class VideoLectureTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void listOpensLectureAndPlaysItsVideo() throws Exception {
        Activity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // find looks up the given text anywhere in the activity, so the wait ends once that title
        // has been rendered.
        TestHost.idleUntil("the lectures", () -> find(list, "合同的订立与生效") != null, 10000);
        RecyclerView rows = list.findViewById(R.id.rlv_video_list);
        // Row 0 of the RecyclerView must hold this title, which makes it the first lecture in the
        // list.
        assertEquals("合同的订立与生效", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_video_list_title)).getText().toString());

        // The tap goes to layout_item_video inside the row that contains the title, because that
        // layout carries the click.
        row(find(list, "商标注册实务")).findViewById(R.id.layout_item_video).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayDetailActivity.class.getName(), next.getComponent().getClassName());
        // The lecture id is passed as the string "2" under KEY_VIDEO.
        assertEquals("2", next.getStringExtra("KEY_VIDEO"));

        Activity detail = Robolectric.buildActivity(VideoPlayDetailActivity.class, next).setup().get();
        // The detail screen loads asynchronously, and the series name is the signal that it is
        // ready.
        TestHost.idleUntil("the lecture", () -> find(detail, "知识产权系列") != null, 10000);
        assertNotNull(find(detail, "商标注册实务：律师讲解要点。"));
        MyVideoPlayer player = detail.findViewById(R.id.video_player);
        // Only the end of the URL is compared, so the host part of the address does not matter.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/lecture-2.mp4"));
    }
}
