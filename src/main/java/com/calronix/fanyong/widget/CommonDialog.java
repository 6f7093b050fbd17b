/*
 * Builds a two-button message dialog entirely in code: an optional title, the message, an optional
 * single-line input, then a cancel/confirm row. Builder setters only store values. build() passes
 * the builder to the private constructor, which reads each value once into the views, so later
 * builder changes don't reach a built dialog. Colour values are resource ids resolved by color(),
 * where 0 picks a built-in default. Both buttons go to the MessageCallback, or just dismiss when
 * no callback is set. showDialog and dismiss do nothing when the dialog is already in the wanted
 * state.
 */
package com.calronix.fanyong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.util.DensityUtil;

/**
 * The app's two-button message dialog, made with {@link Builder}.
 * <p>
 * Buttons: the cancel button on the left, the confirm button on the right. The callers put the dialog's
 * action in {@link MessageCallback#cancel()}, so for a plain dialog the confirm button calls {@code cancel()}
 * and the cancel button calls {@code onMessage()}. A dialog with a content input ({@link Builder#setContent})
 * hands the input to {@code onMessage(input)} from its confirm button, and its cancel button calls {@code cancel()}.
 * The dialog stays open until the callback dismisses it.
 */
public class CommonDialog {

    /**
     * Used for every view, for resolving colours and dp, and for the finishing check in
     * showDialog.
     */
    private final Context context;
    private final Dialog dialog;
    /**
     * Null unless the builder's content was non-null. Its nullness picks which callback method
     * each button calls.
     */
    private final EditText contentEdit;
    private final TextView confirmButton;
    private final TextView cancelButton;

    private CommonDialog(final Builder builder) {
        context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag covers both the back key and outside touches. It is false by default, so unless
        // set, only the buttons close the dialog.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackgroundDrawable(background);
        // A height of 0 or less leaves the minimum height unset, so the dialog wraps its content.
        if (builder.height > 0) {
            root.setMinimumHeight(builder.height);
        }

        TextView titleText = new TextView(context);
        titleText.setText(builder.title);
        titleText.setTextSize(16);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(color(builder.titleColor, Color.BLACK));
        // A titleGravity of 0 falls back to start and vertical centre. The Builder default is
        // Gravity.CENTER, so the title is centred unless set.
        titleText.setGravity(builder.titleGravity == 0 ? Gravity.START | Gravity.CENTER_VERTICAL : builder.titleGravity);
        titleText.setPadding(dp(16), dp(16), dp(16), dp(4));
        // A null or empty title removes the title view from layout (GONE), so its padding takes no
        // space.
        titleText.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        root.addView(titleText, matchWrap());

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        body.setPadding(dp(16), dp(8), dp(16), dp(12));
        TextView messageText = new TextView(context);
        messageText.setText(builder.message);
        messageText.setTextSize(14);
        messageText.setTextColor(0xFF333333);
        body.addView(messageText, matchWrap());
        // Only null skips the input. An empty string still adds one, with an empty hint.
        if (builder.content != null) {
            contentEdit = new EditText(context);
            contentEdit.setHint(builder.content);
            contentEdit.setSingleLine();
            contentEdit.setTextSize(14);
            int contentColor = color(builder.contentColor, 0xFF333333);
            contentEdit.setTextColor(contentColor);
            contentEdit.setHintTextColor(0xFF999999);
            LinearLayout.LayoutParams lp = matchWrap();
            lp.topMargin = dp(8);
            body.addView(contentEdit, lp);
        } else {
            contentEdit = null;
        }
        // Height 0 with weight 1 lets the body take any extra space when a minimum height makes
        // the root taller than its content.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // The divider is 1 px, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty label falls back to the built-in default text. The same holds for the
        // confirm button.
        cancelButton = button(TextUtils.isEmpty(builder.cancelText) ? "取消" : builder.cancelText,
                color(builder.cancelColor, 0xFF8A8A8A));
        confirmButton = button(TextUtils.isEmpty(builder.confirmText) ? "确定" : builder.confirmText,
                color(builder.confirmColor, 0xFF333333));
        // Both buttons have weight 1, so they split the row equally around the 1 px separator.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        View split = new View(context);
        split.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(buttons, matchWrap());

        // The callback is captured once, so calling setCallback on the builder after build() has
        // no effect on this dialog.
        final MessageCallback callback = builder.callback;
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, either button simply closes the dialog.
                if (callback == null) {
                    dismiss();
                } else if (contentEdit != null) {
                    // The input is trimmed before it is handed over, so whitespace-only input
                    // arrives as an empty string.
                    callback.onMessage(contentEdit.getText().toString().trim());
                } else {
                    callback.cancel();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    dismiss();
                } else if (contentEdit != null) {
                    callback.cancel();
                } else {
                    callback.onMessage();
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window lets the root's rounded white background show its corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A width of 0 or less falls back to 280 dp. The height always wraps the content.
            window.setLayout(builder.width > 0 ? builder.width : dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int color(int colorRes, int defaultColor) {
        // 0 means unset. Any other value is looked up as a colour resource id.
        return colorRes == 0 ? defaultColor : ContextCompat.getColor(context, colorRes);
    }

    private int dp(float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showDialog() {
        // Calls on a finishing Activity return without showing anything.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Repeated calls while the dialog is shown do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private final String message;
        private String title;
        private int width;
        private int height;
        /**
         * Defaults to false, so the dialog ignores back and outside touches unless this is set.
         */
        private boolean cancelable;
        private int titleGravity = Gravity.CENTER;
        private int titleColor;
        private String content;
        private int contentColor;
        private String confirmText;
        private String cancelText;
        private int confirmColor;
        private int cancelColor;
        private MessageCallback callback;

        /**
         * The message comes first and the context second. Both are required and final.
         */
        public Builder(String message, Context context) {
            this.message = message;
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Width in px. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Minimum height in px. */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** A {@link Gravity} value; 0 puts the title at the start. */
        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        /** Colour resource id. */
        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** Adds a text input with this hint; its text goes to onMessage. */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** Colour resource id of the input text. */
        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /** Colour resource id. */
        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        /** Colour resource id. */
        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setCallback(MessageCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new, independent dialog from the builder's current values.
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
