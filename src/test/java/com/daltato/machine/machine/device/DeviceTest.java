package com.daltato.machine.machine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;
import com.daltato.map.model.SelectAreaEntity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.databinding.DeviceCreateOrModifiedBinding;
import app.databinding.DeviceListBinding2;

/** My devices: add one through the form, find it in the list, edit it, delete it; the server holds each change. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(Activity a) {
        return (T) DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    public static View find(View v, String part) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(part)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), part);
            if (f != null) return f;
        }
        return null;
    }

    /** Clicks the positive button of the dialog showing the text. */
    public static void confirm(FragmentActivity a, String text) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && find(dialogRoot(((DialogFragment) f).getDialog()), text) != null) {
                dialogRoot(((DialogFragment) f).getDialog()).findViewById(R.id.flPositive).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no dialog with " + text + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A tap after the 500 ms in which the app takes repeated taps as one. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    /** Hands the activity's last request its answer the way the started screen would. */
    public static void answer(Activity a, int code, Intent data) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, code, data);
        settle();
    }

    static Intent picked(Activity a) throws Exception {
        File f = new File(a.getCacheDir(), "device.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelector.provideFiles(f.getPath());
        Intent started = shadowOf(a).peekNextStartedActivityForResult().intent;
        PictureSelectorSupporterActivity p = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, started).setup().get();
        settle();
        return shadowOf(p).getResultIntent();
    }

    private static String devices(JsonObject me) {
        return ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "v2/machine-device/device-list").toString();
    }

    @Test
    public void createListEditDelete() throws Exception {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject me = ServerCalls.loginApp(server, "13933330001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceListActivity.Navigator.start(host, null, false);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        DeviceListBinding2 lb = binding(list);
        lb.cardView.performClick();
        DeviceCreateOrModifiedActivity form = Robolectric.buildActivity(DeviceCreateOrModifiedActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        DeviceCreateOrModifiedBinding fb = binding(form);

        fb.primaryIcon.performClick();
        MacTypeEntityV2 type = new MacTypeEntityV2();
        type.setId("101");
        type.setName("小型挖掘机");
        answer(form, Activity.RESULT_OK, new Intent().putExtra("KEY_DATA", type));
        fb.fourthRowLayout.performClick();
        SelectAreaEntity area = new SelectAreaEntity();
        area.setProvinceId("44");
        area.setProvinceName("广东省");
        area.setCityId("4403");
        area.setCityName("深圳市");
        area.setTitle("南山区");
        answer(form, Activity.RESULT_OK, new Intent().putExtra("KEY_DATA", area));
        fb.ninthRowValue.performClick();
        answer(form, Activity.RESULT_OK, picked(form));
        fb.editTextOne.setText("6000");
        fb.tenthRowValue.performClick();
        settle();
        confirm(form, "添加成功");
        assertTrue(form.isFinishing());
        assertTrue(devices(me), devices(me).contains("6000"));

        settle();
        View row = find(list.getWindow().getDecorView(), "小型挖掘机");
        assertNotNull(visibleTexts(list.getWindow().getDecorView()).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.tv_edit).performClick();
        DeviceCreateOrModifiedActivity edit = Robolectric.buildActivity(DeviceCreateOrModifiedActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        DeviceCreateOrModifiedBinding eb = binding(edit);
        assertEquals("6000", eb.editTextOne.getText().toString());
        eb.editTextOne.setText("7500");
        eb.tenthRowValue.performClick();
        settle();
        confirm(edit, "修改成功");
        assertTrue(devices(me), devices(me).contains("7500"));

        settle();
        row = find(list.getWindow().getDecorView(), "小型挖掘机");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.tv_shelf).performClick();
        settle();
        assertFalse(devices(me), devices(me).contains("小型挖掘机"));
        assertEquals(null, find(list.getWindow().getDecorView(), "小型挖掘机"));
    }
}
