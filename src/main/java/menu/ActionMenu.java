package menu;

/**
 * A menu whose callback hears its mode changes.
 */
public class ActionMenu {
    public final MenuCallback callback;

    public ActionMenu(MenuCallback callback) {
        this.callback = callback;
    }
}
