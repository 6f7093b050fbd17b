/*
 * Shows a FilterForm, built in code, as a full-width, untitled dialog pinned to the bottom of the
 * screen. The form owns the inputs and buttons. On confirm it sends getFilters() to the callback
 * and then runs its Runnable, which here dismisses the dialog. Reset only clears the inputs; it
 * neither calls the callback nor closes anything. FilterForm depends only on a Context, a callback
 * and a Runnable, so getView() can place it in another container, with null for either argument it
 * doesn't need.
 */
package com.calronix.fanyong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.callback.MapCallback;
import com.calronix.fanyong.util.DensityUtil;

import java.util.HashMap;

/**
 * Search filter sheet at the bottom of the screen: a price range and "Tmall only". "Confirm" hands the set
 * filters to {@link MapCallback#resultMap} (keys {@link FilterForm#KEY_PRICE_MIN}, {@link FilterForm#KEY_PRICE_MAX},
 * {@link FilterForm#KEY_TMALL}; unset filters are left out), "reset" clears the form.
 */
public class FilterDialog {

    private final Dialog dialog;
    private final FilterForm form;

    public FilterDialog(Context context, MapCallback callback) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // This Runnable runs after resultMap, so the callback sees the dialog still showing.
        form = new FilterForm(context, callback, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
        dialog.setContentView(form.getView());
        Window window = dialog.getWindow();
        if (window != null) {
            // A white window background and bottom gravity, combined with the MATCH_PARENT width,
            // make a full-width sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Repeated calls while shown do nothing.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public FilterForm getForm() {
        return form;
    }

    /**
     * The filter inputs and their reset / confirm buttons (also used by widget.popup.FilterPopup).
     */
    public static class FilterForm {
        /**
         * The map keys for getFilters(). Every value is a string.
         */
        public static final String KEY_PRICE_MIN = "price_min";
        public static final String KEY_PRICE_MAX = "price_max";
        public static final String KEY_TMALL = "tmall";

        private final LinearLayout view;
        private final EditText minPriceEdit;
        private final EditText maxPriceEdit;
        private final CheckBox tmallCheck;
        private final TextView resetButton;
        private final TextView confirmButton;

        /**
         * callback and onConfirmed may each be null. Each is checked at click time.
         */
        public FilterForm(Context context, final MapCallback callback, final Runnable onConfirmed) {
            int padding = DensityUtil.dp2px(context, 16);
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(padding, padding, padding, padding);
            view.setBackgroundColor(Color.WHITE);

            view.addView(label(context, context.getString(R.string.txt_filter_price)));
            LinearLayout range = new LinearLayout(context);
            range.setGravity(Gravity.CENTER_VERTICAL);
            minPriceEdit = priceEdit(context, context.getString(R.string.txt_filter_price_min));
            maxPriceEdit = priceEdit(context, context.getString(R.string.txt_filter_price_max));
            // The two price fields share the row width equally, with the dash between them at its
            // natural width.
            range.addView(minPriceEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView dash = label(context, " - ");
            range.addView(dash);
            range.addView(maxPriceEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            view.addView(range);

            tmallCheck = new CheckBox(context);
            tmallCheck.setText(context.getString(R.string.txt_filter_tmall));
            view.addView(tmallCheck);

            LinearLayout buttons = new LinearLayout(context);
            resetButton = button(context, context.getString(R.string.txt_filter_reset), 0xFF333333, 0xFFF2F2F2);
            confirmButton = button(context, context.getString(R.string.txt_filter_confirm), Color.WHITE, 0xFFB22222);
            int height = DensityUtil.dp2px(context, 40);
            buttons.addView(resetButton, new LinearLayout.LayoutParams(0, height, 1));
            buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, height, 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same 16 dp padding value is reused as the gap above the buttons.
            lp.topMargin = padding;
            view.addView(buttons, lp);

            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reset();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The map is built at click time from whatever the inputs hold then.
                        callback.resultMap(getFilters());
                    }
                    if (onConfirmed != null) {
                        onConfirmed.run();
                    }
                }
            });
        }

        public View getView() {
            return view;
        }

        public EditText getMinPriceEdit() {
            return minPriceEdit;
        }

        public EditText getMaxPriceEdit() {
            return maxPriceEdit;
        }

        public CheckBox getTmallCheck() {
            return tmallCheck;
        }

        public TextView getResetButton() {
            return resetButton;
        }

        public TextView getConfirmButton() {
            return confirmButton;
        }

        public void reset() {
            // Empty text makes getFilters() leave the price keys out.
            minPriceEdit.setText("");
            maxPriceEdit.setText("");
            tmallCheck.setChecked(false);
        }

        /** The filters that are set. */
        public HashMap<String, String> getFilters() {
            HashMap<String, String> map = new HashMap<>();
            // Values are trimmed but not parsed or compared. Example: min " 10 ", max "" and Tmall
            // checked give {price_min: "10", tmall: "1"}. Whitespace-only input counts as unset.
            String min = minPriceEdit.getText().toString().trim();
            String max = maxPriceEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(min)) {
                map.put(KEY_PRICE_MIN, min);
            }
            if (!TextUtils.isEmpty(max)) {
                map.put(KEY_PRICE_MAX, max);
            }
            if (tmallCheck.isChecked()) {
                // When unchecked the key is left out rather than set to "0".
                map.put(KEY_TMALL, "1");
            }
            return map;
        }

        private static TextView label(Context context, String text) {
            TextView label = new TextView(context);
            label.setText(text);
            label.setTextColor(0xFF333333);
            label.setTextSize(14);
            return label;
        }

        private static EditText priceEdit(Context context, String hint) {
            EditText edit = new EditText(context);
            edit.setHint(hint);
            edit.setSingleLine();
            edit.setTextSize(14);
            edit.setGravity(Gravity.CENTER);
            // Number input with a decimal point. There is no range check here.
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            return edit;
        }

        private static TextView button(Context context, String text, int textColor, int backgroundColor) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(textColor);
            button.setBackgroundColor(backgroundColor);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(15);
            return button;
        }
    }
}
