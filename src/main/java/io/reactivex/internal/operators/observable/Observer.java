package io.reactivex.internal.operators.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * An observer that keeps the items it received and whether it completed.
 */
public class Observer {
    public final List<Object> received = new ArrayList<>();
    public boolean completed;

    public void onNext(Object item) {
        received.add(item);
    }

    public void onComplete() {
        completed = true;
    }
}
