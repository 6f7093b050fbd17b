/*
 * Contract for a category tab screen: the presenter loads tabs for a text, the model resolves them
 * through ResultCallback, and the view gets title and token arrays or an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.callback.ResultCallback;

import java.util.Map;

public class CategoryContract {
    public interface CategoryView extends BaseView {
        void requestError(String msg);
        void setTabKeys(String[] titles, String[] tokens);
    }

    public interface CategoryModel extends BaseModel {
        void requestTabKeys(Context context, String text, ResultCallback<Map<String, String>> callback);
        /**
         * Takes the same inputs as requestTabKeys, but the result is keyed by integer with
         * string-array values.
         */
        void getTabKeys(Context context, String text, ResultCallback<Map<Integer, String[]>> callback);
    }

    public interface CategoryPresenter {
        void loadTab(String text);
        void loadTabKeys(String tab);
    }
}
