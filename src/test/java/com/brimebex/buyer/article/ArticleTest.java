package com.brimebex.buyer.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.article.ArticleDetailActivity;
import com.brimebex.buyer.ui.main.article.ArticleMainListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41: article channel tabs, a category's list, the detail with its comments; contacting the lawyer, liking and commenting need a login. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void channelListOpensDetailWithComments() throws Exception {
        Activity list = Robolectric.buildActivity(ArticleMainListActivity.class).setup().get();
        TestHost.idleUntil("the first channel's articles", () -> find(list, "签订合同前必须核对的五个条款") != null, 10000);
        TabLayout tabs = list.findViewById(R.id.tly);
        assertEquals(3, tabs.getTabCount());
        assertEquals("企业法务", tabs.getTabAt(0).getText());

        click(row(find(list, "签订合同前必须核对的五个条款")));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        TestHost.idleUntil("the article and its comment", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return find(detail, "很实用，收藏了。") != null;
        }, 10000);
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(detail, "来源：企业法务"));
    }

    @Test
    public void lawyerContactWaitsForLoginThenLikeAndCommentAreStored() throws Exception {
        AppPrefs.setXAuthToken("");
        Intent intent = new Intent().putExtra(ArticleDetailActivity.KEY_ID_EXTRA, 3);
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        TestHost.idleUntil("the article's lawyer", () -> detail.findViewById(R.id.btn_invent) != null, 10000);
        click(detail.findViewById(R.id.btn_invent));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The login screen's success broadcast resumes the contact the member asked for.
        TestHost.login("13800138000", "Test1234");
        Intent[] chat = new Intent[1];
        TestHost.idleUntil("the lawyer's chat", () -> (chat[0] = shadowOf(detail).getNextStartedActivity()) != null, 10000);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());

        click(detail.findViewById(R.id.btn_like));
        TestHost.idleUntil("the like count", () -> "1".equals(((TextView) detail.findViewById(R.id.tv_like)).getText().toString()), 10000);
        ((EditText) detail.findViewById(R.id.edt_comment)).setText("商标要尽早注册");
        click(detail.findViewById(R.id.tv_submit));
        TestHost.idleUntil("the comment's answer", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Activity again = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_list);
        TestHost.idleUntil("the stored comment", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return find(again, "商标要尽早注册") != null;
        }, 10000);
    }

    /** A user's tap: the app drops taps within the double-tap time of the last, butterknife until the looper has run. */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        assertTrue("not clickable", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing exactly this text, or null. */
    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row holding this view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
