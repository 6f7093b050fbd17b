/*
 * Hosts the shared FilterDialog.FilterForm view in a focusable, outside-touchable PopupWindow that
 * fills the screen height. It is anchored to the top end of the activity's decor view. The form
 * receives the caller's MapCallback and a Runnable that dismisses this popup, so the form itself
 * decides when the panel closes.
 */
package com.calronix.fanyong.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calronix.fanyong.callback.MapCallback;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.widget.dialog.FilterDialog;

/**
 * The gift-search filter as a panel sliding in from the right; same filters and keys as {@link FilterDialog}.
 */
public class FilterPopup extends PopupWindow {

    private final Context context;
    /**
     * Exposed through getForm so callers can work with the same form instance the popup shows.
     */
    private final FilterDialog.FilterForm form;

    public FilterPopup(Context context, MapCallback callback) {
        super(context);
        this.context = context;
        // The Runnable is the form's only way to close the surrounding popup.
        form = new FilterDialog.FilterForm(context, callback, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
        setContentView(form.getView());
        // The width is the screen width in pixels minus 60 dp converted to pixels. Because the
        // panel is anchored at the end edge, that strip stays uncovered at the start side.
        setWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 60));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(android.R.style.Animation_Dialog);
    }

    public FilterDialog.FilterForm getForm() {
        return form;
    }

    public void show() {
        // Showing twice is a no-op, and a non-Activity context has no window to anchor to, so
        // nothing appears in that case.
        if (isShowing() || !(context instanceof Activity)) {
            return;
        }
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
    }
}
