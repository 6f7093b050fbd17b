package runner;

import android.app.Activity;
import android.view.View;

import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/**
 * The start command (not part of the app): starts the backend stand-in on 127.0.0.1, points the app at it
 * with -Dfanyong.server, and runs the app in Robolectric from its launcher the way a first-time user does:
 * the splash delay, the privacy dialog (agree), the guide (start), the permission request (allow), then the main screen's home tab with
 * goods from the stand-in. It leaves a PNG of each screen it reached in target/start/ and prints the
 * visible texts of the last one.
 *
 *     mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    private final File dir = new File("target/start");
    private int shots;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
        System.setProperty("fanyong.server", server.baseUrl());
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shot(splash, "splash");
            Phone.passTime(3100);
            shot(splash, "privacy");
            Phone.tap(splash, "同意");
            Activity guide = Phone.follow(splash);
            shot(guide, "guide");
            Phone.tap(guide, "立即体验");
            Activity main = Phone.follow(guide);
            Phone.allowPermissions(main);
            Phone.waitFor(() -> Phone.texts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("奖励")));
            Phone.run(500);
            shot(main, "main");
            System.out.println("Reached " + main.getClass().getSimpleName() + " (" + (main instanceof MainActivity) + "); visible texts:");
            for (String text : Phone.texts(Phone.top(main))) {
                System.out.println("  " + text.replace('\n', ' '));
            }
        } finally {
            server.stop();
        }
    }

    private void shot(Activity activity, String name) throws Exception {
        View window = Phone.top(activity);
        File file = new File(dir, (++shots) + "-" + name + ".png");
        Phone.screenshot(window, file);
        System.out.println("screen: " + file.getPath());
    }
}
