package androidx.biometric;

/**
 * Hands a result on to {@link #holder}.
 */
public class ResultForwarder {
    public final HandlerHolder holder;

    public ResultForwarder(HandlerHolder holder) {
        this.holder = holder;
    }
}
