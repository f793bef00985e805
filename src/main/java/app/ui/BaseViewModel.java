/*
 * ViewModel base holding a weakly referenced view, an API object, Rx subscriptions to drop when
 * cleared, and a bindable loading flag that starts as true.
 */
package app.ui;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel<N, API> extends ViewModel {

    public WeakReference<N> viewRef;
    public API api;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ObservableBoolean loadingState = new ObservableBoolean(true);

    public BaseViewModel() {
    }

    public BaseViewModel(API api) {
        this.api = api;
    }

    @Override

    public void onCleared() {
        // drop the pending disposables unless the container is already disposed
        disposables.clear();
        api = null;
    }

    public N getView() {
        // Throws NullPointerException if setView was never called, and returns null once the view
        // has been garbage collected.
        return viewRef.get();
    }

    public void setLoading(boolean value) {
        if (value != loadingState.get()) {
            loadingState.set(value);
        }
    }

    public void setView(N view) {
        viewRef = new WeakReference<>(view);
    }
}
