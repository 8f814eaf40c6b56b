package androidx.biometric;

/**
 * Holds the handler that results are given to, created on first use.
 */
public class HandlerHolder {
    public core.ResultHandler handler;
}
