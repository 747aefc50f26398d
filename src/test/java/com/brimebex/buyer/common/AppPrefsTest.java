package com.brimebex.buyer.common;

import android.os.Looper;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the start-up handshake and a login store in AppPrefs, read back after the process starts again. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void handshakeAndLoginValuesAreReadBackAfterARestart() throws Exception {
        restart();
        String bundledKey = AppPrefs.getPublicKey();
        // The handshake replaces the bundled key with the server's; the login encrypts the password with it.
        TestHost.login("13800138000", "Test1234");
        // The WeChat button stores the start-up data's WeChat app id, which WXEntryActivity registers with.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_wechat_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String token = AppPrefs.getXAuthToken();
        String key = AppPrefs.getPublicKey();

        restart();
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals(token, AppPrefs.getXAuthToken());
        assertEquals(key, AppPrefs.getPublicKey());
        assertNotEquals(bundledKey, key);
        assertEquals(AppPrefs.getUuid(), AppPrefs.getStartUpBean().getUuid());
        assertEquals(3, AppPrefs.getStartUpBean().getRegisterAgreements().size());
        assertEquals("wx5e1a0b2c3d4f6a7b", AppPrefs.getAppId());
        assertFalse("the splash has used up the first open", AppPrefs.isFirstOpen());
    }

    /** A new process: AppPrefs' in-memory copies are gone, only the stored preferences remain. */
    private static void restart() throws Exception {
        for (String name : new String[]{"xAuthToken", "publicKey", "startUpBean"}) {
            Field field = AppPrefs.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
