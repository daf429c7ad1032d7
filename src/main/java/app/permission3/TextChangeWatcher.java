/*
 * TextWatcher that pushes the full current text to an RxJava emitter on every change; the before
 * and after callbacks do nothing.
 */
package app.permission3;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.ObservableEmitter;

public class TextChangeWatcher implements TextWatcher {

    private final ObservableEmitter emitter;

    public TextChangeWatcher(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emits the whole text, not just the changed range.
        emitter.onNext(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
