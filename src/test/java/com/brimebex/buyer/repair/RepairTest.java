/*
 * Drives the re-service (repair) screens for one placed order under Robolectric, combining taps on
 * real screens with direct backend calls. setUp logs in, places an order for P1005 and writes its
 * status and pay date into the store, so each test starts from a fresh order in the same state.
 * The first test applies through the form opened from the order detail. The others create the
 * repair with apply() and then consult the log, close it, or edit it after a refusal. Outcomes are
 * checked both on screen and through orderField or the repair detail endpoint.
 */
package com.brimebex.buyer.repair;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.main.order.OrderDetailActivity;
import com.brimebex.buyer.ui.main.repair.ApplyRepairActivity;
import com.brimebex.buyer.ui.main.repair.ConsultActivity;
import com.brimebex.buyer.ui.main.repair.EditRepairActivity;
import com.brimebex.buyer.ui.main.repair.RepairDetailActivity;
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
import static com.brimebex.buyer.order.BuyServiceTest.placeOrder;
import static com.brimebex.buyer.order.BuyServiceTest.set;
import static com.brimebex.buyer.order.BuyServiceTest.start;
import static org.junit.Assert.assertEquals;

/** J26: re-service (repair) of a delivered order: apply, follow, consult, close, change after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * Code of the order placed in setUp, used by apply() and orderField.
     */
    private String orderCode;

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
        // The order is placed first so that its code exists for the next step, which sets its
        // status and pay date before any screen reads it.
        orderCode = placeOrder("P1005");
        set("orders", "orderCode", orderCode, "status", "3", "payDate", "2024-06-01 10:00:00");
    }

    @Test
    public void aRepairAppliedFromTheOrderDetailAwaitsTheShop() throws Exception {
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("KEY_ORDERCODE", orderCode));
        // The repair button is looked up again on every poll because it may be missing or hidden
        // until the order has loaded.
        TestHost.idleUntil("the repair button", () -> detail.findViewById(R.id.tv_repair) != null
                && detail.findViewById(R.id.tv_repair).isShown(), 10000);
        assertEquals("申请重新服务", text(detail, R.id.tv_repair));
        tap(detail.findViewById(R.id.tv_repair));
        ApplyRepairActivity apply = start(ApplyRepairActivity.class, next(detail, "the repair form"));
        // The form must show the shop's name for the ordered product before anything is entered.
        assertEquals("张明律师", text(apply, R.id.tv_shop_name));
        // Submitting with every field empty must be refused with the title toast, which is read
        // right after the tap.
        tap(apply.findViewById(R.id.ly_bottom_sumbit));
        assertEquals("申请标题必填，最多不超过200个字", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.ed_title)).setText("合同条款需修改");
        ((TextView) apply.findViewById(R.id.ed_reason)).setText("违约条款遗漏");
        ((TextView) apply.findViewById(R.id.ed_require)).setText("补充违约条款");
        tap(apply.findViewById(R.id.ly_bottom_sumbit));
        Intent toRepair = next(apply, "the repair detail");
        RepairDetailActivity repair = start(RepairDetailActivity.class, toRepair);
        TestHost.idleUntil("the repair", () -> text(repair, R.id.tv_order_status).equals("等待服务商处理重新服务申请！"), 10000);
        assertEquals("合同条款需修改", text(repair, R.id.tv_repair_title));
        // Once the repair is applied, the order itself must report repairStatus "1".
        assertEquals("1", orderField("repairStatus"));
    }

    @Test
    public void theBuyerConsultsTheLogAndClosesTheRepair() throws Exception {
        // The repair is created through the apply endpoint and its code is passed straight to the
        // detail screen.
        RepairDetailActivity repair = start(RepairDetailActivity.class, new Intent().putExtra("KEY_REPAIRCODE", apply()));
        TestHost.idleUntil("the repair", () -> text(repair, R.id.tv_order_status).equals("等待服务商处理重新服务申请！"), 10000);
        tap(repair.findViewById(R.id.fl_message));
        ConsultActivity consult = start(ConsultActivity.class, next(repair, "the consultation log"));
        RecyclerView log = consult.findViewById(R.id.rv_consult);
        TestHost.idleUntil("the log", () -> {
            log.scrollToPosition(log.getAdapter().getItemCount() - 1);   // under the order header
            // The log entry ends with 返工, the title that apply() sent, so finding it ties the log
            // to this repair.
            return find(log, "买家申请返工：返工") != null;
        }, 10000);

        // Closing takes two taps: the close control, then the confirming button btn_dg_r in the
        // dialog it opens.
        tap(repair.findViewById(R.id.tv_cancel_gold));
        tapInDialog(repair, R.id.btn_dg_r);
        TestHost.idleUntil("the closed repair", () -> text(repair, R.id.tv_order_status).equals("重新服务已关闭"), 10000);
        // The close is also checked on the order, where repairStatus must read "4".
        assertEquals("4", orderField("repairStatus"));
    }

    @Test
    public void aRefusedRepairIsChangedAndSentAgain() throws Exception {
        String repairCode = apply();
        set("repairs", "repairCode", repairCode, "status", "2", "rejectCause", "超出服务范围");
        // The refusal is written into the store before the detail opens, so the screen loads the
        // refused state.
        RepairDetailActivity repair = start(RepairDetailActivity.class, new Intent().putExtra("KEY_REPAIRCODE", repairCode));
        TestHost.idleUntil("the refusal", () -> text(repair, R.id.tv_order_status).equals("服务商拒绝重新服务申请"), 10000);
        tap(repair.findViewById(R.id.tv_alter_apply));
        EditRepairActivity edit = start(EditRepairActivity.class, next(repair, "the repair editor"));
        // The editor must open with the title sent by apply(), which shows it loaded the existing
        // repair.
        assertEquals("返工", text(edit, R.id.ed_title));
        ((TextView) edit.findViewById(R.id.ed_require)).setText("按约定范围修改");
        tap(edit.findViewById(R.id.ly_bottom_sumbit));
        // The editor finishing is taken as the sign the resubmit went through; applyInfo is then
        // read directly for the new requirement and a status back at "1".
        TestHost.idleUntil("the resubmit", edit::isFinishing, 10000);
        JsonObject info = post("/member/order/repair/detail", "{\"repairCode\":\"" + repairCode + "\"}")
                .getAsJsonObject("result").getAsJsonObject("applyInfo");
        assertEquals("按约定范围修改", info.get("requirement").getAsString());
        assertEquals("1", info.get("status").getAsString());
    }

    /**
     * Posts a repair with a fixed title, cause and requirement, and returns the repairCode field
     * inside the result object, unlike the refund apply, whose code is the result itself.
     */
    private String apply() throws Exception {
        return post("/member/order/repair/apply", "{\"orderCode\":\"" + orderCode
                + "\",\"title\":\"返工\",\"cause\":\"遗漏\",\"requirement\":\"补充\"}").getAsJsonObject("result").get("repairCode").getAsString();
    }

    /**
     * Posts the order status request for the set-up order and returns the named field of its
     * result as a string.
     */
    private String orderField(String key) throws Exception {
        return post("/member/order/status", "{\"orderCode\":\"" + orderCode + "\"}").getAsJsonObject("result").get(key).getAsString();
    }
}
