package androidx.biometric;

/**
 * A result handed to the gallery opener.
 */
public class NJE_2 {
}
