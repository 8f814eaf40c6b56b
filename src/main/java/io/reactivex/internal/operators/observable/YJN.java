package io.reactivex.internal.operators.observable;

import java.util.Arrays;
import java.util.List;

/**
 * An observable: a source emits its items, a wrapper subscribes observers to its source {@link #nJH}.
 */
public class YJN {
    public final YJN nJH;
    public final List<Object> items;

    public YJN(Object... items) {
        nJH = null;
        this.items = Arrays.asList(items);
    }

    public YJN(YJN source) {
        nJH = source;
        items = null;
    }

    /**
     * Subscribes the observer: a source hands it each item, then completes it.
     */
    public void COX(YhXde_2 observer) {
        if (nJH != null) {
            nJH.COX(observer);
            return;
        }
        for (Object item : items) {
            observer.onNext(item);
        }
        observer.onComplete();
    }
}
