/*
 * Exercises the member's order screens against orders created through the backend. Each test
 * places a P1005 order and, where needed, moves its stored state on with set(). It then drives
 * search, detail, cancel, confirm or evaluate, and reads the status back from the backend. Screens
 * are chained by taking the intent each one starts and building the next activity from it. Two
 * helpers find the list for a status tab by its fragment argument, and an order's row by the
 * OrderListBean tag on its shop-name view.
 */
package com.brimebex.buyer.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.OrderListBean;
import com.brimebex.buyer.ui.main.order.EvaluateActivity;
import com.brimebex.buyer.ui.main.order.OrderCancelActivity;
import com.brimebex.buyer.ui.main.order.OrderDetailActivity;
import com.brimebex.buyer.ui.main.order.OrderListActivity;
import com.brimebex.buyer.ui.main.order.PayActivity;
import com.brimebex.buyer.ui.main.search.OrderSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapInDialog;
import static com.brimebex.buyer.TestHost.text;
import static com.brimebex.buyer.order.BuyServiceTest.pick;
import static com.brimebex.buyer.order.BuyServiceTest.placeOrder;
import static com.brimebex.buyer.order.BuyServiceTest.set;
import static com.brimebex.buyer.order.BuyServiceTest.start;
import static com.brimebex.buyer.order.BuyServiceTest.status;
import static org.junit.Assert.assertEquals;

