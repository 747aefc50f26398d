/*
 * Covers the settings area for a newly registered member: the settings rows that lead to profile
 * editing and to the about screen, the profile form's checks, and replacing the portrait. Each
 * test signs in by SMS with a random number, so profile data saved by one run cannot leak into
 * another. Activities started for a result are built separately, and their results are fed back by
 * hand through receiveResult. Backend state is read through member(), which the tests use both to
 * prove that saves arrived and to prove that refused saves never reached the server.
 */
package com.brimebex.buyer.account;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.fileopen.ImagePageActivity;
import com.brimebex.buyer.ui.main.account.AboutUsActivity;
import com.brimebex.buyer.ui.main.account.setting.SettingActivity;
import com.brimebex.buyer.ui.main.account.userinfo.UserDesActivity;
import com.brimebex.buyer.ui.main.account.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadLocalRandom;

import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34 profile and settings: the settings rows, editing the profile, replacing the portrait and viewing it large, about us. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileSettingsTest {

    /**
     * The portrait test's local receiver is filtered on exactly this action, so only broadcasts
     * with this string set its flag.
     */
    private static final String ACTION_LOGO_UPDATE = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGO_UPADTE";

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
        // nextInt(100000000) gives 0 to 99999999, and %08d pads it to eight digits, so 42 becomes
        // 13500000042, an eleven-digit number starting with 135.
        TestHost.signInBySms(String.format("135%08d", ThreadLocalRandom.current().nextInt(100000000)));
    }

    @Test
    public void editsProfileFromSettingsAndTheSavedValuesComeBack() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.rly_setting_userinfo));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent hands the profile screen whatever extras the settings
        // screen put on it.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        TextView nickname = info.findViewById(R.id.edt_userinfo_nickname);
        // A non-empty nickname marks the end of the profile load, and only after that are the
        // other fields checked.
        TestHost.idleUntil("the profile", () -> nickname.getText().length() > 0, 10000);
        assertEquals("保密", ((TextView) info.findViewById(R.id.tv_userinfo_sex)).getText().toString());

        tap(info.findViewById(R.id.rly_userinfo_des));
        ShadowActivity.IntentForResult forDes = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UserDesActivity.class.getName(), forDes.intent.getComponent().getClassName());
        UserDesActivity des = Robolectric.buildActivity(UserDesActivity.class, forDes.intent).setup().get();
        ((TextView) des.findViewById(R.id.edt_userinfo_des)).setText("专注合同审查");
        tap(des.findViewById(R.id.btn_userinfo_des_save));
        // Robolectric does not pass results between separately built activities, so the
        // description screen's result code and intent are delivered to the profile screen here.
        shadowOf(info).receiveResult(forDes.intent, shadowOf(des).getResultCode(), shadowOf(des).getResultIntent());
        assertEquals("专注合同审查", ((TextView) info.findViewById(R.id.tv_userinfo_des)).getText().toString());

        nickname.setText("合同小王");
        tap(info.findViewById(R.id.tv_save));
        // The profile screen finishes itself once the save request succeeds, so isFinishing serves
        // as the signal that the save is done.
        TestHost.idleUntil("the save", info::isFinishing, 10000);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());

        // A new instance without the settings intent loads the profile again from the backend, so
        // these values are the stored ones.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView des2 = again.findViewById(R.id.tv_userinfo_des);
        TestHost.idleUntil("the saved profile", () -> des2.getText().length() > 0, 10000);
        assertEquals("合同小王", ((TextView) again.findViewById(R.id.edt_userinfo_nickname)).getText().toString());
        assertEquals("专注合同审查", des2.getText().toString());
    }

    @Test
    public void profileSaveRefusesEmptyNicknameAndBadPhoneBeforeAnyRequest() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nickname = info.findViewById(R.id.edt_userinfo_nickname);
        TestHost.idleUntil("the profile", () -> nickname.getText().length() > 0, 10000);
        // The loaded nickname is kept so the end of the test can show that the backend still holds
        // it after both refused saves.
        String stored = nickname.getText().toString();
        nickname.setText("");
        tap(info.findViewById(R.id.tv_save));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        nickname.setText("新昵称");
        ((TextView) info.findViewById(R.id.edt_userinfo_tel)).setText("12345");
        Thread.sleep(1000); // the save guard takes the wall clock
        tap(info.findViewById(R.id.tv_save));
        assertEquals("手机号码格式错误!", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // The backend nickname is unchanged, which shows that neither refused tap sent a save
        // request.
        assertEquals(stored, member().get("nickname").getAsString());
    }

    @Test
    public void croppedPortraitIsUploadedSavedAndAnnounced() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestHost.idleUntil("the settings", () -> !setting.isFinishing(), 1000);
        // A fresh member may have no portrait object, so an empty string stands in for it and the
        // later assertNotEquals still has a value to compare.
        String before = member().getAsJsonObject("portrait") == null ? "" : member().getAsJsonObject("portrait").toString();
        // A one-element array lets the anonymous receiver set a flag that the wait's lambda can
        // read, since captured locals must be effectively final.
        boolean[] announced = new boolean[1];
        LocalBroadcastManager.getInstance(setting).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0] = true;
            }
        }, new IntentFilter(ACTION_LOGO_UPDATE));

        // the album hands back the picked photo's path, as PhotoPicker passes it on
        File photo = new File(setting.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 300 by 200 PNG so the crop screen has a decodable image at the path it
            // is given.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // onString is the callback that receives the picked file's path, and it answers by
        // starting the crop screen for a result.
        setting.onString(photo.getPath());
        ShadowActivity.IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Only create() is run on the cropper: its result code is already RESULT_OK at that point,
        // and its result intent is the one handed back to settings.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(setting).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The broadcast comes only after the cropped file is uploaded and saved, so this wait
        // allows up to fifteen seconds.
        TestHost.idleUntil("the portrait saved", () -> announced[0], 15000);
        JsonObject portrait = member().getAsJsonObject("portrait");
        assertNotEquals(before, portrait.toString());
        assertTrue(portrait.get("filePath").getAsString().contains("/files/"));

        // the picker's third row shows the portrait large
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(again.findViewById(R.id.rly_setting_userlogo));
        // The portrait picker is a dialog, so its 查看大图 row is found within the latest dialog's
        // decor view and not within the activity.
        tap(TestHost.row(TestHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看大图")));
        Intent large = TestHost.next(again, "the portrait viewer");
        assertEquals(ImagePageActivity.class.getName(), large.getComponent().getClassName());
        // The viewer receives a list of image paths, and its first entry must be the stored
        // portrait path.
        assertEquals(portrait.get("filePath").getAsString(), large.getStringArrayListExtra("OBJ_BEACON_IMAGE").get(0));
    }

    @Test
    public void aboutUsOpensFromSettingsAndShowsTheVersion() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.rly_setting_about));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        // Only the 版本 prefix and its space are fixed; the version that follows comes from the
        // build.
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().startsWith("版本 "));
    }

    // ---- helpers ----

    /** The signed-in member as the backend stores it (/member/info). */
    private static JsonObject member() throws Exception {
        // Each call is a new request, so a value read before and after an action reflects the
        // backend at that moment.
        return TestHost.post("/member/info", "{}").getAsJsonObject("result");
    }
}
