/*
 * Contract for the search input screen. The presenter loads saved search records under a key,
 * saves a new word into a given list, and asks the model for suggestion words for a typed word.
 * The view shows suggestions and records separately, or an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchContract {

    public interface SearchView extends BaseView {
        void requestError(String msg);
        void setSearchLikeWords(List<String> likes);
        void setSearchRecordWords(List<String> records);
    }

    public interface SearchModel extends BaseModel {
        void getSearchLikeWords(Context context, Map<String, String> wordsMap,
                                ResultCallback<ResponseBean<List<String>>> callback);
    }

    public interface SearchPresenter {
        void loadSearchRecords(String recordKey);
        void saveSearchWord(List<String> ws, String word);
        void loadSearchLikeWords(String word);
    }
}
