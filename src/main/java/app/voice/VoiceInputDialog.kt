/*
 * A bottom sheet that records speech and writes the recognized text into an EditText supplied by
 * the caller. showDialog stores the activity, EditText, view to shift and listener on a new
 * instance, then shows it. onViewCreated looks up the views and calls prepareAndLoad, which shows
 * the loading panel, saves the EditText's current text and loads the speech SDK tied to the view
 * lifecycle. If loading succeeds, recognition starts: results rewrite the EditText, and volume
 * changes update the audio view and schedule hint texts through a main-looper Handler. Confirm,
 * cancel, pause and recognition errors all end in dismissal, where onDismiss resets the shifted
 * view, sends onResult2(null) and cancels recognition.
 */
package app.voice

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltato.asr.AsrHelper
import com.daltato.machine.machine.voiceinput.AudioView
import date.ToastBuilder
import device.info.KeyboardUtils
import app.density.ScreenUtils
import app.speech.SpeechSdk
import common.base.util.hide
import common.base.util.show
import v1.ClickTracker

/**
 * Bottom sheet that records speech and appends the recognized text to the anchor EditText.
 */
class VoiceInputDialog : BottomSheetDialogFragment() {

    /**
     * Set only by showDialog, not restored from a Bundle; prepareAndLoad does nothing beyond
     * showing the loading state while this is null.
     */
    private var activity: AppCompatActivity? = null
    private var inputEditText: EditText? = null
    private var needMoveView: View? = null
    private var audioView: AudioView? = null
    private var confirmView: TextView? = null
    private var resultTextView: TextView? = null
    var voiceStatusListener: VoiceStatusListener? = null
    /**
     * 0 means no volume report yet, 1 means speaking (volume above 2) and 2 means quiet, so a new
     * hint message is scheduled only when the state flips.
     */
    private var volumeState = 0

    init {
        // Runs once per instance, at construction, before any SpeechSdk.loadWithLifecycle call in
        // prepareAndLoad.
        SpeechSdk.installLibrary()
    }

    companion object {
        fun showDialog(
            activity: AppCompatActivity,
            anchorEditText: EditText,
            needMoveView: View? = null,
            voiceStatusListener: VoiceStatusListener? = null
        ): VoiceInputDialog {
            val dialog = VoiceInputDialog()
            dialog.activity = activity
            dialog.inputEditText = anchorEditText
            dialog.needMoveView = needMoveView
            dialog.voiceStatusListener = voiceStatusListener
            dialog.show(activity.supportFragmentManager, null)
            return dialog
        }
    }

    /**
     * Confirm fills only result; onError fills result_code and puts the error message in result;
     * the other fields keep their defaults.
     */
    data class VoiceStatusEntity(
        val is_success: Int = 0,
        val result_code: Int = 0,
        val message_id: String = "",
        val task_id: String = "",
        val result: String = "",
        val duration: Long = 0
    )


    interface VoiceStatusListener {
        fun onResult2(status: VoiceStatusEntity?)
        fun onError2(status: VoiceStatusEntity?)
    }

    override fun dismiss() {
        super.dismiss()
        // Moves the shifted view back from the -68dp offset set in startRecognition.
        needMoveView?.animate()?.translationY(ScreenUtils.dpToPx(0f).toFloat())?.start()
    }

    override fun dismissAllowingStateLoss() {
        needMoveView?.animate()?.translationY(ScreenUtils.dpToPx(0f).toFloat())?.start()
        super.dismissAllowingStateLoss()
    }

    private var listeningView: View? = null
    private var loadingView: View? = null
    private var statusTextView: TextView? = null
    private var actionButton: TextView? = null

    private var asrHelper: AsrHelper? = null

    /**
     * Snapshot of the EditText taken when loading starts; every result is appended to this
     * snapshot rather than to the current text, so a newer result replaces the older one. With "Hi
     * " and results "hel" then "hello", the field shows "Hi hel" and then "Hi hello".
     */
    private var initialText = ""
    private var recognizedText = ""
    private val STATUS_LOADING: Int = 1
    private val STATUS_LISTENING: Int = 2
    private val STATUS_FAILED: Int = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_voice_input_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.apply {
            // Dragging is disabled, but a tap outside still cancels the sheet, which leads to
            // onDismiss.
            behavior.isDraggable = false
            dialog?.setCanceledOnTouchOutside(true)
        }
        // A transparent background with no dimming leaves the screen behind the sheet, including
        // the EditText, fully visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)
        audioView = dialog?.findViewById(R.id.audioView)
        confirmView = dialog?.findViewById(R.id.confirmView)
        resultTextView = dialog?.findViewById(R.id.resultTextView)

        KeyboardUtils.setup(requireActivity())

