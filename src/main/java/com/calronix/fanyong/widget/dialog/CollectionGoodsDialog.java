/*
 * Builds a small card dialog in code for one CollectionGoodsBean: a title, the picture, the name,
 * the end price next to the struck-through original price, then close and open buttons. All bean
 * values are read once in the constructor. Open dismisses the dialog and then starts
 * GoodsDetailActivity with the bean's item id and seller id. Close, the back key or a touch
 * outside only dismiss it.
 */
package com.calronix.fanyong.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.bean.CollectionGoodsBean;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;

/**
 * Shows the goods recognised from the clipboard; "open" shows its detail screen.
 */
public class CollectionGoodsDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView openButton;
    private final TextView closeButton;

    public CollectionGoodsDialog(final Context context, final CollectionGoodsBean bean) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable is left at the Dialog default, so the back key also closes the card.
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackgroundDrawable(background);

        TextView titleText = text(context.getString(R.string.txt_clip_goods_title), 16, Color.BLACK);
        root.addView(titleText, wrap());

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(dp(180), dp(180));
        imageLp.topMargin = dp(12);
        root.addView(image, imageLp);
        ImageLoaderManager.getInstance().loadUrlWithPlaceholder(context, bean.getItemPic(), image, R.mipmap.icon_img_default);

        TextView nameText = text(bean.getItemTitle(), 14, 0xFF333333);
        // Names longer than two lines are cut with an ellipsis at the end.
        nameText.setMaxLines(2);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nameLp = wrap();
        nameLp.topMargin = dp(8);
        root.addView(nameText, nameLp);

        LinearLayout prices = new LinearLayout(context);
        prices.setGravity(Gravity.CENTER_VERTICAL);
        // The end price comes first and larger. Both prices go through
        // NumberUtils.formatTwoDecimals before display.
        prices.addView(text("\uffe5" + NumberUtils.formatTwoDecimals(bean.getItemEndPrice()), 16, 0xFFB22222));
        TextView oldPrice = text("\uffe5" + NumberUtils.formatTwoDecimals(bean.getItemPrice()), 12, 0xFF8A8A8A);
        // OR-ing in the strike flag keeps the paint flags the TextView already has.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setPadding(dp(8), 0, 0, 0);
        prices.addView(oldPrice);
        root.addView(prices, wrap());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        closeButton = text(context.getString(R.string.dialog_home_good_cancel), 15, 0xFF8A8A8A);
        openButton = text(context.getString(R.string.txt_clip_goods_open), 15, Color.WHITE);
        GradientDrawable openBackground = new GradientDrawable();
        openBackground.setColor(0xFFB22222);
        openBackground.setCornerRadius(dp(18));
        openButton.setBackgroundDrawable(openBackground);
        // Weight 1 on both buttons gives them equal widths across the row.
        buttons.addView(closeButton, new LinearLayout.LayoutParams(0, dp(36), 1));
        buttons.addView(openButton, new LinearLayout.LayoutParams(0, dp(36), 1));
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = dp(16);
        root.addView(buttons, buttonsLp);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the detail screen starts with an empty string
                // as its second argument.
                dismiss();
                GoodsDetailActivity.start(context, bean.getItemid(), "", bean.getSeller_id());
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The card has a fixed 280 dp width and wraps its height to the content.
            window.setLayout(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public void showDialog() {
        // Calls on a finishing Activity return without showing the card.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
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

    /** The button that opens the goods detail. */
    public TextView getOpenButton() {
        // Setting a new click listener on this view replaces the dismiss-and-open listener set in
        // the constructor.
        return openButton;
    }
}
