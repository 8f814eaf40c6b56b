package androidx.biometric;

/**
 * Opens a gallery screen from {@link #owner}; {@link #target} says what the owner is.
 */
public class GalleryOpener implements core.ResultHandler {
    public final Object owner;
    public final int target;

    public GalleryOpener(Object owner, int target) {
        this.owner = owner;
        this.target = target;
    }
}
