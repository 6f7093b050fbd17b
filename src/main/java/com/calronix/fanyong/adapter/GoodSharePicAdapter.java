/*
 * Shows candidate share pictures, given as URL strings, each with a checkmark. The chosen one is
 * tracked in selectedMap, keyed by layout position with the URL as value. Tapping a row replaces
 * the selection and rebinds the list so the checkmark moves, and callers read the result through
 * getSelectedMap.
 */
package com.calronix.fanyong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.RoundedCornersTransform;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class GoodSharePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds at most one entry after a tap, because the click handler clears it first. A map
     * supplied through setSelectedMap may hold more.
     */
    private HashMap<Integer, String> selectedMap = new HashMap<>();

    public GoodSharePicAdapter(List<String> list) {
        super(R.layout.view_goods_share_img, list);
    }

    public HashMap<Integer, String> getSelectedMap() {
        return selectedMap;
    }

    public void setSelectedMap(HashMap<Integer, String> selectedMap) {
        // Replaces the map the click handler writes to, since that handler reads this field at
        // click time.
        this.selectedMap = selectedMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final RelativeLayout rl_root = helper.getView(R.id.rl_root);
        final ImageView imageView = helper.getView(R.id.iv_good_info_img);
        final ImageView iv_selected = helper.getView(R.id.iv_selected);
        if (selectedMap.containsKey(helper.getLayoutPosition())) {
            iv_selected.setImageResource(R.mipmap.car_icon_buy_yes);
        } else {
            iv_selected.setImageResource(R.mipmap.car_icon_buy_no);
        }

        final String picUrl = item;

        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCornersTransform(mContext, 5, RoundedCornersTransform.CornerType.ALL));
        ImageLoaderManager.getInstance().loadUrlWithOptions(mContext, picUrl, imageView, R.mipmap.icon_img_default, options);
        // single selection: keep only the tapped picture
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMap.clear();
                selectedMap.put(helper.getLayoutPosition(), picUrl);
                // Rebinding every row is what clears the checkmark on the previously selected
                // picture.
                notifyDataSetChanged();
            }
        });
    }
}
