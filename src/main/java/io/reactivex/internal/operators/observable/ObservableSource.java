package io.reactivex.internal.operators.observable;

import java.util.Arrays;
import java.util.List;

/**
 * An observable: a source emits its items, a wrapper subscribes observers to its {@link #source}.
 */
public class ObservableSource {
    public final ObservableSource source;
    public final List<Object> items;

    public ObservableSource(Object... items) {
        source = null;
        this.items = Arrays.asList(items);
    }

    public ObservableSource(ObservableSource source) {
        this.source = source;
        items = null;
    }

    /**
     * Subscribes the observer: a source hands it each item, then completes it.
     */
    public void subscribe(Observer observer) {
        if (source != null) {
            source.subscribe(observer);
            return;
        }
        for (Object item : items) {
            observer.onNext(item);
        }
        observer.onComplete();
    }
}
