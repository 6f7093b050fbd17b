/*
 * Lists the user's collected goods and lets each row be removed after a confirmation dialog. A tap
 * on a row's cancel-collection view stores the row position and shows one shared CommonDialog. The
 * dialog callback then hands that stored position to the OnDeleteListener given at construction;
 * the adapter does not change its own data.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.CollectionGoodsBean;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.widget.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsCollectionAdapter extends BaseQuickAdapter<CollectionGoodsBean, BaseViewHolder> {
    private OnDeleteListener deleteListener;
    private CommonDialog deleteDialog;
    /**
     * Position of the row whose dialog was opened last. The dialog's callback reads it when it
     * fires, so it must be written before the dialog is shown.
     */
    private int deletePosition;

    public GoodsCollectionAdapter(Context mContext, @Nullable List<CollectionGoodsBean> list,
                                  OnDeleteListener deleteListener) {
        super(R.layout.view_goods_item_collection, list);
        this.mContext = mContext;
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getItemTitle());
        helper.setText(R.id.tv_goods_store_name, item.getNickName());
        helper.setText(R.id.tv_goods_price, "" + item.getItemEndPrice());
        helper.setText(R.id.tv_goods_sales, mContext.getResources().getString(R.string.goods_sales, item.getScale()));
        ImageLoaderManager.getInstance().loadUrlWithPlaceholderCropped(mContext, item.getItemPic(),
                helper.getView(R.id.iv_goods_img), R.mipmap.icon_img_default);
        // helper is captured here and its layout position is read at tap time, so the position
        // reflects any moves since the row was bound.
        helper.getView(R.id.tv_cancel_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps
                if (!ClickUtil.isFastClick()) {
                    showDeleteDialog(mContext, helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Receives the layout position of the row to remove; removing it from the data is up to the
     * implementer.
     */
    public interface OnDeleteListener {
        void delete(int layoutPosition);
    }

    /**
     * The dialog is built once, with the context of the first call, and reused for every later
     * row.
     */
    public void showDeleteDialog(Context context, int position) {
        // This is stored before the isShowing check, so a call while the dialog is open still
        // replaces the position the callback will report.
        deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog.Builder(
                    context.getString(R.string.txt_collection_delete_remind), context)
                    .setTitle(context.getString(R.string.txt_error_remind_title))
                    .setHeight(DensityUtil.dp2px(context, 150))
                    .setCancelText(context.getString(R.string.txt_collection_cancel))
                    .setConfirmText(context.getString(R.string.txt_collection_sure))
                    .setTitleColor(R.color.primary)
                    .setConfirmColor(R.color.primary)
                    .setCancelColor(R.color.color_8a8a8a)
                    .setCallback(new MessageCallback() {
                        @Override
                        public void cancel() {
                            if (deleteListener != null)
                                deleteListener.delete(deletePosition);
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void onMessage(String... args) {
                            deleteDialog.dismiss();
                        }
                    })

                    .build();
        }
        if (deleteDialog.isShowing())
            return;
        deleteDialog.showDialog();
    }
}
