/*
 * Fills in the invoice for a fresh P1005 checkout. setUp creates the checkout by a direct post,
 * opens its order confirmation, waits for the default 个人 invoice description and taps the invoice
 * row. It keeps both the confirmation and the intent that tap started. Each test builds
 * InvoiceActivityV2 from that intent, saves a form and confirms the dialog. The first test hands
 * the result back to the confirmation and checks the reloaded text. The second answers the address
 * and qualification screens with prepared beans and reads the saved invoice back from the backend.
 */
package com.brimebex.buyer.order;

import android.content.Intent;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.InvoiceVatSpecial;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.main.order.OrderConfirmActivity;
import com.brimebex.buyer.ui.main.order.invoice.InvoiceActivityV2;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.post;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapInDialog;
import static com.brimebex.buyer.TestHost.text;
import static com.brimebex.buyer.order.BuyServiceTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J23: the invoice of a checkout, filled in from the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRequestTest {

    /**
     * Kept from setUp so a test can hand the invoice screen's result back to it.
     */
    private OrderConfirmActivity confirm;
    /**
     * The intent the confirmation started, carrying KEY_CHECKCODE; it is used both to build the
     * invoice screen and as the request passed to receiveResult.
     */
    private Intent toInvoice;

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
        String checkout = post("/member/order/checkout/create", "{\"productCode\":\"P1005\"}").get("result").getAsString();
        confirm = start(OrderConfirmActivity.class, new Intent().putExtra("KEY_CHECKCODE", checkout));
        TestHost.idleUntil("the checkout", () -> text(confirm, R.id.tv_invoice_desc).equals("个人"), 10000);
        tap(confirm.findViewById(R.id.rl_invoice));
        toInvoice = next(confirm, "the invoice screen");
        // The checkout code must arrive unchanged, since the second test reads the saved invoice
        // by this code.
        assertEquals(checkout, toInvoice.getStringExtra("KEY_CHECKCODE"));
    }

    @Test
    public void aCompanyTitleSavedForTheCheckoutShowsOnTheConfirmation() throws Exception {
        InvoiceActivityV2 invoice = start(InvoiceActivityV2.class, toInvoice);
        TestHost.idleUntil("the normal invoice form", () -> invoice.findViewById(R.id.ly_company) != null, 10000);
        tap(invoice.findViewById(R.id.ly_company));
        assertEquals("示例科技有限公司", text(invoice, R.id.et_company_name));
        ((TextView) invoice.findViewById(R.id.ed_user_phone)).setText("1380013");
        tap(invoice.findViewById(R.id.btn_save));
        // A seven-digit phone is refused with a toast; the full eleven-digit number then lets the
        // save go on.
        assertEquals("请填写正确的收票人电话！", ShadowToast.getTextOfLatestToast());
        ((TextView) invoice.findViewById(R.id.ed_user_phone)).setText("13800138000");
        tap(invoice.findViewById(R.id.btn_save));
        // Saving asks for confirmation in a dialog whose btn_dg_l goes ahead, and the screen
        // finishes once the save is done.
        tapInDialog(invoice, R.id.btn_dg_l);
        TestHost.idleUntil("the save", invoice::isFinishing, 10000);
        assertEquals(202, shadowOf(invoice).getResultCode());

        // The confirmation receives result code 202 for its invoice request, and the test then
        // waits for it to reload the checkout.
        shadowOf(confirm).receiveResult(toInvoice, 202, null);
        TestHost.idleUntil("the reloaded checkout", () -> text(confirm, R.id.tv_invoice_desc).equals("示例科技有限公司"), 10000);
        assertEquals("普通发票-商品明细", text(confirm, R.id.tv_content_desc));
    }

    @Test
    public void aVatSpecialInvoiceNeedsAMailingAddressFirst() throws Exception {
        InvoiceActivityV2 invoice = start(InvoiceActivityV2.class, toInvoice);
        TestHost.idleUntil("the normal invoice form", () -> invoice.findViewById(R.id.ly_exclusive_ticket) != null, 10000);
        tap(invoice.findViewById(R.id.ly_exclusive_ticket));
        tap(invoice.findViewById(R.id.btn_save));
        // With the special VAT invoice chosen and no address given, saving is refused with this
        // toast.
        assertEquals("请添加收票人地址！", ShadowToast.getTextOfLatestToast());

        // the address list's pick and the qualification form's answer, then the save goes through
        AddressBean address = new AddressBean();
        address.addressId = 1;
        address.name = "测试用户";
        address.phone = "13800138000";
        tap(invoice.findViewById(R.id.rl_address));
        // The address list's answer is delivered by hand as result 102 carrying the AddressBean,
        // on the intent that the address row started.
        shadowOf(invoice).receiveResult(next(invoice), 102, new Intent().putExtra("KEY_ADDRESS", address));
        InvoiceVatSpecial vat = new InvoiceVatSpecial();
        vat.invoiceTitleId = 3;
        vat.organizationName = "示例科技有限公司";
        vat.registrationNumber = "91440300MA5TEST01X";
        vat.registrationAddress = vat.registrationPhone = vat.registrationBank = vat.registrationAccount = "6222";
        vat.taxpayerApprovalAttachment = picked("tax");
        vat.licenseAttachment = picked("licence");
        tap(invoice.findViewById(R.id.rl_vatspecial));
        // In the same way, the qualification form's answer comes back as result 201 with the
        // InvoiceVatSpecial.
        shadowOf(invoice).receiveResult(next(invoice), 201, new Intent().putExtra("KEY_VATSPECIAL", vat));
        tap(invoice.findViewById(R.id.btn_save));
        tapInDialog(invoice, R.id.btn_dg_l);
        TestHost.idleUntil("the save", invoice::isFinishing, 10000);
        // The saved invoice is read back from the backend by checkout code; only the receiving
        // phone is checked.
        JsonObject saved = post("/member/order/invoice/detail", "{\"checkoutCode\":\"" + toInvoice.getStringExtra("KEY_CHECKCODE") + "\"}")
                .getAsJsonObject("result").getAsJsonObject("detail");
        assertEquals("13800138000", saved.get("receiveTelephone").getAsString());
    }

    private static PictureBean picked(String name) throws Exception {
        // Writes a tiny file that starts with the PNG signature bytes to the cache directory;
        // nanoTime in the name keeps the two pictures of one test apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime() + ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        PictureBean picture = new PictureBean();
        picture.setFilePath(file.getPath());
        return picture;
    }
}
