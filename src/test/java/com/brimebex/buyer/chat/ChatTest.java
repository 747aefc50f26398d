/*
 * Covers IM chat: consulting a shop, sending text and service cards, and opening a chat from only
 * the sender's IM id. signInWithIm builds the main screen before logging in, so its login handling
 * signs the member in to IM, and it waits for the IM client to report the member. Chat screens are
 * built from the intents the app produced, or from hand-made ones that mimic them. first() walks
 * the window's visible view tree, because the chat widgets are located by type and label and not
 * by id.
 */
package com.brimebex.buyer.chat;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.hx.SelectServiceActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.message.MainMessageActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J40 IM chat: "consult" on a shop opens the chat with it; a sent text shows in the chat and in the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
    }

    @Test
    public void consultOpensChatWithTheShopAndASentTextShowsInChatAndConversations() throws Exception {
        signInWithIm();

        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("KEY_SUPPLIERCODE", "S1001")).setup().get();
        TestHost.idleUntil("the shop", () -> find(shop, "张明律师") != null, 10000);
        tap(shop.findViewById(R.id.ly_content));
        // The chat starts asynchronously after the shop tap, so the wait peeks without consuming
        // the intent that the next lines check.
        TestHost.idleUntil("the chat opened", () -> shadowOf(shop).peekNextStartedActivity() != null, 10000);
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The IM user id is shop_ followed by the lower-cased supplier code, so S1001 gives
        // shop_s1001.
        assertEquals("shop_s1001", open.getStringExtra("userId"));
        assertEquals("S1001", ((ImTargetBean) open.getSerializableExtra("KEY_TARGET")).targetSupplierCode);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the title names the shop", find(chat, "张明律师"));
        View root = chat.getWindow().getDecorView();
        ((EditText) first(root, EditText.class, null)).setText("你好，想咨询合同审查");
        tap(first(root, Button.class, "发送"));
        TestHost.idleUntil("the sent text in the chat", () -> find(chat, "你好，想咨询合同审查") != null, 5000);
        // A failed send shows the label 我 · 发送失败, so its absence means the text went through.
        assertNull("sent, not failed", find(chat, "我 · 发送失败"));

        MainMessageActivity centre = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        TestHost.idleUntil("the conversation", () -> find(centre, "张明律师") != null, 10000);
        // The conversation list shows the last message under the shop's name, so the sent text
        // must be there too.
        assertNotNull(find(centre, "你好，想咨询合同审查"));
        tap(row(find(centre, "张明律师")));
        Intent again = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("shop_s1001", again.getStringExtra("userId"));
        assertEquals("张明律师", ((ImTargetBean) again.getSerializableExtra("KEY_TARGET")).targetNickName);
    }

    @Test
    public void serviceCardPickedFromTheShopsServicesIsSentIntoTheChat() throws Exception {
        signInWithIm();
        ImTargetBean target = new ImTargetBean(); // as ChatNavigator hands on /im/info's answer
        target.targetUserName = "shop_s1003";
        target.targetNickName = "王芳律师";
        target.targetAccountType = "2";
        target.targetSupplierCode = "S1003";
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "shop_s1003").putExtra("KEY_TARGET", target)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = chat.getWindow().getDecorView();
        // The + button opens the extra options, and among them the 服务 item starts the service
        // picker for a result.
        tap(first(root, Button.class, "+"));
        tap(first(root, TextView.class, "服务"));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SelectServiceActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("S1003", pick.intent.getStringExtra("KEY_SUPPLIERCODE"));

        SelectServiceActivity select = Robolectric.buildActivity(SelectServiceActivity.class, pick.intent).setup().get();
        TestHost.idleUntil("the shop's services", () -> find(select, "员工手册审查") != null, 10000);
        tap(row(find(select, "员工手册审查")));
        tap(select.findViewById(R.id.fl_evaluation_bottom));
        // 5 is the result code that the service picker sets on confirm, and it is delivered to the
        // chat by hand.
        assertEquals(5, shadowOf(select).getResultCode());
        shadowOf(chat).receiveResult(pick.intent, 5, shadowOf(select).getResultIntent());
        // The card's text is [服务], a space and the service title, then a newline and the price
        // with two decimals, such as ¥1500.00.
        TestHost.idleUntil("the service card in the chat", () -> first(root, TextView.class, "[服务] 员工手册审查\n¥1500.00") != null, 5000);
    }

    @Test
    public void chatOpenedWithOnlyTheSendersIdFetchesWhoItIsAndOpensTheStore() throws Exception {
        TestHost.login("13900139000", "Test1234");
        // what a tapped message notification opens
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "shop_s1002").putExtra("chatType", 1)).setup().get();
        TestHost.idleUntil("the chat with the shop", () -> find(chat, "李华律师") != null, 10000);
        // The 进店 label opens the store page of the shop resolved from the IM id.
        tap(find(chat, "进店"));
        Intent store = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("S1002", store.getStringExtra("KEY_SUPPLIERCODE"));
    }

    // ---- helpers ----

    /** Signs in with the main screen up, which signs in to IM on the login broadcast. */
    private static void signInWithIm() throws Exception {
        // The main screen must exist before the login so that its login handling is registered to
        // start the IM sign-in.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.login("13900139000", "Test1234");
        // Polls the IM client until it reports the member's IM user, with up to ten seconds
        // allowed.
        TestHost.idleUntil("the IM sign-in", () -> "member_2".equals(EMClient.getInstance().getCurrentUser()), 10000);
    }

    /** The first shown view of the type (with this text, if given). */
    private static View first(View v, Class<?> type, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
