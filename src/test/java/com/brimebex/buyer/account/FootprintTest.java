package com.brimebex.buyer.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.account.trail.MyTrailActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J38 browsing history: visited products by date, opening one, deleting the selected records. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
        TestHost.login("13900139000", "Test1234");
    }

    @Test
    public void visitedProductIsListedUnderItsDayOpensAndIsDeletedWhenSelected() throws Exception {
        post("/member/my/product/visit/add", "{\"productCode\":\"P2002\"}"); // setup: the product page records visits
        MyTrailActivity trail = Robolectric.buildActivity(MyTrailActivity.class).setup().get();
        TestHost.idleUntil("the footprints", () -> find(trail, "软件著作权登记") != null, 10000);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertNotNull("the day heads its visits", find(trail, today));

        click(row(find(trail, "软件著作权登记")));
        Intent detail = shadowOf(trail).getNextStartedActivity();
        assertEquals(ProductDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2002", detail.getStringExtra("KEY_PRODUCTCODE"));

        click(trail.findViewById(R.id.btn_status));
        assertEquals("完成", ((TextView) trail.findViewById(R.id.btn_status)).getText().toString());
        click(row(find(trail, "软件著作权登记")));
        assertEquals("已选1个", ((TextView) trail.findViewById(R.id.tv_trail_all_select_count)).getText().toString());
        assertEquals(null, shadowOf(trail).getNextStartedActivity());
        click(trail.findViewById(R.id.btn_trail_delete));
        clickDialogButton("确认");
        TestHost.idleUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(null, find(trail, "软件著作权登记"));
        assertFalse(post("/member/my/product/visit/page", "{\"pageNum\":1,\"pageSize\":20}").toString().contains("P2002"));
    }

    /** A request to the backend stand-in as the signed-in member; answers the envelope. */
    private static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + Integer.getInteger("backend.port", 8089) + path)
                .header("X-Auth-Token", AppPrefs.getXAuthToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A user's tap, a moment after the last one (the app's fast-tap guards take the wall clock). */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDialogButton(String text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a dialog shows", ShadowDialog.getLatestDialog());
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("a button " + text, button);
        click(button);
    }

    /** The list row holding the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with exactly this text, or null. */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
