// Stand-in for androidx.paging.rxjava2.PagingRx (Paging 3's RxJava 2 bridge, not served by the
// registry). getFlowable emits one PagingData per subscription, which then keeps itself current;
// cachedIn shares the latest one with later subscribers. The scope is the ViewModel itself.
package androidx.paging.rxjava2;

import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;
import androidx.paging.PagingData;

import io.reactivex.Flowable;

public final class PagingRx {
    private PagingRx() {
    }

    public static <Key, Value> Flowable<PagingData<Value>> getFlowable(Pager<Key, Value> pager) {
        return Flowable.fromCallable(() -> new PagingData<>(pager));
    }

    /**
     * Ignores scope; the library stops sharing when its scope is cancelled.
     */
    public static <T> Flowable<PagingData<T>> cachedIn(Flowable<PagingData<T>> flowable, ViewModel scope) {
        return flowable.replay(1).autoConnect();
    }
}