        listeningView = dialog?.findViewById(R.id.lay)
        loadingView = dialog?.findViewById(R.id.placeholder_loading)
        statusTextView = dialog?.findViewById(R.id.tv_place_holder)
        actionButton = dialog?.findViewById(R.id.btnRight)
        confirmView?.setOnClickListener {
            onConfirmClick(it)
        }
        prepareAndLoad()
    }

    private fun prepareAndLoad() {
        updateStatus(STATUS_LOADING)
        initialText = inputEditText?.text?.toString() ?: ""
        activity?.let { activity ->
            SpeechSdk.loadWithLifecycle(
                viewLifecycleOwner,
                success = {
                    updateStatus(STATUS_LISTENING)
                    startRecognition(activity)
                },
                error = {
                    updateStatus(STATUS_FAILED)
                }
            )
        }
    }

    /**
     * FAILED reuses the loading panel without hiding listeningView; that view is already hidden
     * because prepareAndLoad always sets LOADING first. LISTENING changes only visibility and
     * leaves the status text and button as they were.
     */
    private fun updateStatus(status: Int) {
        if (status == STATUS_LOADING) {
            loadingView?.show() // 加载中
            listeningView?.hide()
            // Loading hint; FAILED replaces it with a retry hint, and the button handler changes
            // from cancel to retry.
            statusTextView?.text = "正在加载中,请稍后。。。"
            actionButton?.text = "取消"
            actionButton?.setOnClickListener {
                onCancelClick(it)
            }
        } else if (status == STATUS_LISTENING) {
            loadingView?.hide()
            listeningView?.show()
        } else if (status == STATUS_FAILED) {
            loadingView?.show()
            statusTextView?.text = "加载失败，点击重试。"
            actionButton?.text = "重试"
            actionButton?.setOnClickListener {
                onRetryClick(it)
            }
        }
    }

    private fun onRetryClick(it: View) {
        ClickTracker.trackClick(it)
        prepareAndLoad()
    }


    private fun startRecognition(activity: AppCompatActivity) {
        // The helper is created once and kept across retries; the listener is set again on each
        // start.
        if (asrHelper == null) {
            asrHelper = AsrHelper(activity, null)
        }
        asrHelper?.setListener(object : AsrHelper.ResultListener {
            override fun onEndOfSpeech() {
            }

            override fun onVolumeChanged(volume: Int) {
                audioView?.setVolume(volume)
                // The hint is only rescheduled when the speaking state changes
                if (volume > 2) {
                    if (volumeState != 1) {
                        messageHandler.removeMessages(2)
                        messageHandler.sendEmptyMessageDelayed(1, 50)
                        volumeState = 1
                    }
                } else {
                    if (volumeState != 2) {
                        messageHandler.removeMessages(1)
                        messageHandler.sendEmptyMessageDelayed(2, 5_000)
                        volumeState = 2
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onResult(result: String?) {
                if (result != null) {
                    recognizedText = result
                    // setText replaces the whole field, so text typed during recognition is
                    // overwritten.
                    inputEditText?.setText(initialText + result)
                    // Puts the cursor after the combined text.
                    inputEditText?.setSelection(inputEditText?.text?.length ?: 0)
                }
            }

            override fun onError(errCode: Int, msg: String) {
                // The error can arrive after the sheet has already closed, so dismissal happens
                // only while it is showing; the toast and listener call happen in both cases.
                if (isDialogShowing()) {
                    dismissAllowingStateLoss()
                }
                ToastBuilder(requireContext()).show("网络异常，请检查网络后重试")
                voiceStatusListener?.onError2(
                    VoiceStatusEntity(
                        result_code = errCode,
                        result = msg
                    )
                )
            }

            override fun onBeginOfSpeech() {
            }
        })
        asrHelper?.startListening()
        needMoveView?.animate()?.translationY(ScreenUtils.dpToPx(-68f).toFloat())?.start()
    }


    private fun onConfirmClick(view: View) {
        ClickTracker.trackClick(view)
        // Only non-empty text is reported; onDismiss still sends its own onResult2(null).
        dismissAllowingStateLoss()
        asrHelper?.cancelRecognition()
        if (recognizedText.isNotEmpty()) {
            voiceStatusListener?.onResult2(VoiceStatusEntity(result = recognizedText))
        }
    }

    private fun onCancelClick(view: View) {
        ClickTracker.trackClick(view)
        dismissAllowingStateLoss()
    }


    override fun onPause() {
        super.onPause()

        // Leaving the screen stops recognition and closes the sheet, so recording does not
        // continue in the background.
        if (isDialogShowing()) {
            asrHelper?.cancelRecognition()
            dismissAllowingStateLoss()
        }
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }


    override fun onDismiss(dialog: DialogInterface) {
        needMoveView?.animate()?.translationY(ScreenUtils.dpToPx(0f).toFloat())?.start()
        // Called on every dismissal path, so the listener must accept null.
        voiceStatusListener?.onResult2(null)
        super.onDismiss(dialog)
        asrHelper?.cancelRecognition()
    }

    /**
     * Runs on the main looper so the TextView is updated on the UI thread; what 1 sets the
     * speaking tip and any other value sets the no-speech hint.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            resultTextView?.text = if (msg.what == 1) {
                "用普通话，识别更精准哦~"
            } else {
                "未识别到内容，好像还没说话哦"
            }
        }
    }
}
