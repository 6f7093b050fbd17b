/*
 * Shows activity entries as fixed-width cells, each one fifth of the screen width, with a title
 * and an image. The width is computed once in the constructor and applied to every cell as convert
 * binds it.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.ActivityBean;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeActCategoryAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    /**
     * The number of cells that fit across the screen; itemWidth is derived from it.
     */
    int spanCount = 5;
    int itemWidth;

    public HomeActCategoryAdapter(Context context, List<ActivityBean> data) {
        super(R.layout.view_home_act_item, data);
        this.mContext = context;
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Integer division: a 1080 px wide screen gives 216 px cells, and a 1082 px one also gives
        // 216, leaving 2 px unused.
        itemWidth = screenWidth/spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.root_act_view);
        // A fresh LayoutParams on each bind forces the cell width whatever the layout file says,
        // while the height still wraps its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(params);

        helper.setText(R.id.tv_act_grid_name, item.getTitle());

        ImageView iv = helper.getView(R.id.iv_act_grid_img);
        // The image loads with no placeholder and no transform.
        ImageLoaderManager.getInstance().loadUrlIntoView(mContext, item.getImg(), iv);
    }
}
