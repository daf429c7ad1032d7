package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.login.onkey.SmsLoginTest;
import com.daltato.machine.mian.MachineMainActivity;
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

import app.dialog2.PhotoPickerDialog;
import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity;
import profile.ProfileEditTest;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    /** The user centre's "意见反馈" icon route. */
    static FragmentParentActivity openFeedback(String phone) {
        MachineMainActivity main = SmsLoginTest.logInBySms(phone);
        navigation.NavigatorHolder.INSTANCE.getNavigator().navigateToPath(main, "/machine/report", null, null);
        return ProfileEditTest.next(main);
    }

    /** Picks a photo from the gallery through the add cell, the picker dialog and the picker screen. */
    static void addPhoto(FragmentParentActivity page) throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureSelector.provideFiles(photo.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView cells = page.findViewById(R.id.rvSelectImage);
        cells.getChildAt(0).findViewById(2131362718).performClick();
        settle();
        Fragment feedback = ProfileEditTest.fragment(page, FeedbackFragment.class);
        PhotoPickerDialog picker = null;
        for (Fragment f : feedback.getChildFragmentManager().getFragments())
            if (f instanceof PhotoPickerDialog) picker = (PhotoPickerDialog) f;
        picker.getBinding().thirdText.performClick();
        settle();
        Intent pick = shadowOf(page).getNextStartedActivity();
        Activity selector = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, pick).setup().get();
        settle();
        shadowOf(page).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        settle();
    }

    @Test
    public void feedbackWithAPhotoIsSentAndListedInTheHistory() throws Exception {
        FragmentParentActivity page = openFeedback("13800009991");
        addPhoto(page);
        String text = "发布信息后列表里看不到，请帮忙看看是什么原因";
        ((EditText) page.findViewById(R.id.etAdvice)).setText(text);
        settle();
        page.findViewById(R.id.tvOk).performClick();
        settle();
        Dialog thanks = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) thanks = ((DialogFragment) f).getDialog();
        assertTrue(visibleTexts(dialogRoot(thanks)).contains("感谢您的反馈"));
        page.findViewById(R.id.historyFeedBackView).performClick();
        FragmentParentActivity history = ProfileEditTest.next(page);
        RecyclerView list = history.findViewById(R.id.historyList);
        HistoryFeedBackEntity sent = ((FeedbackHistoryAdapter) list.getAdapter()).getData().get(0);
        assertEquals(text, sent.getContent());
        assertEquals(1, sent.getImages().size());
        assertTrue(visibleTexts(list).contains(text));
    }

    @Test
    public void feedbackShorterThan15CharactersIsRefused() {
        FragmentParentActivity page = openFeedback("13800009992");
        ((EditText) page.findViewById(R.id.etAdvice)).setText("不好用");
        settle();
        page.findViewById(R.id.tvOk).performClick();
        settle();
        assertEquals("至少要输入不少于15个字才能进行提交", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
