// Stand-in for the floating-button helper (obfuscated d.b.a.a.b_2; library unidentified), not served by any
// registry: a(View, x, y) moves the view to x, y in its parent (layout coordinates, keeping its size).
package d.b.a.a;

import android.view.View;

public class b_2 {

    public static void a(View view, int x, int y) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int h = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.layout(x, y, x + w, y + h);
    }
}
