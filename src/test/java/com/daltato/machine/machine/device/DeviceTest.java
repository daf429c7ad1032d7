/*
 * Covers the user's devices from the add form through list, edit, details, quick edit and delete,
 * checking each step on screen and in the server's device list or last request. The helpers are
 * shared with other tests: binding reads an activity's data binding, find matches text by
 * substring, dialogWith and confirm work on DialogFragment dialogs, tap waits out the app's tap
 * debounce, answer delivers an activity result, and picked runs the picture selector on a small
 * PNG. Each next screen is built by hand from the intent the previous one started, since
 * Robolectric only records started activities. The second test checks that the form blocks
 * submission one missing field at a time.
 */
package com.daltato.machine.machine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.map.MapPickTest;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;
import com.daltato.map.model.SelectAreaEntity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.databinding.DeviceCreateOrModifiedBinding;
import app.databinding.QuickDeviceFormBinding;

/** My devices: add one through the form, find it in the list, edit it, delete it; the server holds each change. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(Activity a) {
        // Takes the first child of the content frame, where setContentView places the layout root,
        // and asks DataBindingUtil for its binding; the cast is unchecked, so a wrong binding type
        // fails only where it is used.
        return (T) DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Unlike AppTestBase.find, matches visible TextViews whose text contains part and ignores
     * hints; the first match in depth-first order wins.
     */
    public static View find(View v, String part) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(part)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), part);
            if (f != null) return f;
        }
        return null;
    }

    /** The window of the dialog showing the text, or null. */
    public static View dialogWith(FragmentActivity a, String text) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A hidden dialog gives a null root, and find on null returns null, so only showing
            // dialogs can match.
            if (f instanceof DialogFragment && find(dialogRoot(((DialogFragment) f).getDialog()), text) != null) {
                return dialogRoot(((DialogFragment) f).getDialog());
            }
        }
        return null;
    }

    /** Clicks the positive button of the dialog showing the text. */
    public static void confirm(FragmentActivity a, String text) {
        View d = dialogWith(a, text);
        // The latest toast goes into the failure message to help explain a missing dialog.
        assertNotNull("no dialog with " + text + "; toast: " + ShadowToast.getTextOfLatestToast(), d);
        // flPositive is the confirm button of these dialogs, as in SettingsTest.
        d.findViewById(R.id.flPositive).performClick();
        settle();
    }

    /** A tap after the 500 ms in which the app takes repeated taps as one. */
    public static void tap(View v) throws InterruptedException {
        // 600 ms clears the 500 ms window; performClick skips the touch path that tapText uses.
        Thread.sleep(600);
        v.performClick();
    }

    /** Hands the activity's last request its answer the way the started screen would. */
    public static void answer(Activity a, int code, Intent data) {
        // getNextStartedActivityForResult consumes the request, so each answer matches one screen
        // opened for a result, and receiveResult uses that request's code.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, code, data);
        settle();
    }

    /**
     * Writes an 8x8 PNG to the cache, hands its path to the picture selector, builds the selector
     * from the intent the activity asked for, and returns the selector's result intent.
     */
    static Intent picked(Activity a) throws Exception {
        File f = new File(a.getCacheDir(), "device.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelector.provideFiles(f.getPath());
        // peek leaves the request queued, so the answer call that receives this result can still
        // consume it.
        Intent started = shadowOf(a).peekNextStartedActivityForResult().intent;
        PictureSelectorSupporterActivity p = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, started).setup().get();
        settle();
        return shadowOf(p).getResultIntent();
    }

    /** The list row showing the device. */
    private static View row(Activity list) {
        // Settles first so the list has reloaded after the previous change before the row is
        // searched.
        settle();
        View row = find(list.getWindow().getDecorView(), "小型挖掘机");
        assertNotNull(visibleTexts(list.getWindow().getDecorView()).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static SelectAreaEntity shenzhen() {
        SelectAreaEntity area = new SelectAreaEntity();
        // The same province and city ids come back in the fast-update request, expected as city_id
        // 4403.
        area.setProvinceId("44");
        area.setCityId("4403");
        return area;
    }

    private static String devices(JsonObject me) {
        return ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "v2/machine-device/device-list").toString();
    }

    @Test
    public void createListEditQuickEditDelete() throws Exception {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject me = ServerCalls.loginApp(server, "13933330001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain host activity only records the intent Navigator.start fires; the list is built
        // from that intent.
        DeviceListActivity.Navigator.start(host, null, false);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        tapText(list.getWindow().getDecorView(), "添加设备");
        DeviceCreateOrModifiedActivity form = Robolectric.buildActivity(DeviceCreateOrModifiedActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        DeviceCreateOrModifiedBinding fb = binding(form);
        View f = form.getWindow().getDecorView();

        tapText(f, "机械类型");
        MacTypeEntityV2 type = new MacTypeEntityV2();
        type.setId("101");
        type.setName("小型挖掘机");
        // The type picker's result is given directly as a KEY_DATA extra on an OK answer.
        answer(form, Activity.RESULT_OK, new Intent().putExtra("KEY_DATA", type));
        tapText(f, "所在地区");
        // The area comes from MapPickTest.pickOnMap, and the server later reports the device with
        // city_id 1101.
        answer(form, Activity.RESULT_OK, MapPickTest.pickOnMap(form));
        tapText(f, "添加照片");
        answer(form, Activity.RESULT_OK, picked(form));
        tapText(f, "元/月");
        // Choosing the per-day unit in the chooser is why rent_unit is expected as "2" in the
        // create request.
        tapText(dialogWith(form, "元/天"), "元/天");
        fb.editTextOne.setText("6000");
        tapText(f, "提交");
        confirm(form, "添加成功");
        assertTrue(form.isFinishing());
        // devices fetches from the server on each call, so every part of the check reads fresh
        // data.
        assertTrue(devices(me), devices(me).contains("6000") && devices(me).contains("\"city_id\":\"1101\""));
        assertEquals("2", server.lastRequest("v2/machine-device/create").get("rent_unit"));

        tapText(row(list), "编辑");
        DeviceCreateOrModifiedActivity edit = Robolectric.buildActivity(DeviceCreateOrModifiedActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        DeviceCreateOrModifiedBinding eb = binding(edit);
        // The edit form opens filled with the saved price, 6000.
        assertEquals("6000", eb.editTextOne.getText().toString());
        eb.editTextOne.setText("7500");
        tapText(edit.getWindow().getDecorView(), "提交");
        confirm(edit, "修改成功");
        assertTrue(devices(me), devices(me).contains("7500"));

        tap(row(list));
        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        assertNotNull(visibleTexts(details.getWindow().getDecorView()).toString(),
                find(details.getWindow().getDecorView(), "小型挖掘机"));
        tapText(details.getWindow().getDecorView(), "收藏");
        assertNotNull(visibleTexts(details.getWindow().getDecorView()).toString(), find(details.getWindow().getDecorView(), "已收藏"));
        // The favourite request sent for this device is checked to carry type "1".
        assertEquals("1", server.lastRequest("index/collection").get("type"));

        tapText(row(list), "快速编辑");
        QuickDeviceActivity quick = Robolectric.buildActivity(QuickDeviceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        QuickDeviceFormBinding qb = binding(quick);
        View q = quick.getWindow().getDecorView();
        assertEquals("7500", qb.firstEdit.getText().toString());
        tapText(q, "租售");
        tapText(q, "闲置中");
        tapText(dialogWith(quick, "工作中"), "工作中");
        tapText(q, "所在地区");
        answer(quick, Activity.RESULT_OK, new Intent().putExtra("KEY_DATA", shenzhen()));
        qb.firstEdit.setText("9000");
        qb.secondEdit.setText("320000");
        tapText(q, "提交修改");
        confirm(quick, "修改成功");
        java.util.Map<String, String> sent = server.lastRequest("v2/machine-device/fast-update");
        // One joined string checks five fields at once: use_type 3 after 租售, status 2 after 工作中,
        // city 4403 from shenzhen, and the two typed prices.
        assertEquals(sent.toString(), "3|2|4403|9000|320000", sent.get("use_type") + "|" + sent.get("status") + "|"
                + sent.get("city_id") + "|" + sent.get("rent_price") + "|" + sent.get("sold_price"));
        assertTrue(devices(me), devices(me).contains("320000"));
        AMapLocation fix = new AMapLocation("stub");
        fix.setProvince("江苏省");
        fix.setCity("南京市");
        fix.setAdCode("320102");
        // With a location fix set and fine location granted, a second quick edit is submitted; the
        // device is still expected at city_id 4403, the area chosen before.
        AMapLocationClient.setStubLocation(fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tapText(row(list), "快速编辑");
        QuickDeviceActivity again = Robolectric.buildActivity(QuickDeviceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        tapText(again.getWindow().getDecorView(), "提交修改");
        settle();
        confirm(again, "修改成功");
        assertTrue(devices(me), devices(me).contains("\"city_id\":\"4403\""));

        tapText(row(list), "删除");
        // The check follows straight after the tap, so deleting needs no confirm step; both the
        // server list and the screen lose the device.
        assertFalse(devices(me), devices(me).contains("小型挖掘机"));
        assertEquals(null, find(list.getWindow().getDecorView(), "小型挖掘机"));
    }

    @Test
    public void formRulesHoldTheDeviceBack() throws Exception {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject me = ServerCalls.loginApp(server, "13933330002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the form directly through its companion start with no device, the add case.
        DeviceCreateOrModifiedActivity.Companion.start(host, null);
        DeviceCreateOrModifiedActivity form = Robolectric.buildActivity(DeviceCreateOrModifiedActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        View f = form.getWindow().getDecorView();
        tapText(f, "提交");
        // Each submit shows the toast for the first missing field in order: type, then area, then
        // photo.
        assertEquals("请选择机械类型", ShadowToast.getTextOfLatestToast());
        tapText(f, "机械类型");
        MacTypeEntityV2 type = new MacTypeEntityV2();
        type.setId("101");
        answer(form, Activity.RESULT_OK, new Intent().putExtra("KEY_DATA", type));
        tapText(f, "提交");
        assertEquals("请选择设备所在地区", ShadowToast.getTextOfLatestToast());
        tapText(f, "所在地区");
        answer(form, Activity.RESULT_OK, new Intent().putExtra("KEY_DATA", shenzhen()));
        tapText(f, "提交");
        assertEquals("请上传设备照片", ShadowToast.getTextOfLatestToast());
        settle();
        // No uu_id in the server's list shows that no device was stored by the blocked submits.
        assertFalse(devices(me), devices(me).contains("uu_id"));
    }
}
