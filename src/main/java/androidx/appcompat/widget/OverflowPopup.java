package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Overflow popup over a PopupWindow holding the content view it is built with, shown from
 * {@link #anchor}.
 */
public class OverflowPopup {
    public final PopupWindow popupWindow;
    public View anchor;

    public OverflowPopup(View content) {
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup as a drop-down from the anchor, at the given offsets when useOffsets is set.
     */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        popupWindow.showAsDropDown(anchor, useOffsets ? x : 0, useOffsets ? y : 0);
    }
}
