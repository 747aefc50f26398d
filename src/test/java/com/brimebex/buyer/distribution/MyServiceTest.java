/*
 * Drives the member's service screens under Robolectric after a fresh login. MyserivceActivity
 * holds a ViewPager whose page 0 shows service packages and page 1 work-order records. finished()
 * scrolls the records list to its last row to reach the seeded finished record, which leads to the
 * detail screen and the evaluation screen. The e-mail dialog is found through the latest
 * Robolectric dialog. The evaluation test submits a rating and reopens the records to confirm the
 * evaluate button is gone.
 */
package com.brimebex.buyer.distribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.distribution.myservice.MyserivceActivity;
import com.brimebex.buyer.ui.distribution.myservice.detail.ServiceDetailActivity;
import com.brimebex.buyer.ui.distribution.myservice.evaluate.EvaluateServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.page;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J49: my service packages and work-order records, a record's detail with its delivery e-mailed, and its evaluation. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // signed out first, so the wait for the login sees this one
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void packagesAndRecordsThenDetailWhoseDeliveryIsEmailed() throws Exception {
        Activity mine = Robolectric.buildActivity(MyserivceActivity.class).setup().get();
        View content = page(mine, R.id.vp, 0);
        // "总数: 60" is the seeded package total, used to tell when page 0 has loaded.
        TestHost.idleUntil("the service content", () -> find(content, "总数: 60") != null, 10000);
        View records = page(mine, R.id.vp, 1);
        // Both an in-progress record and the finished one must be bound before the test goes on.
        TestHost.idleUntil("the service records", () -> find(records, "处理中") != null && finished(records) != null, 10000);

        tap(finished(records));
        Intent detailIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ServiceDetailActivity.class, detailIntent).setup().get();
        // This searches the whole window, not just the content view, for the request text and,
        // below, the reply.
        TestHost.idleUntil("the record", () -> find(detail.getWindow().getDecorView(), "请审查一份采购合同。") != null, 10000);
        assertNotNull(find(detail.getWindow().getDecorView(), "已完成审查，修改意见见附件。"));

        tap(detail.findViewById(R.id.tv_service_detail_send_email));
        // The dialog appears only after the tap is handled, so emailDialog() is polled until it
        // returns non-null.
        TestHost.idleUntil("the e-mail dialog", () -> emailDialog() != null, 5000);
        ((TextView) emailDialog().findViewById(R.id.edt_email)).setText("not-an-email");
        tap(emailDialog().findViewById(R.id.tv_confirm));
        // A malformed address keeps the same dialog open and shows the error inside it rather than
        // as a toast.
        assertEquals("请输入正确的邮箱地址!", ((TextView) emailDialog().findViewById(R.id.tv_error_msg)).getText().toString());
        ((TextView) emailDialog().findViewById(R.id.edt_email)).setText("me@example.com");
        tap(emailDialog().findViewById(R.id.tv_confirm));
        TestHost.idleUntil("the e-mail sent", () -> "文件已发送，请查阅邮箱".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void finishedRecordIsEvaluatedOnceWithEveryRating() throws Exception {
        // The intent_page extra of 1 opens the records page directly.
        Activity mine = Robolectric.buildActivity(MyserivceActivity.class, new Intent().putExtra("intent_page", 1)).setup().get();
        View records = page(mine, R.id.vp, 1);
        TestHost.idleUntil("the finished record", () -> finished(records) != null, 10000);
        tap(finished(records).findViewById(R.id.tv_service_evaluate));
        Intent evaluateIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals(EvaluateServiceActivity.class.getName(), evaluateIntent.getComponent().getClassName());

        Activity evaluate = Robolectric.buildActivity(EvaluateServiceActivity.class, evaluateIntent).setup().get();
        assertEquals("合同审查", ((TextView) evaluate.findViewById(R.id.tv_service_name)).getText().toString());
        star(evaluate, R.id.zrb_resp, 4);
        star(evaluate, R.id.zrb_profession, 4);
        tap(evaluate.findViewById(R.id.tv_submit_evaluate));
        // With only two of the four bars rated, the submit is refused and the toast names the
        // service-quality bar.
        assertEquals("请对服务质量评分", ShadowToast.getTextOfLatestToast());
        star(evaluate, R.id.zrb_service_qua, 3);
        star(evaluate, R.id.zrb_service_att, 5);
        tap(evaluate.findViewById(R.id.tv_submit_evaluate));
        // The screen finishes only when the evaluation has been accepted.
        TestHost.idleUntil("the evaluation", evaluate::isFinishing, 10000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        Activity again = Robolectric.buildActivity(MyserivceActivity.class, new Intent().putExtra("intent_page", 1)).setup().get();
        View after = page(again, R.id.vp, 1);
        TestHost.idleUntil("the records", () -> finished(after) != null, 10000);
        // After reopening, the finished record's evaluate button is no longer shown, so a record
        // can be evaluated only once.
        assertFalse(finished(after).findViewById(R.id.tv_service_evaluate).isShown());
    }

    /** The seeded finished record's row: the oldest, at the end of the records. */
    private static View finished(View records) {
        RecyclerView list = records.findViewById(R.id.rlv);
        // Scrolling to the last position makes the RecyclerView bind the oldest record's row, and
        // idling lets that layout run before find() looks for it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View status = find(records, "已完成");
        // Returns null until the "已完成" status is bound, which is what the idleUntil callers poll
        // on.
        return status == null ? null : row(status);
    }

    /** Taps the n-th star (1-based) of a rating bar. */
    private static void star(Activity screen, int bar, int n) throws InterruptedException {
        RecyclerView stars = screen.findViewById(bar);
        // Takes n as 1-based, so n = 4 taps child index 3.
        tap(stars.getChildAt(n - 1));
    }

    private static Dialog emailDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Ignores any other dialog, and a dismissed one, by requiring edt_email; null therefore
        // means the e-mail dialog is not showing yet.
        return d != null && d.isShowing() && d.findViewById(R.id.edt_email) != null ? d : null;
    }
}
