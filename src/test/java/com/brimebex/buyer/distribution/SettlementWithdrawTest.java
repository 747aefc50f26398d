/*
 * Robolectric tests of the settlement and withdraw screens running against TestHost's backend.
 * setUp starts the host, clears the token and logs in. Each screen is then built by hand from the
 * intent the previous one started, because Robolectric records started activities instead of
 * launching them. The first test goes from the balance through setting a trade password by SMS, a
 * rejected password and its retry, to the application and its record. The second test checks the
 * form's refusals. The dialog helpers read ShadowDialog's latest dialog, which is global, so each
 * check depends on which dialog appeared last.
 */
package com.brimebex.buyer.distribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.distribution.settlement.SettlementActivity;
import com.brimebex.buyer.ui.distribution.settlement.withdraw.WithdrawActivity;
import com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd.SetPwdActivity;
import com.brimebex.buyer.ui.distribution.settlement.withdrawdetails.WithdrawDetailsActivity;
import com.brimebex.buyer.widget.view.IdentifyingCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.awaitCode;
import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.page;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J48: settlement to withdraw; no trade password yet (code 4) leads to setting one by SMS, a wrong one (code 5)
 * to the retry dialog, the right one to the application, which the withdraw records show.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementWithdrawTest {

    /**
     * Runs before each test, so every test starts with a fresh host and a new login.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // signed out first, so the wait for the login sees this one
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void withdrawSetsTradePasswordRetriesWrongOneAndApplies() throws Exception {
        // setup() takes the activity through create, start and resume, so its loading requests
        // start here; the balance arrives as the extra 980.00.
        Activity settlement = Robolectric.buildActivity(SettlementActivity.class, new Intent().putExtra("balance", "980.00")).setup().get();
        // Treats the latest dialog no longer showing as loading done; this lambda needs the screen
        // to have shown a dialog, or getLatestDialog() returns null.
        TestHost.idleUntil("the balance and limits", () -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertFalse(settlement.isFinishing());
        tap(settlement.findViewById(R.id.btn_settlement_withdraw));
        // getNextStartedActivity removes and returns the oldest recorded intent, so each recorded
        // launch can be read only once.
        Intent withdrawIntent = shadowOf(settlement).getNextStartedActivity();
        assertEquals("1.00", withdrawIntent.getStringExtra("minWithdrawAmount"));

        // Built from the recorded intent, so the withdraw screen gets the limits the settlement
        // screen put in it.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, withdrawIntent).setup().get();
        // page returns the view of the ViewPager's page at the given index: 0 is the Alipay form
        // and 1 the bank card form.
        View alipay = page(withdraw, R.id.vp_withdraw, 0);
        View bankcard = page(withdraw, R.id.vp_withdraw, 1);
        // each tab asks only for its own account
        assertTrue(alipay.findViewById(R.id.edt_ali_withdraw_account).isShown() && !alipay.findViewById(R.id.edt_bankcard_withdraw_cardnum).isShown());
        assertTrue(bankcard.findViewById(R.id.edt_bankcard_withdraw_cardnum).isShown() && !bankcard.findViewById(R.id.edt_ali_withdraw_account).isShown());
        ((TextView) alipay.findViewById(R.id.edt_ali_withdraw_account)).setText("13800138000");
        ((TextView) alipay.findViewById(R.id.edt_withdraw_money)).setText("1.00");
        // An amount of 1.00 equals the minimum from the intent, so validation passes and the
        // confirmation dialog opens instead of a toast.
        tap(alipay.findViewById(R.id.btn_withdraw));
        assertEquals("支付宝（13800138000）", text(dialog(R.id.dialog_withdraw_tips_ali_account_tv), R.id.dialog_withdraw_tips_ali_account_tv));
        tap(dialog(R.id.dialog_withdraw_tips_next_btn).findViewById(R.id.dialog_withdraw_tips_next_btn));
        // No trade password yet (code 4): the dialog offers to set one.
        Dialog noPassword = waitDialog(R.id.dialog_withdraw_without_pwd_set_pwd_btn);
        tap(noPassword.findViewById(R.id.dialog_withdraw_without_pwd_set_pwd_btn));
        // The result delivered at the receiveResult call below is matched to this intent.
        Intent setPwdIntent = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), setPwdIntent.getComponent().getClassName());

        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, setPwdIntent).setup().get();
        // The tips text containing the phone number shows that the member's data has loaded, so
        // the SMS button can be used.
        TestHost.idleUntil("the member's phone", () -> text(setPwd, R.id.set_pwd_tips_tv).contains("13800138000"), 10000);
        // mark fixes a point in the host's output, so awaitCode returns only a code sent after it
        // and not the login's code.
        int mark = TestHost.mark();
        tap(setPwd.findViewById(R.id.set_pwd_sms_tv));
        ((TextView) setPwd.findViewById(R.id.set_pwd_sms_edt)).setText(awaitCode("SMS 13800138000", mark));
        tap(setPwd.findViewById(R.id.set_pwd_next_btn));
        // The password fields are only filled once the second step is visible.
        TestHost.idleUntil("the second step", () -> setPwd.findViewById(R.id.set_pwd_sure_btn).isShown(), 10000);
        ((TextView) setPwd.findViewById(R.id.set_pwd_first_edt)).setText("246810");
        ((TextView) setPwd.findViewById(R.id.set_pwd_second_edt)).setText("246810");
        tap(setPwd.findViewById(R.id.set_pwd_sure_btn));
        TestHost.idleUntil("the password set", setPwd::isFinishing, 10000);
        // Robolectric does not pass results between activities built separately, so the RESULT_OK
        // is handed to the withdraw screen by hand.
        shadowOf(withdraw).receiveResult(setPwdIntent, Activity.RESULT_OK, null);

        // A wrong password (code 5) offers a retry.
        enterPassword("135790");
        // The server refuses 135790 because the password set above is 246810.
        Dialog wrong = waitDialog(R.id.dialog_withdraw_pwd_error_retry_btn);
        tap(wrong.findViewById(R.id.dialog_withdraw_pwd_error_retry_btn));
        // The retry shows the password dialog again, and enterPassword waits for it before typing.
        enterPassword("246810");
        TestHost.idleUntil("the application", withdraw::isFinishing, 10000);
        assertEquals("申请提交成功！", ShadowToast.getTextOfLatestToast());

        // Built with no extras; the wait succeeds once a row shows the status text of the
        // application just made.
        Activity records = Robolectric.buildActivity(WithdrawDetailsActivity.class).setup().get();
        TestHost.idleUntil("the withdraw record", () -> find(records, "审核中") != null, 10000);
    }

    @Test
    public void withdrawFormRefusesBadInputBeforeAnyRequest() throws Exception {
        // Balance 50.00, minimum 1.00, maximum 20.00, given directly so the screen needs no
        // settlement step.
        Intent open = new Intent().putExtra("balance", "50.00").putExtra("minWithdrawAmount", "1.00").putExtra("maxWithdrawAmount", "20.00");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, open).setup().get();
        View alipay = page(withdraw, R.id.vp_withdraw, 0);
        assertEquals("可提现余额 50.00", text(alipay, R.id.tv_can_withdraw_money));
        // The account is checked with an amount of 10.00 that passes every limit, so only the bad
        // account can cause the refusal.
        refused(alipay, "abc", "10.00", "请输入有效的支付宝账号！");
        // 60.00 is above the 50.00 balance; each following case changes one value at a time.
        refused(alipay, "13800138000", "60.00", "本次提现金额不能大于可提现金额！");
        // 0.50 is below the 1.00 minimum.
        refused(alipay, "13800138000", "0.50", "单笔提现金额最小为1.00");
        // 30.00 fits the 50.00 balance but is above the 20.00 maximum, so the maximum check
        // applies on its own.
        refused(alipay, "13800138000", "30.00", "单笔提现金额最大为20.00");
        View bank = page(withdraw, R.id.vp_withdraw, 1);
        ((TextView) bank.findViewById(R.id.edt_withdraw_money)).setText("10.00");
        // With a valid amount and an empty bank name field, the bank name is what gets refused.
        tap(bank.findViewById(R.id.btn_withdraw));
        assertEquals("请输入正确的银行名称！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the Alipay form, taps withdraw and expects the given toast; the dialog comes before
     * any request, so no dialog showing means nothing was sent.
     */
    private static void refused(View form, String account, String amount, String message) throws InterruptedException {
        ((TextView) form.findViewById(R.id.edt_ali_withdraw_account)).setText(account);
        ((TextView) form.findViewById(R.id.edt_withdraw_money)).setText(amount);
        tap(form.findViewById(R.id.btn_withdraw));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse("no dialog, no request", latest != null && latest.isShowing());
    }

    /** Types the trade password into the password dialog; the last digit sends the application. */
    private static void enterPassword(String password) throws InterruptedException {
        // Waits until the password dialog is showing before it looks up the code boxes.
        IdentifyingCodeView boxes = (IdentifyingCodeView) waitDialog(R.id.dialog_withdraw_with_pwd_icv).findViewById(R.id.dialog_withdraw_with_pwd_icv);
        boxes.getEditText().setText(password);
        // Runs the main looper's queued work, so the last digit's listener sends the application
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not wait: the latest dialog must already exist and hold the view, or the test fails
     * with an exception or an assertion.
     */
    private static Dialog dialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d.findViewById(id));
        return d;
    }

    /**
     * Polls for up to 10 seconds until the latest dialog is showing and contains the given view,
     * and then returns it.
     */
    private static Dialog waitDialog(int id) throws InterruptedException {
        TestHost.idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }
}
