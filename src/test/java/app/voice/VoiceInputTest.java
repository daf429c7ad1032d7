package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.daltato.machine.AppTestBase;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The voice sheet as the publish form opens it on its description field (ReleaseMacActivity.startVoiceInput,
 * microphone granted): it loads the speech library and adds what is heard after the text already there.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest extends AppTestBase {

    @Test
    public void dictationIsAddedToTheField() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditText details = new EditText(form);
        form.setContentView(details);
        details.setText("三一挖机，");
        VoiceInputDialog sheet = VoiceInputDialog.Companion.showDialog(form, details, null, null);
        settle();
        SpeechRecognizer.hear("日租八百");
        settle();
        assertEquals("三一挖机，日租八百", details.getText().toString());
        assertTrue(sheet.isDialogShowing());
    }
}
