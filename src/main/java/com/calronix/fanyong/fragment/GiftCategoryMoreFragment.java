/*
 * Lists gift ranking entries fetched page by page from the "gift/specialColumn" endpoint. A min_id
 * cursor starts at "1", is replaced by the server's min_id after each success, and stops load-more
 * once it becomes "0". Pull-to-refresh resets the cursor, so the next success replaces the list,
 * while load-more appends to it. Tapping an entry opens the gift search result screen with that
 * entry's title.
 */
package com.calronix.fanyong.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.SearchGiftFilterResultActivity;
import com.calronix.fanyong.adapter.GiftCategoryMoreAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.GiftGoodRank;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.lzy.okgo.model.Response;

public class GiftCategoryMoreFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        ScrollableHelper.ScrollableView {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private GiftCategoryMoreAdapter adapter;
    private List<GiftGoodRank> giftList = new ArrayList<>();

    /**
     * Shared between loadGifts callbacks and the refresh delegate: "1" means first page, and "0"
     * means the server has no more entries.
     */
    private String minId = "1";

    public static GiftCategoryMoreFragment newInstance() {
        GiftCategoryMoreFragment fragment = new GiftCategoryMoreFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void loadData() {
        // Initial load uses the current cursor, which is "1" for a new fragment.
        loadGifts(minId);
    }

    @Override
    protected void initPresenter() {

    }

    private void setupRefreshLayout() {
        cn.bingoogolapple.refreshlayout.BGARefreshViewHolder viewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(mContext, true);
        viewHolder.setSpringDistanceScale(20.0F);
        viewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(viewHolder);
    }

    @Override
    protected void initViews() {
        refreshLayout = (BGARefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.rlv_goods);
        CustomRecyclerLinearLayoutManager layoutManager = new CustomRecyclerLinearLayoutManager(mContext);
        // Transparent 5dp spacing between rows, converted to pixels for this device.
        DividerDecoration decoration = new DividerDecoration(mContext, 0, DensityUtil.dp2px(mContext, 5), ContextCompat.getColor(mContext, R.color.color_00000000));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new CustomItemAnimator());
        adapter = new GiftCategoryMoreAdapter(mContext, giftList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry's title becomes the search text of the result screen.
                SearchGiftFilterResultActivity.start(mContext, giftList.get(position).getTitle());
            }
        });

        setupRefreshLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void resetCursor() {
        minId = "1";
    }

    public void loadGifts(String cursor) {
        // The full loading view is shown only for a first-page request, not for load-more.
        if ("1".equals(cursor)) {
            showLoading();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("min_id", cursor);
        OkGoUtil.getInstance().postRequest("gift/specialColumn", params,
                new JsonCallBack<ResponseBean<List<GiftGoodRank>>>(mContext, 1) {
                    @Override
                    public void onError(Response<ResponseBean<List<GiftGoodRank>>> response) {
                        super.onError(response);
                        // Errors and failures both hide loading and end both indicators, so the
                        // layout accepts new gestures; minId is left unchanged.
                        GiftCategoryMoreFragment.this.hideLoading();
                        refreshLayout.endLoadingMore();
                        refreshLayout.endRefreshing();
                        if (response != null && !TextUtils.isEmpty(response.message())) {
                            Toasty.normal(GiftCategoryMoreFragment.this.mContext, response.message()).show();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, String message) {
                        super.onFailed(e, message);
                        GiftCategoryMoreFragment.this.hideLoading();
                        refreshLayout.endLoadingMore();
                        refreshLayout.endRefreshing();
                        if (!TextUtils.isEmpty(message)) {
                            Toasty.normal(GiftCategoryMoreFragment.this.mContext, message).show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<List<GiftGoodRank>>> response) {
                        super.onSuccess(response);
                        GiftCategoryMoreFragment.this.hideLoading();
                        refreshLayout.endLoadingMore();
                        refreshLayout.endRefreshing();

                        // Whether to clear is decided by minId at reply time, not by the cursor
                        // sent. A refresh sets minId to "1" before requesting, so its reply
                        // replaces the list, and later pages append.
                        if ("1".equals(minId)) {
                            giftList.clear();
                        }
                        // A null data list leaves the entries as they are, but the cursor below is
                        // still updated.
                        if (response.body().getData() != null) {
                            giftList.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();

                        // min_id is turned into a string: a server value of 12 makes the next
                        // load-more send "12", and 0 makes minId "0", which ends paging.
                        minId = response.body().min_id + "";
                    }
                });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With minId "0", no request is sent; the user sees a no-data toast, and false keeps the
        // layout out of the load-more state.
        if (!"0".equals(minId)) {
            loadGifts(minId);
        } else {
            Toasty.normal(mContext, getString(R.string.txt_goods_night_no_data)).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting first makes the reply take the clearing path in onSuccess.
        resetCursor();
        loadGifts(minId);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
