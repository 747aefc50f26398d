/*
 * Walks the message centre as a newly registered member, signed in by SMS with a random number
 * starting 135. It waits for the system unread badge to show a count of one, follows the system
 * row to its notice list and then to the welcome notice's detail. At the end it pauses and resumes
 * the same centre and polls until that badge is hidden again. The centre's controller and badge
 * view are kept from the start, so the last check is made on the first activity rather than a new
 * one.
 */
package com.brimebex.buyer.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.message.MainMessageActivity;
import com.brimebex.buyer.ui.main.message.MessageDetailActivity;
import com.brimebex.buyer.ui.main.message.MessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ThreadLocalRandom;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J39 message centre: unread counts per kind, a kind's notice list, reading a notice clears its count. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
    }

    @Test
    public void unreadSystemNoticeIsCountedListedReadAndThenNoLongerCounted() throws Exception {
        // a new member has the welcome notice unread and no order notices
        TestHost.signInBySms(String.format("135%08d", ThreadLocalRandom.current().nextInt(100000000)));
        // The controller is kept so the centre can be paused and resumed at the end without
        // building a second activity.
        ActivityController<MainMessageActivity> controller = Robolectric.buildActivity(MainMessageActivity.class).setup();
        MainMessageActivity centre = controller.get();
        View systemBadge = centre.findViewById(R.id.fl_system_number);
        // Counts arrive asynchronously, so the test polls for up to 10 s until the system badge
        // turns visible.
        TestHost.idleUntil("the unread counts", () -> systemBadge.getVisibility() == View.VISIBLE, 10000);
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_system_number)).getText().toString());
        // An empty order count leaves its badge INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.fl_order_number).getVisibility());

        tap(centre.findViewById(R.id.ly_system));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The kind of notice list travels as the string extra KEY_INDEX; the system row passes
        // "6".
        assertEquals("6", next.getStringExtra("KEY_INDEX"));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        TestHost.idleUntil("the system notices", () -> find(list, "欢迎使用") != null, 10000);

        tap(row(find(list, "欢迎使用")));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        assertEquals("系统消息详情", detail.titleView.getText().toString());
        assertEquals("感谢注册，欢迎体验在线法律服务。", ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().toString());

        // Pausing and then resuming the same centre mimics the user coming back from the detail;
        // after the notice has been read, the badge must go INVISIBLE.
        controller.pause().resume();
        TestHost.idleUntil("the count cleared", () -> systemBadge.getVisibility() == View.INVISIBLE, 10000);
    }
}
