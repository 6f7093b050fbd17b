// Stand-in for a floating-button helper of an unidentified library, not served by any registry:
// moveTo(View, x, y) moves the view to x, y in its parent (layout coordinates, keeping its size).
package floatbutton;

import android.view.View;

public class FloatButtonMover {

    public static void moveTo(View view, int x, int y) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int h = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.layout(x, y, x + w, y + h);
    }
}
