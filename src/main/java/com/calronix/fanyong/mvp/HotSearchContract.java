/*
 * Contract for hot search words: the presenter loads them, and the model returns HomeHotSearchBean
 * items through ResultCallback. The view is given plain strings, so the presenter maps the beans
 * to strings.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.HomeHotSearchBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class HotSearchContract {
    public interface HotSearchView extends BaseView {
        void showHotWords(List<String> hotList);
        void requestError(String msg);
    }

    public interface HotSearchModel extends BaseModel {
        void requestHotWords(Context context, Map<String, String> wordsMap, ResultCallback<ResponseBean<List<HomeHotSearchBean>>> callback);
    }

    public interface HotSearchPresenter {
        void loadHotWords();
    }
}
