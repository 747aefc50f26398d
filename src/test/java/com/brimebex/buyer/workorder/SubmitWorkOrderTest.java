/*
 * Signs in on the test host and drives SubmitWorkOrderActivity. One test picks the member's
 * service, submits a uniquely worded demand, then follows the opened service records to the new
 * record's detail. The other test checks, in order, that a missing service, an empty demand and a
 * demand under ten characters each stop the form with a toast. pickService waits for the services
 * to load, then confirms the first choice in the picker dialog.
 */
package com.brimebex.buyer.workorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.distribution.myservice.MyserivceActivity;
import com.brimebex.buyer.ui.distribution.myservice.detail.ServiceDetailActivity;
import com.brimebex.buyer.ui.distribution.workorder.SubmitWorkOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.page;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J50: a demand for one of the member's available package services is submitted and shows up in the service records. */
@RunWith(RobolectricTestRunner.class)
public class SubmitWorkOrderTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // signed out first, so the wait for the login sees this one
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void demandForAServiceIsSubmittedAndRecorded() throws Exception {
        Activity form = Robolectric.buildActivity(SubmitWorkOrderActivity.class).setup().get();
        pickService(form);
        // nanoTime makes the demand text unique, so the detail check can only match this run's
        // record.
        String demand = "请审查一份软件外包合同 " + System.nanoTime();
        ((TextView) form.findViewById(R.id.edt_demand)).setText(demand);
        tap(form.findViewById(R.id.btn_submit));
        // The form finishes itself once the submission succeeds.
        TestHost.idleUntil("the submission", form::isFinishing, 10000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On finishing, the form opens the service records.
        Intent records = shadowOf(form).getNextStartedActivity();
        assertEquals(MyserivceActivity.class.getName(), records.getComponent().getClassName());

        Activity mine = Robolectric.buildActivity(MyserivceActivity.class, records).setup().get();
        // The records list is on page 1, the second page, of the records pager.
        RecyclerView list = page(mine, R.id.vp, 1).findViewById(R.id.rlv);
        TestHost.idleUntil("the records", () -> list.getChildCount() > 0, 10000);
        // The list must be fully laid out before its first child can be tapped.
        TestHost.settled(list);
        // The first row is taken to be the new record, and the demand check below confirms it.
        tap(list.getChildAt(0));
        Activity detail = Robolectric.buildActivity(ServiceDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        TestHost.idleUntil("the new record", () -> demand.equals(text(detail, R.id.tv_service_detail_demand)), 10000);
        assertEquals("合同审查", text(detail, R.id.tv_service_name));
    }

    @Test
    public void serviceAndATenCharacterDemandAreNeededBeforeAnyRequest() throws Exception {
        Activity form = Robolectric.buildActivity(SubmitWorkOrderActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.edt_demand)).setText("请审查一份采购合同的条款");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("请先选择需求服务", ShadowToast.getTextOfLatestToast());
        pickService(form);
        ((TextView) form.findViewById(R.id.edt_demand)).setText("");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("请先填写需求描述", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.edt_demand)).setText("审查合同");
        tap(form.findViewById(R.id.btn_submit));
        assertEquals("需求描述少于10个字符，不利于分析判断哦~", ShadowToast.getTextOfLatestToast());
        TestHost.idleUntil("a moment", () -> true, 500);
        // None of the refused taps has opened a screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Opens the service picker once the member's services have loaded and confirms the first (the available one). */
    private static void pickService(Activity form) throws InterruptedException {
        // The picker row becomes enabled once the member's services have loaded.
        TestHost.idleUntil("the services", () -> form.findViewById(R.id.rl_work_order).isEnabled(), 10000);
        tap(form.findViewById(R.id.rl_work_order));
        TestHost.idleUntil("the picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Confirming without changing the selection picks the first service.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The chosen service's name is shown on the form.
        assertEquals("合同审查", text(form, R.id.tv_order_value));
    }
}
