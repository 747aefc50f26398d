/*
 * Tests the package order list, an order's detail and the after-sale survey against live data from
 * the app's API. newOrder places an unpaid order directly through the order API, so each test has
 * its own order code to look for in the list rows, which are titled with it. The list screen opens
 * the status page named by KEY_INDEX, and its pages are looked up as children of the ViewPager.
 * The survey test places a second order after the list has loaded, so that the list showing that
 * order proves the list was reloaded.
 */
package com.brimebex.buyer.productset;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderDetailActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderListActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetPayActivity;
import com.brimebex.buyer.ui.main.productsetorder.SurveyActivity;
import com.brimebex.buyer.ui.viewholder.SurveyOtherViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.brimebex.buyer.TestHost.rowOf;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the package orders list by status, an order's detail, and the survey. */
@RunWith(RobolectricTestRunner.class)
public class ProductSetOrderTest {

    /**
     * Every test runs as the member whose seeded company newOrder uses.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void toPayTabListsTheNewOrderWhoseDetailOffersPayment() throws Exception {
        String code = newOrder();
        // Index 1 asks the list to open on its second page, the unpaid one.
        Intent open = new Intent().putExtra("KEY_INDEX", 1);
        ProductSetOrderListActivity list = Robolectric.buildActivity(ProductSetOrderListActivity.class, open).setup().get();
        ViewPager pages = list.findViewById(R.id.vp_order);
        assertEquals(1, pages.getCurrentItem());
        // Takes the second child of the pager as the page for index 1, which needs the pager to
        // have built its pages in order.
        RecyclerView rows = pages.getChildAt(1).findViewById(R.id.rv_order_list);
        TestHost.idleUntil("the order row", () -> texts(rows).contains("订单号：" + code), 10000);
        View row = rowOf(rows, "订单号：" + code);
        // An order that was just placed shows the unpaid status on its row.
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        tap(row);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductSetOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(code, detailIntent.getStringExtra("KEY_ORDERCODE"));

        ProductSetOrderDetailActivity detail = Robolectric.buildActivity(ProductSetOrderDetailActivity.class, detailIntent).setup().get();
        TestHost.idleUntil("the order detail", () -> texts(detail.getWindow().getDecorView()).contains(code), 10000);
        String shown = texts(detail.getWindow().getDecorView());
        // The whole text of the screen is passed as the failure message, so a failed check shows
        // what was actually displayed.
        assertTrue(shown, shown.contains("待付款") && shown.contains("创业公司法务套餐") && shown.contains("示例科技有限公司"));
        tap(detail.findViewById(R.id.btn_order_pay));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductSetPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(code, pay.getStringExtra("KEY_ORDERCODE"));
    }

    @Test
    public void surveyNeedsEveryAnswerThenIsStoredAndRefreshesTheOpenList() throws Exception {
        String code = newOrder();
        // Without KEY_INDEX the list opens on its first page, which lists all orders.
        ProductSetOrderListActivity list = Robolectric.buildActivity(ProductSetOrderListActivity.class).setup().get();
        RecyclerView all = ((ViewPager) list.findViewById(R.id.vp_order)).getChildAt(0).findViewById(R.id.rv_order_list);
        TestHost.idleUntil("the orders", () -> texts(all).contains("订单号：" + code), 10000);
        Thread.sleep(1100); // a second later: the newest order heads the list
        String later = newOrder();

        // The survey is for the first order, not for the later one.
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, new Intent().putExtra("KEY_ORDERCODE", code)).setup().get();
        RecyclerView questions = survey.findViewById(R.id.rv_complete);
        TestHost.idleUntil("the questions", () -> texts(questions).contains("1、您对下单流程是否满意？"), 10000);
        tap(survey.findViewById(R.id.btn_finish_survey));
        // Finishing with no answers only shows a toast and saves nothing.
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        // With for example 6 items, k runs from 1 to 4: item 0 is the header and item 5 is the
        // remark.
        for (int k = 1; k < questions.getAdapter().getItemCount() - 1; k++) { // below the header, above the remark
            questions.scrollToPosition(k);
            // Scrolling alone does not bind the holder; idling the main looper lays it out, so the
            // lookup for position k does not return null.
            shadowOf(Looper.getMainLooper()).idle();
            questions.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.btn_survey_yes).performClick();
        }
        // a remark typed and then wiped out is heard as wiped out
        int last = questions.getAdapter().getItemCount() - 1;
        questions.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        SurveyOtherViewHolder other = (SurveyOtherViewHolder) questions.findViewHolderForAdapterPosition(last);
        List<String> heard = new ArrayList<>();
        // Replaces the holder's listener with one that records each remark it reports, in order.
        other.setOnSurveyOtherListener(heard::add);
        TextView remark = other.itemView.findViewById(R.id.edt_survey_remark);
        remark.setText("太慢了");
        TestHost.idleUntil("the remark", () -> heard.contains("太慢了"), 10000);
        remark.setText("");
        // Only the last remark counts: after the field is cleared, the last value reported has to
        // be empty.
        TestHost.idleUntil("the wiped remark", () -> heard.get(heard.size() - 1).isEmpty(), 10000);
        tap(survey.findViewById(R.id.btn_finish_survey));
        TestHost.idleUntil("the survey", survey::isFinishing, 10000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The server records the survey as done, with finishSurvey equal to 1, for the order that
        // was surveyed.
        assertEquals(1, Http.getAddressApi().getProductSetOrderDetail(params("orderCode", code)).blockingFirst().getResult().finishSurvey);
        // The later order was placed after the list loaded, so it can appear only if saving the
        // survey reloaded the list that was open.
        TestHost.idleUntil("the list to reload", () -> texts(all).contains("订单号：" + later), 10000);
    }

    /** A new unpaid order for the member's seeded company, placed through the app's order API. */
    static String newOrder() {
        // Every value of the order is fixed here: package 1, the seeded company and licence,
        // numeric region codes, a contact and type 0.
        HashMap<String, Object> p = params("productSetId", "1", "customerName", "示例科技有限公司", "license", "91440300MA5TEST01X",
                "province", 440000, "city", 440300, "district", 440305, "address", "科技园示例路1号", "contactName", "测试用户",
                "contactMobile", "13800138000", "type", 0);
        return Http.getAddressApi().submitProductSetOrder(p).blockingFirst().getResult().orderCode;
    }

    /**
     * Pairs the arguments into keys and values, so ("orderCode", code) gives one entry; an odd
     * count fails on kv[k + 1], a key that is not a String fails the cast, and a repeated key
     * keeps its last value.
     */
    private static HashMap<String, Object> params(Object... kv) {
        HashMap<String, Object> p = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            p.put((String) kv[k], kv[k + 1]);
        }
        return p;
    }
}
