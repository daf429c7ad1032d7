package ui.base;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.base.application.BaseApplication;
import com.base.entity.RestErrorInfo;

import app.base4.RiskInterceptViewModel;
import app.log.Logger;
import date.ToastBuilder;
import net.jalvovia.ApiResponse;
import net.jalvovia.ResponseException;
import resource.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base view model: runs Rx requests off the main thread, delivers their results on it, and reports
 * failed requests to the page through errorLiveData (BaseFragment, BaseDialogFragment and
 * BaseActivity observe it).
 */
public class BaseViewModel extends RiskInterceptViewModel {

    private final MutableLiveData<RestErrorInfo> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<RestErrorInfo> finishErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * While false, a request that fails without a server answer (no network, bad body) is only
     * logged instead of shown to the user.
     */
    private boolean enabled = true;

    public MutableLiveData<RestErrorInfo> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Errors after which the page cannot go on; the page shows them and then closes.
     */
    public MutableLiveData<RestErrorInfo> getFinishErrorLiveData() {
        return finishErrorLiveData;
    }

    /**
     * Each message shown by showToast / showMessage (a refused check); the page that observes the
     * errors ends its loading with it, as it does with a failed request.
     */
    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A successful response publishes its content to liveData; any other response goes to
     * handleError. A null observable does nothing.
     */
    public <T> void bindLiveData(Observable<ApiResponse<T>> observable, MutableLiveData<T> liveData) {
        if (observable == null) {
            return;
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.isSuccess()) {
                        if (liveData != null) {
                            liveData.setValue(response.content);
                        }
                    } else {
                        handleError(response);
                    }
                }, this::onRequestFailed));
    }

    /**
     * Hands every result to onNext, which decides about success itself.
     */
    public <T> void bindCallback(Observable<T> observable, Consumer<? super T> onNext) {
        if (observable == null) {
            return;
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (onNext != null) {
                        onNext.accept(result);
                    }
                }, this::onRequestFailed));
    }

    private void onRequestFailed(Throwable throwable) {
        Logger.log(throwable);
        if (throwable instanceof ResponseException && ((ResponseException) throwable).getResult() != null) {
            handleError(((ResponseException) throwable).getResult());
        } else if (enabled) {
            ApiResponse<Object> response = new ApiResponse<>();
            response.msg = throwable.getMessage();
            handleError(response);
        }
    }

    public void handleError(ApiResponse<?> response) {
        errorLiveData.setValue(new RestErrorInfo(response));
    }

    public void handleFailure(ApiResponse<?> response) {
        handleError(response);
    }

    /**
     * Reports a message as a failed request, so the page shows it in its error dialog.
     */
    public void showError(String message) {
        ApiResponse<Object> response = new ApiResponse<>();
        response.msg = message;
        handleError(response);
    }

    public void showToast(String message) {
        new ToastBuilder(BaseApplication.getContext()).show(message);
        messageLiveData.setValue(message);
    }

    public void showToast(@StringRes int resId) {
        showToast(ResourceUtils.getString(resId));
    }

    public void showToastRes(@StringRes int resId) {
        showToast(resId);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Drops the running requests; their results are no longer delivered.
     */
    public void release() {
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        release();
        super.onCleared();
    }
}
