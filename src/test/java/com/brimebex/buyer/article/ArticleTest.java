/*
 * Covers the article section: the channel tabs, a channel's list, and the detail screen with its
 * comments. Contacting the article's lawyer while signed out first starts the SMS login screen,
 * and signing in then opens the chat that was asked for. Liking and commenting are then stored on
 * the backend, as a second detail screen built from the same intent shows. Comment rows are found
 * by scrolling the detail list, because only rows that are laid out can be found.
 */
package com.brimebex.buyer.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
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

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        // Waiting for a known title from the first channel shows that the tabs and the first list
        // have loaded.
        TestHost.idleUntil("the first channel's articles", () -> find(list, "签订合同前必须核对的五个条款") != null, 10000);
        TabLayout tabs = list.findViewById(R.id.tly);
        assertEquals(3, tabs.getTabCount());
        assertEquals("企业法务", tabs.getTabAt(0).getText());

        tap(row(find(list, "签订合同前必须核对的五个条款")));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        // The recycler binds only the rows in view, so each poll scrolls to the last row to give
        // the comment a chance to be bound and found.
        TestHost.idleUntil("the article and its comment", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return find(detail, "很实用，收藏了。") != null;
        }, 10000);
        // Scrolling back to the top and draining the looper binds the header row again, so its
        // source label can be found.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(detail, "来源：企业法务"));
    }

    @Test
    public void lawyerContactWaitsForLoginThenLikeAndCommentAreStored() throws Exception {
        // An empty token means signed out, so the contact button must send the member to login
        // first.
        AppPrefs.setXAuthToken("");
        Intent intent = new Intent().putExtra(ArticleDetailActivity.KEY_ID_EXTRA, 3);
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        TestHost.idleUntil("the article's lawyer", () -> detail.findViewById(R.id.btn_invent) != null, 10000);
        // each answer binds the lawyer's row anew
        TestHost.settled((RecyclerView) detail.findViewById(R.id.rv_list));
        tap(detail.findViewById(R.id.btn_invent));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The login screen's success broadcast resumes the contact the member asked for.
        TestHost.login("13800138000", "Test1234");
        // next waits until a start is recorded, since the chat opens only after the login
        // broadcast has been handled.
        assertEquals(ChatActivity.class.getName(), next(detail, "the lawyer's chat").getComponent().getClassName());

        tap(detail.findViewById(R.id.btn_like));
        TestHost.idleUntil("the like count", () -> "1".equals(((TextView) detail.findViewById(R.id.tv_like)).getText().toString()), 10000);
        ((EditText) detail.findViewById(R.id.edt_comment)).setText("商标要尽早注册");
        tap(detail.findViewById(R.id.tv_submit));
        TestHost.idleUntil("the comment's answer", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A new detail screen from the same intent loads the article again, so finding the comment
        // there shows it was stored.
        Activity again = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_list);
        TestHost.idleUntil("the stored comment", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return find(again, "商标要尽早注册") != null;
        }, 10000);
    }
}
