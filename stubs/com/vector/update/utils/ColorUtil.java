// Stand-in for update-app's ColorUtil, not served by any registry: getRandomColor() a random colour,
// colorDeep(int) a deeper shade of a colour, getColorStateList(int,int) a ColorStateList (normal, pressed).
package com.vector.update.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;

import java.util.Random;

public class ColorUtil {
    private static final Random RANDOM = new Random();

    // an opaque, mid-bright random colour
    public static int getRandomColor() {
        float[] hsv = {RANDOM.nextInt(360), 0.5f + RANDOM.nextFloat() * 0.3f, 0.7f + RANDOM.nextFloat() * 0.2f};
        return Color.HSVToColor(hsv);
    }

    // the same hue, 20% darker
    public static int colorDeep(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static ColorStateList getColorStateList(int normal, int pressed) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {}},
                new int[]{pressed, pressed, normal});
    }
}
