/*
 * Drives the member's order-contact screens under Robolectric after logging in. Each test instance
 * carries its own contact name, so the rows it creates can be found among contacts left on the
 * server by earlier runs. The first test goes from the list to the add form and back, then to the
 * edit form and back, reloading the list each time. The second test checks the form's input rules,
 * seeds a contact through the API and deletes it through the list's confirm dialog.
 */
package com.brimebex.buyer.contact;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.model.ContactBean;
import com.brimebex.buyer.ui.main.account.contact.ContactManagerActivity;
import com.brimebex.buyer.ui.main.order.AddContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.brimebex.buyer.TestHost.dialog;
import static com.brimebex.buyer.TestHost.rowOf;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J33: the member's order contacts: list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * JUnit builds a new instance per test, so each test gets a fresh suffix from 0 to 99999; for
     * example, a nanoTime ending in 123456789 gives "联系人56789".
     */
    private final String name = "联系人" + System.nanoTime() % 100000;

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void addsAContactAndEditsItFromTheList() throws Exception {
        ActivityController<ContactManagerActivity> manager = Robolectric.buildActivity(ContactManagerActivity.class).setup();
        RecyclerView rows = manager.get().findViewById(R.id.rv_contact);
        TestHost.idleUntil("the contacts", () -> texts(rows).contains("test@example.com"), 10000);
        tap(manager.get().findViewById(R.id.fl_evaluation_bottom));
        Intent add = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), add.getComponent().getClassName());

        // This opens the form from the list's own Intent, which carries no contact, so the form
        // adds a new one.
        AddContactActivity form = save(add, "new@example.com");
        assertEquals(105, shadowOf(form).getResultCode());
        // The list only shows new rows after the pause/resume, so the test relies on it reloading
        // when resumed.
        manager.pause().resume(); // back on the list
        TestHost.idleUntil("the new contact", () -> texts(rows).contains(name), 10000);

        tap(rowOf(rows, name).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(manager.get()).getNextStartedActivity();
        // The edit Intent carries the whole ContactBean under KEY_CONTACT, so the form opens
        // prefilled with the saved e-mail.
        assertEquals("new@example.com", ((ContactBean) edit.getSerializableExtra("KEY_CONTACT")).email);
        // The name is kept so that rowOf still finds the same row after the edit.
        save(edit, "changed@example.com");
        manager.pause().resume();
        TestHost.idleUntil("the edited contact", () -> texts(rowOf(rows, name)).contains("changed@example.com"), 10000);
    }

    @Test
    public void formRefusesBadInputBeforeSavingAndDeleteAsksFirst() throws Exception {
        AddContactActivity form = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        // Each step is {phone, email, expected toast}, and the name is blank only when the phone
        // is, so the checks are hit one by one: name, phone, e-mail present, e-mail format.
        String[][] steps = {{"", "", "请输入联系人名字"}, {"13800", "", "请输入正确的联系人电话"}, {"13800138000", "", "请输入联系人邮箱"},
                {"13800138000", "a@b", "请输入正确的联系人邮箱"}};
        for (String[] s : steps) {
            ((TextView) form.findViewById(R.id.edt_name)).setText(s[0].isEmpty() ? "" : name);
            ((TextView) form.findViewById(R.id.edt_phone)).setText(s[0]);
            ((TextView) form.findViewById(R.id.edt_email)).setText(s[1]);
            tap(form.findViewById(R.id.fl_evaluation_bottom));
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the bad inputs closed the form.
        assertFalse(form.isFinishing());

        HashMap<String, Object> p = new HashMap<>();
        p.put("name", name);
        p.put("phone", "13800138000");
        p.put("email", "gone@example.com");
        p.put("isDefault", 0);
        // blockingFirst waits for the server's reply, so the contact to delete exists before the
        // list loads, and this test does not depend on the add form.
        Http.getProductApi().addContact(p).blockingFirst();
        ContactManagerActivity manager = Robolectric.buildActivity(ContactManagerActivity.class).setup().get();
        RecyclerView rows = manager.findViewById(R.id.rv_contact);
        TestHost.idleUntil("the contacts", () -> texts(rows).contains(name), 10000);
        tap(rowOf(rows, name).findViewById(R.id.tv_delete));
        // The confirm dialog is looked up by its class name.
        Dialog confirm = dialog(manager, "AbsNoTitleDialog");
        assertEquals("确认删除联系人吗？", ((TextView) confirm.findViewById(R.id.tv_dg_title)).getText().toString());
        tap(confirm.findViewById(R.id.btn_dg_l));
        TestHost.idleUntil("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The toast alone is not enough; the row must also leave the list.
        TestHost.idleUntil("the list", () -> !texts(rows).contains(name), 10000);
    }

    /** Fills the add/edit form and saves it. */
    private AddContactActivity save(Intent open, String email) throws InterruptedException {
        // The Intent is either the add one, with no contact, or the edit one carrying KEY_CONTACT.
        AddContactActivity form = Robolectric.buildActivity(AddContactActivity.class, open).setup().get();
        ((TextView) form.findViewById(R.id.edt_name)).setText(name);
        ((TextView) form.findViewById(R.id.edt_phone)).setText("13800138000");
        ((TextView) form.findViewById(R.id.edt_email)).setText(email);
        tap(form.findViewById(R.id.fl_evaluation_bottom));
        // The form finishes only on a successful save, so isFinishing marks the server's
        // acceptance.
        TestHost.idleUntil("the save", form::isFinishing, 10000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        return form;
    }
}
