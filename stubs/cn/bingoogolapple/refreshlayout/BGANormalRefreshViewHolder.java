// Stand-in for BGARefreshLayout 1.1.8 BGANormalRefreshViewHolder (cn.bingoogolapple.refreshlayout), not
// served by any registry: a plain text header (pull / release / refreshing) and a text footer for load-more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Header and footer are bare gray text lines here, whereas the library's normal holder also shows
 * an arrow and a spinning loading image.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private static final String[] HEADER_TEXT = {"下拉刷新", "释放更新", "正在刷新..."};
    private TextView header;
    private TextView footer;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    View headerView() {
        if (header == null) {
            header = line(HEADER_TEXT[0]);
        }
        return header;
    }

    @Override
    View footerView() {
        if (footer == null) {
            footer = line("正在加载中...");
        }
        return footer;
    }

    @Override
    void showHeaderState(int state) {
        ((TextView) headerView()).setText(HEADER_TEXT[state]);
    }

    private TextView line(String text) {
        TextView view = new TextView(mContext);
        int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setBackgroundColor(Color.WHITE);
        view.setText(text);
        return view;
    }
}
