/*
 * Walks the salon screens under Robolectric: the list, the detail, the sign-up form and the finish
 * page. The full path builds each next activity from the Intent that the previous one started, as
 * read from its shadow. The other tests open the form or the detail directly with extras and check
 * the local name and phone checks, an expired salon that offers no sign-up, and a phone prefilled
 * from the login that may sign up only once. setUp only starts the test host, so each test sets or
 * clears the token itself.
 */
package com.brimebex.buyer.salon;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.salon.detail.SalonDetailActivity;
import com.brimebex.buyer.ui.main.salon.list.SalonListActivity;
import com.brimebex.buyer.ui.main.salon.signup.SalonSignUpActivity;
import com.brimebex.buyer.ui.main.salon.signupfinish.SalonSignUpFinishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J44: salon list, detail, sign-up (name and phone checked first), the finish page; expired salons can't be joined. */
@RunWith(RobolectricTestRunner.class)
public class SalonTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void listDetailSignUpFinish() throws Exception {
        // The token is cleared so the flow runs signed out, which the finish page's login view is
        // later checked against.
        AppPrefs.setXAuthToken("");
        Activity list = Robolectric.buildActivity(SalonListActivity.class).setup().get();
        TestHost.idleUntil("the salons", () -> find(list, "企业合同风险防控沙龙") != null, 10000);
        // The tap goes to rl_salon_main inside the row that holds the salon's title, not to the
        // title view itself.
        tap(row(find(list, "企业合同风险防控沙龙")).findViewById(R.id.rl_salon_main));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(SalonDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(SalonDetailActivity.class, detailIntent).setup().get();
        View signUpBar = detail.findViewById(R.id.ly_bottom_signup);
        // The sign-up bar becoming visible is taken as the sign that the salon has loaded.
        TestHost.idleUntil("the salon", () -> signUpBar.getVisibility() == View.VISIBLE, 10000);
        tap(signUpBar);
        Activity form = Robolectric.buildActivity(SalonSignUpActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The phone is 139 followed by eight clock digits, so each run signs up a new phone; a
        // nanoTime of 5000000042 leaves 42, padded to 00000042, giving 13900000042.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        ((EditText) form.findViewById(R.id.edt_salon_sign_up_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.edt_salon_sign_up_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edt_salon_sign_up_company)).setText("示例科技有限公司");
        tap(form.findViewById(R.id.btn_salon_sign_up));
        // The form finishing is the sign that the sign-up succeeded, and the Intent it started
        // must lead to the finish page.
        TestHost.idleUntil("the sign-up", form::isFinishing, 10000);
        Intent finish = shadowOf(form).getNextStartedActivity();
        assertEquals(SalonSignUpFinishActivity.class.getName(), finish.getComponent().getClassName());

        Activity done = Robolectric.buildActivity(SalonSignUpFinishActivity.class, finish).setup().get();
        // The finish page must repeat the phone and company entered on the form, together with the
        // salon's own name and address.
        assertEquals(phone, text(done, R.id.tv_salon_sign_up_finish_phone));
        assertEquals("企业合同风险防控沙龙", text(done, R.id.tv_salon_sign_up_finish_name));
        assertEquals("示例科技有限公司", text(done, R.id.tv_salon_sign_up_finish_company));
        assertEquals("广东省深圳市南山区科技园示例大厦3楼会议室", text(done, R.id.tv_salon_sign_up_finish_address));
        // With the token cleared at the start, the finish page must show its login view.
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_salon_sign_up_finish_login).getVisibility());
    }

    @Test
    public void formRefusesMissingNameAndBadPhoneBeforeAnyRequest() throws Exception {
        // The form is opened directly with an int salonId, without going through the list or the
        // detail.
        Activity form = Robolectric.buildActivity(SalonSignUpActivity.class, new Intent().putExtra("salonId", 1)).setup().get();
        ((EditText) form.findViewById(R.id.edt_salon_sign_up_phone)).setText("13912345678");
        tap(form.findViewById(R.id.btn_salon_sign_up));
        // A valid phone with no name must draw the name toast first, read right after the tap.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_salon_sign_up_name)).setText("赵六");
        ((EditText) form.findViewById(R.id.edt_salon_sign_up_phone)).setText("23912345678");
        tap(form.findViewById(R.id.btn_salon_sign_up));
        // With a name present, a phone starting with 2 must draw the phone toast.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // idleUntil is given a condition that already holds, ahead of the checks that no new
        // screen started and the form is still open.
        TestHost.idleUntil("a moment", () -> true, 1000);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void expiredSalonCannotBeJoined() throws Exception {
        Activity list = Robolectric.buildActivity(SalonListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv);
        // At least three salons must be loaded before scrolling to position 2, the third row,
        // where the expired salon is expected.
        TestHost.idleUntil("the salons", () -> rows.getAdapter().getItemCount() >= 3, 10000);
        rows.scrollToPosition(2);
        // The scroll may lay out the row later, so finding the title is polled, with a shorter
        // limit of 5000 ms.
        TestHost.idleUntil("the expired salon", () -> find(list, "劳动用工合规讲座") != null, 5000);
        TextView button = row(find(list, "劳动用工合规讲座")).findViewById(R.id.btn_signup);
        assertEquals("活动结束", button.getText().toString());
        // In the list, the expired salon's button must read 活动结束 and be disabled.
        assertFalse(button.isEnabled());

        // The detail for salon "3" must hide its sign-up bar entirely (GONE), so it cannot be
        // joined from the detail either.
        Activity detail = Robolectric.buildActivity(SalonDetailActivity.class, new Intent().putExtra("KEY_SALONID", "3")).setup().get();
        TestHost.idleUntil("the salon", () -> detail.findViewById(R.id.ly_bottom_signup).getVisibility() == View.GONE, 10000);
    }

    @Test
    public void signedInPhoneIsPrefilledAndOneSignUpPerPhone() throws Exception {
        AppPrefs.setXAuthToken(""); // signed out first, so the wait for the login sees this one
        TestHost.login("13800138000", "Test1234");
        // The same Intent for salon 2 opens both forms, so the second attempt uses the same salon
        // and the same prefilled phone.
        Intent open = new Intent().putExtra("salonId", 2);
        Activity form = Robolectric.buildActivity(SalonSignUpActivity.class, open).setup().get();
        // The phone field must be filled in from the logged-in account, so only the name is typed.
        assertEquals("13800138000", text(form, R.id.edt_salon_sign_up_phone));
        ((EditText) form.findViewById(R.id.edt_salon_sign_up_name)).setText("测试用户");
        tap(form.findViewById(R.id.btn_salon_sign_up));
        TestHost.idleUntil("the first sign-up", form::isFinishing, 10000);

        Activity again = Robolectric.buildActivity(SalonSignUpActivity.class, open).setup().get();
        ((EditText) again.findViewById(R.id.edt_salon_sign_up_name)).setText("测试用户");
        tap(again.findViewById(R.id.btn_salon_sign_up));
        // A second sign-up with the same phone must be refused with the duplicate toast, and the
        // form must stay open.
        TestHost.idleUntil("the refusal", () -> "该手机号已报名".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(again.isFinishing());
    }
}
