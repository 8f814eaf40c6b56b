package androidx.appcompat.widget;

import android.view.View;

/**
 * Action menu presenter: the menu, its view, the overflow popup showing and the pending open.
 */
public class ActionMenuPresenter {
    public final menu.ActionMenu menu;
    public final View menuView;
    public OverflowPopup overflowPopup;
    public Runnable pendingOpen;

    public ActionMenuPresenter(menu.ActionMenu actionMenu, View menuView) {
        menu = actionMenu;
        this.menuView = menuView;
    }
}
