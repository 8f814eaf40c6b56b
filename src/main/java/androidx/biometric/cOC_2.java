package androidx.biometric;

/**
 * Hands a result on to the holder {@link #coVde}.
 */
public class cOC_2 {
    public final NUPju coVde;

    public cOC_2(NUPju holder) {
        coVde = holder;
    }
}
