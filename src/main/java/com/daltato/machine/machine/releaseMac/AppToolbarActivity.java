package com.daltato.machine.machine.releaseMac;

import android.util.Log;
import android.view.MenuItem;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

/**
 * Base of ReleaseMacActivity: the Hilt base of the page plus a text item in the toolbar menu and
 * observables that live as long as the page.
 */
public abstract class AppToolbarActivity extends Hilt_ReleaseMacActivity {

    /**
     * Clears the menu first, so only one text item is shown at a time; the click is handled when
     * the action returns true.
     */
    public void addMenuItem(String text, Function0<Boolean> action) {
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.getMenu().add(text)
                    .setOnMenuItemClickListener(item -> Boolean.TRUE.equals(action.invoke()))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Subscribes the consumer; the subscription is disposed with the page's other disposables.
     */
    public <T> void bindObservable(Observable<T> observable, Consumer<? super T> consumer) {
        disposables.add(observable.subscribe(consumer,
                error -> Log.e("AppToolbarActivity", "Bound observable failed", error)));
    }
}
