/*
 * Runs a goods search screen that switches between a record mode (history tags, hot tags and a
 * suggestion list) and a result mode (a filter bar over a GoodsFragment). Every way of committing
 * a keyword takes the same steps: IME search, the cancel/search text, or a tap on a history tag,
 * hot tag or suggestion. Each passes the keyword to goodsFragment, saves it through the presenter
 * with recordWords, switches to result mode, hides the keyboard and clears focus. The presenter
 * answers through setSearchRecordWords and setSearchLikeWords, which refill the lists the tag and
 * suggestion adapters read. Filter taps keep sortType and sortOrder and push both to the same
 * fragment.
 */
package com.calronix.fanyong.activity;

import android.annotation.SuppressLint;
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
import com.calronix.fanyong.fragment.GoodsFragment;
import com.calronix.fanyong.mvp.SearchContract;
import com.calronix.fanyong.presenter.SearchPresenter;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.flowlayout.FlowLayout;
import com.calronix.fanyong.view.flowlayout.TagAdapter;
import com.calronix.fanyong.view.flowlayout.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the SearchView callback for SearchPresenter and as the single click listener for the
 * back, cancel and three filter views.
 */
public class SearchPlatformActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView, View.OnClickListener {
    private View filterRoot;
    private TagFlowLayout historyFlow;
    private TagFlowLayout hotFlow;
    private RelativeLayout allLayout;
    private RelativeLayout salesLayout;
    private RelativeLayout priceLayout;
    private TextView allText;
    private TextView salesText;
    private TextView priceText;
    private EditText searchInput;
    private RelativeLayout recordLayout;
    private RecyclerView wordsRecyclerView;
    private FrameLayout goodsContainer;

    private ImageView priceIcon;
    private ImageView salesIcon;
    private TextView cancelText;


    private SearchWordsAdapter wordsAdapter;
    /**
     * Filled from the "hotSearch" extra. initData shows at most the first 15 entries, and hot tag
     * clicks index straight into this list.
     */
    private List<String> hotSearchWords = new ArrayList<>();
    /**
     * Kept in step with the history flow. setSearchRecordWords refills it, and it is handed to
     * saveSearchWord on every committed search.
     */
    private List<String> recordWords = new ArrayList<>();
    private HashMap<String, String> wordMap = new HashMap<>();
    private GoodsFragment goodsFragment;
    /**
     * Empty strings in both sort fields mean the default order. Only selectFilter changes them,
     * and they go to goodsFragment.sortBy as a pair.
     */
    private String sortType = "";
    private String sortOrder = "";
    private LayoutInflater inflater;

    /**
     * Defaults to 2 when the intent carries no "platform" extra, and is only used to build
     * goodsFragment.
     */
    private int platform = 2;
    private String goodTitle;
    /**
     * This is the same list instance given to SearchWordsAdapter, so setSearchLikeWords refills it
     * in place instead of replacing it.
     */
    private List<String> likeWords = new ArrayList<>();

    /**
     * 启动 SearchPlatformActivity
     *
     * @param activity
     */
    public static void start(Context activity, List<String> hotSearch) {
        // Opens the screen with hot words and no title, so it starts in record mode. The cast
        // needs the caller's list to be an ArrayList at runtime, or a ClassCastException is
        // thrown.
        Intent intent = new Intent(activity, SearchPlatformActivity.class);
        intent.putStringArrayListExtra("hotSearch", (ArrayList) hotSearch);
        activity.startActivity(intent);
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        goodTitle = intent.getStringExtra("goodTitle");
        platform = intent.getIntExtra("platform", 2);
        // The other start overload puts no "hotSearch" extra, so the check keeps addAll from
        // getting null.
        if (null != intent.getStringArrayListExtra("hotSearch")) {
            hotSearchWords.addAll(intent.getStringArrayListExtra("hotSearch"));
        }
    }

