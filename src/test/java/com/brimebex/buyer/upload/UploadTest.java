/*
 * Logs in, creates a server checkout for P1001, opens OrderConfirmActivity on it, and writes a
 * small file to the app cache to stand for the picked document. One test rejects an order with no
 * attachment, hands the file in through onList, places the order and reads it back from the server
 * to match the attachment's original filename. The other test deletes the file after it is picked,
 * so the order ends in the upload-failure toast and no screen is opened.
 */
package com.brimebex.buyer.upload;

import android.content.Intent;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.main.order.OrderConfirmActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.post;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapInDialog;
import static com.brimebex.buyer.TestHost.text;
import static com.brimebex.buyer.order.BuyServiceTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J51: a picked file goes up through UploadHelper, and the answer's oriName ties it to what was picked. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private OrderConfirmActivity confirm;
    private File picked;

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
        // P1001 needs the buyer's documents before the order goes in.
        String checkout = post("/member/order/checkout/create", "{\"productCode\":\"P1001\"}").get("result").getAsString();
        confirm = start(OrderConfirmActivity.class, new Intent().putExtra("KEY_CHECKCODE", checkout));
        TestHost.idleUntil("the checkout", () -> text(confirm, R.id.tv_service_name).equals("合同审查（单份）"), 10000);
        // nanoTime makes the name unique for each run, so a matching oriFilename can only come
        // from this upload.
        picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract-" + System.nanoTime() + ".png");
        // The bytes begin with the PNG signature, followed by a few arbitrary bytes.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    }

    @Test
    public void aPickedDocumentIsUploadedAndTheOrderCarriesItUnderItsName() throws Exception {
        // An order without an attachment is refused, and the only result is a toast.
        tap(confirm.findViewById(R.id.btn_order));
        assertEquals("请添加附件", ShadowToast.getTextOfLatestToast());
        confirm.onList(Collections.singletonList(picked.getPath()));   // the photo picker's answer
        tap(confirm.findViewById(R.id.btn_order));
        // The order goes in only after the agreement dialog is accepted.
        tapInDialog(confirm, R.id.tv_agree);
        String orderCode = next(confirm, "the pay screen").getStringExtra("KEY_ORDERCODE");
        JsonObject order = post("/member/order/detail", "{\"orderCode\":\"" + orderCode + "\"}").getAsJsonObject("result");
        // The first attachment of the created order keeps the picked file's name as its original
        // filename.
        assertEquals(picked.getName(), order.getAsJsonArray("allOrderAttachments").get(0).getAsJsonObject().get("oriFilename").getAsString());
    }

    @Test
    public void aFileThatCannotBeSentIsTriedAgainThenReported() throws Exception {
        confirm.onList(Collections.singletonList(picked.getPath()));
        // The path has already been picked, but the file it names is now gone, so sending it must
        // fail.
        picked.delete();
        tap(confirm.findViewById(R.id.btn_order));
        TestHost.idleUntil("the upload to give up", () -> "文件上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // After the failure no pay screen or other activity has been started.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
