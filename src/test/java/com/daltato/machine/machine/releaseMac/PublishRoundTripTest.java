/*
 * Runs whole user journeys through the publish form under Robolectric and checks the results
 * against the server. Static helpers prepare a location fix and photo files, find the form's
 * binding and its fields by hint, add photos through the picker dialog and the gallery page, open
 * the form from the home page's publish sheet, and close the success dialog; form() is also used
 * by MyReleasesTest. The tests cover a full publish followed by search and collection, the publish
 * sheet's cards, two photo picks, a description that must survive a brand pick, the toolbar menu,
 * the order of the form's checks, and a publish that costs coins.
 */
package com.daltato.machine.machine.releaseMac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.machine.device.DeviceListActivity;
import com.daltato.machine.machine.login.onkey.SmsLoginTest;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.mian.MachineMainActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.api.UserManager;
import app.databinding.MacDetailsBindingImpl;
import app.databinding.MachineHomeBinding;
import app.databinding.ReleaseMacBindingImpl;
import app.databinding.StatsItemBinding;
import app.dialog2.ConfirmDialog;
import app.dialog2.PhotoPickerDialog;
import app.dialog2.ReleaseTypeDialog;

/** A round trip through the app's screens: log in by SMS, publish a machine with a photo, find, open and collect it. */
@RunWith(RobolectricTestRunner.class)
public class PublishRoundTripTest extends AppTestBase {

