/*
 * Runs a product search screen that switches between a suggestion mode (search history, hot words
 * and typed-ahead suggestions) and a results mode (sort tabs plus an embedded goods list
 * fragment). Every search path, whether the keyboard search key, the cancel/search text, a
 * suggestion row, a history tag or a hot tag, does the same things in order. It sends the keyword
 * to the fragment, has the presenter save it into the history list, switches to results mode, and
 * hides the keyboard and clears focus. Focusing the input again reloads the history and returns to
 * suggestion mode. The sort tabs and the filter dialog share the sortOrder and filterMap state,
 * which is pushed to the fragment each time either changes.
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
import com.calronix.fanyong.fragment.GoodsListFragment;
import com.calronix.fanyong.mvp.SearchContract;
import com.calronix.fanyong.presenter.SearchPresenter;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.flowlayout.FlowLayout;
import com.calronix.fanyong.view.flowlayout.TagAdapter;
import com.calronix.fanyong.view.flowlayout.TagFlowLayout;
import com.calronix.fanyong.widget.dialog.FilterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView, View
        .OnClickListener, MapCallback {

    private LayoutInflater inflater;
    private EditText searchInput;
    private View filterRoot;
    private TextView cancelText;
    private RelativeLayout allLayout;
    private TextView allText;
    private RelativeLayout newLayout;
    private TextView newText;
    private RelativeLayout salesLayout;
    private TextView salesText;
    private ImageView salesIcon;
    private RelativeLayout priceLayout;
    private TextView priceText;
    private ImageView priceIcon;
    private RelativeLayout filterLayout;
    private TextView filterText;
    private FrameLayout goodsContainer;
    private RelativeLayout recordLayout;
    private RecyclerView wordsList;

    private TagFlowLayout historyFlow;
    private TagFlowLayout hotFlow;
    private FilterDialog filterDialog;

    private SearchWordsAdapter wordsAdapter;
    private List<String> likeWords = new ArrayList<>();
    private List<String> hotSearchWords = new ArrayList<>();
    private List<String> recordWords = new ArrayList<>();
    private GoodsListFragment searchFragment;
    /**
     * Toggle state for the sales and price tabs: 0 means the tab is not active, sales alternates
     * between 2 and 3, and price alternates between 5 and 4.
     */
    private int salesState, priceState;
    /**
     * Prefill keyword taken from the launching intent; it is only applied in initViews, so
     * readIntent must have run before then.
     */
    private String goodTitle;
    /**
     * Filter values last returned by the filter dialog; they stay in place across sort tab changes
     * and are sent with every sort change.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    /**
     * Sort code handed to the goods fragment; the empty string is the "all" tab and is also the
     * value the fragment is created with.
     */
    private String sortOrder = "";

    /**
     * Launches the screen with a keyword to prefill, for example when coming from a product title.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("goodTitle", title);
        context.startActivity(intent);
    }

    /**
     * Launches the screen with hot search words; the list is cast to ArrayList for the intent
     * extra, so the caller must pass an ArrayList instance.
     */
    public static void start(Context context, List<String> hotSearch) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putStringArrayListExtra("hotSearch", (ArrayList<String>) hotSearch);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        initStatusBar(true, findViewById(R.id.root_search_view));
        inflater = LayoutInflater.from(this);
        searchInput = findView(R.id.scroll_hse);
        filterRoot = findView(R.id.ll_filter_root);
        recordLayout = findView(R.id.ll_search_record_layout);
        goodsContainer = findView(R.id.fl_goods);
        allLayout = findView(R.id.rl_all);
        allText = findView(R.id.tv_all);
        allText.setSelected(true);
        newLayout = findView(R.id.rl_new);
        newText = findView(R.id.tv_new);
        salesLayout = findView(R.id.rl_sales);
        salesText = findView(R.id.tv_sales);
        salesIcon = findView(R.id.iv_sales);
        priceLayout = findView(R.id.rl_price);
        priceText = findView(R.id.tv_price);
        priceIcon = findView(R.id.iv_price);
        filterLayout = findView(R.id.rl_filter);
        filterText = findView(R.id.tv_filter);

        historyFlow = findView(R.id.fl_history);
        hotFlow = findView(R.id.fl_hot);
        wordsList = findView(R.id.rlv_words);
        cancelText = findView(R.id.tv_cancel);

        // With a prefilled title, the text is set and the cursor moved to the end. Setting the
        // text also fires the text watcher once listeners are attached, so it is done before
        // initListeners.
        if (!TextUtils.isEmpty(goodTitle)) {
            searchInput.setText(goodTitle);
            showKeyboard(searchInput);
            searchInput.setSelection(goodTitle.length());
        }
        searchInput.setHint(getString(R.string.search_goods_hint));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerDecoration decoration = new DividerDecoration(
                this, 0, 1, getResources().getColor
                (R.color.color_6e6e6e));
        wordsAdapter = new SearchWordsAdapter(SearchActivity.this, likeWords);
        wordsList.setLayoutManager(linearLayoutManager);
        wordsList.addItemDecoration(decoration);
        wordsList.setItemAnimator(new CustomItemAnimator());
        wordsList.setAdapter(wordsAdapter);

        // The fragment starts with an empty keyword and the current sortOrder; it is only shown
        // once setSearchMode(false) makes the container visible.
        searchFragment = GoodsListFragment.newInstance("search/searchKey", "", sortOrder,
                "from_search");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_goods, searchFragment);
        transaction.commit();
        // The screen opens in suggestion mode: history and hot tags are visible, while the sort
        // bar and the results are hidden.
        setSearchMode(true);


        wordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This guards against a click on a row that no longer has a backing word after
                // likeWords was replaced.
                if (position < likeWords.size()) {
                    searchInput.setText(likeWords.get(position));
                    searchFragment.searchByKeyword(likeWords.get(position));

                    mPresenter.saveSearchWord(recordWords, likeWords.get(position));
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                }
            }
        });
        filterDialog = new FilterDialog(this, SearchActivity.this);
    }

    @Override
    protected void initData() {
        // The presenter is only created here if the base class has not already supplied one, so
        // later calls to mPresenter rely on initData having run.
        if (null == mPresenter)
            mPresenter = new SearchPresenter(this, this);

        // Asks for the stored history under the "search_record" key; the result arrives through
        // setSearchRecordWords.
        mPresenter.loadSearchRecords("search_record");
    }

    @Override
    protected void initListeners() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key from a hardware keyboard, where no IME action id
                // is sent. Blank or whitespace-only input is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo
                        .IME_NULL) {
                    String searchText = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchText)) {
                        searchFragment.searchByKeyword(searchText);
                        mPresenter.saveSearchWord(recordWords, searchText);
                        setSearchMode(false);
                        setKeyboardVisible(false);
                        searchInput.clearFocus();
                    }
                }
                // Returning false lets the system go on with its default handling of the action
                // after the search is started.
                return false;
            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Regaining focus reloads history so that words saved by earlier searches appear
                // as tags, and moves the cursor to the end.
                if (hasFocus) {
                    mPresenter.loadSearchRecords("search_record");
                    searchInput.setSelection(searchInput.getText().length());
                    setSearchMode(true);
                }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (TextUtils.isEmpty(value)) {
                    cancelText.setText(getString(R.string.txt_cancel));
                } else {
                    cancelText.setText(getString(R.string.txt_search));
                    mPresenter.loadSearchLikeWords(value);
                }
            }
        });
        historyFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes recordWords, which is the same list the history adapter was
                // built from, so the tag and the word stay in step.
                if (searchFragment != null) {
                    searchInput.setText(recordWords.get(position));
                    searchFragment.searchByKeyword(recordWords.get(position));
                    mPresenter.saveSearchWord(recordWords, recordWords.get(position));
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                }
                return true;
            }
        });
        hotFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (searchFragment != null) {
                    searchInput.setText(hotSearchWords.get(position));
                    searchFragment.searchByKeyword(hotSearchWords.get(position));
                    mPresenter.saveSearchWord(recordWords, hotSearchWords.get(position));
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                }

                return true;
            }
        });
        findView(R.id.iv_search_back).setOnClickListener(this);
        cancelText.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
    }


    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        goodTitle = intent.getStringExtra("goodTitle");
        if (intent.getStringArrayListExtra("hotSearch") != null)
            hotSearchWords.addAll(intent.getStringArrayListExtra("hotSearch"));

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * INVISIBLE rather than GONE keeps the cancel text's space in the layout while results are
     * shown, so the input width does not change.
     */
    private void setSearchMode(boolean searchMode) {
        filterRoot.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        goodsContainer.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        recordLayout.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        cancelText.setVisibility(searchMode ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_cancel:
                // With text present, the button runs a search exactly like the keyboard search
                // action; with an empty field it closes the screen.
                String content = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchFragment.searchByKeyword(content);
                    mPresenter.saveSearchWord(recordWords, content);
                    setSearchMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                } else
                    finish();
                break;
            case R.id.rl_all:
                selectSortTab(R.id.rl_all);
                break;
            case R.id.rl_new:
                selectSortTab(R.id.rl_new);
                break;
            case R.id.rl_sales:
                selectSortTab(R.id.rl_sales);
                break;
            case R.id.rl_price:
                selectSortTab(R.id.rl_price);
                break;
            case R.id.rl_filter:
                filterDialog.show();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before the activity is paused so it is not left open over the
        // next screen.
        setKeyboardVisible(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void requestError(String error) {
        // An empty error string shows no toast.
        if (!TextUtils.isEmpty(error))
            Toasty.normal(this, error).show();
    }

    @Override
    public void resultMap(HashMap<String, String> map) {
        // The dialog's map replaces the old filters rather than merging with them. The list
        // restarts at page one, and the filter label is highlighted only when at least one filter
        // is set.
        filterMap.clear();
        filterMap.putAll(map);
        searchFragment.reloadFromFirstPage(filterMap);
        filterText.setSelected(filterMap.size() > 0);
    }

    @Override
    public void setSearchLikeWords(List<String> searchLikeWords) {
        // A null or empty result hides the suggestion list but leaves the previous likeWords in
        // place; they are overwritten by the next non-empty result.
        if (searchLikeWords != null && searchLikeWords.size() > 0) {
            likeWords.clear();
            likeWords.addAll(searchLikeWords);
            wordsList.setVisibility(View.VISIBLE);
            wordsAdapter.notifyDataSetChanged();
        } else
            wordsList.setVisibility(View.GONE);
    }

    @Override
    public void setSearchRecordWords(List<String> usageHistory) {
        // When the history is null or empty, recordWords and the existing tags are left unchanged.
        if (usageHistory != null && usageHistory.size() > 0) {
            recordWords.clear();
            recordWords.addAll(usageHistory);
            // A new adapter is set on each load so the flow layout redraws the tags from the
            // updated recordWords.
            historyFlow.setAdapter(new TagAdapter<String>(recordWords) {

                @Override
                public View getView(FlowLayout parent, int position, String
                        word) {
                    TextView tv = (TextView) inflater.inflate(R.layout.flow_tv, historyFlow,
                            false);
                    tv.setText(word);
                    return tv;
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // show at most 15 hot words
        int hotSize = hotSearchWords.size() > 15 ? 15 : hotSearchWords.size();
        // subList returns a view backed by hotSearchWords, so the tags reflect that list's first
        // hotSize entries. For example, 20 words yield tags 0 to 14, and 8 words yield all 8.
        hotFlow.setAdapter(new TagAdapter<String>(hotSearchWords.subList(0, hotSize)) {

            @Override
            public View getView(FlowLayout parent, int position, String
                    word) {
                TextView tv = (TextView) inflater.inflate(R.layout.flow_tv, hotFlow,
                        false);
                tv.setText(word);
                return tv;
            }
        });
        // Restores the filter label highlight from whatever filterMap holds when data is loaded.
        filterText.setSelected(filterMap.size() > 0);
    }


    /**
     * Recomputes every tab's selection from the clicked id, then sends the resulting sortOrder
     * together with the current filterMap to the fragment.
     */
    private void selectSortTab(int id) {
        allText.setSelected(id == R.id.rl_all);
        newText.setSelected(id == R.id.rl_new);
        priceText.setSelected(id == R.id.rl_price);
        priceIcon.setSelected(id == R.id.rl_price);
        // "All" and "new" set a fixed sort code and reset the price toggle, so a later price click
        // starts again from the first direction.
        if (id == R.id.rl_all) {
            sortOrder = "";
            priceState = 0;
        } else if (id == R.id.rl_new) {
            sortOrder = "6";
            priceState = 0;
        }
        // sales and price tabs toggle between two sort directions on repeated clicks
        if (id == R.id.rl_sales) {
            salesIcon.setBackgroundResource(R.drawable.tab_price_selector);
            // Trace: salesState 0 becomes 2 with code "2", a second click gives 3 with code "3",
            // and a third click gives 2 again. Clicking any other tab resets salesState to 0, so
            // the next sales click always starts at "2".
            if (salesState == 2) {
                salesState = 3;
                sortOrder = "3";
                salesText.setSelected(false);
            } else {
                salesState = 2;
                sortOrder = "2";
                salesText.setSelected(true);
            }
        } else {
            salesState = 0;
            salesText.setSelected(false);
            salesIcon.setSelected(false);
            salesIcon.setBackgroundResource(R.mipmap.icon_goods_price_normal);
        }
        if (id == R.id.rl_price) {
            priceIcon.setBackgroundResource(R.drawable.tab_price_selector);
            // Trace: priceState 0 becomes 5 with code "5" and the icon selected, a second click
            // gives 4 with code "4" and the icon unselected, and switching to another tab resets
            // priceState to 0.
            if (priceState == 5) {
                priceState = 4;
                sortOrder = "4";
                priceText.setSelected(false);
                priceIcon.setSelected(false);
            } else {
                priceState = 5;
                sortOrder = "5";
                priceText.setSelected(true);
                priceIcon.setSelected(true);
            }
        } else {
            priceState = 0;
            priceText.setSelected(false);
            priceIcon.setSelected(false);
            priceIcon.setBackgroundResource(R.mipmap.icon_goods_price_normal);
        }
        // The null check covers a call made before initViews has created the fragment.
        if (searchFragment != null)
            searchFragment.applySortAndParams(sortOrder, filterMap);
    }
}
