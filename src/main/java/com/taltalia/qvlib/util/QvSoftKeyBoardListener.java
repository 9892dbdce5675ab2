/*
 * Detects soft keyboard changes by listening to every global layout of the decor view and
 * comparing the visible window height with the last recorded height.
 */
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells when the soft keyboard opens or closes, from the change of the window's visible height. */
public class QvSoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onChange(boolean isOpen, int offsetHeight);
    }

    public static void SetListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        // An array holds the baseline so that the lambda can update it; the first layout only
        // records it.
        int[] lastHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (lastHeight[0] == 0) {
                lastHeight[0] = visibleHeight;
                return;
            }
            int diff = lastHeight[0] - visibleHeight;
            // Changes of 200 pixels or less are ignored and leave the baseline as it is. Example:
            // 1800 to 1000 reports open with 800, and back to 1800 reports closed with 800.
            if (diff > 200) {
                listener.onChange(true, diff);
                lastHeight[0] = visibleHeight;
            } else if (diff < -200) {
                listener.onChange(false, -diff);
                lastHeight[0] = visibleHeight;
            }
        });
    }
}
