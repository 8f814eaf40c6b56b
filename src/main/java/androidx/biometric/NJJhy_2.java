package androidx.biometric;

/**
 * Opens a gallery screen from its owner {@link #CoYr4}; {@link #coJ} says what the owner is.
 */
public class NJJhy_2 implements core.ResultHandler {
    public final Object CoYr4;
    public final int coJ;

    public NJJhy_2(Object owner, int target) {
        CoYr4 = owner;
        coJ = target;
    }
}
