// Stand-in for BGARefreshLayout 1.1.8 BGARefreshViewHolder (cn.bingoogolapple.refreshlayout), not served
// by any registry: says whether load-more is on and supplies the header and footer views the layout
// shows; setSpringDistanceScale (how far past the refresh point the content may be pulled),
// setTopAnimDuration (in ms, the header's slide back).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    final boolean loadingMoreEnabled;
    float springDistanceScale = 1.8f;
    int topAnimDuration = 300;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setSpringDistanceScale(float scale) {
        // A scale of zero or less is ignored here; the library throws.
        if (scale > 0) {
            springDistanceScale = scale;
        }
    }

    public void setTopAnimDuration(int duration) {
        topAnimDuration = duration;
    }

    /** The view shown above the content while it is pulled or refreshing. */
    abstract View headerView();

    /** The view shown at the bottom while more is loading (only asked for when load-more is on). */
    abstract View footerView();

    /** Shows the header's state: 0 pull, 1 release to refresh, 2 refreshing. */
    abstract void showHeaderState(int state);
}
