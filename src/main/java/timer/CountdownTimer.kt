package timer

import android.os.CountDownTimer
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Counts down on a "get code" button: while it runs the button is disabled and shows the seconds
 * left, e.g. "59s"; at the end it is enabled again with the text of [finishText].
 */
class CountdownTimer(
    private val view: TextView?,
    @StringRes private val finishText: Int,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        view?.isEnabled = false
        view?.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        view?.isEnabled = true
        view?.setText(finishText)
    }
}