/** J24: the member's orders: list, search, detail, cancel, confirm the service, evaluate. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void searchFindsAnOrderWhoseDetailLeadsToPayment() throws Exception {
        String code = placeOrder("P1005");
        OrderListActivity list = start(OrderListActivity.class, new Intent());
        tap(list.findViewById(R.id.iv_search));
        OrderSearchActivity search = start(OrderSearchActivity.class, next(list, "the order search"));
        ((TextView) search.findViewById(R.id.edt_search)).setText(code);
        // The search runs when tv_search is tapped, after the order code has been typed in.
        tap(search.findViewById(R.id.tv_search));
        View row = row(search.findViewById(R.id.rv_order_list), code);
        // A freshly placed order is listed as 待付款, and its detail shows the amount to pay with the
        // evaluate bar hidden.
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        tap(row);
        OrderDetailActivity detail = start(OrderDetailActivity.class, next(search, "the order detail"));
        TestHost.idleUntil("the detail", () -> text(detail, R.id.tv_product_id).equals(code), 10000);
        assertEquals("需付金额", text(detail, R.id.tv_total_price_hint));
        assertEquals(View.GONE, detail.findViewById(R.id.ly_bottom_evaluate).getVisibility());
        tap(detail.findViewById(R.id.ly_bottom_pay));
        Intent toPay = next(detail, "the pay screen");
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(code, toPay.getStringExtra("KEY_ORDERCODE"));
    }

    @Test
    public void cancellingFromTheUnpaidTabNeedsAReasonAndClosesTheOrder() throws Exception {
        String code = placeOrder("P1005");
        // KEY_INDEX 1 opens the list on the page whose fragment carries status "1", where the
        // unpaid order appears.
        OrderListActivity list = start(OrderListActivity.class, new Intent().putExtra("KEY_INDEX", 1));
        tap(row(tab(list, "1"), code).findViewById(R.id.tv_cancel));
        OrderCancelActivity cancel = start(OrderCancelActivity.class, next(list, "the cancel screen"));
        // Submitting without a reason is refused with a toast; pick() then opens the reason list
        // and chooses its first entry.
        tap(cancel.findViewById(R.id.fl_bottom));
        assertEquals("请先选择取消理由", ShadowToast.getTextOfLatestToast());
        pick(cancel, R.id.rl_cancel_type, 0);
        assertEquals("不想买了", text(cancel, R.id.tv_type));
        ((TextView) cancel.findViewById(R.id.ed_cancel)).setText("重复下单");
        tap(cancel.findViewById(R.id.fl_bottom));
        TestHost.idleUntil("the cancel", () -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // After the cancel succeeds, the backend reports status "5".
        assertEquals("5", status(code));
    }

    @Test
    public void confirmingADeliveredServiceLetsTheBuyerEvaluateIt() throws Exception {
        String code = placeOrder("P1005");
        set("orders", "orderCode", code, "status", "3", "payDate", "2024-06-01 10:00:00");
        // With status 3 and a pay date stored, the detail shows the confirm bar; confirming moves
        // the order to "4" and reveals the evaluate bar.
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("KEY_ORDERCODE", code));
        TestHost.idleUntil("the detail", () -> detail.findViewById(R.id.ly_bottom_confirm).getVisibility() == View.VISIBLE, 10000);
        tap(detail.findViewById(R.id.ly_bottom_confirm));
        // The confirm tap opens a dialog whose btn_dg_l goes ahead.
        tapInDialog(detail, R.id.btn_dg_l);
        TestHost.idleUntil("the evaluate button", () -> detail.findViewById(R.id.ly_bottom_evaluate).getVisibility() == View.VISIBLE, 10000);
        assertEquals("4", status(code));
        assertEquals("交易完成，评价服务", text(detail, R.id.tv_order_status));

        tap(detail.findViewById(R.id.ly_bottom_evaluate));
        EvaluateActivity evaluate = start(EvaluateActivity.class, next(detail, "the evaluate screen"));
        // An empty evaluation is refused; once text is entered, submitting starts a detail intent
        // for the same order.
        tap(evaluate.findViewById(R.id.ly_bottom_evaluate));
        assertEquals("请完整填写信息", ShadowToast.getTextOfLatestToast());
        ((TextView) evaluate.findViewById(R.id.edt_content)).setText("服务很专业");
        tap(evaluate.findViewById(R.id.ly_bottom_evaluate));
        assertEquals(code, next(evaluate, "back to the detail").getStringExtra("KEY_ORDERCODE"));
        // A fresh detail screen is built from the order code to read the status after evaluating.
        OrderDetailActivity after = start(OrderDetailActivity.class, new Intent().putExtra("KEY_ORDERCODE", code));
        TestHost.idleUntil("the evaluated detail", () -> text(after, R.id.tv_order_status).equals("交易完成，已评价"), 10000);
    }

    @Test
    public void confirmingIsRefusedWithTheServersReasonWhileARefundRuns() throws Exception {
        String code = placeOrder("P1005");
        set("orders", "orderCode", code, "status", "3", "refundStatus", "1");
        // The stored order has a refund running; the confirm tap on the status-3 tab is refused
        // with the server's message, and the status stays "3".
        OrderListActivity list = start(OrderListActivity.class, new Intent().putExtra("KEY_INDEX", 3));
        tap(row(tab(list, "3"), code).findViewById(R.id.tv_confirm));
        TestHost.idleUntil("the refusal", () -> "退款处理中，暂不能确认".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("3", status(code));
    }

    /** The list of the order tab for a status, as OrderListActivity's pager holds it. */
    static RecyclerView tab(OrderListActivity list, String status) {
        // Pager fragments are matched by their KEY_SETEUS string argument.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("KEY_SETEUS"))) {
                return f.getView().findViewById(R.id.rv_order_list);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** The row of an order once the list shows it. */
    static View row(RecyclerView rv, String orderCode) throws InterruptedException {
        // A one-element array lets the polling lambda pass the found row out, since a lambda
        // cannot assign to a local variable.
        View[] row = new View[1];
        TestHost.idleUntil("the order " + orderCode, () -> {
            for (int k = 0; k < rv.getChildCount(); k++) {
                // Rows are identified by the OrderListBean tag on tv_shop_name, and children
                // without that view are skipped; if several children match, the last one is kept.
                Object order = rv.getChildAt(k).findViewById(R.id.tv_shop_name) == null ? null
                        : rv.getChildAt(k).findViewById(R.id.tv_shop_name).getTag();
                if (order instanceof OrderListBean && orderCode.equals(((OrderListBean) order).orderCode)) {
                    row[0] = rv.getChildAt(k);
                }
            }
            return row[0] != null;
        }, 10000);
        return row[0];
    }
}
