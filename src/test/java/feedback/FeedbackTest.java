/*
 * Tests the feedback page reached through the /machine/report route after an SMS login. A long
 * enough text with one photo is sent, thanked for and listed first in the history, while a short
 * text is refused with a toast. openFeedback and addPhoto are package-visible helpers built on the
 * login, profile and company auth test helpers, and each test logs in with its own phone.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.login.onkey.SmsLoginTest;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.home.CompanyAuthTest;
import com.daltato.machine.machine.model.entity.HistoryFeedBackEntity;
import profile.ProfileEditTest;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    /** The user centre's "意见反馈" icon route. */
    static FragmentParentActivity openFeedback(String phone) {
        MachineMainActivity main = SmsLoginTest.logInBySms(phone);
        // The route is opened by path through the app's navigator, as the user centre icon would
        // open it, and ProfileEditTest.next builds the activity that was started.
        navigation.NavigatorHolder.INSTANCE.getNavigator().navigateToPath(main, "/machine/report", null, null);
        return ProfileEditTest.next(main);
    }

    /** Picks a photo from the gallery through the add cell, the picker dialog and the picker screen. */
    static void addPhoto(FragmentParentActivity page) throws Exception {
        // The first cell of the image grid is the add cell, and the view inside it with the given
        // id is what pickPhoto taps.
        RecyclerView cells = page.findViewById(R.id.rvSelectImage);
        CompanyAuthTest.pickPhoto(page, ProfileEditTest.fragment(page, FeedbackFragment.class), cells.getChildAt(0).findViewById(2131362718));
    }

    @Test
    public void feedbackWithAPhotoIsSentAndListedInTheHistory() throws Exception {
        FragmentParentActivity page = openFeedback("13800009991");
        addPhoto(page);
        // This text has 22 characters, above the 15-character minimum that the short-text test
        // runs into.
        String text = "发布信息后列表里看不到，请帮忙看看是什么原因";
        ((EditText) page.findViewById(R.id.etAdvice)).setText(text);
        settle();
        page.findViewById(R.id.tvOk).performClick();
        settle();
        Dialog thanks = null;
        // The last DialogFragment found is taken as the thanks dialog.
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) thanks = ((DialogFragment) f).getDialog();
        assertTrue(visibleTexts(dialogRoot(thanks)).contains("感谢您的反馈"));
        page.findViewById(R.id.historyFeedBackView).performClick();
        FragmentParentActivity history = ProfileEditTest.next(page);
        RecyclerView list = history.findViewById(R.id.historyList);
        // The newest entry comes first, and its content and single image must match what was sent.
        HistoryFeedBackEntity sent = ((FeedbackHistoryAdapter) list.getAdapter()).getData().get(0);
        assertEquals(text, sent.getContent());
        assertEquals(1, sent.getImages().size());
        assertTrue(visibleTexts(list).contains(text));
        RecyclerView images = list.getChildAt(0).findViewById(R.id.indicator);
        // A child height above zero shows the image row was laid out, not only added.
        assertTrue(images.isShown() && images.getChildCount() == 1 && images.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void feedbackShorterThan15CharactersIsRefused() {
        FragmentParentActivity page = openFeedback("13800009992");
        ((EditText) page.findViewById(R.id.etAdvice)).setText("不好用");
        settle();
        // "不好用" has three characters, fewer than the 15 required, so submitting shows the toast
        // and the page stays open.
        page.findViewById(R.id.tvOk).performClick();
        settle();
        assertEquals("至少要输入不少于15个字才能进行提交", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
