/*
 * Drives the buyer's refund screens for one placed order under Robolectric, mixing taps on real
 * screens with direct calls to the backend. setUp logs in, places an order for product P1005 and
 * writes its status and pay date straight into the store, so each test gets a fresh order in the
 * same state. The first test walks the refund from the order detail through the form to the refund
 * detail. The others create the refund through the apply endpoint and then follow, consult, close
 * or edit it on screen. Each wait goes through TestHost.idleUntil with a limit of 10000 ms instead
 * of assuming the data has already arrived.
 */
package com.brimebex.buyer.refund;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.main.order.OrderDetailActivity;
import com.brimebex.buyer.ui.main.refund.ApplyRefundActivity;
import com.brimebex.buyer.ui.main.refund.EditRefundActivity;
import com.brimebex.buyer.ui.main.refund.RefundDetailActivity;
import com.brimebex.buyer.ui.main.repair.ConsultActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.post;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapInDialog;
import static com.brimebex.buyer.TestHost.text;
import static com.brimebex.buyer.order.BuyServiceTest.pick;
import static com.brimebex.buyer.order.BuyServiceTest.placeOrder;
import static com.brimebex.buyer.order.BuyServiceTest.set;
import static com.brimebex.buyer.order.BuyServiceTest.start;
import static org.junit.Assert.assertEquals;

/** J25: refund of a paid order: apply, follow, consult, close, change after the shop refused. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /**
     * Code of the order placed in setUp; apply() and the order status check in the closing test
     * both post it.
     */
    private String orderCode;

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
        // The order is placed first so that its code exists for the next step, which sets its
        // status and pay date before any screen reads the order.
        orderCode = placeOrder("P1005");
        set("orders", "orderCode", orderCode, "status", "2", "payDate", "2024-06-01 10:00:00");
    }

    @Test
    public void aRefundAppliedFromTheOrderDetailAwaitsTheShop() throws Exception {
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("KEY_ORDERCODE", orderCode));
        // The refund button is looked up again on every poll because it may be missing or hidden
        // until the order has loaded, so both the null check and isShown must pass.
        TestHost.idleUntil("the refund button", () -> detail.findViewById(R.id.tv_refund) != null
                && detail.findViewById(R.id.tv_refund).isShown(), 10000);
        assertEquals("申请退款", text(detail, R.id.tv_refund));
        tap(detail.findViewById(R.id.tv_refund));
        Intent toApply = next(detail, "the refund form");
        // The Intent for the refund form must carry the code of the product that was ordered.
        assertEquals("P1005", toApply.getStringExtra("KEY_PRODUCTCODE"));
        ApplyRefundActivity apply = start(ApplyRefundActivity.class, toApply);
        // Submitting before a reason is chosen must stop at the reason toast, which is read right
        // after the tap.
        tap(apply.findViewById(R.id.ly_bottom_sumbit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // pick chooses option 1 in the chooser opened from rl_apply_type, and the chosen reason
        // must then appear in tv_type.
        pick(apply, R.id.rl_apply_type, 1);
        assertEquals("服务质量不满意", text(apply, R.id.tv_type));
        ((TextView) apply.findViewById(R.id.ed_remark)).setText("服务尚未开始");
        tap(apply.findViewById(R.id.ly_bottom_sumbit));
        Intent toRefund = next(apply, "the refund detail");
        RefundDetailActivity refund = start(RefundDetailActivity.class, toRefund);
        TestHost.idleUntil("the refund", () -> text(refund, R.id.tv_order_status).equals("等待服务商处理退款申请"), 10000);
        // The refund code passed on in the Intent must be the code the detail screen displays.
        assertEquals(toRefund.getStringExtra("KEY_REFUNDCODE"), text(refund, R.id.tv_order_code));
        assertEquals("¥99.00", text(refund, R.id.tv_refund_price));
    }

    @Test
    public void theBuyerConsultsTheLogAndClosesTheRefund() throws Exception {
        // The refund is created through the apply endpoint rather than the form, so this test
        // starts at the refund detail.
        String refundCode = apply();
        RefundDetailActivity refund = start(RefundDetailActivity.class, new Intent().putExtra("KEY_REFUNDCODE", refundCode));
        // The close control becoming visible is taken as the sign that the refund has loaded.
        TestHost.idleUntil("the refund", () -> refund.findViewById(R.id.tv_cancel_gold).getVisibility() == View.VISIBLE, 10000);
        tap(refund.findViewById(R.id.fl_message));
        ConsultActivity consult = start(ConsultActivity.class, next(refund, "the consultation log"));
        RecyclerView log = consult.findViewById(R.id.rv_consult);
        TestHost.idleUntil("the log", () -> {
            log.scrollToPosition(log.getAdapter().getItemCount() - 1);   // under the order header
            return find(log, "买家发起退款申请：服务未按约定交付") != null;
        }, 10000);

        // Closing takes two taps: the close control, then the confirming button btn_dg_r in the
        // dialog it opens.
        tap(refund.findViewById(R.id.tv_cancel_gold));
        tapInDialog(refund, R.id.btn_dg_r);
        TestHost.idleUntil("the closed refund", () -> text(refund, R.id.tv_order_status).equals("退款关闭"), 10000);
        // The close is also checked on the order itself through the order status endpoint, where
        // refundStatus must read "4".
        assertEquals("4", post("/member/order/status", "{\"orderCode\":\"" + orderCode + "\"}")
                .getAsJsonObject("result").get("refundStatus").getAsString());
    }

    @Test
    public void aRefusedRefundIsChangedAndSentAgain() throws Exception {
        String refundCode = apply();
        set("refunds", "refundCode", refundCode, "status", "2", "rejectCause", "服务已开始");
        // The refusal and its cause are written into the store before the detail opens, so the
        // screen loads the refused state.
        RefundDetailActivity refund = start(RefundDetailActivity.class, new Intent().putExtra("KEY_REFUNDCODE", refundCode));
        TestHost.idleUntil("the refusal", () -> text(refund, R.id.tv_order_status).equals("服务商不同意退款申请"), 10000);
        assertEquals("服务已开始", text(refund, R.id.tv_reject));
        tap(refund.findViewById(R.id.tv_alter_apply));
        EditRefundActivity edit = start(EditRefundActivity.class, next(refund, "the refund editor"));
        // Waiting for the remark sent by apply() proves the editor has loaded the existing refund
        // before it is changed.
        TestHost.idleUntil("the refund to edit", () -> text(edit, R.id.ed_remark).equals("未交付"), 10000);
        ((TextView) edit.findViewById(R.id.ed_remark)).setText("未交付，补充说明");
        tap(edit.findViewById(R.id.ly_bottom_sumbit));
        // The editor finishing is taken as the sign that the resubmit went through; the backend is
        // then read directly for the stored remark and a status back at "1".
        TestHost.idleUntil("the resubmit", edit::isFinishing, 10000);
        JsonObject info = post("/member/order/refund/detail", "{\"refundCode\":\"" + refundCode + "\"}")
                .getAsJsonObject("result").getAsJsonObject("refundInfo");
        assertEquals("未交付，补充说明", info.get("memberRemark").getAsString());
        assertEquals("1", info.get("status").getAsString());
    }

    /**
     * Posts a refund for the set-up order with reason type 1 and remark 未交付, and returns the whole
     * result field as a string, which the tests use as the refund code.
     */
    private String apply() throws Exception {
        return post("/member/order/refund/apply", "{\"orderCode\":\"" + orderCode + "\",\"reasonType\":\"1\",\"remark\":\"未交付\"}")
                .get("result").getAsString();
    }
}
