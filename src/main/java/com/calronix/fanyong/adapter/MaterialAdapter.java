/*
 * Shows each material group as a card with a top strip tinted in the group's theme colour, a
 * title, a category and a horizontal list of its goods. Each bind installs a fresh
 * MaterialGoodsAdapter on the nested RecyclerView. A tap on a goods item opens GoodsDetailActivity
 * with that item's id and shop id.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.bean.MaterialBean;
import com.calronix.fanyong.util.ShapeUtils;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
	/**
	 * Eight radius values handed to ShapeUtils: the first four are 20 and the last four are 0.
	 */
	float[] cornerRadii;

	public MaterialAdapter(Context mContext, List<MaterialBean> dataList) {
		super(R.layout.item_material, dataList);
		this.mContext = mContext;
		cornerRadii = new float[] { 20, 20, 20, 20, 0, 0, 0, 0 };
	}

	@Override
	protected void convert(BaseViewHolder helper, final MaterialBean material) {
		LinearLayout topLayout = helper.getView(R.id.ll_material_top);
		if (!TextUtils.isEmpty(material.getTheme_color())) {
			String colorStr = material.getTheme_color();
			// Keeps the text from the first '#' on, so "color:#FF7602" becomes "#FF7602". A value
			// with no '#' gives indexOf -1, and substring then throws
			// StringIndexOutOfBoundsException. An empty colour skips this block, so a recycled row
			// keeps its previous strip background.
			colorStr = colorStr.substring(colorStr.indexOf("#"));
			topLayout.setBackground(ShapeUtils.createCornerDrawable(cornerRadii, colorStr));
		}
		RecyclerView goodsRecycler = helper.getView(R.id.rlv_material_goods);
		helper.setText(R.id.tv_material_title, material.getMaterialTitle());
		helper.setText(R.id.tv_material_category, material.getMaterialCategory());
		// The layout manager, divider and animator are built on every bind. setLayoutManager and
		// setItemAnimator replace the old ones, but decorations accumulate, which is why only the
		// divider is guarded below.
		LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		DividerDecoration divider = new DividerDecoration(mContext, 0, 20, mContext.getResources().getColor(R.color.color_f5f5f5));
		CustomItemAnimator animator = new CustomItemAnimator();
		goodsRecycler.setLayoutManager(llm);
		if (goodsRecycler.getAdapter() == null) {// 复用的行已有分割线，只在首次绑定时添加
			goodsRecycler.addItemDecoration(divider);
		}
		goodsRecycler.setItemAnimator(animator);
		// A new adapter per bind replaces the previous one, so a recycled nested list shows only
		// this material's items.
		BaseQuickAdapter<GoodsBean, BaseViewHolder> goodsAdapter = new MaterialGoodsAdapter(mContext, material.getItems());
		goodsRecycler.setAdapter(goodsAdapter);
		goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes material.getItems(), the same list given to the goods
				// adapter, so the two stay in step.
				String shopId = material.getItems().get(position).getShopid();
				GoodsDetailActivity.start(mContext, material.getItems().get(position).getItemid(), "", shopId);
			}
		});
	}
}
