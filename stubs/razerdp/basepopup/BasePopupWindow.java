/* Stand-in for the BasePopup library (razerdp.basepopup, not served by Maven Central): BasePopupWindow over android.widget.PopupWindow. */
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the BasePopup library's BasePopupWindow (not served by Maven Central): the members
 * the project calls, over android.widget.PopupWindow. The subclass gives its content in
 * onCreateContentView.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow window;
    private final View contentView;
    private int gravity;
    private boolean outSideDismiss = true;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    public BasePopupWindow setHeight(int height) {
        window.setHeight(height);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
        window.setFocusable(dismiss);
        return this;
    }

    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        window.setOutsideTouchable(touchable && outSideDismiss);
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void showPopupWindow(View anchor) {
        // The anchor only supplies the window token, so the popup sits at the window's gravity
        // edge rather than beside the anchor, where the library's showPopupWindow(View) places it.
        window.showAtLocation(anchor, gravity, 0, 0);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
