package androidx.biometric;

/**
 * An authentication result, handed to the gallery opener.
 */
public class AuthenticationResult {
}
