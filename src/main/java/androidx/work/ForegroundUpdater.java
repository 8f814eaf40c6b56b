package androidx.work;

/**
 * Updates a worker's foreground notification.
 */
public interface ForegroundUpdater {
}
