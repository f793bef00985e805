// Stand-in for androidx.databinding.ObservableField (databinding-runtime).
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    /**
     * Final here with no setter, unlike the library's ObservableField, whose set notifies the
     * callbacks.
     */
    private final T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }
}
