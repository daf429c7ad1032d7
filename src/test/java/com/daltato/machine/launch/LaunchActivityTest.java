/*
 * Tests LaunchActivity's first-start privacy flow: the terms dialog appears and nothing else
 * starts, agreeing stores consent and opens MachineMainActivity, and declining shows a second
 * prompt while consent stays false. privacyDialog returns the Dialog of the PrivacyDialog fragment
 * attached to the activity, or null when none is attached; that null is how a launch after
 * agreeing is shown to skip the terms.
 */
package com.daltato.machine.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.privacy2.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTestBase {

    private static Dialog privacyDialog(LaunchActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof PrivacyDialog) return ((PrivacyDialog) f).getDialog();
        return null;
    }

    @Test
    public void firstStartShowsThePrivacyTerms() {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        Dialog d = privacyDialog(a);
        // d is dereferenced directly, so a missing terms dialog fails here with a
        // NullPointerException.
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));
        // Null means LaunchActivity started nothing while the terms wait for an answer.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreeingStoresConsentAndOpensTheMainScreen() {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        privacyDialog(a).findViewById(R.id.tv_cancel).performClick(); // tv_cancel is the agree path in the code
        settle();
        assertTrue(MyApp.Companion.getInstance().isGrantedPrivacy());
        assertEquals(MachineMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second launch built after consent was stored must read the stored value and not attach
        // the terms dialog again.
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        assertNull(privacyDialog(again));
    }

    @Test
    public void disagreeingAsksAgainAndStaysOnTheTerms() {
        LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        Dialog terms = privacyDialog(a);
        // In this dialog tv_confirm is the button that declines, which is why consent stays false
        // below.
        terms.findViewById(R.id.tv_confirm).performClick();
        settle();
        Dialog asked = ShadowDialog.getLatestDialog();
        // assertNotSame shows a new dialog opened rather than the terms being found again.
        assertNotSame(terms, asked);
        // Joining the texts lets the phrase match even when the prompt spreads its words over
        // several views.
        assertTrue(String.join(" ", visibleTexts(asked.getWindow().getDecorView())).contains("您需要同意"));
        assertFalse(MyApp.Companion.getInstance().isGrantedPrivacy());
    }
}
