/*
 * RxJava helpers: observeText turns a TextView into a stream of its text, and subscribeAfterDelay
 * runs a consumer once after a delay.
 */
package app.permission3;

import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TextObservables {
    public static  Disposable subscribeAfterDelay(int delay, Consumer<Long> abstractObserver){
        // The timer emits a single 0L after delay milliseconds, and observeOn makes the consumer
        // run on the main thread.
        return    Observable.timer(delay,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(abstractObserver);
    }

    public static void bindTextWatcher(TextView view, final ObservableEmitter emitter) throws Exception {
        TextChangeWatcher textWatcher = new TextChangeWatcher(emitter);
        if (view!=null) {
            view.removeTextChangedListener(textWatcher);
            view.addTextChangedListener(textWatcher);
            // Disposing the subscription unregisters the watcher, so the view stops feeding the
            // emitter.
            emitter.setCancellable(() -> view.removeTextChangedListener(textWatcher));
            // Sends the current text right away, so subscribers start with a value before any
            // edit. A null view emits nothing.
            emitter.onNext(view.getText().toString());
        }
    }
    public static Observable<String> observeText(final TextView view){
        return Observable.create(emitter->{bindTextWatcher(view,emitter);});
    }
}
