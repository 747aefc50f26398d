/*
 * Covers the member's postal addresses through the list screen, the add/edit form and the region
 * picker. Each test instance has a receiver name with a time-based suffix, which lets it find its
 * own rows among those left by earlier runs. The list screen reloads when it is paused and
 * resumed, and the tests rely on that after each save. The picker test drives the three wheels
 * from district up to province and checks which indices each change reports. save() fills and
 * saves the form with the region that the picker offers first.
 */
package com.brimebex.buyer.address;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.ui.main.account.address.AddressManagerActivity;
import com.brimebex.buyer.ui.main.order.AddAddressActivity;
import com.brimebex.buyer.widget.view.datepicker.address.AddressPicker;
import com.brimebex.buyer.widget.view.datepicker.address.CityPicker;
import com.brimebex.buyer.widget.view.datepicker.address.DistrictPicker;
import com.brimebex.buyer.widget.view.datepicker.address.ProvincePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.brimebex.buyer.TestHost.dialog;
import static com.brimebex.buyer.TestHost.rowOf;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.text;
import static com.brimebex.buyer.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the member's postal addresses: list, add with the region picker, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * nanoTime % 100000 gives 0 to 99999, so names look like 收件人12345; JUnit makes a new instance
     * for each test, so each test has its own name.
     */
    private final String name = "收件人" + System.nanoTime() % 100000;

    @Before
    public void setUp() throws Exception {
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void addsAnAddressWithThePickedRegionAndEditsItFromTheList() throws Exception {
        ActivityController<AddressManagerActivity> manager = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        RecyclerView rows = manager.get().findViewById(R.id.rv_address);
        // Waiting for an address that already exists shows the list has loaded before the add
        // button is tapped.
        TestHost.idleUntil("the addresses", () -> texts(rows).contains("科技园示例路1号"), 10000);
        tap(manager.get().findViewById(R.id.fl_evaluation_bottom));
        Intent add = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        AddAddressActivity form = save(add, "科技园新路88号");
        // 104 is the result code that the form leaves after a successful save.
        assertEquals(104, shadowOf(form).getResultCode());
        // Pausing and resuming makes the list load again, so the new address appears without
        // rebuilding the activity.
        manager.pause().resume(); // back on the list
        TestHost.idleUntil("the new address", () -> texts(rows).contains(name), 10000);
        View row = rowOf(rows, name);
        assertTrue(texts(row), texts(row).contains("广东省深圳市南山区科技园新路88号"));

        tap(row.findViewById(R.id.tv_edit));
        Intent edit = shadowOf(manager.get()).getNextStartedActivity();
        // The edit intent carries the tapped address as a serializable AddressBean, so the form
        // opens with that record.
        assertEquals(name, ((AddressBean) edit.getSerializableExtra("KEY_ADDRESS")).name);
        save(edit, "科技园新路99号");
        manager.pause().resume();
        TestHost.idleUntil("the edited address", () -> texts(rows).contains("科技园新路99号"), 10000);
        // The old detail is gone and not merely joined by the new one, which shows the edit
        // replaced the record.
        assertFalse(texts(rows).contains("科技园新路88号"));
    }

    @Test
    public void formRefusesBadInputBeforeSavingAndDeleteAsksFirst() throws Exception {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each step gives a name, a phone and the expected toast, and each fixes one more field,
        // so the toasts follow the form's check order: empty name, then the ten-digit phone, then
        // the missing region.
        String[][] steps = {{"", "", "请输入收货人姓名"}, {name, "1380013800", "请输入正确的联系电话"}, {name, "13800138000", "请选择所在地区"}};
        for (String[] s : steps) {
            ((TextView) form.findViewById(R.id.edt_name)).setText(s[0]);
            ((TextView) form.findViewById(R.id.edt_phone)).setText(s[1]);
            tap(form.findViewById(R.id.fl_evaluation_bottom));
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        // Going back with unsaved input raises a confirmation dialog instead of closing the form.
        form.onBackPressed();
        assertEquals("编辑的信息还未保存，确认返回吗？", text(dialog(form, "AbsNoTitleDialog"), R.id.tv_dg_title));

        HashMap<String, Object> p = new HashMap<>();
        p.put("name", name);
        p.put("phone", "13800138000");
        p.put("address", "待删除路1号");
        p.put("province", 440000);
        p.put("city", 440300);
        p.put("district", 440305);
        p.put("isDefault", 0);
        // The address is created through the API so the delete check does not depend on the form,
        // and blockingFirst waits for the answer before the list opens.
        Http.getProductApi().addAddress(p).blockingFirst();
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        RecyclerView rows = manager.findViewById(R.id.rv_address);
        TestHost.idleUntil("the addresses", () -> texts(rows).contains(name), 10000);
        tap(rowOf(rows, name).findViewById(R.id.tv_delete));
        // btn_dg_l is the dialog's confirming choice here, since tapping it leads to the deletion
        // toast.
        tap(dialog(manager, "AbsNoTitleDialog").findViewById(R.id.btn_dg_l));
        TestHost.idleUntil("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The toast and the list update are waited for separately, because the row may still be
        // shown after the toast appears.
        TestHost.idleUntil("the list", () -> !texts(rows).contains(name), 10000);
    }

    @Test
    public void pickerReportsTheCityAndDistrictThatANewProvinceOrCityResetsTo() throws Exception {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        tap(form.findViewById(R.id.rl_region));
        android.app.DialogFragment dialog = (android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("AddressPickerDialogFragment");
        AddressPicker picker = dialog.getDialog().findViewById(R.id.addressPicker_dialog);
        List<String> heard = new ArrayList<>();
        // Every notification is recorded as province, city and district indices joined by commas.
        picker.setOnDateSelectedListener((province, city, district) -> heard.add(province + "," + city + "," + district));
        // each wheel, turned by the user, takes the new position and tells the picker
        ((DistrictPicker) picker.findViewById(R.id.districtPicker_layout_date)).selectDistrict(1, false);
        picker.onDistrictSelected(1); // 福田区
        ((CityPicker) picker.findViewById(R.id.cityPicker_layout_date)).selectCity(1, false);
        picker.onCitySelected(1); // 广州市
        ((ProvincePicker) picker.findViewById(R.id.provincePicker_layout_date)).selectProvince(1, false);
        picker.onProvinceSelected(1); // 北京市
        // Trace: district 1 reports 0,0,1; city 1 resets the district and reports 0,1,0; province
        // 1 resets both lower wheels and reports 1,0,0.
        assertEquals("[0,0,1, 0,1,0, 1,0,0]", heard.toString());
        // getSelectAddress joins the current names with hyphens, after the resets the province
        // change caused.
        assertEquals("北京市-北京市-朝阳区", picker.getSelectAddress());
    }

    /** Fills the add/edit form (picking the region the picker offers first) and saves it. */
    private AddAddressActivity save(Intent open, String detail) throws InterruptedException {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, open).setup().get();
        ((TextView) form.findViewById(R.id.edt_name)).setText(name);
        ((TextView) form.findViewById(R.id.edt_phone)).setText("13800138000");
        ((TextView) form.findViewById(R.id.edt_address)).setText(detail);
        // Confirming the picker without turning any wheel takes its first entries, which the next
        // assertion expects to be 广东省-深圳市-南山区.
        tap(form.findViewById(R.id.rl_region));
        android.app.DialogFragment picker = (android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("AddressPickerDialogFragment");
        tap(picker.getDialog().findViewById(R.id.btn_confirm));
        assertEquals("广东省-深圳市-南山区", ((TextView) form.findViewById(R.id.tv_region)).getText().toString());
        tap(form.findViewById(R.id.fl_evaluation_bottom));
        // The form finishes itself on a successful save, and the toast is checked only after that.
        TestHost.idleUntil("the save", form::isFinishing, 10000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        return form;
    }
}
