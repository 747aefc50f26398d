/*
 * Tests buying a legal package from start to end against the server: the order form with the
 * member's default customer, the server's answers about existing customers, online payment and
 * offline remittance. The helpers are built to follow one another: orderForm gives a loaded form,
 * submit confirms it and returns the new order code, and payIntent turns that code into the intent
 * for the pay screen. Every test logs in first through setUp. The remittance test then reads the
 * order back through the app's HTTP API, to check what was stored rather than what was shown on
 * screen.
 */
package com.brimebex.buyer.productset;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.home.HomeTest;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.productsetorder.OfflineRemittanceCompleteActivity;
import com.brimebex.buyer.ui.main.productsetorder.OfflineRemittanceConfirmActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderConfirmActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import static com.brimebex.buyer.TestHost.dialog;
import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.text;
import static com.brimebex.buyer.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: buying a package: the customer form, the server's -14..-16 answers, paying online or by remittance (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ProductSetBuyTest {

    @Before
    public void setUp() throws Exception {
        // Fresh app data: the Mine tab, which stores the member's settings, was never opened.
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: the home's package rows are laid out at once
    public void buyingFromHomeAfterALoginSubmitsTheDefaultCustomerThenRemittanceIsRecordedUnpaid() throws Exception {
        // Even though setUp logged in, the buy tap below is expected to go to the login screen
        // once the token has been overwritten here.
        AppPrefs.setXAuthToken("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil("the home's menu tabs", () -> HomeTest.shown(HomeTest.menu(main)).contains("张明"), 10000);
        HomeTest.settled(main);
        // Switches the home's menu tabs to the law packages tab by its label.
        tap(HomeTest.tab(main.findViewById(R.id.tab_menu), "法律套餐"));
        TestHost.idleUntil("the law packages", () -> HomeTest.shown(HomeTest.menu(main)).contains("创业公司法务套餐"), 10000);
        Intent open = opens(main, row(HomeTest.menu(main), "创业公司法务套餐").findViewById(R.id.btn_detail), ProductSetDetailActivity.class);
        ProductSetDetailActivity detail = Robolectric.buildActivity(ProductSetDetailActivity.class, open).setup().get();
        TestHost.idleUntil("the package detail", () -> texts(detail.findViewById(R.id.rv_productset_detail)).contains("9800"), 10000);
        opens(detail, detail.findViewById(R.id.btn_productset_buy), LoginSmsActivity.class);
        TestHost.login("13800138000", "Test1234");
        // The form is the one that the detail screen starts by itself after the login, so it
        // receives the detail's own extras.
        ProductSetOrderConfirmActivity form = orderForm(next(detail, "the resumed order"));
        assertEquals("创业公司法务套餐", text(form, R.id.tv_name));
        assertTrue(text(form, R.id.ed_license_code).length() > 0); // the member's latest customer
        String code = submit(form);

        // The pay screen is built from the order code alone and loads the rest of its data itself.
        ProductSetPayActivity pay = Robolectric.buildActivity(ProductSetPayActivity.class, payIntent(code)).setup().get();
        TestHost.idleUntil("the pay detail", () -> text(pay, R.id.tv_account).length() > 0 && text(pay, R.id.tv_pay_price).length() > 0, 10000);
        // The price from the package bean, 9800.00, comes back formatted with the currency sign
        // and two decimals.
        assertEquals("¥9800.00", text(pay, R.id.tv_pay_price));
        // Choosing offline payment and ticking the agreement come before the pay tap, otherwise
        // the pay tap stops with a toast, as the Alipay test shows.
        tap(pay.findViewById(R.id.rl_pay_offline));
        tap(pay.findViewById(R.id.cb_productset_pay_agreement));
        tap(pay.findViewById(R.id.btn_pay));
        Intent remitIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(OfflineRemittanceConfirmActivity.class.getName(), remitIntent.getComponent().getClassName());
        assertEquals(code, remitIntent.getStringExtra("KEY_ORDERCODE"));

        OfflineRemittanceConfirmActivity remit = Robolectric.buildActivity(OfflineRemittanceConfirmActivity.class, remitIntent).setup().get();
        // The remittance screen shows the order's unpaid amount, which matches the package price.
        TestHost.idleUntil("the remittance account", () -> text(remit, R.id.tv_unpay_price).equals("¥9800.00"), 10000);
        EditText paid = remit.findViewById(R.id.ed_pay_price);
        paid.setText("9800.55");
        // "9800.55" has the second decimal at index 6, so replacing index 6 to 7 with "0" gives
        // "9800.50" and tests how the field takes an edit made in place.
        paid.getText().replace(6, 7, "0"); // a typed cent corrected in place
        assertEquals("9800.50", paid.getText().toString());
        // Sets back the full amount, equal to the unpaid price, before confirming.
        paid.setText("9800");
        remit.onList(Collections.singletonList(voucher().getPath())); // the album hands back the picked photo
        tap(remit.findViewById(R.id.btn_order_confirm));
        TestHost.idleUntil("the remittance", () -> shadowOf(remit).peekNextStartedActivity() != null, 10000);
        Intent done = shadowOf(remit).getNextStartedActivity();
        assertEquals(OfflineRemittanceCompleteActivity.class.getName(), done.getComponent().getClassName());
        // The completion screen receives the same order code that the pay screen had.
        assertEquals(code, done.getStringExtra("KEY_ORDERCODE"));

        // The remittance waits for the finance check: the order stays unpaid, with the voucher on it.
        HashMap<String, Object> ask = new HashMap<>();
        ask.put("orderCode", code);
        // blockingFirst waits for the first answer from the API, so the test reads the stored
        // order on this thread.
        ProductSetOrderDetailBean order = Http.getAddressApi().getProductSetOrderDetail(ask).blockingFirst().getResult();
        assertEquals("1", order.orderStatus);
        // Exactly one attachment: the single voucher picked through onList.
        assertEquals(1, order.remittanceAttachment.size());
    }

    @Test
    public void existingCustomerAnswersOfferItsNameAndLicense() throws Exception {
        ProductSetOrderConfirmActivity form = orderForm();
        // -14: the name is another member's customer; -15: the licence belongs to a company of another name.
        fill(form, "示例贸易有限公司", "91440100MA5NEW0" + (System.nanoTime() % 900 + 100));
        tap(form.findViewById(R.id.btn_order_confirm));
        // Every submit first goes through the summary dialog, and its right button sends the
        // order.
        tap(dialog(form, "ProductOrderConfirmDialog").findViewById(R.id.btn_dg_r));
        assertEquals("示例贸易有限公司已存在，是否继续下单？", text(dialog(form, "OrderConfirmDialog"), R.id.tv_dg_msg));
        tap(dialog(form, "OrderConfirmDialog").findViewById(R.id.btn_dg_r));
        // Accepting the existing customer replaces the typed licence with the one stored for that
        // name.
        assertEquals("91440100MA5TEST02Y", text(form, R.id.ed_license_code));

        // Now the stored licence comes with a different name, which gives the licence-based
        // answer.
        fill(form, "另一家公司", "91440100MA5TEST02Y");
        tap(form.findViewById(R.id.btn_order_confirm));
        tap(dialog(form, "ProductOrderConfirmDialog").findViewById(R.id.btn_dg_r));
        assertEquals("您填写的91440100MA5TEST02Y信用代码即：示例贸易有限公司，使用该公司继续下单", text(dialog(form, "OrderConfirmDialog"), R.id.tv_dg_msg));
        tap(dialog(form, "OrderConfirmDialog").findViewById(R.id.btn_dg_r));
        // Accepting this time fixes the name to the company that owns the licence.
        assertEquals("示例贸易有限公司", text(form, R.id.ed_company_name));
        // Neither answer places the order; both only refill the form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void anotherMembersCustomerIsAuthorisedBySmsCodeThenOrdered() throws Exception {
        ProductSetOrderConfirmActivity form = orderForm();
        fill(form, "示例贸易有限公司", "91440100MA5TEST02Y");
        tap(form.findViewById(R.id.btn_order_confirm));
        tap(dialog(form, "ProductOrderConfirmDialog").findViewById(R.id.btn_dg_r));
        // This name and licence belong to another member's customer, so the form asks for that
        // member's SMS code instead of an offer to continue.
        Dialog auth = dialog(form, "CustomerAuthDialog");
        assertEquals("示例贸易有限公司已存在，发送验证码至手机：139****9000进行授权", text(auth, R.id.tv_dg_msg));
        // The mark limits the search for printed text below to what is printed after this point.
        int mark = TestHost.mark();
        tap(auth.findViewById(R.id.tv_auth_sms));
        ((TextView) auth.findViewById(R.id.edt_sms_code)).setText(TestHost.awaitPrinted("SMS 13900139000 \\S+ (\\d{4})", mark));
        tap(auth.findViewById(R.id.btn_dg_r));
        TestHost.idleUntil("the order", () -> shadowOf(form).peekNextStartedActivity() != null, 10000);
        // With the right code the order is placed and the pay screen opens.
        assertEquals(ProductSetPayActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payNeedsTheAgreementAndAnInstalledAppAndAFailedAlipayStaysUnpaid() throws Exception {
        ProductSetPayActivity pay = Robolectric.buildActivity(ProductSetPayActivity.class, payIntent(submit(orderForm()))).setup().get();
        TestHost.idleUntil("the pay detail", () -> text(pay, R.id.tv_pay_price).length() > 0, 10000);
        tap(pay.findViewById(R.id.btn_pay));
        // The first pay tap without the agreement ticked only shows a toast that names the
        // package.
        assertEquals("请同意并勾选《创业公司法务套餐》", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.cb_productset_pay_agreement));
        tap(pay.findViewById(R.id.btn_pay));
        // With the agreement ticked but no Alipay app installed, the tap stops at a hint to
        // download it.
        assertEquals("请前往下载支付宝，完成支付！", ShadowToast.getTextOfLatestToast());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers a package under that name with Robolectric's package manager, so the app's
        // check for the app passes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        tap(pay.findViewById(R.id.btn_pay));
        TestHost.idleUntil("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A failed payment starts no further screen and leaves the pay screen open.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    /**
     * Builds the package bean and the two extras the same way the detail screen does, so the form
     * can be tested without going through the detail.
     */
    private ProductSetOrderConfirmActivity orderForm() throws InterruptedException {
        ProductSetBean set = new ProductSetBean();
        set.id = 1;
        set.name = "创业公司法务套餐";
        set.price = "9800.00";
        set.serviceTime = "1";
        set.serviceTimeName = "1年";
        Intent open = new Intent().putExtra("KEY_PRODUCTSETID", "1").putExtra("KEY_PRODUCTSET_INFO", set);
        return orderForm(open);
    }

    /**
     * Waits until the member's default customer has filled the company name, which shows that the
     * form has loaded.
     */
    private static ProductSetOrderConfirmActivity orderForm(Intent open) throws InterruptedException {
        ProductSetOrderConfirmActivity form = Robolectric.buildActivity(ProductSetOrderConfirmActivity.class, open).setup().get();
        TestHost.idleUntil("the default customer", () -> text(form, R.id.ed_company_name).length() > 0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the regions too
        return form;
    }

    /**
     * Overwrites only the name and licence, and leaves the other loaded fields as they were.
     */
    private static void fill(ProductSetOrderConfirmActivity form, String name, String license) {
        ((TextView) form.findViewById(R.id.ed_company_name)).setText(name);
        ((TextView) form.findViewById(R.id.ed_license_code)).setText(license);
    }

    /** Confirms the form and its summary; returns the new order's code handed to the pay screen. */
    private static String submit(ProductSetOrderConfirmActivity form) throws InterruptedException {
        tap(form.findViewById(R.id.btn_order_confirm));
        tap(dialog(form, "ProductOrderConfirmDialog").findViewById(R.id.btn_dg_r));
        // The order is placed through a network request, so the test waits until the next screen
        // has been queued.
        TestHost.idleUntil("the order", () -> shadowOf(form).peekNextStartedActivity() != null, 10000);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(ProductSetPayActivity.class.getName(), pay.getComponent().getClassName());
        // The form finishes itself once the order has been placed.
        assertTrue(form.isFinishing());
        return pay.getStringExtra("KEY_ORDERCODE");
    }

    private static Intent payIntent(String code) {
        return new Intent().putExtra("KEY_ORDERCODE", code);
    }

    /**
     * Writes a few bytes to a temporary .png file, whose path is then handed over as if the album
     * had returned it.
     */
    private static File voucher() throws Exception {
        File f = File.createTempFile("voucher", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        return f;
    }
}
