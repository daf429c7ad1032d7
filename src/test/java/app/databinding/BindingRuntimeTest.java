/*
 * Robolectric tests of the data-binding runtime on two of the app's layouts, run under a plain
 * Application rather than the app's own. The first checks that a unit row takes a new item's text
 * after pending bindings run and that the binding is kept on its root view. The second binds the
 * login form to a ProtocolLoginViewModel and checks both directions: LiveData into the EditText,
 * and typed text back into LiveData.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.daltato.machine.R;
import com.daltato.machine.dialogfragment.unit.UnitEntity;

import androidx.activity.ComponentActivity;
import app.login2.ProtocolLoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The unit picker's rows inflate through the app's mapper, find their views by tag and rebind on a new item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingRuntimeTest {

    @Test
    public void aRowBindsItsItemAndRebindsWhenTheItemChanges() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // With attachToParent false, the FrameLayout only supplies layout params and the row is
        // not added to it.
        UnitDialogBinding row = DataBindingUtil.inflate(inflater, R.layout.unit_dialog, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        // The call's declared type is UnitDialogBinding. The object actually returned must be
        // UnitItemBinding3, whose setUnit and nameView the test then uses.
        assertTrue(row instanceof UnitItemBinding3);
        UnitItemBinding3 bound = (UnitItemBinding3) row;
        bound.setUnit(new UnitEntity("1", "元/月"));
        // executePendingBindings applies the new item right away, instead of on the next frame, so
        // the text can be checked straight after.
        bound.executePendingBindings();
        assertEquals("元/月", bound.nameView.getText().toString());
        bound.setUnit(new UnitEntity("2", "元/天"));
        bound.executePendingBindings();
        assertEquals("元/天", bound.nameView.getText().toString());
        // getBinding on the root returns this very instance, which shows that the binding is
        // stored on its root view.
        assertEquals(bound, DataBindingUtil.getBinding(bound.getRoot()));
    }

    @Test
    public void theLoginFormFollowsItsLiveDataAndWritesEditsBack() {
        // LiveData observers deliver only while their owner is at least started. setup takes this
        // host activity through to resumed, so the form can use it as lifecycle owner.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        EditFormBinding form = DataBindingUtil.inflate(host.getLayoutInflater(), R.layout.edit_form, new FrameLayout(host), false);
        assertTrue(form instanceof LoginFormBinding);
        // a view with an id and no binding expression is found through the id map
        assertEquals(R.id.agreement_check_box, form.agreeCheckBox.getId());
        ProtocolLoginViewModel model = new ProtocolLoginViewModel();
        form.setLifecycleOwner(host);
        ((LoginFormBinding) form).setViewModel(model);
        form.executePendingBindings();

        model.getCode().setValue("4321");
        // The LiveData change queues its rebind on the main looper; idling that looper applies it
        // before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("4321", form.codeEdit.getText().toString());

        // The two-way binding writes typed text into the phone LiveData at once, which is why no
        // looper idle comes before this assert.
        form.phoneEdit.setText("13800000000");
        assertEquals("13800000000", model.getPhone().getValue());
    }
}
