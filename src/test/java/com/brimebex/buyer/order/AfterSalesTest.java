/*
 * Checks the after-sales screen's two tabs against orders placed through the backend. Each test
 * signs in, places a P1005 order and writes status 3 with a pay date onto it. It then files a
 * refund or a repair by a direct post, opens AfterSalesActivity and finds the row for that order
 * in the matching tab. Rows are matched by the AfterSalesBean tag on each row's detail view, not
 * by position, because the same member's lists can also hold rows of other orders. The repair test
 * also sends the order-list update broadcast and polls until the row shows the closed status.
 */
package com.brimebex.buyer.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.AfterSalesBean;
import com.brimebex.buyer.ui.main.order.AfterSalesActivity;
import com.brimebex.buyer.ui.main.refund.RefundDetailActivity;
import com.brimebex.buyer.ui.main.repair.RepairDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.post;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.order.BuyServiceTest.placeOrder;
import static com.brimebex.buyer.order.BuyServiceTest.set;
import static org.junit.Assert.assertEquals;

/** J27: the after-sales list, refunds on the first tab and re-services on the second. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    private static final String ORDER_LIST_UPDATE = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE";

    /**
     * Code of the order placed in setUp; both tests file their after-sales request against it.
     */
    private String orderCode;

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
        // The order is moved on by writing to the backend's store directly, before any after-sales
        // request is filed.
        orderCode = placeOrder("P1005");
        set("orders", "orderCode", orderCode, "status", "3", "payDate", "2024-06-01 10:00:00");
    }

    @Test
    public void aRefundIsListedUnderRefundsAndOpensItsDetail() throws Exception {
        // The refund apply call answers with the refund code as a plain string result; it is later
        // compared with the detail intent's extra.
        String refundCode = post("/member/order/refund/apply", "{\"orderCode\":\"" + orderCode + "\",\"reasonType\":\"1\",\"remark\":\"未交付\"}")
                .get("result").getAsString();
        AfterSalesActivity list = BuyServiceTest.start(AfterSalesActivity.class, new Intent());
        // Tab type 1 is the refunds list; rows() waits until a row for this order appears, and the
        // first match is used.
        View row = rows(tab(list, 1), orderCode).get(0);
        assertEquals("退款申请", ((TextView) row.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        tap(row.findViewById(R.id.tv_detail));
        Intent toDetail = next(list, "the refund detail");
        assertEquals(RefundDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(refundCode, toDetail.getStringExtra("KEY_REFUNDCODE"));
    }

    @Test
    public void aRepairIsListedUnderReServicesAndTheListFollowsAnUpdate() throws Exception {
        // Unlike the refund call, repair apply answers with an object whose repairCode field holds
        // the code.
        String repairCode = post("/member/order/repair/apply", "{\"orderCode\":\"" + orderCode
                + "\",\"title\":\"返工\",\"cause\":\"遗漏\",\"requirement\":\"补充\"}").getAsJsonObject("result").get("repairCode").getAsString();
        AfterSalesActivity list = BuyServiceTest.start(AfterSalesActivity.class, new Intent());
        RecyclerView repairs = tab(list, 2);
        View row = rows(repairs, orderCode).get(0);
        assertEquals("重新服务申请", ((TextView) row.findViewById(R.id.tv_hint)).getText().toString());
        tap(row.findViewById(R.id.tv_detail));
        Intent toDetail = next(list, "the repair detail");
        assertEquals(RepairDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(repairCode, toDetail.getStringExtra("KEY_REPAIRCODE"));

        // the repair is closed elsewhere, which tells the order lists to reload
        post("/member/order/repair/close", "{\"repairCode\":\"" + repairCode + "\"}");
        // The test expects this local broadcast, and not the closing post by itself, to make the
        // open list reload.
        LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent(ORDER_LIST_UPDATE));
        // Each poll collects the rows afresh instead of reusing the earlier row view. The wait
        // ends only when there is exactly one row for the order and it shows 申请关闭.
        TestHost.idleUntil("the closed repair", () -> {
            List<View> now = rowsNow(repairs, orderCode);
            return now.size() == 1 && "申请关闭".equals(((TextView) now.get(0).findViewById(R.id.tv_status)).getText().toString());
        }, 10000);
    }

    /** The list of the after-sales tab of a type (1 refunds, 2 re-services). */
    private static RecyclerView tab(AfterSalesActivity list, int type) {
        // Each tab is a fragment whose arguments carry KEY_TYPE; the first fragment whose type
        // matches gives its RecyclerView.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("KEY_TYPE") == type) {
                return f.getView().findViewById(R.id.rv_order_list);
            }
        }
        // If no fragment matches, the test fails here rather than getting null back.
        throw new AssertionError("no tab " + type);
    }

    private static List<View> rows(RecyclerView rv, String orderCode) throws InterruptedException {
        // Waits up to 10 s for at least one matching row, then collects the rows once more so the
        // returned list reflects the latest layout.
        TestHost.idleUntil("the rows of " + orderCode, () -> !rowsNow(rv, orderCode).isEmpty(), 10000);
        return rowsNow(rv, orderCode);
    }

    private static List<View> rowsNow(RecyclerView rv, String orderCode) {
        List<View> out = new ArrayList<>();
        // Only children currently attached to the RecyclerView are scanned, so a row that is not
        // laid out is not found.
        for (int k = 0; k < rv.getChildCount(); k++) {
            View detail = rv.getChildAt(k).findViewById(R.id.tv_detail);
            // A child counts only when its tv_detail exists and carries an AfterSalesBean tag with
            // this order code; any other child is skipped.
            if (detail != null && detail.getTag() instanceof AfterSalesBean && orderCode.equals(((AfterSalesBean) detail.getTag()).orderCode)) {
                out.add(rv.getChildAt(k));
            }
        }
        return out;
    }
}
