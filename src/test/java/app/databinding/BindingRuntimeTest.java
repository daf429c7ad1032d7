package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.daltato.machine.R;
import com.daltato.machine.dialogfragment.unit.UnitEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The unit picker's rows inflate through the app's mapper, find their views by tag and rebind on a new item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingRuntimeTest {

    @Test
    public void aRowBindsItsItemAndRebindsWhenTheItemChanges() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        UnitDialogBinding row = DataBindingUtil.inflate(inflater, R.layout.unit_dialog, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        assertTrue(row instanceof UnitItemBinding3);
        UnitItemBinding3 bound = (UnitItemBinding3) row;
        bound.setUnit(new UnitEntity("1", "元/月"));
        bound.executePendingBindings();
        assertEquals("元/月", bound.nameView.getText().toString());
        bound.setUnit(new UnitEntity("2", "元/天"));
        bound.executePendingBindings();
        assertEquals("元/天", bound.nameView.getText().toString());
        assertEquals(bound, DataBindingUtil.getBinding(bound.getRoot()));
    }
}
