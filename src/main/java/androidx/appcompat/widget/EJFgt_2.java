package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Overflow popup over a PopupWindow holding the content view it is built with; {@link #YJN} is
 * its anchor.
 */
public class EJFgt_2 {
    public final PopupWindow popupWindow;
    public View YJN;

    public EJFgt_2(View content) {
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Whether the popup is showing.
     */
    public boolean Ahx() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup as a drop-down from the anchor, at the given offsets when useOffsets is set.
     */
    public void YhZ(int x, int y, boolean useOffsets, boolean showTitle) {
        popupWindow.showAsDropDown(YJN, useOffsets ? x : 0, useOffsets ? y : 0);
    }
}
