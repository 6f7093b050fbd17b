/*
 * Contract for a collection screen that looks up goods from clipboard content. The presenter
 * checks the clipboard, checks for updates and clears invalid entries, the model fetches matching
 * goods with a parameter map, and the view shows the resulting list or an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.CollectionGoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class CollectionContract {

    public interface CollectionView extends BaseView {
        void searchGoodResult(List<CollectionGoodsBean> collectionGoodsBeanList);
        void requestError(String msg);
    }

    public interface CollectionModel extends BaseModel {
        void getGoodsByClipboard(Context context, Map<String, String> collectionsMap,
                                ResultCallback<ResponseBean<List<CollectionGoodsBean>>> callback);
    }

    public interface CollectionPresenter {
        void checkUpdate(Context context);
        void checkClipboard(Context context);
        void clearInvalid(Context context);
    }
}
