/*
 * Runs a reveal screen. A RippleLayout expands from the point passed in the START_LOCATION extra,
 * and once it is shown the top and bottom panels slide in from off-screen. Going back reverses
 * this: the panels slide out and fade, the ripple collapses after a delay, and when it reports
 * hidden the activity finishes with no transition animation. Both pre-draw listeners remove
 * themselves, so they act only on the first frame, when view heights are known.
 */
package com.calronix.fanyong.activity;

import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import android.graphics.Point;
import com.calronix.fanyong.widget.ripple.RippleLayout;

public class GiftActivity extends BaseActivity {
    private RippleLayout rippleLayout;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private Point startLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_target;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {

        rippleLayout = findViewById(R.id.ripple);
        rippleLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_black_121212));

        // Requires extras holding a START_LOCATION Point; there is no fallback when they are
        // absent.
        startLocation = getIntent().getExtras().getParcelable("START_LOCATION");

        rippleLayout.setOnStateChangedListener(new RippleLayout.OnStateChangedListener() {
            @Override
            public void onHidden() {
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onShown() {
                showEnterAnimation();
            }
        });
        rippleLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rippleLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                rippleLayout.expand(startLocation);
                return true;
            }
        });

        topLayout = findViewById(R.id.layout_top);
        bottomLayout = findViewById(R.id.layout_bottom);

        topLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                topLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // View heights are valid only after layout, which is why this runs in onPreDraw.
                // The top panel moves up by its full height and the bottom panel down by its own,
                // placing both just past their edges until showEnterAnimation brings them back to
                // 0.
                topLayout.setTranslationY(-topLayout.getHeight());
                bottomLayout.setTranslationY(bottomLayout.getHeight());
                return true;
            }
        });

    }

    private void showEnterAnimation() {
        topLayout.animate().translationY(0).setDuration(400).setInterpolator(new DecelerateInterpolator());
        bottomLayout.animate().translationY(0).setDuration(400).setInterpolator(new DecelerateInterpolator());
    }

    private void showExitAnimation() {
        topLayout.animate()
                .translationY(-topLayout.getHeight())
                .alpha(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());

        bottomLayout.animate().translationY(bottomLayout.getHeight())
                .alpha(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void onBackPressed() {
        // With no ripple centre, the normal back behaviour applies. With a centre, back is ignored
        // while the ripple is animating, so repeated presses do not restart the exit.
        if (rippleLayout.hasCenter()) {
            if (rippleLayout.isIdle()) {
                showExitAnimation();
                // The 300ms delay lets the 400ms panel exit run most of its course before the
                // collapse starts; onHidden then finishes the activity.
                rippleLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rippleLayout.collapse();
                    }
                }, 300);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same exit path as the back key.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
    @Override
    protected void handleMessage(Message msg) {

    }
}
