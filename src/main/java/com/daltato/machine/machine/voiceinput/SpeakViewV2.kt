/*
 * Slides a voice-input panel up from the bottom, writes speech-recognition results from AsrHelper
 * into an anchor EditText, and slides the panel away again. show() stores the activity and
 * EditText, and startVoiceInput() then saves the existing text and connects the recognizer
 * listener. Volume updates drive the wave view and, through HintHandler, delayed hint changes. The
 * panel hides on the finish button, a touch on the EditText, a recognizer error or an activity
 * pause.
 */
package com.daltato.machine.machine.voiceinput

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.daltato.asr.AsrHelper
import com.daltato.push.R
import app.ui.display.DensityUtils
import device.info.KeyboardUtils
import lib.base.util.tools.LogUtils

class SpeakViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var activity: AppCompatActivity? = null
    private var anchorEditText : EditText? = null
    private var slideView: View? = null
    private lateinit var voiceWaveView: AudioView
    private lateinit var finishView: TextView
    private lateinit var hintView: TextView

    /**
     * The last speaking state seen by onVolumeChanged: 0 before any update, 1 when loud, 2 when
     * quiet. It keeps the hint from being rescheduled on every callback.
     */
    var nowWhat = 0

    init {
        isClickable = true
        orientation = VERTICAL
        val pickView = LayoutInflater.from(context)
            .inflate(R.layout.layout_voice_speak_v2, this, false)
        // A zero-height spacer with weight 1 takes up the free space and pushes the panel to the
        // bottom of this vertical layout.
        addView(View(context), LinearLayout.LayoutParams(-1, 0).apply {
            weight = 1f
        })
        addView(pickView, LinearLayout.LayoutParams(-1, -2))

        voiceWaveView = pickView.findViewById(R.id.ivVoiceWave)
        finishView = pickView.findViewById(R.id.tvFinish)
        hintView = pickView.findViewById(R.id.tvHint)
        finishView.setOnClickListener {
            hide()
        }
    }

    /**
     * The text the EditText held when recognition began. Each result is appended to this, not to
     * the current text.
     */
    private var originalText = ""
    private var recognizedText = ""
    private val hintHandler = HintHandler()
    private val destoryCallback = DestoryCallback()
    private var asrHelper: AsrHelper? = null
    var onDismiss: (()->Unit)? = null

    /**
     * A message whose what is 1 sets one hint text, and any other what sets the other.
     */
    private inner class HintHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hintView.text = if (msg.what == 1) "请使用普通话~" else "未识别到内容，好像还没说话哦"
        }

    }

    inner class DestoryCallback : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestory() {
            LogUtils.debug("sdf destory")
            // Clearing the helper makes the next startVoiceInput build a fresh AsrHelper.
            asrHelper = null
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            hide()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(
        activity: AppCompatActivity,
        anchorEditText: EditText,
        slideView: View? = null,
    ) {
        // Visibility becomes GONE only when the slide-out ends, so a call while the panel is shown
        // or still sliding out returns here.
        if (visibility == View.VISIBLE) {
            return
        }
        KeyboardUtils.hideSoftInput(activity)
        this.activity = activity
        this.anchorEditText = anchorEditText
        this.slideView = slideView
        finishView.text = "说完了"
        // startVoiceInput reads the activity and EditText stored just above, so those assignments
        // must come first.
        startVoiceInput()
        // An optional view above the panel is lifted by 180 dp, and hide() moves it back to 0.
        slideView?.animate()?.translationY(DensityUtils.dp2Px(-180f))?.start()
        animate().translationY(0f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator?) {
                voiceWaveView.visibility = VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        }).start()
        asrHelper?.startRecognize()
        anchorEditText.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hide()
            }
            // Returning false lets the EditText still handle the touch itself.
            return@setOnTouchListener false
        }
    }

    fun hide() {
        // This runs before the slide-out and even when the panel is already hidden, because hide()
        // never checks visibility.
        onDismiss?.invoke()
        if (recognizedText.isNotEmpty()) {
        }
        slideView?.animate()?.translationY(DensityUtils.dp2Px(0f))?.start()
        animate().translationY(height.toFloat()).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                visibility = GONE
                voiceWaveView.visibility = INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        }).start()
        asrHelper?.stopRecognize()
    }

    fun startVoiceInput() {
        activity?.let { act ->
            originalText = anchorEditText?.text?.toString() ?: ""
            act.lifecycle.addObserver(destoryCallback)
            // The helper is reused while it exists, and only its listener is replaced on each
            // call.
            if (asrHelper == null) {
                asrHelper = AsrHelper(act)
            }
            asrHelper?.setRecognizeListener(object : AsrHelper.RecognizeListener {
                override fun onError(errCode: Int, errMessage: String) {
                    hide()
                }

                // Example: originalText "hi " and the result "there" give "hi there" with the
                // cursor at 8. A later result "their" gives "hi their", because each result
                // replaces the previously appended text.
                override fun onResult(result: String?) {
                    result?.let {
                        recognizedText = it
                        anchorEditText?.setText(originalText + it)
                        anchorEditText?.setSelection(anchorEditText?.text?.length ?: 0)
                    }
                }

                override fun onBeginOfSpeech() {
                }

                // Example: when the volume rises to 5 from the quiet state, any pending quiet
                // message is cancelled and message 1 is posted after 50 ms. If the volume then
                // stays at 2 or below for 5000 ms, message 2 switches the hint, and further quiet
                // readings post nothing.
                override fun onVolumeChanged(volume: Int) {
                    voiceWaveView.setVolume(volume)
                    // Switch the hint only when the speaking state changes
                    if (volume > 2) {
                        if (nowWhat != 1) {
                            hintHandler.removeMessages(2)
                            hintHandler.sendEmptyMessageDelayed(1, 50)
                        }
                        nowWhat = 1
                    } else {
                        if (nowWhat != 2) {
                            hintHandler.removeMessages(1)
                            hintHandler.sendEmptyMessageDelayed(2, 5000)
                        }
                        nowWhat = 2
                    }
                }

            })

        }
    }

}
