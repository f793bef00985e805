package app.ui;

import androidx.databinding.i_2;
import androidx.lifecycle.e0_2;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel<N, API> extends e0_2 {

    public WeakReference<N> viewRef;
    public API api;
    public final wa.a_2 disposables = new wa.a_2();
    /**
     * Starts from true; setLoading notifies only when the value really changes.
     */
    public final i_2 loadingState = new i_2(true);

    public BaseViewModel() {
    }

    public BaseViewModel(API api) {
        this.api = api;
    }

    @Override

    public void b() {
        wa.a_2 disposables = this.disposables;
        // drop the pending disposables unless the container is already disposed
        clear:
        {
            // The check without the lock skips locking when already disposed; it is repeated under
            // the lock because another thread may dispose in between.
            if (!disposables.F) {
                kb.c_2<wa.b_2> resources;
                synchronized (disposables) {
                    if (disposables.F) {
                        break clear;
                    }
                    resources = disposables.E;
                    // The set is detached under the lock and handed on after it is released.
                    disposables.E = null;
                }
                disposables.e(resources);
            }
        }
        api = null;
    }

    public N getView() {
        // Throws if setView was never called, and returns null once the view has been garbage
        // collected.
        return viewRef.get();
    }

    public void setLoading(boolean value) {
        if (value != loadingState.F) {
            loadingState.F = value;
            loadingState.d();
        }
    }

    public void setView(N view) {
        viewRef = new WeakReference<>(view);
    }
}
