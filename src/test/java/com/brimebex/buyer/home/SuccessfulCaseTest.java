/*
 * Follows a successful case from the list to its page and on to the lawyer. Tapping a row's button
 * yields an Intent with the case id and a page URL, and CaseDetailActivity is then built from that
 * Intent, loading the URL in its WebView. The page's links are stood in for by calling the
 * JavaScript interface registered as "android" directly with a JSON argument; its store call opens
 * a screen with the supplier code and its IM call opens a chat. Each started Intent is taken with
 * next() right after the call that starts it.
 */
package com.brimebex.buyer.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.CaseDetailActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.SuccessfulCaseListActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.home.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 successful cases: the list, a case's page, and its "store" and "consult" links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class SuccessfulCaseTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void aCaseOpensItsPageWhoseLinksLeadToTheLawyer() throws Exception {
        SuccessfulCaseListActivity list = Robolectric.buildActivity(SuccessfulCaseListActivity.class).setup().get();
        View rows = list.findViewById(R.id.rv_case_list);
        TestHost.idleUntil("the cases", () -> shown(rows).contains("某贸易公司买卖合同纠纷"), 10000);
        // The case page opens from the button inside the row, not from a tap on the row itself.
        Intent open = opens(list, row(rows, "某贸易公司买卖合同纠纷").findViewById(R.id.btn_successcase), CaseDetailActivity.class);
        assertEquals("1", open.getStringExtra("KEY_CASEID"));
        // Only the path's end is checked, so the test does not depend on the host part of the URL.
        assertTrue(open.getStringExtra("KEY_URL").endsWith("/pages/case-1.html"));

        CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class, open).setup().get();
        WebView page = detail.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last URL loaded; the page must load the
        // Intent's URL unchanged.
        assertEquals(open.getStringExtra("KEY_URL"), shadowOf(page).getLastLoadedUrl());
        // what the page's links call on the app's bridge
        CaseDetailActivity.JsBridge bridge = (CaseDetailActivity.JsBridge) shadowOf(page).getJavascriptInterface("android");
        // The argument is a JSON string, as a page script would pass it; the store screen must
        // read supplierCode from it.
        bridge.jsCallStore("{\"supplierCode\":\"S2001\"}");
        assertEquals("S2001", next(detail).getStringExtra("KEY_SUPPLIERCODE"));
        bridge.jsCallIm("{\"supplierCode\":\"S2001\"}");
        Intent chat = next(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Only the supplier code is passed, yet the chat target must carry this firm's nickname.
        assertEquals("示例律师事务所", ((ImTargetBean) chat.getSerializableExtra("KEY_TARGET")).targetNickName);
    }
}
