/*
 * Checks that the machine-type picker page, once built and settled, holds a view model whose
 * parent types come from the server, and that at least one of those type names is also shown on
 * screen.
 */
package com.daltato.machine.machine.macType;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.machine.macType.vm.MacTypeViewModel;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An injected screen gets its view model from the app's component, and that view model loads from the server. */
@RunWith(RobolectricTestRunner.class)
public class MacTypeInjectionTest extends AppTestBase {

    @Test
    public void theTypePickerShowsTheServersMachineClasses() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        MacTypeActivity a = Robolectric.buildActivity(MacTypeActivity.class).setup().get();
        settle();
        // ViewModelProvider on the same activity returns the instance the page already holds, so
        // the list read here is the one the page filled.
        MacTypeViewModel vm = new ViewModelProvider(a).get(MacTypeViewModel.class);
        List<String> names = new ArrayList<>();
        for (MacTypeEntityV2 t : vm.getParentTypes().getValue()) names.add(t.getName());
        // The collected names are the failure message, so a mismatch prints every type the server
        // returned.
        assertTrue(names.toString(), names.contains("挖掘机") && names.contains("装载机"));
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("挖掘机"));
    }
}
