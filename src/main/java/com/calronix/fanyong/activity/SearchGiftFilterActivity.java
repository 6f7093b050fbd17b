/*
 * Gift-goods search screen that switches between a search mode (history tags, hot tags and a
 * suggestion list) and a results mode (a GiftSearchGoodsFragment under sort and filter headers).
 * initViews and initData read goodTitle and hotSearchWords, so readIntent has to fill them first.
 * Every way of submitting a word (keyboard action, the right-hand button, a suggestion, a history
 * tag or a hot tag) does the same steps: load page "1" in the fragment, hand the word and
 * recordWords to the presenter to save, leave search mode and drop keyboard and focus. The
 * presenter answers through setSearchLikeWords, setSearchRecordWords and requestError, and
 * FilterPopup answers through resultMap.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.SearchWordsAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.callback.MapCallback;
import com.calronix.fanyong.fragment.GiftSearchGoodsFragment;
import com.calronix.fanyong.mvp.SearchContract;
import com.calronix.fanyong.presenter.SearchPresenter;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.flowlayout.FlowLayout;
import com.calronix.fanyong.view.flowlayout.TagAdapter;
import com.calronix.fanyong.view.flowlayout.TagFlowLayout;
import com.calronix.fanyong.widget.popup.FilterPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchGiftFilterActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView, View.OnClickListener, MapCallback {

    /**
     * Filled only from the "hotSearch" extra in readIntent; hot tag clicks index into this list
     * directly.
     */
    private List<String> hotSearchWords = new ArrayList<>();
    /**
     * Saved history shown in historyFlow and passed to every saveSearchWord call; refilled in
     * place by setSearchRecordWords.
     */
    private List<String> recordWords = new ArrayList<>();
    /**
     * The same list instance backs wordsAdapter, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<String> likeWords = new ArrayList<>();

    /**
     * Replaced wholesale by resultMap; a non-empty map is what highlights the filter tab.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    private SearchWordsAdapter wordsAdapter;
    private GiftSearchGoodsFragment goodsFragment;

    /**
     * Sort code chosen by selectSort: "" for all, "6" for newest, "2"/"3" for the two sales
     * states, "5"/"4" for the two price states.
     */
    private String sortParam = "";
    private String goodTitle;
    private EditText searchEdit;
    private View filterRoot;
    private RelativeLayout recordLayout;
    private FrameLayout goodsContainer;
    private TagFlowLayout historyFlow, hotFlow;
    private RecyclerView wordsRecycler;
    private RelativeLayout allLayout, newLayout, salesLayout, priceLayout, filterLayout;
    private TextView allTv, newTv, salesTv, priceTv, filterTv, cancelTv;
    private ImageView salesIcon, priceIcon;
    private LayoutInflater inflater;
    private FilterPopup filterPopup;

    /**
     * Toggle state of the sales and price headers; 0 means that header is not the active sort.
     */
    private int salesSort;
    private int priceSort;
    /**
     * The list is cast to ArrayList for putStringArrayListExtra, so callers must pass an ArrayList
     * or the cast throws ClassCastException.
     */
    public static void start(Context context, List<String> hotSearch) {
        Intent intent = new Intent(context, SearchGiftFilterActivity.class);
        intent.putStringArrayListExtra("hotSearch", (ArrayList<String>) hotSearch);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the search box prefilled and the fragment created for this title.
     */
    public static void start(Context context, String goodTitle) {
        Intent intent = new Intent(context, SearchGiftFilterActivity.class);
        intent.putExtra("goodTitle", goodTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initViews() {
        initStatusBar(true, findViewById(R.id.root_search_view));
        inflater = LayoutInflater.from(this);
        searchEdit = findView(R.id.scroll_hse);
        filterRoot = findView(R.id.ll_filter_root);
        recordLayout = findView(R.id.ll_search_record_layout);
        goodsContainer = findView(R.id.fl_goods);

        allLayout =  findView(R.id.rl_all);
        allTv = findView(R.id.tv_all);
        allTv.setSelected(true);
        newLayout = findView(R.id.rl_new);
        newTv = findView(R.id.tv_new);
        salesLayout = findView(R.id.rl_sales);
        salesTv = findView(R.id.tv_sales);
        salesIcon = findView(R.id.iv_sales);
        priceLayout = findView(R.id.rl_price);
        priceTv = findView(R.id.tv_price);
        priceIcon = findView(R.id.iv_price);
        filterLayout = findView(R.id.rl_filter);
        filterTv = findView(R.id.tv_filter);

        historyFlow = findView(R.id.fl_history);
        hotFlow = findView(R.id.fl_hot);
        wordsRecycler = findView(R.id.rlv_words);
        cancelTv = findView(R.id.tv_cancel);

        // Only a non-empty title is written into the box; the selection is set after setText so
        // the cursor lands at the end of the new text.
        if (!TextUtils.isEmpty(goodTitle)) {
            searchEdit.setText(goodTitle);
            showKeyboard(searchEdit);
            searchEdit.setSelection(goodTitle.length());
        }
        searchEdit.setHint(getString(R.string.search_gift_goods_hint));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerDecoration itemDecoration = new DividerDecoration(this, 0, 1, getResources().getColor(R.color.color_6e6e6e));
        wordsRecycler.setLayoutManager(layoutManager);
        wordsRecycler.addItemDecoration(itemDecoration);
        wordsRecycler.setItemAnimator(new CustomItemAnimator());
        // The adapter gets likeWords itself; setSearchLikeWords mutates it and calls
        // notifyDataSetChanged.
        wordsAdapter = new SearchWordsAdapter(this, likeWords);
        wordsRecycler.setAdapter(wordsAdapter);

        // The fragment is created with goodTitle even when it is null, before any word is
        // searched.
        goodsFragment = GiftSearchGoodsFragment.newInstance(goodTitle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_goods, goodsFragment);
        fragmentTransaction.commit();

        // Starts in search mode, so the results container stays hidden until a word is submitted.
        setSearchMode(true);
        wordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips clicks on a position outside the current likeWords size.
                if (position < SearchGiftFilterActivity.this.likeWords.size()) {
                    searchEdit.setText(likeWords.get(position));
                    goodsFragment.loadGoods("1", likeWords.get(position));
                    mPresenter.saveSearchWord(recordWords, likeWords.get(position));
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchEdit.clearFocus();
                }
            }
        });

        filterPopup = new FilterPopup(this, this);
    }

    @Override
    protected void initData() {
        // Caps hot tags at 15: 20 hot words show the first 15, 8 show all 8. The sublist starts at
        // 0, so a tag's position is also its index in hotSearchWords.
        int tagsCount = hotSearchWords.size() <= 15 ? hotSearchWords.size() : 15;
        hotFlow.setAdapter(new TagAdapter<String>(hotSearchWords.subList(0, tagsCount)) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView flowTv = (TextView) inflater.inflate(R.layout.flow_tv, hotFlow, false);
                flowTv.setText(word);
                return flowTv;
            }
        });
        // filterMap is still empty here unless resultMap already ran, so the tab normally starts
        // unselected.
        filterTv.setSelected(filterMap.size() > 0);
    }

    @Override
    protected void initListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key of a hardware keyboard; blank or whitespace-only
                // input does nothing, and returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String searchWord = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchWord)) {
                        goodsFragment.loadGoods("1", searchWord);
                        mPresenter.saveSearchWord(recordWords, searchWord);
                        setSearchMode(false);
                        setKeyboardVisible(false);
                        searchEdit.clearFocus();
                    }
                }
                return false;
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Regaining focus reloads history from the "gift_search_record" key and goes back
                // to search mode, which hides the results again.
                if (hasFocus) {
                    mPresenter.loadSearchRecords("gift_search_record");
                    searchEdit.setSelection(searchEdit.getText().length());
                    setSearchMode(true);
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every programmatic setText in the click handlers also passes through here, so a
                // submitted word also requests suggestions. Empty text makes the right-hand button
                // read as cancel, any other text makes it read as search.
                String keywords = s.toString();
                if (TextUtils.isEmpty(keywords)) {
                    cancelTv.setText(getString(R.string.txt_cancel));
                } else {
                    cancelTv.setText(getString(R.string.txt_search));
                    mPresenter.loadSearchLikeWords(keywords);
                }
            }
        });
        historyFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true consumes the tag click whether or not a search ran.
                if (goodsFragment != null) {
                    searchEdit.setText(recordWords.get(position));
                    goodsFragment.loadGoods("1", recordWords.get(position));
                    mPresenter.saveSearchWord(recordWords, recordWords.get(position));
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchEdit.clearFocus();
                }
                return true;
            }
        });
        hotFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (goodsFragment != null) {
                    searchEdit.setText(hotSearchWords.get(position));
                    goodsFragment.loadGoods("1", hotSearchWords.get(position));
                    mPresenter.saveSearchWord(recordWords, hotSearchWords.get(position));
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchEdit.clearFocus();
                }
                return true;
            }
        });

        findView(R.id.iv_search_back).setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All sort headers go through selectSort; the filter header only opens the popup, whose
        // choice comes back through resultMap.
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.rl_all:
                selectSort(R.id.rl_all);
                break;
            case R.id.rl_new:
                selectSort(R.id.rl_new);
                break;
            case R.id.rl_sales:
                selectSort(R.id.rl_sales);
                break;
            case R.id.rl_price:
                selectSort(R.id.rl_price);
                break;
            case R.id.rl_filter:
                filterPopup.show();
                break;
            // The right-hand button searches when the trimmed text is non-empty and otherwise
            // closes the screen, matching the label set in afterTextChanged.
            case R.id.tv_cancel:
                // This local shadows the goodTitle field, which keeps the value from the intent.
                String goodTitle = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(goodTitle)) {
                    goodsFragment.loadGoods("1", goodTitle);
                    mPresenter.saveSearchWord(recordWords, goodTitle);
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchEdit.clearFocus();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        goodTitle = intent.getStringExtra("goodTitle");
        // The extra exists only when the list-based start overload was used; otherwise
        // hotSearchWords stays empty and no hot tags appear.
        if (intent.getStringArrayListExtra("hotSearch") != null) {
            hotSearchWords.addAll(intent.getStringArrayListExtra("hotSearch"));
        }
    }

    @Override
    protected void loadData() {
        // Builds the presenter only when it is still null, then asks for the saved gift search
        // history.
        if (mPresenter == null) {
            mPresenter = new SearchPresenter(this, this);
        }
        mPresenter.loadSearchRecords("gift_search_record");
    }

    @Override
    public void setSearchLikeWords(List<String> likeWords) {
        // A null or empty reply hides the suggestion list but leaves the previous likeWords
        // contents in place.
        if (likeWords != null && likeWords.size() > 0) {
            this.likeWords.clear();
            this.likeWords.addAll(likeWords);
            wordsRecycler.setVisibility(View.VISIBLE);
            wordsAdapter.notifyDataSetChanged();
        } else {
            wordsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSearchRecordWords(List<String> recordWords) {
        // A null or empty reply keeps the old history tags; otherwise a new adapter is built over
        // this.recordWords, the same list the tag click handler reads.
        if (recordWords != null && recordWords.size() > 0) {
            this.recordWords.clear();
            this.recordWords.addAll(recordWords);
            historyFlow.setAdapter(new TagAdapter<String>(this.recordWords) {
                @Override
                public View getView(FlowLayout parent, int position, String word) {
                    TextView flowTv = (TextView) inflater.inflate(R.layout.flow_tv, historyFlow, false);
                    flowTv.setText(word);
                    return flowTv;
                }
            });
        }
    }

    private void setSearchMode(boolean isSearchMode) {
        // The filter bar is hidden in both modes. The right-hand button becomes INVISIBLE rather
        // than GONE in results mode, so it still takes its layout space.
        filterRoot.setVisibility(View.GONE);
        goodsContainer.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        recordLayout.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        cancelTv.setVisibility(isSearchMode ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void requestError(String message) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            Toaster.error(this, message).show();
        }
    }

    @Override
    public void resultMap(HashMap<String, String> map) {
        // The popup was built with this activity as its MapCallback, so each choice there replaces
        // the whole map.
        filterMap.clear();
        filterMap.putAll(map);
        filterTv.setSelected(filterMap.size() > 0);
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before the screen leaves the foreground.
        setKeyboardVisible(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only one header stays active. For sales, taps go 0 → 2 ("2", highlighted) → 3 ("3", not
     * highlighted) → 2, and so on; price goes 0 → 5 ("5", highlighted) → 4 ("4", not highlighted)
     * → 5. Choosing any other header resets the inactive one to 0 and restores its normal icon.
     */
    private void selectSort(int id) {
        allTv.setSelected(id == R.id.rl_all);
        newTv.setSelected(id == R.id.rl_new);
        // These two price states are provisional; the price block below sets them again from the
        // toggle.
        priceTv.setSelected(id == R.id.rl_price);
        priceIcon.setSelected(id == R.id.rl_price);

        if (id == R.id.rl_all) {
            sortParam = "";
            priceSort = 0;
        } else if (id == R.id.rl_new) {
            sortParam = "6";
            priceSort = 0;
        }

        if (id == R.id.rl_sales) {
            // The active header shows the selector drawable, so its icon follows the selected
            // state set just below.
            salesIcon.setBackgroundResource(R.drawable.tab_price_selector);
            if (salesSort == 2) {
                salesSort = 3;
                sortParam = "3";
                salesTv.setSelected(false);
                salesIcon.setSelected(false);
            } else {
                salesSort = 2;
                sortParam = "2";
                salesTv.setSelected(true);
                salesIcon.setSelected(true);
            }
        } else {
            salesSort = 0;
            salesTv.setSelected(false);
            salesIcon.setSelected(false);
            salesIcon.setBackgroundResource(R.mipmap.icon_goods_price_normal);
        }

        // Tapping price resets salesSort in the block above, so returning to sales starts again at
        // 2.
        if (id == R.id.rl_price) {
            priceIcon.setBackgroundResource(R.drawable.tab_price_selector);
            if (priceSort == 5) {
                priceSort = 4;
                sortParam = "4";
                priceTv.setSelected(false);
                priceIcon.setSelected(false);
            } else {
                priceSort = 5;
                sortParam = "5";
                priceTv.setSelected(true);
                priceIcon.setSelected(true);
            }
        } else {
            priceSort = 0;
            priceTv.setSelected(false);
            priceIcon.setSelected(false);
            priceIcon.setBackgroundResource(R.mipmap.icon_goods_price_normal);
        }
    }
}
