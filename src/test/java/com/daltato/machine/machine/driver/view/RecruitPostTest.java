/*
 * Checks the recruit-notice form end to end against the test server. open() logs in a fresh user,
 * clears the cached work types, and builds the form from the intent its start helper fires.
 * typeAndPlace() then fills the work-type and work-place rows by tapping, which both tests need
 * first. One test posts the notice and looks for it in the server's recruit list. The other walks
 * the form's refusals one rule at a time.
 */
package com.daltato.machine.machine.driver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.machine.device.DeviceTest;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.map.MapPickTest;
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.databinding.ReleaseMacBindingImpl2;
import app.machine.MachineCache;

/** A recruit notice posted from its form reaches the server's recruit list; the form's rules hold it back until filled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: the rows a finger taps are measured
public class RecruitPostTest extends AppTestBase {
    /**
     * Over 15 characters and Chinese, so it passes the intro rule that the four-character text in
     * the second test breaks.
     */
    private static final String DESC = "招聘小挖司机一名，三年以上经验，包吃住待遇面议";
    private ReleaseRecruitWorkerActivity form;
    private ReleaseMacBindingImpl2 b;
    private JsonObject me;

    @Before
    public void open() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // The suffix falls in 1000..9998, giving an 11-digit phone; for example Math.random() 0.5
        // yields 1000 + 4499 = 5499, so "13944445499". Each run gets its own user.
        me = ServerCalls.loginApp(server, "1394444" + (int) (1000 + Math.random() * 8999));
        MachineCache.CacheAccessor.getTypeTreeV2LiveData().setValue(null); // no work types cached: the form loads them
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host does not really launch anything, so the form is built from the intent taken off
        // the host's shadow.
        ReleaseRecruitWorkerActivity.Companion.start2(host, 3);
        form = Robolectric.buildActivity(ReleaseRecruitWorkerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Lets the form's work-type load and binding finish before the binding is read.
        settle();
        b = DeviceTest.binding(form);
    }

    /** Work type picked in the work-type dialog, work place as the map page answers; both rows tapped by a finger. */
    private void typeAndPlace() {
        tapText(form.getWindow().getDecorView(), "工种类型");
        // Waits for the dialog whose content holds the wanted type, so the tap lands in the picker
        // and not the form.
        View picker = DeviceTest.dialogWith(form, "小挖司机");
        tapRow(picker, "小挖司机");
        tapText(picker, "确定");
        tapText(form.getWindow().getDecorView(), "工作地点");
        // Feeds the map page's pick back as an OK result, the way the real page would answer.
        DeviceTest.answer(form, Activity.RESULT_OK, MapPickTest.pickOnMap(form));
    }

    private String recruitList() {
        // Sending key-value pairs makes this a multipart POST; mode 5 selects the recruit list,
        // and no token is sent.
        return ServerCalls.post(server.baseUrl(), null, "v2/index/list", "mode", "5").toString();
    }

    @Test
    public void postedNoticeIsListed() {
        typeAndPlace();
        String shown = visibleTexts(form.getWindow().getDecorView()).toString();
        for (String label : new String[]{"工种类型", "小挖司机", "工作地点", "北京市", "联系电话", "招聘简介", "发布招工"}) {
            assertTrue(shown, shown.contains(label));
        }
        // The contact-phone field starts out holding the logged-in user's number.
        assertEquals(me.get("tel").getAsString(), b.editName.getText().toString());
        b.editFocusable.setText(DESC);
        b.textSubmit.performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The ViewModel comes from the form's own store, so this is the instance that recorded the
        // new notice's uuid.
        String uu = new ViewModelProvider(form).get(ReleaseMacViewModel.class).getUuId().getValue();
        // Quoting the uuid stops it matching inside a longer id; city 1101 comes from the map
        // pick.
        assertTrue(recruitList(), recruitList().contains("\"" + uu + "\"") && recruitList().contains("\"city_id\":\"1101\""));
    }

    @Test
    public void rulesHoldTheNoticeBack() throws InterruptedException {
        DeviceTest.tap(b.textSubmit);
        // With nothing filled in, work type is the first rule reported.
        assertEquals("请选择工种类型", ShadowToast.getTextOfLatestToast());
        typeAndPlace();
        // Seven digits fail the phone-format rule.
        b.editName.setText("1380000");
        DeviceTest.tap(b.textSubmit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Another person's phone needs its SMS code: the code row shows.
        b.editName.setText("13800009999");
        settle();
        assertEquals(View.VISIBLE, b.layoutImages.getVisibility());
        DeviceTest.tap(b.textSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Going back to the user's own number hides the code requirement, so the next refusal is
        // the intro rule.
        b.editName.setText(me.get("tel").getAsString());
        b.editFocusable.setText("招聘司机");
        DeviceTest.tap(b.textSubmit);
        assertEquals("招聘简介内容不能少于15个字且必须包含汉字", ShadowToast.getTextOfLatestToast());
        settle();
        // No refusal closed the form.
        assertFalse(form.isFinishing());
    }
}
