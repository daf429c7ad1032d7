/*
 * Checks that speech heard through the publish form's voice sheet is appended to the description
 * instead of replacing it. The test grants the microphone, logs in, opens the sell form from the
 * main screen, types a start into the description, opens voice input, then feeds two phrases
 * through SpeechRecognizer.hear. settle runs after each phrase so the result reaches the field
 * before it is read.
 */
package app.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.releaseMac.PublishRoundTripTest;
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity;
import com.daltato.machine.mian.MachineMainActivity;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The publish form's voice input (microphone granted): the voice sheet loads the speech library and adds what is
 * heard after the description already typed.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest extends AppTestBase {

    @Test
    public void dictationIsAddedToTheDescription() {
        // Granting the permission before any screen opens lets the voice sheet run as if the user
        // had already allowed the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ServerCalls.loginApp(server, "13977770001");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        ReleaseMacActivity form = PublishRoundTripTest.openForm(main, R.id.cv_sell_machine);
        // The description field is located by its hint text, which is all it shows while it is
        // still empty.
        EditText details = PublishRoundTripTest.field(form.getWindow().getDecorView(), "请描述机械的品牌、型号、车况等，不少于5个字");
        details.setText("三一挖机，");
        tapText(form.getWindow().getDecorView(), "语音输入");
        SpeechRecognizer.hear("日租八百");
        settle();
        // The heard phrase is joined directly after the typed text, with no separator added
        // between them.
        assertEquals("三一挖机，日租八百", details.getText().toString());
        SpeechRecognizer.hear("包运输"); // a second phrase keeps the first
        settle();
        assertEquals("三一挖机，日租八百包运输", details.getText().toString());
    }
}
