/*
 * Checks that agreement and logistics pages open with the right title and URL. The first test runs
 * the startup handshake, reads the registration agreements from AppPrefs, and checks that the
 * agreement links on the SMS login, password login and register screens each start
 * AgreementActivity with an agreement's name or URL. The second test opens LogisticWebActivity
 * directly with a tracking number and page URL, then checks its title, the loaded page, and
 * copying to the clipboard. The helper open taps a view and returns the intent of whatever
 * activity the tap started.
 */
package com.brimebex.buyer.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.AgreementBean;
import com.brimebex.buyer.ui.login.LoginActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.ui.main.LogisticWebActivity;
import com.brimebex.buyer.ui.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J10: agreement and logistics web pages (AgreementActivity, LogisticWebActivity). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void agreementLinksOpenTheAgreementsFromStartUp() throws Exception {
        TestHost.start();
        // The handshake fills the start-up data that getStartUpBean reads on the next line.
        TestHost.handshake();
        List<AgreementBean> agreements = AppPrefs.getStartUpBean().getRegisterAgreements();

        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        // The SMS login shows the second agreement, index 1, wrapped in book-title marks.
        assertEquals("《" + agreements.get(1).name + "》", ((TextView) sms.findViewById(R.id.tv_agreement)).getText().toString());
        Intent intent = open(sms, R.id.tv_agreement);
        // AgreementActivity receives the agreement name under KEY_ORDERCODE.
        assertEquals(agreements.get(1).name, intent.getStringExtra("KEY_ORDERCODE"));
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        assertEquals(agreements.get(1).name, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The page's WebView loads the agreement's URL.
        assertEquals(agreements.get(1).url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        Thread.sleep(ViewConfiguration.getDoubleTapTimeout()); // the same link id again: no double tap
        // The password login opens the same agreement, with its URL under KEY_URL.
        assertEquals(agreements.get(1).url, open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_agreement).getStringExtra("KEY_URL"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int[] links = {R.id.tv_agree1, R.id.tv_agree2, R.id.tv_agree3};
        // The three register links map in order to agreements 0, 1 and 2.
        for (int n = 0; n < links.length; n++) {
            Intent agreement = open(register, links[n]);
            assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
            assertEquals(agreements.get(n).url, agreement.getStringExtra("KEY_URL"));
        }
    }

    @Test
    public void logisticsPageShowsTheTrackingNumberAndCopiesIt() {
        Intent intent = new Intent().putExtra("KEY_ORDERCODE", "SF1234567890").putExtra("KEY_URL", "http://127.0.0.1:8089/pages/logistics.html");
        LogisticWebActivity page = Robolectric.buildActivity(LogisticWebActivity.class, intent).setup().get();
        assertEquals("SF1234567890", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1:8089/pages/logistics.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The copy button starts no activity, so only its toast and the clipboard are checked.
        open(page, R.id.tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the tracking number taken from KEY_ORDERCODE.
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps the view (the main looper then runs what the tap posted) and returns the screen it opened. */
    private static Intent open(Activity screen, int id) {
        TestHost.tapNow(screen, id);
        // Robolectric returns null here when the tap started no activity.
        return shadowOf(screen).getNextStartedActivity();
    }
}
