/*
 * Runs an Alipay payment on an IO thread and delivers a localized result message on the main
 * thread. pay wraps runPay in an Observable. runPay blocks on payV2, maps the result status to a
 * string resource, and emits that string once before completing.
 */
package app.share

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.daltato.share.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object PayHelper {

    /**
     * A null consumer becomes a no-op, and errors are only printed. The returned Disposable lets
     * the caller stop delivery, for example when the activity closes.
     */
    fun pay(activity: Activity, orderInfo: String?, consumer: Consumer<String>?): Disposable {
        return Observable.create<String> { emitter -> runPay(activity, orderInfo, emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer ?: Consumer<String> { }, Consumer<Throwable> { it.printStackTrace() })
    }

    private fun runPay(activity: Activity, orderInfo: String?, subscriber: ObservableEmitter<String>) {
        val alipay = PayTask(activity)
        val result = PayResult(alipay.payV2(orderInfo, true), true)
        val resultInfo = result.resultStatus
        // Any status outside the five listed codes, such as an empty one, shows the same message
        // as 4000.
        val resultCode = when (resultInfo) {
            "9000" -> activity.getString(R.string.message_pay_success)
            "8000" -> activity.getString(R.string.resultcode_alipay_ERROR_8000)
            "4000" -> activity.getString(R.string.resultcode_alipay_ERROR_4000)
            "6001" -> activity.getString(R.string.resultcode_alipay_ERROR_6001)
            "6002" -> activity.getString(R.string.resultcode_alipay_ERROR_6002)
            else -> activity.getString(R.string.resultcode_alipay_ERROR_4000)
        }
        subscriber.onNext(resultCode)
        subscriber.onComplete()
    }
}
