package menu;

/**
 * Told when an {@link ActionMenu} changes mode.
 */
public interface MenuCallback {
    void onMenuModeChange(ActionMenu menu);
}