    @Override
    protected void loadData() {
        // The presenter is created here if it does not exist yet, because loadData and every
        // listener call mPresenter.
        if (mPresenter == null) {
            mPresenter = new SearchPresenter(this, this);
        }
        // Asks for the stored history under the "search_record" key; the result comes back through
        // setSearchRecordWords.
        mPresenter.loadSearchRecords("search_record");
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        initStatusBar(true, (RelativeLayout) findViewById(R.id.root_search_view));
        inflater = LayoutInflater.from(SearchPlatformActivity.this);
        searchInput = (EditText) findView(R.id.scroll_hse);
        filterRoot = findView(R.id.ll_filter_root);
        recordLayout = (RelativeLayout) findView(R.id.ll_search_record_layout);
        goodsContainer = (FrameLayout) findView(R.id.fl_goods);
        allLayout = (RelativeLayout) findView(R.id.rl_all);
        allText = (TextView) findView(R.id.tv_all);
        allText.setSelected(true);

        salesLayout = (RelativeLayout) findView(R.id.rl_sales);
        salesText = (TextView) findView(R.id.tv_sales);
        salesIcon = (ImageView) findView(R.id.iv_sales);


        priceLayout = (RelativeLayout) findView(R.id.rl_price);
        priceText = (TextView) findView(R.id.tv_price);
        priceIcon = (ImageView) findView(R.id.iv_price);

        historyFlow = (TagFlowLayout) findView(R.id.fl_history);
        hotFlow = (TagFlowLayout) findView(R.id.fl_hot);

        wordsRecyclerView = (RecyclerView) findView(R.id.rlv_words);
        cancelText = (TextView) findView(R.id.tv_cancel);

        // A title from the intent pre-fills the box with the cursor at its end, so the user can
        // edit or extend it at once.
        if (!TextUtils.isEmpty(goodTitle)) {
            searchInput.setText(goodTitle);
            showKeyboard(searchInput);
            searchInput.setSelection(goodTitle.length());
        }
        searchInput.setHint(getString(R.string.search_goods_hint));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        DividerDecoration decoration = new DividerDecoration(this, 0,
                1, getResources().getColor(R.color.color_6e6e6e));
        wordsRecyclerView.setLayoutManager(linearLayoutManager);
        wordsRecyclerView.addItemDecoration(decoration);
        wordsRecyclerView.setItemAnimator(new CustomItemAnimator());
        wordsAdapter = new SearchWordsAdapter(this, likeWords);
        wordsRecyclerView.setAdapter(wordsAdapter);

        // The fragment gets goodTitle as its first keyword, which may be null, so a title-started
        // screen shows results without another search.
        goodsFragment = GoodsFragment.newInstance(platform, "", "", goodTitle);

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_goods, goodsFragment);
        transaction.commit();

        // An empty title opens record mode, and a given title opens result mode straight away.
        toggleRecordMode(TextUtils.isEmpty(goodTitle));

        wordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click position that no longer exists after likeWords was
                // refilled with a shorter list.
                if (position < likeWords.size()) {
                    searchInput.setText(likeWords.get(position));
                    goodsFragment.setKeyword(likeWords.get(position));
                    mPresenter.saveSearchWord(recordWords, likeWords.get(position));
                    toggleRecordMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Caps the hot tags at 15. For example, 20 words give subList(0, 15) and 8 words give all
        // 8. subList is a view on hotSearchWords, so tag positions match indexes in the full list.
        int len = hotSearchWords.size() <= 15 ? hotSearchWords.size() : 15;
        TagAdapter tagAdapter = new TagAdapter<String>(hotSearchWords.subList(0, len)) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tv = (TextView) inflater.inflate(R.layout.flow_tv,
                        hotFlow, false);
                tv.setText(word);
                return tv;
            }
        };
        hotFlow.setAdapter(tagAdapter);
    }

    @Override
    protected void initListeners() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also accepts an Enter key from a hardware keyboard, not only the soft
                // keyboard's search action.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
                    // Trimming means input made only of spaces commits nothing and leaves the
                    // screen as it is.
                    String key = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        goodsFragment.setKeyword(key);
                        mPresenter.saveSearchWord(recordWords, key);
                        toggleRecordMode(false);
                        setKeyboardVisible(false);
                        searchInput.clearFocus();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling of
                // the action still runs.
                return false;
            }
        });

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reloads history and goes back to record mode. Each commit path
                // calls clearFocus, so the next tap into the box triggers this again.
                if (hasFocus) {
                    mPresenter.loadSearchRecords("search_record");
                    searchInput.setSelection(searchInput.getText().length());
                    toggleRecordMode(true);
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
                // cancelText doubles as a cancel and a search button: an empty box shows the
                // cancel label, and any text shows the search label. Every change with text asks
                // the presenter for suggestions, with no trim, so even a lone space sends a
                // request.
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    cancelText.setText(getString(R.string.txt_cancel));
                }else {
                    cancelText.setText(getString(R.string.txt_search));
                    mPresenter.loadSearchLikeWords(key);
                }
            }
        });

        historyFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each history tag click runs the same commit steps as the IME search, using the
                // clicked record word.
                if (goodsFragment != null) {
                    searchInput.setText(recordWords.get(position));
                    goodsFragment.setKeyword(recordWords.get(position));
                    mPresenter.saveSearchWord(recordWords, recordWords.get(position));
                    toggleRecordMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                }
                // Returning true marks the tag click as handled.
                return true;
            }
        });

        hotFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (goodsFragment != null) {
                    searchInput.setText(hotSearchWords.get(position));
                    goodsFragment.setKeyword(hotSearchWords.get(position));
                    mPresenter.saveSearchWord(recordWords, hotSearchWords.get(position));
                    toggleRecordMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                }
                return true;
            }
        });

        findView(R.id.iv_search_back).setOnClickListener(this);
        cancelText.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_platform;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all:
                selectFilter(R.id.rl_all);
                break;
            case R.id.rl_price:
                selectFilter(R.id.rl_price);
                break;
            case R.id.rl_sales:
                selectFilter(R.id.rl_sales);
                break;
            // Matches the label set in afterTextChanged. With text (after trim) it commits a
            // search like the IME action; with an empty box it closes the screen.
            case R.id.tv_cancel:
                String key = searchInput.getText().toString().trim();
                if (! TextUtils.isEmpty(key)) {
                    goodsFragment.setKeyword(key);
                    mPresenter.saveSearchWord(recordWords, key);
                    toggleRecordMode(false);
                    setKeyboardVisible(false);
                    searchInput.clearFocus();
                }else {
                    finish();
                }
                break;
            case R.id.iv_search_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity leaves the foreground.
        setKeyboardVisible(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Record mode hides the filter bar and results and shows the history. In result mode
     * cancelText is INVISIBLE instead of GONE, so it keeps its space in the layout.
     */
    private void toggleRecordMode(boolean isRecordMode) {
        filterRoot.setVisibility(isRecordMode ? View.GONE : View.VISIBLE);
        goodsContainer.setVisibility(isRecordMode ? View.GONE : View.VISIBLE);
        recordLayout.setVisibility(isRecordMode ? View.VISIBLE : View.GONE);
        cancelText.setVisibility(isRecordMode? View.VISIBLE: View.INVISIBLE);
    }

    @Override
    public void requestError(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toaster.makeText(this, message).show();
        }
    }

    @Override
    public void setSearchLikeWords(List<String> likeWordsList) {
        // A null or empty reply only hides the list, so likeWords keeps its old entries until the
        // next non-empty reply.
        if (null != likeWordsList && likeWordsList.size() > 0) {
            likeWords.clear();
            likeWords.addAll(likeWordsList);
            wordsRecyclerView.setVisibility(View.VISIBLE);
            wordsAdapter.notifyDataSetChanged();
        } else {
            wordsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Selection state follows the tapped id, then both icons are reset to the normal image before
     * the tapped column gets the selector.
     */
    private void selectFilter(int id) {
        allText.setSelected(id == R.id.rl_all);
        salesText.setSelected(id == R.id.rl_sales);
        priceText.setSelected(id == R.id.rl_price);
        priceIcon.setSelected(id == R.id.rl_price);
        salesIcon.setBackgroundResource(R.mipmap.icon_goods_price_normal);
        priceIcon.setBackgroundResource(R.mipmap.icon_goods_price_normal);
        // "All" clears both fields, so the next tap on sales or price starts again at order "1".
        if (id == R.id.rl_all) {
            sortType = "";
            sortOrder = "";
        }
        if (id == R.id.rl_sales) {
            salesIcon.setBackgroundResource(R.drawable.tab_price_selector);
            // Each tap toggles the order: "1" becomes "0", and anything else becomes "1". Example:
            // the first sales tap sets "1", the second sets "0" and unselects the text. sortOrder
            // is one field for both columns, so the toggle reads whatever the last tap left,
            // whichever column set it.
            sortType = "5";
            if ("1".equals(sortOrder)) {
                sortOrder = "0";
                salesText.setSelected(false);
            } else {
                sortOrder = "1";
                salesText.setSelected(true);
            }
        }
        if (id == R.id.rl_price) {
            priceIcon.setBackgroundResource(R.drawable.tab_price_selector);
            sortType = "4";
            if ("1".equals(sortOrder)) {
                sortOrder = "0";
                priceText.setSelected(false);
            } else {
                sortOrder = "1";
                priceText.setSelected(true);
            }
        }
        // The new pair goes to the fragment even when the box is empty.
        if (goodsFragment != null) {
            goodsFragment.sortBy(sortType, sortOrder);
        }
    }

    /**
     * 启动 SearchPlatformActivity
     *
     * @param activity
     */
    public static void start(Context activity, String goodTitle, int platform) {
        // Opens with a title and a platform and no hot words, so the hot flow stays empty and the
        // screen starts in result mode when the title is non-empty.
        Intent intent = new Intent(activity, SearchPlatformActivity.class);
        intent.putExtra("goodTitle", goodTitle);
        intent.putExtra("platform", platform);
        activity.startActivity(intent);
    }

    @Override
    public void setSearchRecordWords(List<String> words) {
        // A null or empty list leaves recordWords and the current history adapter unchanged.
        // Otherwise a new adapter is built over the refilled list each time.
        if (null != words && words.size() > 0) {
            recordWords.clear();
            recordWords.addAll(words);
            TagAdapter tagAdapter = new TagAdapter<String>(recordWords) {
                @Override
                public View getView(FlowLayout parent, int position, String word) {
                    TextView tv = (TextView) inflater.inflate(R.layout.flow_tv,
                            historyFlow, false);
                    tv.setText(word);
                    return tv;
                }
            };
            historyFlow.setAdapter(tagAdapter);
        }
    }

}
