/*
 * Shows each search word string as the text of one item_search_word row. The list holds plain
 * strings, so the item itself is the bound text.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.calronix.fanyong.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


	public SearchWordsAdapter(Context mContext, @Nullable List<String> datas) {
		super(R.layout.item_search_word, datas);
		this.mContext = mContext;
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		helper.setText(R.id.tv_words, item);
	}
}
