// Stand-in for a floating-button helper of an unidentified library, not served by any registry:
// snapToEdge(View, maxX) snaps the view to the nearer side edge of [0, maxX] with a short animation;
// stop(View) stops that animation where it is.
package floatbutton;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class FloatButtonAnimator {
    private static final Map<View, ValueAnimator> RUNNING = new WeakHashMap<>();

    public static void snapToEdge(final View view, int maxX) {
        stop(view);
        final int width = view.getWidth();
        int from = view.getLeft();
        int to = from + width / 2 < maxX / 2 ? 0 : Math.max(0, maxX - width);
        if (from == to) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = (Integer) animation.getAnimatedValue();
                view.layout(left, view.getTop(), left + width, view.getBottom());
            }
        });
        RUNNING.put(view, animator);
        animator.start();
    }

    public static void stop(View view) {
        ValueAnimator animator = RUNNING.remove(view);
        if (animator != null) {
            animator.cancel();
        }
    }
}
