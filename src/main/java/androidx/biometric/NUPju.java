package androidx.biometric;

/**
 * Holds the handler that results are given to, created on first use.
 */
public class NUPju {
    public core.ResultHandler YhXde;
}
