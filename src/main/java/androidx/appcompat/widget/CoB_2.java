package androidx.appcompat.widget;

import android.view.View;

/**
 * Action menu presenter: the menu, its view, the overflow popup showing and the pending open.
 */
public class CoB_2 {
    public final menu.ActionMenu CoB;
    public final View NJE;
    public EJFgt_2 PRn;
    public Runnable PrNlo;

    public CoB_2(menu.ActionMenu actionMenu, View menuView) {
        CoB = actionMenu;
        NJE = menuView;
    }
}
