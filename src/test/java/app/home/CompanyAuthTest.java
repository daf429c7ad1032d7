/*
 * Robolectric tests of the two-step company certification flow, started from the user centre.
 * Before each test a new phone number is logged in on the test server and its token is kept, so
 * the test can later read the server's stored record through company/mine. openCertification
 * builds the main activity on first use and reuses it after that, and the After hook tears it
 * down. pickPhoto feeds a generated JPEG through the app's photo sheet and the picture-selector
 * screen. One test fills both steps and checks the stored fields; the other feeds the first step
 * one bad field at a time.
 */
package app.home;

import static com.daltato.machine.machine.device.DeviceTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.mian.MachineMainActivity;
import com.daltato.machine.widget.BottomAddTabView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.dialog2.PhotoPickerDialog;
import company.auth.CompanyAuthFragment;
import company.auth.CompanyAuthFragment2;
import profile.ProfileEditTest;

/** Company certification from the user centre's "企业认证" icon: the form, the documents, the server's copy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough that the icon grid's second row (企业认证) is laid out without scrolling
public class CompanyAuthTest extends AppTestBase {

    private ActivityController<MachineMainActivity> main;
    private String token;

    @Before
    public void loggedIn() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // The suffix falls in 1000 to 9998, since the cast truncates, so the number always has
        // eleven digits; for example 0.5 gives "13500005499".
        token = ServerCalls.loginApp(server, "1350000" + (int) (1000 + Math.random() * 8999)).get("token").getAsString();
    }

    @After
    public void close() {
        // main exists only if openCertification ran. Pausing, stopping and destroying takes it
        // down its lifecycle in order.
        if (main != null) main.pause().stop().destroy();
    }

    /** The main screen's "我的" tab, its "企业认证" icon, the page it opens. */
    private FragmentParentActivity openCertification() {
        // The main screen is built and switched to its fourth tab only once per test. A second
        // call just taps the icon again.
        if (main == null) {
            main = Robolectric.buildActivity(MachineMainActivity.class).setup();
            settle();
            ((BottomAddTabView) main.get().findViewById(R.id.bottomAddView)).tabViews.get(3).performClick();
            settle();
        }
        UserCentreTest.click(main.get(), "企业认证");
        return ProfileEditTest.next(main.get());
    }

    private static View dialog() {
        return dialogRoot(ShadowDialog.getLatestDialog());
    }

    /** Picks a photo from the gallery through the picker sheet the trigger opens and the picker screen. */
    public static void pickPhoto(FragmentActivity page, Fragment form, View trigger) throws Exception {
        // A real 16 by 16 JPEG gives the picker and the later upload decodable image data.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureSelector.provideFiles(photo.getPath());
        // The image read permission is granted beforehand, so the picker does not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(trigger);
        settle();
        // The picker sheet is a child fragment of the form. Its thirdText option starts the
        // gallery picker.
        for (Fragment f : form.getChildFragmentManager().getFragments())
            if (f instanceof PhotoPickerDialog) ((PhotoPickerDialog) f).getBinding().thirdText.performClick();
        settle();
        // Robolectric does not run the started picker on its own. The test builds it from the
        // started intent, lets it set its result, and delivers that result code and intent back to
        // the page.
        Intent pick = shadowOf(page).getNextStartedActivity();
        Activity selector = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, pick).setup().get();
        settle();
        shadowOf(page).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        settle();
    }

    @Test
    public void bothStepsLeaveTheCompanyWithTheServerUnderReview() throws Exception {
        FragmentParentActivity step1 = openCertification();
        CompanyAuthFragment form = ProfileEditTest.fragment(step1, CompanyAuthFragment.class);
        pickPhoto(step1, form, step1.findViewById(R.id.ll_logo));
        ((EditText) step1.findViewById(R.id.et_company_name)).setText("南京鲸工机械租赁");
        // The area dialog is answered in two taps, first the province and then the city.
        step1.findViewById(R.id.ll_area).performClick();
        settle();
        UserCentreTest.click(dialog(), "江苏省");
        UserCentreTest.click(dialog(), "南京市");
        ((EditText) step1.findViewById(R.id.et_address)).setText("南山区科技园一号");
        step1.findViewById(R.id.ll_scale).performClick();
        settle();
        UserCentreTest.click(dialog(), "6~20台");
        step1.findViewById(R.id.ll_mac_type).performClick();
        settle();
        UserCentreTest.click(dialog(), "小型挖掘机");
        UserCentreTest.click(dialog(), "确定");
        ((EditText) step1.findViewById(R.id.etAdvice)).setText("专业从事挖掘机租赁与转让业务十余年");
        ((EditText) step1.findViewById(R.id.et_usesrname)).setText("王经理");
        ((EditText) step1.findViewById(R.id.et_phone)).setText("13944440002");
        step1.findViewById(R.id.tv_next).performClick();
        settle();

        FragmentParentActivity step2 = ProfileEditTest.next(step1);
        CompanyAuthFragment2 documents = ProfileEditTest.fragment(step2, CompanyAuthFragment2.class);
        // The submit button is found by its visible text.
        View submit = com.daltato.machine.machine.device.DeviceTest.find(step2.getWindow().getDecorView(), "提交");
        submit.performClick();
        settle();
        // Submitting with no documents must stop at the first missing one and show its toast.
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        pickPhoto(step2, documents, step2.findViewById(R.id.tv_pick_front));
        pickPhoto(step2, documents, step2.findViewById(R.id.tv_pick_hand));
        pickPhoto(step2, documents, step2.findViewById(R.id.iv_company_pic));
        tap(submit);
        settle();

        JsonObject mine = ServerCalls.post(server.baseUrl(), token, "company/mine").getAsJsonObject("content");
        JsonObject company = mine.getAsJsonObject("company");
        assertEquals("南京鲸工机械租赁", company.get("cname").getAsString());
        // Area, city and scale come back from the server as numeric codes, not as the picked
        // labels.
        assertEquals(32, company.get("area").getAsInt());
        assertEquals(3201, company.get("city").getAsInt());
        assertEquals(2, company.get("scale").getAsInt());
        assertTrue(company.get("class_info").getAsString().contains("小型挖掘机"));
        assertEquals("13944440002", company.get("contact").getAsString());
        assertFalse(company.getAsJsonObject("logo").get("server").getAsString().isEmpty());
        assertFalse(mine.getAsJsonObject("licenses").getAsJsonObject("license").get("imageUrl").getAsString().isEmpty());
        // check must be 1, the state the test's name calls under review. Submitting also finishes
        // the first-step page.
        assertEquals(1, company.get("check").getAsInt());
        assertTrue(step1.isFinishing());

        FragmentParentActivity again = openCertification();
        // Reopening shows the review notice and a disabled next button, so the same company cannot
        // be sent again while under review.
        assertTrue(UserCentreTest.texts(again), UserCentreTest.texts(again).contains("企业认证信息审核中"));
        assertFalse(again.findViewById(R.id.tv_next).isEnabled());
    }

    @Test
    public void theFormStopsAtTheFirstFieldOutOfRule() throws Exception {
        FragmentParentActivity step1 = openCertification();
        View next = step1.findViewById(R.id.tv_next);
        // Each row holds contact name, phone, company name, area text and the expected message,
        // with exactly one field out of rule. A one-character name fails first; then a ten-digit
        // phone not starting with 1; then a four-character company name, below the 5-to-30 range;
        // then an empty area.
        String[][] cases = {
                {"王", "13944440003", "深圳鲸工机械", "广东省 深圳市", "请正确输入联系人姓名"},
                {"王经理", "2394444000", "深圳鲸工机械", "广东省 深圳市", "请输入正确的联系电话"},
                {"王经理", "13944440003", "鲸工机械", "广东省 深圳市", "请输入5~30字企业名称"},
                {"王经理", "13944440003", "深圳鲸工机械", "", "请选择企业所在的城市"},
        };
        for (String[] c : cases) {
            ((EditText) step1.findViewById(R.id.et_usesrname)).setText(c[0]);
            ((EditText) step1.findViewById(R.id.et_phone)).setText(c[1]);
            ((EditText) step1.findViewById(R.id.et_company_name)).setText(c[2]);
            ((TextView) step1.findViewById(R.id.et_company_area)).setText(c[3]);
            tap(next);
            settle();
            // The message is read from the latest dialog's visible texts, and the join is printed
            // if the check fails.
            String shown = String.join(" ", visibleTexts(dialog()));
            assertTrue(shown, shown.contains(c[4]));
        }
        // No row may have reached step two, so no activity was started.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }
}
