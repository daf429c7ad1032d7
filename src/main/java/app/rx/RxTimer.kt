package app.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * One-shot timers on the main thread; dispose the result to cancel.
 */
object RxTimer {

    /** Runs action with the tick value (0) after delayMillis. */
    @JvmStatic
    fun subscribeAfterDelay(delayMillis: Int, action: (Long) -> Unit): Disposable {
        return Observable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action(it) }
    }
}