    /**
     * Looks at the activity's fragments and their direct children only, two levels deep, returning
     * the first of the class or null; MyReleasesTest.dialog searches every level.
     */
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }


    public static ReleaseMacBindingImpl form(Activity a) {
        // The form's layout is the first child of android.R.id.content, and its data binding gives
        // typed access to fields such as inputText and submitView.
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Where the form's auto-locate lands, and a photo for the stand-in picker to hand back. */
    static void deviceHasLocationAndAPhoto() throws Exception {
        // The fix points into 深圳市, 广东省, which the form's area field is later expected to show.
        AMapLocation fix = new AMapLocation("stub");
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setAdCode("440305");
        fix.setAddress("广东省深圳市南山区");
        AMapLocationClient.setStubLocation(fix);
        // Location and image permissions are granted ahead, so no permission request interrupts
        // the form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        // One photo is queued; twoPicksOfPhotosAllShowAndAreAllSaved queues three more before its
        // second pick.
        PictureSelector.provideFiles(photo());
    }

    static String photo() throws Exception {
        // Each call makes a fresh temp file holding a 64 by 48 ARGB bitmap compressed to JPEG at
        // quality 90, so every call yields a separate readable image.
        File photo = File.createTempFile("machine", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo.getPath();
    }

    /** The form's field that shows the hint. */
    public static EditText field(View v, String hint) {
        // String.valueOf turns a missing hint into the text "null", so views without a hint are
        // compared without throwing; the search is depth-first and returns null when no EditText
        // carries the hint.
        if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText f = field(((ViewGroup) v).getChildAt(i), hint);
            if (f != null) return f;
        }
        return null;
    }

    /** Adds the provided photo through the form's add cell, the picker dialog and the gallery. */
    static void addPhoto(ReleaseMacActivity a) {
        RecyclerView grid = a.findViewById(R.id.rvSelectImage);
        // The add cell is the grid's last child, after any photos already added.
        tapText(grid.getChildAt(grid.getChildCount() - 1), "+ 添加照片");
        StatsItemBinding dialog = DataBindingUtil.getBinding(shown(a, PhotoPickerDialog.class).getView());
        // thirdText is the dialog option that starts the gallery for a result.
        dialog.thirdText.performClick();
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The gallery page is built from the request the form started, and its result code and
        // intent are fed back to the form with receiveResult, as the system does when a started
        // page returns.
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, pick.intent).setup().get();
        settle();
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Leaves the published page by the success dialog's "不用了". */
    static void closePublishedDialog(ReleaseMacActivity a) {
        // The success dialog may sit below a child fragment, so the any-depth search of
        // MyReleasesTest is used.
        ConfirmDialog done = MyReleasesTest.dialog(a, ConfirmDialog.class);
        done.requireDialog().findViewById(R.id.tvNegative).performClick();
        settle();
        // Declining the offer leaves the form, so the activity must be finishing.
        assertTrue(a.isFinishing());
    }

    /** Opens the machine form from the home page's publish button for the type card given. */
    public static ReleaseMacActivity openForm(MachineMainActivity main, int typeCard) {
        // "f0" is the tag under which the main page holds its home fragment.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        find(home.requireView(), "发布信息").performClick();
        settle();
        // typeCard is the id of a card in the publish sheet, such as R.id.cv_sell_machine or
        // R.id.cv_lend_machine.
        shown(main, ReleaseTypeDialog.class).getDialog().findViewById(typeCard).performClick();
        settle();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Fails early if the card started a page other than the form.
        assertEquals(ReleaseMacActivity.class.getName(), open.getComponent().getClassName());
        ReleaseMacActivity a = Robolectric.buildActivity(ReleaseMacActivity.class, open).setup().get();
        settle();
        return a;
    }

    @Test
    public void newUserPublishesAMachineFindsItOpensItAndCollectsIt() throws Exception {
        deviceHasLocationAndAPhoto();
        MachineMainActivity main = SmsLoginTest.logInBySms("13966660001");
        // logInBySms returns the main page after the SMS login; the token is read from UserManager
        // for the direct server calls below.
        String token = UserManager.Companion.getInstance().getToken();
        ReleaseMacActivity a = openForm(main, R.id.cv_sell_machine);
        View f = a.getWindow().getDecorView();
        ReleaseMacBindingImpl b = form(a);
        // The area comes from the location fix set in deviceHasLocationAndAPhoto.
        assertTrue(b.areaText.getText().toString(), b.areaText.getText().toString().contains("深圳"));

        tapText(f, "挖掘机");
        addPhoto(a);
        field(f, "请描述机械的品牌、型号、车况等，不少于5个字").setText("出售三一SY75C 车况好 手续齐全");
        field(f, "请输入价格").setText("280000");
        field(f, "请输入工作小时数").setText("3600");
        tapText(f, "出厂日期");
        tapText(dialogRoot(ShadowDialog.getLatestDialog()), "确定"); // the month picker opens on this month
        // The expected month uses the pattern the field is compared with: a four-digit year, a
        // dash and a two-digit month, in the default locale.
        String month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.getDefault()).format(new java.util.Date());
        assertEquals(month, b.manufactureText.getText().toString());
        field(f, "请输入联系电话").setText("13966660002"); // another contact phone needs its SMS code
        tapText(f, "获取验证码");
        // The code the server issued for that number is typed in, as a user would read it from the
        // SMS.
        field(f, "请输入验证码").setText(server.smsCode("13966660002"));
        tapText(f, "发布");
        closePublishedDialog(a);

        // The first entry of the mode "3" create-list answer is taken as the post just made, this
        // new user's only one.
        JsonObject mine = ServerCalls.post(server.baseUrl(), token, "user/create-list", "mode", "3")
                .getAsJsonArray("content").get(0).getAsJsonObject();
        String uuid = mine.get("uu_id").getAsString();
        assertEquals("13966660002", mine.get("tel").getAsString());
        assertEquals(mine.toString(), 1, mine.getAsJsonArray("image_arr").size());
        // Price and hours are looked for in the JSON text, so their field names and number formats
        // don't matter.
        assertTrue(mine.toString(), mine.toString().contains("280000") && mine.toString().contains("3600"));
        assertEquals(month, mine.get("manufacture_date").getAsString());

        // The home list's 出售 tab shows it.
        MachineMainActivity again = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        // The main page was built anew after the publish, so its home list is loaded with the post
        // already on the server.
        Fragment home = again.getSupportFragmentManager().findFragmentByTag("f0");
        find(home.requireView(), "出售").performClick();
        settle();
        String title = mine.get("title").getAsString();
        java.util.List<String> shown = visibleTexts(home.requireView());
        // Only the title is compared, as a substring of any visible text.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains(title)));

        // Search finds it; the row opens its details, where it is collected.
        find(home.requireView(), "搜索机械").performClick();
        // The search button starts a search page, built here from the intent the main page
        // recorded.
        HiltFragmentParentActivity search = Robolectric.buildActivity(HiltFragmentParentActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        settle();
        EditText box = search.findViewById(R.id.edSearch);
        box.setText("SY75C");
        // An Enter key-up event submits the query, and the search page starts a results page,
        // built next from its recorded intent.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        HiltFragmentParentActivity results = Robolectric.buildActivity(HiltFragmentParentActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        settle();
        View row = find(results.getWindow().getDecorView(), title);
        assertNotNull(visibleTexts(results.getWindow().getDecorView()).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The title text was climbed to its list item before the click, since the item is what
        // opens the details.
        row.performClick();
        Intent details = shadowOf(results).getNextStartedActivity();
        // The details intent must carry the post's uu_id under "KEY_DATA".
        assertEquals(uuid, details.getStringExtra("KEY_DATA"));
        MacDetailsActivity page = Robolectric.buildActivity(MacDetailsActivity.class, details).setup().get();
        settle();
        MacDetailsBindingImpl d = DataBindingUtil.getBinding(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // itemLeft on the details page collects the post; the server's collect list must then
        // contain the uu_id.
        d.itemLeft.performClick();
        settle();
        assertTrue(ServerCalls.post(server.baseUrl(), token, "user/collect-list").toString().contains(uuid));
    }

    @Test
    public void eachCardOfThePublishSheetOpensTheFormItsLabelNames() throws Exception {
        deviceHasLocationAndAPhoto();
        ServerCalls.loginApp(server, "13966660031");
        // Each round builds a fresh main page and opens the publish sheet from the home title.
        for (String kind : new String[]{"出租", "求租"}) {
            MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
            settle();
            Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
            ((MachineHomeBinding) DataBindingUtil.getBinding(home.requireView())).tvTitle.performClick();
            settle();
            // The label is a text inside its card, so the card, its parent, is what gets clicked.
            View label = find(shown(main, ReleaseTypeDialog.class).getDialog().getWindow().getDecorView(), kind + "机械");
            ((View) label.getParent()).performClick();
            settle();
            ReleaseMacActivity a = Robolectric.buildActivity(ReleaseMacActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            settle();
            // The form's toolbar title must be "发布" followed by the same kind, for example "发布出租".
            assertEquals("发布" + kind, a.getToolbarTitle());
        }
    }

    @Test
    public void twoPicksOfPhotosAllShowAndAreAllSaved() throws Exception {
        deviceHasLocationAndAPhoto();
        JsonObject me = ServerCalls.loginApp(server, "13966660041");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        ReleaseMacActivity a = openForm(main, R.id.cv_sell_machine);
        ReleaseMacBindingImpl b = form(a);
        // The first type is picked by position rather than by name.
        b.typeList.getChildAt(0).performClick();
        addPhoto(a);
        // The first pick used the single photo queued in setup; three more files are queued for
        // the second pick.
        PictureSelector.provideFiles(photo(), photo(), photo());
        addPhoto(a);
        // One photo plus three gives 4 photo cells, and the add cell makes 5 items.
        assertEquals(4 + 1, ((RecyclerView) a.findViewById(R.id.rvSelectImage)).getAdapter().getItemCount()); // and the add cell
        b.inputText.setText("出售三一SY75C 四张照片");
        b.priceInput.setText("280000");
        // remarkInput is the contact phone; it matches the login phone, so no SMS code is asked
        // for.
        b.remarkInput.setText("13966660041");
        tapText(b.getRoot(), "发布");
        closePublishedDialog(a);
        JsonObject mine = ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/create-list", "mode", "3")
                .getAsJsonArray("content").get(0).getAsJsonObject();
        // All four photos must reach the server.
        assertEquals(mine.toString(), 4, mine.getAsJsonArray("image_arr").size());
    }

    @Test
    public void aDescriptionTypedAfterTheTypeStaysWhenABrandIsPicked() throws Exception {
        deviceHasLocationAndAPhoto();
        ServerCalls.loginApp(server, "13966660051");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        ReleaseMacBindingImpl b = form(openForm(main, R.id.cv_sell_machine));
        tapText(b.getRoot(), "挖掘机");
        b.inputText.setText("自己写的 车况好 手续齐全");
        // The first brand is chosen by a touch on its row; the typed description must come through
        // the pick unchanged.
        touch(b.brandList.getChildAt(0));
        assertEquals("自己写的 车况好 手续齐全", b.inputText.getText().toString());
    }

    @Test
    public void theFormShowsItsTitleInTheToolbarWhoseMenuOpensMyDevices() throws Exception {
        ServerCalls.loginApp(server, "13966660031");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        ReleaseMacActivity a = openForm(main, R.id.cv_sell_machine);
        View bar = a.findViewById(R.id.toolbar);
        // For the sell card the toolbar shows "发布出售", and its "选择我的设备" item must start
        // DeviceListActivity.
        assertNotNull(visibleTexts(bar).toString(), find(bar, "发布出售"));
        find(bar, "选择我的设备").performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), open.getComponent().getClassName());
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, open).setup().get();
        settle();
        assertNotNull(find(devices.findViewById(R.id.toolbar), "我的设备"));
    }

    private static String submitted(ReleaseMacBindingImpl b) throws InterruptedException {
        // Pending work settles first, then the wait keeps this tap apart from the previous one.
        settle();
        Thread.sleep(500); // taps closer than 500 ms are one tap
        // Clearing the toasts first means the text returned is the one this tap raised.
        ShadowToast.reset();
        tapText(b.getRoot(), "发布");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void submitChecksTheFormInOrderAndSendsNothingUntilItIsComplete() throws Exception {
        deviceHasLocationAndAPhoto();
        JsonObject me = ServerCalls.loginApp(server, "13966660011");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        ReleaseMacActivity a = openForm(main, R.id.cv_sell_machine);
        ReleaseMacBindingImpl b = form(a);
        // Each step fixes only the check the previous submit failed, so the messages must come in
        // this order: phone length, code present, code format, type, photo, description length;
        // "1396666001" has ten digits, one short of eleven.
        b.remarkInput.setText("1396666001");
        assertEquals("请输入11位手机号", submitted(b));
        b.remarkInput.setText("13966660012");
        assertEquals("请输入验证码", submitted(b));
        // A five-digit code gets past the presence check but fails the format check.
        b.codeInput.setText("12345");
        assertEquals("验证码格式错误", submitted(b));
        b.remarkInput.setText("13966660011"); // the account's own phone needs no code
        assertEquals("请选择机械类型", submitted(b));
        b.typeList.getChildAt(0).performClick();
        assertEquals("请上传机械照片", submitted(b));
        addPhoto(a);
        // "出售小挖" is four characters, one under the five-character minimum.
        b.inputText.setText("出售小挖");
        assertEquals("发布内容不能少于5个字", submitted(b));
        // create-list with no mode must hold no posts, so none of the refused submits reached the
        // server.
        assertEquals(0, ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/create-list")
                .getAsJsonArray("content").size());
    }

    @Test
    public void pastTheFreePublishesConfirmingPaysCoins() throws Exception {
        deviceHasLocationAndAPhoto();
        JsonObject me = ServerCalls.loginApp(server, "13966660021");
        // Three posts are made through the server first, so the form's publish is this user's
        // fourth.
        for (int i = 0; i < 3; i++) ServerCalls.publish(server, me, "1", "101", "求租小挖 第" + i + "台");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        ReleaseMacActivity a = openForm(main, R.id.cv_lend_machine);
        ReleaseMacBindingImpl b = form(a);
        // This form gets only a type and a description; no photo is added.
        b.typeList.getChildAt(0).performClick();
        b.inputText.setText("求租挖机 今日第四条");
        tapText(b.getRoot(), "发布");
        ConfirmDialog pay = MyReleasesTest.dialog(a, ConfirmDialog.class);
        // Instead of publishing at once, the form shows a ConfirmDialog whose text includes
        // "确认发布"; tvPositive accepts the charge.
        assertTrue(visibleTexts(pay.requireDialog().getWindow().getDecorView()).toString().contains("确认发布"));
        pay.requireDialog().findViewById(R.id.tvPositive).performClick();
        settle();
        closePublishedDialog(a);
        String token = me.get("token").getAsString();
        assertEquals(4, ServerCalls.post(server.baseUrl(), token, "user/create-list").getAsJsonArray("content").size());
        // The fourth publish costs 5 coins, so a new user's 20 drop to 15.
        assertEquals(20 - 5, ServerCalls.post(server.baseUrl(), token, "v2/user/user-info")
                .getAsJsonObject("content").get("coin_balance").getAsInt());
    }
}
