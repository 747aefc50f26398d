/*
 * Drives the purchase of a service through product detail, order confirmation and the pay screen.
 * It checks that neither Alipay nor a WeChat success report marks the order paid, reading the
 * status back from the backend each time. A third test stores an order as paid and follows the pay
 * screen on to the completion screen and a new checkout. The file also holds static helpers that
 * the other order tests import. They build activities from intents, pick entries from bottom lists
 * and register installed apps. They also create and read orders through backend posts and edit
 * stored records by reflection on the backend's store.
 */
package com.brimebex.buyer.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.order.OrderConfirmActivity;
import com.brimebex.buyer.ui.main.order.PayActivity;
import com.brimebex.buyer.ui.main.order.PayCompleteActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.post;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapInDialog;
import static com.brimebex.buyer.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J22: buy one service, product detail → confirm → pay; the billing stand-ins leave the order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyServiceTest {

    @Before
    public void setUp() throws Exception {
        // Every test here acts as the member 13800138000, whose contact 1 placeOrder submits with.
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void buyingCreatesAnUnpaidOrderAndAlipayLeavesItUnpaid() throws Exception {
        // Product P1002 is opened by its code extra; its service name and price are checked later
        // on the confirmation and pay screens.
        ProductDetailActivityV2 product = start(ProductDetailActivityV2.class, new Intent().putExtra("KEY_PRODUCTCODE", "P1002"));
        tap(product.findViewById(R.id.btn_product_buy));
        Intent toConfirm = next(product, "the order confirmation");
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, toConfirm);
        TestHost.idleUntil("the checkout", () -> text(confirm, R.id.tv_service_name).equals("合同起草（标准版）"), 10000);
        assertEquals("13800138000", text(confirm, R.id.tv_contact_phone));
        tap(confirm.findViewById(R.id.btn_order));
        tapInDialog(confirm, R.id.tv_agree);   // the member agreement, once
        Intent toPay = next(confirm, "the pay screen");
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        // The pay intent carries the new order's code; status "1", read right after ordering, is
        // the value that neither payment path may change.
        String orderCode = toPay.getStringExtra("KEY_ORDERCODE");
        assertEquals("P1002", toPay.getStringExtra("KEY_PRODUCT"));
        assertEquals("1", status(orderCode));

        PayActivity pay = start(PayActivity.class, toPay);
        TestHost.idleUntil("the order status", () -> text(pay, R.id.tv_pay_price).equals("¥699.00"), 10000);
        tap(pay.findViewById(R.id.btn_pay));
        // Without Alipay installed, the first tap only shows a toast asking to download it; after
        // install() registers the package, the second tap goes on to the Alipay attempt.
        assertEquals("请前往下载支付宝，完成支付！", ShadowToast.getTextOfLatestToast());
        install("com.eg.android.AlipayGphone");
        tap(pay.findViewById(R.id.btn_pay));
        // The test waits for the 支付失败 toast, then checks that no screen was started and that the
        // status still reads "1".
        TestHost.idleUntil("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", status(orderCode));
    }

    @Test
    public void weChatReportingSuccessIsCheckedAgainstTheServerAndStaysUnpaid() throws Exception {
        String orderCode = placeOrder("P1005");
        // Here the pay screen is opened straight from an order code, without going through product
        // detail and confirmation.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("KEY_ORDERCODE", orderCode).putExtra("KEY_NAME", "shop"));
        TestHost.idleUntil("the order status", () -> text(pay, R.id.tv_pay_price).equals("¥99.00"), 10000);
        install("com.tencent.mm");
        // WeChat is chosen before paying; its package was registered first.
        tap(pay.findViewById(R.id.rl_pay_wechat));
        tap(pay.findViewById(R.id.btn_pay));
        // The prepay step counts as done once AppPrefs holds the app id the test expects from the
        // backend.
        TestHost.idleUntil("the WeChat prepay", () -> "wx5e1a0b2c3d4f6a7b".equals(AppPrefs.getAppId()), 10000);
        // WeChat hands its answer to the app's pay entry activity.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // A response with errCode 0 is delivered to a freshly built WXPayEntryActivity, as if
        // WeChat had reported success.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        TestHost.idleUntil("the WeChat answer", () -> "已购买成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the success toast, the test waits up to 20 s for the update-error toast, which
        // ends the app's status checks while the order is still unpaid.
        TestHost.idleUntil("the polls to give up", () -> "订单更新异常，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()), 20000);
        Intent started = shadowOf(pay).getNextStartedActivity();
        // Either no activity was started, or the one started is not the completion screen.
        assertTrue(started == null || !PayCompleteActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals("1", status(orderCode));
    }

    @Test
    public void anOrderPaidElsewhereGoesToTheCompletionWhichOffersToBuyAgain() throws Exception {
        String orderCode = placeOrder("P1005");
        set("orders", "orderCode", orderCode, "status", "2", "paymentType", "3", "paymentTypeName", "微信支付");   // paid by test code only
        // The stored order already reads paid, so opening the pay screen leads on to the
        // completion screen without any tap.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("KEY_ORDERCODE", orderCode).putExtra("KEY_PRODUCT", "P1005"));
        Intent toComplete = next(pay, "the completion screen");
        assertEquals(PayCompleteActivity.class.getName(), toComplete.getComponent().getClassName());
        PayCompleteActivity complete = start(PayCompleteActivity.class, toComplete);
        TestHost.idleUntil("the paid status", () -> text(complete, R.id.tv_pay_type).equals("微信支付"), 10000);
        assertEquals("¥99.00", text(complete, R.id.tv_pay_price));
        tap(complete.findViewById(R.id.tv_buy));
        Intent again = next(complete, "a new checkout");
        assertEquals(OrderConfirmActivity.class.getName(), again.getComponent().getClassName());
        // Buying again creates a new checkout, whose code is expected to begin with C.
        assertTrue(again.getStringExtra("KEY_CHECKCODE").startsWith("C"));
    }

    // ---- helpers shared by the order, refund, repair and after-sales tests ----

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass retargets the intent passed in, so an intent captured from another screen can
        // be reused; setup() takes the activity through create, start and resume before it is
        // returned.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens a bottom list (once its entries have loaded) and picks one entry. */
    public static void pick(FragmentActivity a, int opener, int position) throws InterruptedException {
        // The opener is clicked again on every poll until the list opens; pending transactions are
        // run so the dialog fragment can be found by its tag straight away.
        TestHost.idleUntil("the list to open", () -> {
            a.findViewById(opener).performClick();
            a.getSupportFragmentManager().executePendingTransactions();
            return a.getSupportFragmentManager().findFragmentByTag("BottomListDialog") != null;
        }, 10000);
        RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag("BottomListDialog").getView().findViewById(R.id.rv);
        // Then waits until the wanted position has a view holder before tapping that holder's item
        // view.
        TestHost.idleUntil("the entries", () -> rv.findViewHolderForAdapterPosition(position) != null, 5000);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A package entry with a name and one signature is registered with Robolectric's package
        // manager, so lookups of that package find it installed.
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static String status(String orderCode) throws Exception {
        // Reads the order's orderStatus from the backend as a string, for example "1" for an order
        // just placed.
        return post("/member/order/status", "{\"orderCode\":\"" + orderCode + "\"}").getAsJsonObject("result").get("orderStatus").getAsString();
    }

    /** An unpaid order of the signed-in member (13800138000, default contact 1). */
    public static String placeOrder(String productCode) throws Exception {
        // Two posts: creating a checkout for the product returns its code, and submitting that
        // checkout with contact 1 returns the order code.
        String checkout = post("/member/order/checkout/create", "{\"productCode\":\"" + productCode + "\"}").get("result").getAsString();
        return post("/member/order/submit", "{\"checkoutCode\":\"" + checkout + "\",\"contactId\":1,\"products\":[{\"productCode\":\""
                + productCode + "\"}]}").getAsJsonObject("result").get("orderCode").getAsString();
    }

    /**
     * Moves stored data on as the shop or the payment would (test code only: the stand-ins never pay or
     * deliver), e.g. set("orders", "orderCode", code, "status", "3").
     */
    public static void set(String collection, String key, String value, String... keyValues) throws Exception {
        // Gets the store by reflection, then calls its private find(collection, key, value) to get
        // the stored record.
        Object store = store();
        Method find = store.getClass().getDeclaredMethod("find", String.class, String.class, Object.class);
        find.setAccessible(true);
        Object record = find.invoke(store, collection, key, value);
        // fail() throws, so a record that cannot be found stops the test here.
        if (record == null) {
            fail("nothing stored in " + collection + " with " + key + " " + value);
        }
        // Each key and value pair is written to the record through its public addProperty(String,
        // String).
        Method put = record.getClass().getMethod("addProperty", String.class, String.class);
        // keyValues is read in pairs, so it must hold an even number of entries; with an odd
        // count, the index k + 1 runs past the end.
        for (int k = 0; k < keyValues.length; k += 2) {
            put.invoke(record, keyValues[k], keyValues[k + 1]);
        }
    }

    /** The backend stand-in's store, which serves the whole run. */
    public static Object store() throws Exception {
        // The backend object is found under the system property backend.instance, and then its
        // private store field is read.
        Object backend = System.getProperties().get("backend.instance");
        Field f = backend.getClass().getDeclaredField("store");
        f.setAccessible(true);
        return f.get(backend);
    }
}
