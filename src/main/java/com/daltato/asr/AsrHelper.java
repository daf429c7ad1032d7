/*
 * Wraps an iFlytek SpeechRecognizer for continuous dictation that follows an activity's lifecycle.
 * The constructor registers the helper as a lifecycle observer, so ON_CREATE creates and
 * configures the recognizer and ON_DESTROY cancels and destroys it; startListening does nothing
 * before ON_CREATE has run. Each recognizer callback is passed on to the optional ResultListener.
 * Every result first goes through parseResultText, which merges it into the ordered results map,
 * so the listener receives the joined text so far rather than a single fragment. When a session's
 * last result arrives, the text is carried over and listening restarts, so dictation keeps going
 * until cancelRecognition or destroy.
 */
package com.daltato.asr;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.util.ResourceUtil;

import app.speech.TextUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装讯飞语音识别 调用流程
 * <pre>1.在主页面中 实例化AsrHelper(参数 音频文件名)</pre>
 * <pre>2.设置识别事件监听 </pre>
 * <pre>3.编写具体业务逻辑</pre>
 *
 */

public class AsrHelper implements LifecycleObserver {
    public String TAG = "AsrHelper";
    public SpeechRecognizer speechRecognizer;
    /**
     * Only "local" changes behaviour, by adding the asset resource path in configureRecognizer.
     * Because configureRecognizer runs only from onCreate here, a new value must be set before
     * ON_CREATE to take effect.
     */
    public String engineType = "cloud";
    public Context context;
    /**
     * Keyed by each result's sn. The LinkedHashMap keeps insertion order, so the joined text
     * follows the order in which fragments arrived, with "prev" first after a session ends.
     */
    public HashMap<String,String> results = new LinkedHashMap<>();
    /**
     * Appended straight after the "msc" directory path with no separator added, so a value like
     * "/a.wav" gives ".../msc/a.wav".
     */
    public String audioName;
    /**
     * May be null; every recognizer callback checks it before forwarding.
     */
    public ResultListener listener;

    /**
     * Adding the observer makes the lifecycle deliver ON_CREATE to onCreate, even when the
     * activity is already created by then.
     */
    public AsrHelper(AppCompatActivity context, String audioName){
        this.context = context;
        this.audioName = audioName;
        //注册生命周期
        context.getLifecycle().addObserver(this);
    }

    /**
     * 设置语音识别事件监听
     */
    public void setListener(ResultListener listener){
        this.listener = listener;
    }

    /**
     * onResult receives the accumulated text of the current session plus any carried-over text,
     * not only the newest fragment.
     */
    public interface ResultListener{
        void onResult(String text);
        void onVolumeChanged(int volume);
        void onBeginOfSpeech();
        void onEndOfSpeech();
        void onError(int code,String error);
    }

