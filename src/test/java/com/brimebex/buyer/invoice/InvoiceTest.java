/*
 * Logs a member in before each test, then drives the invoice screens. The first test selects one
 * status tab, reaches that tab fragment's list through the pager adapter, and waits for issued
 * rows. It then opens the first row's detail and builds that detail from the captured Intent. It
 * checks the e-mail dialog, which is prefilled and confirmed with a toast, and the link to the
 * invoice's fees. The second test opens details directly by id through detail(). It checks that a
 * malformed address keeps the dialog open with an inline error, and that a pending invoice hides
 * the e-mail button.
 */
package com.brimebex.buyer.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.invoice.InvoiceDetailActivity;
import com.brimebex.buyer.ui.main.invoice.InvoiceFeeListActivity;
import com.brimebex.buyer.ui.main.invoice.MainInvoiceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.dialog;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: the member's invoices by audit status, an issued invoice's detail, e-mailing it, its fees. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void setUp() throws Exception {
        // Every invoice screen here needs a logged-in member.
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void issuedTabOpensTheInvoiceWhichIsEmailedAndLinksItsFees() throws Exception {
        MainInvoiceListActivity list = Robolectric.buildActivity(MainInvoiceListActivity.class).setup().get();
        ((TabLayout) list.findViewById(R.id.tab_invoice)).getTabAt(3).select();
        ViewPager pages = list.findViewById(R.id.vp_invoice);
        // getView() is read at once, so the fragment at index 3 must already have its view after
        // the select.
        RecyclerView rows = ((FragmentViewPagerAdapter) pages.getAdapter()).getItem(3).getView().findViewById(R.id.rv_invoice_list);
        TestHost.idleUntil("the issued invoices", () -> texts(rows).contains("已开票"), 10000);
        // The issued tab must filter out pending invoices.
        assertFalse(texts(rows).contains("待审核"));
        tap(rows.getChildAt(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id is an int extra; the default 0 makes a missing extra fail the check.
        assertEquals(1, open.getIntExtra("KEY_INVOICE_ID", 0));

        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, open).setup().get();
        // android.R.id.content covers the whole screen, so the wait holds until the invoice number
        // shows anywhere in it.
        TestHost.idleUntil("the invoice", () -> texts(detail.findViewById(android.R.id.content)).contains("044031900111"), 10000);
        assertEquals("本次成功开票共1张", ((TextView) detail.findViewById(R.id.tv_invoice_count)).getText().toString());
        tap(detail.findViewById(R.id.btn_send_email));
        Dialog email = dialog(detail, "InvoiceEmailDialog");
        // The dialog opens prefilled with the member's address.
        assertEquals("test@example.com", ((TextView) email.findViewById(R.id.edt_email)).getText().toString());
        tap(email.findViewById(R.id.tv_confirm));
        // The toast comes only after the send request answers, so poll for it.
        TestHost.idleUntil("the e-mail", () -> "已发送，请查收！".equals(ShadowToast.getTextOfLatestToast()), 10000);

        tap(detail.findViewById(R.id.tv_hint));
        Intent fees = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvoiceFeeListActivity.class.getName(), fees.getComponent().getClassName());
        // The fee list takes its id under KEY_INVOICEID, a different key from the detail's
        // KEY_INVOICE_ID.
        assertEquals(1, fees.getIntExtra("KEY_INVOICEID", 0));
    }

    @Test
    public void emailDialogRefusesAMalformedAddressAndAPendingInvoiceOffersNoEmail() throws Exception {
        InvoiceDetailActivity issued = detail(1);
        tap(issued.findViewById(R.id.btn_send_email));
        Dialog email = dialog(issued, "InvoiceEmailDialog");
        ((TextView) email.findViewById(R.id.edt_email)).setText("test@example");
        tap(email.findViewById(R.id.tv_confirm));
        // The error shows inside the dialog, which stays open.
        assertEquals("请输入正确的邮箱地址!", ((TextView) email.findViewById(R.id.tv_error_msg)).getText().toString());
        assertTrue(email.isShowing());

        InvoiceDetailActivity pending = detail(2);
        assertEquals("待审核", ((TextView) pending.findViewById(R.id.tv_audit_name)).getText().toString());
        // A pending invoice hides the button entirely (GONE), not merely disables it.
        assertEquals(View.GONE, pending.findViewById(R.id.btn_send_email).getVisibility());
    }

    /**
     * Builds a detail straight from an id and waits until tv_order_id starts with "O", taken as
     * the sign that the invoice has loaded.
     */
    private static InvoiceDetailActivity detail(int id) throws InterruptedException {
        Intent open = new Intent().putExtra("KEY_INVOICE_ID", id);
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, open).setup().get();
        TestHost.idleUntil("the invoice", () -> ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString().startsWith("O"), 10000);
        return detail;
    }
}
