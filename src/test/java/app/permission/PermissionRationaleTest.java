/*
 * One Robolectric test walks the home page's location button from consented privacy through the
 * rationale dialog, the fine-location request and a granted result, ending on the city the
 * location stub reports. withText finds dialog views by text prefix so the button can be clicked
 * through its parent.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.databinding.MachineHomeBinding;
import app.machine.MachineCache;

/** The home page's location button explains why it needs the location, asks for it, and once granted locates the user's city. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleTest extends AppTestBase {

    private static View withText(View v, String text) {
        // Depth-first, matching by prefix so the long rationale sentence is found by its opening
        // words; returns the first hit in child order, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void theRationaleLeadsToTheRequestAndAGrantLocates() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // The stub's fixed fix names 深圳市, the city the last assertion expects.
        System.setProperty("stubs.location", "22.54,114.05,广东省,深圳市,南山区,,440305");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        MachineHomeBinding b = DataBindingUtil.getBinding(home.getView());
        b.layoutContent.performClick();
        settle();

        DialogFragment rationale = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Each DialogFragment in home's child manager is checked, and the one whose text
            // starts with the rationale sentence is kept.
            if (f instanceof DialogFragment && withText(dialogRoot(((DialogFragment) f).getDialog()), "蓝鲸工程需要获取您的位置") != null) rationale = (DialogFragment) f;
        }
        assertNotNull(home.getChildFragmentManager().getFragments().toString(), rationale);
        ((View) withText(dialogRoot(rationale.getDialog()), "确定").getParent()).performClick();
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        // Granting in the shadow application first means any permission check made while the
        // result is handled also sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // The city stored in MachineCache after locating is 深圳市.
        assertEquals("深圳市", MachineCache.CacheAccessor.getCurrentArea().getName());
    }
}