    /**
     * 初始化监听器
     */
    public InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    /**
     * 识别监听器
     */
    public RecognizerListener recognizerListener = new RecognizerListener() {
        // Only the volume level is forwarded; the raw audio bytes are dropped.
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            if (listener != null) {
                listener.onVolumeChanged(volume);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            if (listener != null) {
                listener.onBeginOfSpeech();
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (listener != null) {
                listener.onEndOfSpeech();
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean last) {
            // Partial and final results both update the results map here before the listener sees
            // them.
            String text = parseResultText(recognizerResult);
            if (listener != null) {
                listener.onResult(text);
            }
            // Because "prev" is the only key after the clear, the next session's fragments are
            // appended after it in the joined text.
            if (last) {
                // Earlier text is kept under a non-numeric key, since the next session's sn restarts.
                results.clear();
                results.put("prev", text);
                // 识别结束后继续录音
                startListening();
            }
        }

        // Listening is restarted only from a last result, so an error ends the continuous loop
        // until startListening is called again.
        @Override
        public void onError(SpeechError speechError) {
            if (listener != null) {
                listener.onError(speechError.getErrorCode(),speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            if (20001 == eventType) {
                bundle.getString("audio_url");
            }
        }
    };
    /**
     * 解析识别结果
     */
    public final String parseResultText(RecognizerResult recognizerResult) {
        // The JSON fields are read with optString, which yields an empty string for a missing
        // field. The text comes from TextUtil.parseText on the same result string.
        String text = TextUtil.parseText(recognizerResult.getResultString());
        String sn = null, pgs = null, rg = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
            pgs = resultJson.optString("pgs");
            rg = resultJson.optString("rg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An "rpl" result replaces earlier fragments. For example, rg "[2,4]" becomes "2,4", so
        // begin is 2 and end is 4, and keys "2", "3" and "4" are removed before the new text is
        // stored under its own sn.
        if (pgs.equals("rpl")) {
            // 去掉rg的方括号，解析出起止序号
            String replaceStr = rg.replace("[", "").replace("]", "");
            String[] snStrings = replaceStr.split(",");
            int begin = Integer.parseInt(snStrings[0]);
            int end = Integer.parseInt(snStrings[1]);
            for (int i = begin; i <= end; i++) {
                //结果集中删掉[begin,end]范围内的结果
                results.remove(i + "");
            }
        }
        // If sn is already present, the LinkedHashMap replaces the value and keeps the key's
        // original position in the order.
        results.put(sn, text);
        // Concatenates the values in map order. For example, prev "你好" followed by sn 1 "世界"
        // returns "你好世界".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : results.keySet()) {
            resultBuffer.append(results.get(key));
        }
        return resultBuffer.toString();
    }

    /**
     * 参数设置
     */
    public final void configureRecognizer() {
        // Guards against calls made before onCreate has created the recognizer.
        if (speechRecognizer == null) {
            return;
        }
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置识别引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");

        if (engineType.equals("local")) {
            // 设置本地识别资源
            speechRecognizer.setParameter("asr_res_path", getResourcePath());
        }

        // 设置语言
        speechRecognizer.setParameter("language", "en_us");
        // 设置语言区域
        speechRecognizer.setParameter("accent", null);

        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置语音输入超时时间
        speechRecognizer.setParameter("speech_timeout", "100000");
        // 设置语音前端点
        speechRecognizer.setParameter("vad_bos", "10000");

        // 设置语音后端点
        speechRecognizer.setParameter("vad_eos", "100000");

        // 设置标点符号
        speechRecognizer.setParameter("asr_ptt", "0");

        // The rpl replacement in parseResultText depends on results that carry pgs and rg, which
        // this dynamic-correction setting requests.
        speechRecognizer.setParameter("dwa", "wpgs");

        // 设置音频保存格式
        speechRecognizer.setParameter("audio_format", "wav");
        // 设置音频保存路径
        if (audioName == null) {
            // Without an audio name, a fixed path under the external storage root is used;
            // otherwise the file goes into the app's external "msc" directory.
            speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        } else {
            speechRecognizer.setParameter("asr_audio_path", context.getExternalFilesDir("msc") + audioName);
        }
    }

    /**
     * 开始录音
     */
    public void startListening() {
        if (speechRecognizer == null) {
            return;
        }
        //开始录音并回调recognizerListener的事件方法
        int code = speechRecognizer.startListening(recognizerListener);
        // A failed start is only logged and the listener is not notified.
        if (code != 0) {
            Log.d(TAG, "听写失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    }

    /**
     * 停止录音
     */
    public void cancelRecognition() {
        if(speechRecognizer == null){
            return;
        }
        // Clearing first means the next session starts with no carried-over "prev" text.
        results.clear();
        speechRecognizer.stopListening();
        speechRecognizer.cancel();
    }

    /**
     * 本地语音识别设置资源路径
     */
    public final String getResourcePath() {
        // Joins the two asset resource paths with ";" into one value for asr_res_path.
        StringBuffer tempBuffer = new StringBuffer();
        //识别通用资源
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "iat/common.jet"));
        tempBuffer.append(";");
        tempBuffer.append(ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "iat/sms_16k.jet"));
        return tempBuffer.toString();
    }

    /**
     * 创建语音识别器 设置语音识别的基本配置
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Creates and configures the recognizer but does not start listening; the caller must
        // still call startListening.
        speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
        configureRecognizer();
    }

    /**
     * activity销毁时取消语音识别
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels any running session before destroying the recognizer.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }

}
