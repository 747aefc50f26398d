package com.brimebex.buyer.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.order.OrderConfirmActivity;
import com.brimebex.buyer.ui.main.order.PayActivity;
import com.brimebex.buyer.ui.main.order.PayCompleteActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void buyingCreatesAnUnpaidOrderAndAlipayLeavesItUnpaid() throws Exception {
        ProductDetailActivityV2 product = start(ProductDetailActivityV2.class, new Intent().putExtra("KEY_PRODUCTCODE", "P1002"));
        tap(product.findViewById(R.id.btn_product_buy));
        Intent toConfirm = next(product, "the order confirmation");
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, toConfirm);
        TestHost.idleUntil("the checkout", () -> text(confirm, R.id.tv_service_name).equals("合同起草（标准版）"), 10000);
        assertEquals("13800138000", text(confirm, R.id.tv_contact_phone));
        tap(confirm.findViewById(R.id.btn_order));
        clickInDialog(confirm, R.id.tv_agree);   // the member agreement, once
        Intent toPay = next(confirm, "the pay screen");
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        String orderCode = toPay.getStringExtra("KEY_ORDERCODE");
        assertEquals("P1002", toPay.getStringExtra("KEY_PRODUCT"));
        assertEquals("1", status(orderCode));

        PayActivity pay = start(PayActivity.class, toPay);
        TestHost.idleUntil("the order status", () -> text(pay, R.id.tv_pay_price).equals("¥699.00"), 10000);
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("请前往下载支付宝，完成支付！", ShadowToast.getTextOfLatestToast());
        install("com.eg.android.AlipayGphone");
        tap(pay.findViewById(R.id.btn_pay));
        TestHost.idleUntil("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", status(orderCode));
    }

    @Test
    public void weChatReportingSuccessIsCheckedAgainstTheServerAndStaysUnpaid() throws Exception {
        String orderCode = placeOrder("P1005");
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("KEY_ORDERCODE", orderCode).putExtra("KEY_NAME", "shop"));
        TestHost.idleUntil("the order status", () -> text(pay, R.id.tv_pay_price).equals("¥99.00"), 10000);
        install("com.tencent.mm");
        tap(pay.findViewById(R.id.rl_pay_wechat));
        tap(pay.findViewById(R.id.btn_pay));
        TestHost.idleUntil("the WeChat prepay", () -> "wx5e1a0b2c3d4f6a7b".equals(AppPrefs.getAppId()), 10000);
        // WeChat hands its answer to the app's pay entry activity.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        TestHost.idleUntil("the WeChat answer", () -> "已购买成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        TestHost.idleUntil("the polls to give up", () -> "订单更新异常，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()), 20000);
        Intent started = shadowOf(pay).getNextStartedActivity();
        assertTrue(started == null || !PayCompleteActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals("1", status(orderCode));
    }

    @Test
    public void anOrderPaidElsewhereGoesToTheCompletionWhichOffersToBuyAgain() throws Exception {
        String orderCode = placeOrder("P1005");
        set("orders", "orderCode", orderCode, "status", "2", "paymentType", "3", "paymentTypeName", "微信支付");   // paid by test code only
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("KEY_ORDERCODE", orderCode).putExtra("KEY_PRODUCT", "P1005"));
        Intent toComplete = next(pay, "the completion screen");
        assertEquals(PayCompleteActivity.class.getName(), toComplete.getComponent().getClassName());
        PayCompleteActivity complete = start(PayCompleteActivity.class, toComplete);
        TestHost.idleUntil("the paid status", () -> text(complete, R.id.tv_pay_type).equals("微信支付"), 10000);
        assertEquals("¥99.00", text(complete, R.id.tv_pay_price));
        tap(complete.findViewById(R.id.tv_buy));
        Intent again = next(complete, "a new checkout");
        assertEquals(OrderConfirmActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("KEY_CHECKCODE").startsWith("C"));
    }

    // ---- helpers shared by the order, refund, repair and after-sales tests ----

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    public static Intent next(Activity from, String what) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestHost.idleUntil(what, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /**
     * A click as a user makes it: the app drops taps within the double-tap time of the last, and butterknife
     * takes no click until the main looper has run once after the last.
     */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    public static void clickInDialog(FragmentActivity a, int id) throws InterruptedException {
        TestHost.idleUntil("a dialog", () -> dialogView(a, id) != null, 5000);
        tap(dialogView(a, id));
    }

    private static View dialogView(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Opens a bottom list (once its entries have loaded) and picks one entry. */
    public static void pick(FragmentActivity a, int opener, int position) throws InterruptedException {
        TestHost.idleUntil("the list to open", () -> {
            a.findViewById(opener).performClick();
            a.getSupportFragmentManager().executePendingTransactions();
            return a.getSupportFragmentManager().findFragmentByTag("BottomListDialog") != null;
        }, 10000);
        RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag("BottomListDialog").getView().findViewById(R.id.rv);
        TestHost.idleUntil("the entries", () -> rv.findViewHolderForAdapterPosition(position) != null, 5000);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A request to the backend stand-in as the signed-in member; answers the envelope. */
    public static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + Integer.getInteger("backend.port", 8089) + path)
                .header("X-Auth-Token", AppPrefs.getXAuthToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    public static String status(String orderCode) throws Exception {
        return post("/member/order/status", "{\"orderCode\":\"" + orderCode + "\"}").getAsJsonObject("result").get("orderStatus").getAsString();
    }

    /** An unpaid order of the signed-in member (13800138000, default contact 1). */
    public static String placeOrder(String productCode) throws Exception {
        String checkout = post("/member/order/checkout/create", "{\"productCode\":\"" + productCode + "\"}").get("result").getAsString();
        return post("/member/order/submit", "{\"checkoutCode\":\"" + checkout + "\",\"contactId\":1,\"products\":[{\"productCode\":\""
                + productCode + "\"}]}").getAsJsonObject("result").get("orderCode").getAsString();
    }

    /**
     * Moves stored data on as the shop or the payment would (test code only: the stand-ins never pay or
     * deliver), e.g. set("orders", "orderCode", code, "status", "3").
     */
    public static void set(String collection, String key, String value, String... keyValues) throws Exception {
        Object backend = System.getProperties().get("backend.instance");
        Field f = backend.getClass().getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(backend);
        Method find = store.getClass().getDeclaredMethod("find", String.class, String.class, Object.class);
        find.setAccessible(true);
        Object record = find.invoke(store, collection, key, value);
        if (record == null) {
            fail("nothing stored in " + collection + " with " + key + " " + value);
        }
        Method put = record.getClass().getMethod("addProperty", String.class, String.class);
        for (int k = 0; k < keyValues.length; k += 2) {
            put.invoke(record, keyValues[k], keyValues[k + 1]);
        }
    }

    /** Whether a view or one of its children shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                if (shows(((ViewGroup) view).getChildAt(k), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
