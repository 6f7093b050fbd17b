package runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the phone (not part of the app): it does what the device and its user do for the app
 * under Robolectric — runs the main looper while the backend stand-in answers, taps views by their text,
 * follows started activities, takes screenshots and reads the visible texts.
 */
public final class Phone {

    private Phone() {
    }

    /** Lets the main looper run for a while in real time, so answers from the server are delivered. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(15);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds (at most 10 s); false if it never did. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(15);
        }
        return false;
    }

    /** Moves the clock forward, as for a delay the app posts. */
    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown view whose text is exactly this, or null. */
    public static View findText(View root, String text) {
        List<TextView> holders = new ArrayList<>();
        if (root != null) {
            holding(root, text, holders);
        }
        return holders.isEmpty() ? null : holders.get(0);
    }

    /** Waits until the screen or the dialog on top of it shows this text, then taps it (the touch goes to the view or its nearest clickable parent). */
    public static void tap(Activity activity, String text) {
        waitFor(() -> findText(top(activity), text) != null);
        View view = findText(top(activity), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\": " + texts(top(activity)));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(100);
    }

    /** The window a user sees: the latest dialog while it shows, else the activity's. */
    public static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** Creates and shows the activity the given one started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the activity's last permission request as a user who allows it. */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        run(100);
    }

    /** The texts a user can see in this window, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether a user sees this text on the screen: a shown view holds it, and it is what is drawn last at its middle. */
    public static boolean sees(Activity activity, String text) {
        View root = top(activity);
        List<TextView> holders = new ArrayList<>();
        holding(root, text, holders);
        for (TextView holder : holders) {
            int[] at = new int[2];
            holder.getLocationInWindow(at);
            if (topmost(root, at[0] + holder.getWidth() / 2, at[1] + holder.getHeight() / 2) == holder) { // none for a view of no size
                return true;
            }
        }
        return false;
    }

    /** The shown views whose text is exactly this, in drawing order. */
    private static void holding(View view, String text, List<TextView> holders) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            holders.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                holding(((ViewGroup) view).getChildAt(i), text, holders);
            }
        }
    }

    /** The view drawn last at this window point that paints there (a later child is drawn over an earlier one); a view without a background, text or picture lets what is under it show. */
    private static View topmost(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = topmost(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        boolean paints = view.getBackground() != null || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        return paints ? view : null;
    }

    /** Draws the window into a PNG file (real pixels under Robolectric's native graphics mode). */
    public static void screenshot(View root, File file) throws IOException {
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
