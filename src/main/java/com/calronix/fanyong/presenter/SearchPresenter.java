/*
 * Keeps search history as a JSON string list in SharedPrefs and fetches keyword suggestions from
 * SearchApi. loadSearchRecords reads a history and also sets the key that later saveSearchWord
 * calls write to, so calling it first keeps reads and writes on the same key; until then the key
 * is search_record.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.SearchContract;
import com.calronix.fanyong.mvp.model.SearchApi;
import com.calronix.fanyong.util.EncodeUtils;
import com.calronix.fanyong.util.SharedPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

/**
 * Desc: 搜索相关逻辑实现
 */

public class SearchPresenter extends BasePresenter<SearchContract.SearchView, SearchApi>
        implements SearchContract.SearchPresenter
{

	public SearchPresenter(SearchContract.SearchView v, Context ctx)
	{
		super(v, ctx);
	}

	private String recordKey = "search_record";

	/**
	 * 将字符串转成Unicode码
	 */
	public static String toUnicodeHex(String string)
	{
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < string.length(); i++)
		{
			stringBuffer.append("\\u" + Integer.toHexString(string.charAt(i)));
		}
		return stringBuffer.toString().replaceAll("\\\\", "0x");
	}

	/**
	 * 添加搜索记录并保存
	 *
	 * @param records
	 * @param searchKeywords
	 */
	@Override
	public void saveSearchWord(List<String> records, String searchKeywords)
	{
		// 插入到最前面，然后去重
		if (records.size() > 0)
		{
			// Both branches put the new word first; removeDuplicates then keeps the first
			// occurrence, so a repeated word moves to the front: [b, a] plus a becomes [a, b, a],
			// saved as [a, b].
			records.add(0, searchKeywords);
		}
		else
		{
			records.add(searchKeywords);
		}
		// The deduplicated list is a new object, so the caller's list keeps the inserted word
		// without the deduplication; the saved history has no size limit.
		records = removeDuplicates(records);

		SharedPrefs.put(recordKey,new Gson().toJson(records));
	}

	/**
	 * 获取搜索联想词
	 */
	@Override
	public void loadSearchLikeWords(String string)
	{
		// 根据关键词搜索联想字段
		Map<String, String> mParams = new HashMap<>();
		// The keyword is passed through EncodeUtils.encode before being sent as keyWords.
		mParams.put("keyWords", EncodeUtils.encode(string));
		model.getSearchLikeWords(context, mParams,
				new ResultCallback<ResponseBean<List<String>>>()
		{
			@Override
			public void onResult(ResponseBean<List<String>> value, String err)
			{
				view.setSearchLikeWords(value.data);
			}

			@Override
			public void onError(String error)
			{
				view.requestError(error);
			}
		});
	}

	@Override
	public void loadSearchRecords(String key)
	{
		recordKey = key;
		// An empty stored value yields an empty list for the view; a value that Gson parses to
		// null leaves the view unchanged.
		String searchKeys = (String) SharedPrefs.get(key,"");
		List<String> resultKes;
		if(!TextUtils.isEmpty(searchKeys)){
			Gson gson = new Gson();
			Type type = new TypeToken<List<String>>() {}.getType();
			resultKes = gson.fromJson(searchKeys, type);
			if(resultKes != null){
				view.setSearchRecordWords(resultKes);
			}
		}else{
			view.setSearchRecordWords(new ArrayList<>());
		}
	}

	/**
	 * 列表去重
	 *
	 * @param records
	 * @return
	 */
	private static List<String> removeDuplicates(List<String> records)
	{
		Set<String> distinctSet = new HashSet<String>();
		List<String> resultList = new ArrayList<String>();
		for (String currentId : records)
		{
			// HashSet.add returns false for a repeat, so only first occurrences are kept, in their
			// original order.
			if (distinctSet.add(currentId))
			{
				resultList.add(currentId);
			}
		}
		return resultList;
	}
}
