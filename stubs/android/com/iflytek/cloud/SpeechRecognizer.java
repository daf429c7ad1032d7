// Stand-in for the iFlytek speech SDK (not served by any registry): records nothing and recognises nothing; text handed to hear() by a test or the start command is delivered to the listening session as its result.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ArrayDeque<String> heard = new ArrayDeque<>();
    private static SpeechRecognizer current;

    private final Map<String, String> params = new HashMap<>();
    /** Non-null while a session is listening. */
    private RecognizerListener listener;
    private int session;

    private SpeechRecognizer() {
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        current = new SpeechRecognizer();
        if (initListener != null) {
            mainHandler.post(() -> initListener.onInit(0));
        }
        return current;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return current;
    }

    /** For tests and the start command: the user says this text; the listening session (now or the next one) gets it. */
    public static void hear(String text) {
        SpeechRecognizer target;
        synchronized (SpeechRecognizer.class) {
            heard.add(text);
            target = current;
        }
        if (target != null) {
            target.postNextHeard();
        }
    }

    /** A null value removes the key; "params" with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public boolean isListening() {
        return listener != null;
    }

    public int startListening(RecognizerListener recognizerListener) {
        if (recognizerListener == null) {
            return -1;
        }
        listener = recognizerListener;
        final int started = ++session;
        mainHandler.post(() -> {
            if (started == session && listener != null) {
                listener.onBeginOfSpeech();
            }
        });
        postNextHeard();
        return 0;
    }

    /** Ends the session; as nothing was heard, it ends with a no-speech error. */
    public void stopListening() {
        final RecognizerListener stopped = listener;
        if (stopped == null) {
            return;
        }
        listener = null;
        final int ended = session;
        mainHandler.post(() -> {
            if (ended == session) {
                stopped.onEndOfSpeech();
                stopped.onError(new SpeechError(SpeechError.NO_SPEECH, "没有检测到说话"));
            }
        });
    }

    /** Ends the session with no further callbacks. */
    public void cancel() {
        listener = null;
        session++;
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (current == this) {
                current = null;
            }
        }
        return true;
    }

    private void postNextHeard() {
        final int target = session;
        mainHandler.post(() -> {
            if (target != session || listener == null) {
                return;
            }
            String text;
            synchronized (SpeechRecognizer.class) {
                text = heard.poll();
            }
            if (text == null) {
                return;
            }
            RecognizerListener done = listener;
            listener = null;
            done.onEndOfSpeech();
            done.onResult(new RecognizerResult(toResultJson(text)), true);
        });
    }

    /** One session's result: sequence number 1, the last one, holding the text as one word. */
    private String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject()
                    .put("sn", 1)
                    .put("ls", true)
                    .put("bg", 0)
                    .put("ed", 0)
                    .put("ws", new JSONArray().put(segment));
            if ("wpgs".equals(params.get("dwa"))) {
                result.put("pgs", "apd");
            }
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
