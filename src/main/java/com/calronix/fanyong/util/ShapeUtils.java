/*
 * Builds rounded GradientDrawables (solid, stroked, or with per-corner radii), combines them into
 * pressed, normal and disabled StateListDrawables, and styles TextViews with them. Each
 * StateListDrawable here is built by createStateDrawable. The other builders and the apply methods
 * layer defaults over it, such as radius 10, stroke 6 or 4, and colors from ColorUtil. The apply
 * methods also set text colors and fake bold paint.
 */
package com.calronix.fanyong.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

public class ShapeUtils {

    /**
     * Holds static helpers only; an instance created by reflection fails here too.
     */
    private ShapeUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Radii are eight values in x/y pairs clockwise from top-left. The color is a string such as
     * "#FF8800", and Color.parseColor throws on a format it does not know.
     */
    public static GradientDrawable createCornerDrawable(float[] radii, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(Color.parseColor(color));
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

    public static GradientDrawable createSolidDrawable(int cornerRadius, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(solidColor);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

    public static StateListDrawable createButtonDrawable(int cornerRadius, int strokeWidth, int solidColor, int defaultColor) {
        // Pressed shows a solid solidColor fill; enabled but not pressed shows a defaultColor fill
        // outlined in solidColor.
        return createStateDrawable(createSolidDrawable(cornerRadius, solidColor),
                createStrokeDrawable(cornerRadius, defaultColor, solidColor, strokeWidth));
    }

    public static StateListDrawable createDefaultButtonDrawable() {
        // Fill color 0 is fully transparent, so when not pressed only the 4-pixel outline shows.
        return createButtonDrawable(
                10,
                4,
                com.vector.update.utils.ColorUtil.getRandomColor(),
                0);
    }

    // Pressed and enabled states use the given drawables; any other state falls back to gray.
    public static StateListDrawable createStateDrawable(Drawable enabledDrawable, Drawable disabledDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match. The pressed entry must
        // therefore come before the enabled-only one, and the empty set, which matches anything,
        // must come last. The gray entry keeps radius 10 whatever radius the others use.
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, enabledDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, disabledDrawable);
        GradientDrawable grayPressDrawable = createSolidDrawable(10, Color.GRAY);
        drawable.addState(new int[]{}, grayPressDrawable);
        return drawable;
    }

    /**
     * Note the order: solidColor is the stroke color and defaultColor is the fill.
     */
    public static GradientDrawable createStrokeDrawable(int cornerRadius, int defaultColor, int solidColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, solidColor);
        drawable.setColor(defaultColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

    public static StateListDrawable createSelectorDrawable(int cornerRadius, int pressedColor, int pureColor) {
        // Pressed fills with pressedColor; otherwise the fill is pureColor.
        return createStateDrawable(createSolidDrawable(cornerRadius, pressedColor),
                createSolidDrawable(cornerRadius, pureColor));
    }

    public static StateListDrawable createDefaultSelectorDrawable(int cornerRadius) {
        return createSelectorDrawable(
                cornerRadius,
                com.vector.update.utils.ColorUtil.getRandomColor(),
                com.vector.update.utils.ColorUtil.getRandomColor()
        );
    }

    public static StateListDrawable createStrokedSelectorDrawable(int cornerRadius, int strokeWidth, int defaultColor, int solidColor) {
        // Pressed shows the outlined drawable with a defaultColor fill; normal is a solid
        // solidColor fill.
        return createStateDrawable(createStrokeDrawable(cornerRadius, defaultColor, solidColor, strokeWidth),
                createSolidDrawable(cornerRadius, solidColor));
    }

    public static StateListDrawable createDefaultStrokedSelector() {
        // Same as createDefaultSelectorDrawable(10): solid fills only, with no stroke.
        return createDefaultSelectorDrawable(10);
    }

    public static void applyTextStyleWithColors(TextView textView, int strokeWidth, int cornerRadius, int drawableColor) {
        // -1 is opaque white, so the view is white with a drawableColor outline until pressed,
        // then filled with drawableColor. Text colors come from ColorUtil.getColorStateList with
        // the same two colors.
        textView.setBackgroundDrawable(createButtonDrawable(cornerRadius, strokeWidth, drawableColor, -1));
        textView.setTextColor(com.vector.update.utils.ColorUtil.getColorStateList(-1, drawableColor));
        // setFlags replaces all paint flags with fake bold rather than adding it.
        textView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
    }

    public static StateListDrawable createColoredSelectorDrawable(int cornerRadius, int pureColor) {
        // The pressed color is ColorUtil.colorDeep of pureColor, and pureColor is the normal fill.
        return createSelectorDrawable(
                cornerRadius,
                com.vector.update.utils.ColorUtil.colorDeep(pureColor),
                pureColor
        );
    }

    public static StateListDrawable createSelectorDrawableFromRadius(int cornerRadius) {
        return createColoredSelectorDrawable(
                cornerRadius,
                com.vector.update.utils.ColorUtil.getRandomColor()
        );
    }

    public static void applyTextStyle(TextView textView, int strokeWidth, int cornerRadius) {
        applyTextStyleWithColors(textView, strokeWidth, cornerRadius, com.vector.update.utils.ColorUtil.getRandomColor());
    }

    public static StateListDrawable createDefaultSelector() {
        return createSelectorDrawableFromRadius(10);
    }

    public static void applyDefaultTextStyle(TextView textView) {
        // Stroke 6 and radius 10, with the color from ColorUtil.getRandomColor.
        applyTextStyle(textView, 6, 10);
    }

    public static void applyOutlineTextStyleWithColor(TextView tv, int color) {
        applyTextStyleWithColors(tv, 6, 10, color);
    }

    public static void applyOutlineTextStyleWithColors(TextView textView, int strokeWidth, int cornerRadius, int strokeColor) {
        // Pressed shows a white background with a strokeColor outline; the normal fill is
        // strokeColor.
        textView.setBackgroundDrawable(createStrokedSelectorDrawable(cornerRadius, strokeWidth, Color.WHITE, strokeColor));
        textView.setTextColor(com.vector.update.utils.ColorUtil.getColorStateList(strokeColor, Color.WHITE));
        textView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
    }

    public static void applyOutlineTextStyle(TextView textView, int strokeWidth, int cornerRadius) {
        applyOutlineTextStyleWithColors(textView, strokeWidth, cornerRadius, com.vector.update.utils.ColorUtil.getRandomColor());
    }

    public static void applyDefaultOutlineTextStyle(TextView textView) {
        // Stroke 6 and radius 10, with the stroke color from ColorUtil.getRandomColor.
        applyOutlineTextStyle(textView, 6, 10);
    }
}
