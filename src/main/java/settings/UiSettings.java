package settings;

/**
 * Which user interface the app shows.
 */
public final class UiSettings {
    public static boolean useNewUi;
}
