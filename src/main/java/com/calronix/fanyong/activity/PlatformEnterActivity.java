/*
 * Shows an entry screen for one platform. The integer passed to start is read back in readIntent
 * and used as the key into two maps that pick the title string and the header background color.
 * One GoodsFragment for that platform is installed in the content container and registered with
 * the ScrollableLayout, which decides when pull-to-refresh may begin. The search box passes its
 * non-empty keywords and the platform on to SearchPlatformActivity. A refresh closes the header
 * after 300 ms and reloads the fragment after 600 ms.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.fragment.GoodsFragment;
import com.calronix.fanyong.util.FragmentSwitcher;
import com.calronix.fanyong.view.FanYongTitleView;
import com.calronix.fanyong.view.MyPtrRefresherHeadView;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.view.scrollable.ScrollableLayout;
import com.vector.update.widget.toast.Toasty;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformEnterActivity extends BaseActivity {
    private ScrollableLayout scrollableLayout;
    private EditText keywordsEdit;
    private FanYongTitleView titleView;
    /**
     * Platform key taken from the launching intent. initViews unboxes lookups in both maps below,
     * so the value must be one of their keys, 1 to 4.
     */
    private int platform;
    private PtrClassicFrameLayout refreshLayout;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Header background color resource for each platform key; keys 3 and 4 share one color.
     */
    private HashMap<Integer, Integer> topBgColors = new HashMap<Integer, Integer>() {
        {
            put(2, R.color.color_FF1493);
            put(1, R.color.color_ffa500);
            put(3, R.color.color_e31335);
            put(4, R.color.color_e31335);
        }
    };

    /**
     * Title string resource for each platform key. Key 2 maps to the type_1 string and key 1 to
     * type_2, so keys and string suffixes do not line up.
     */
    private HashMap<Integer, Integer> typeTitles = new HashMap<Integer, Integer>() {
        {
            put(2, R.string.txt_platform_type_1);
            put(1, R.string.txt_platform_type_2);
            put(3, R.string.txt_platform_type_3);
            put(4, R.string.txt_platform_type_4);
        }
    };

    /**
     * The key travels in the "platform" extra, and readIntent reads it back under the same name,
     * so the two names must stay equal.
     */
    public static void start(Context context, int type) {
        Intent in = new Intent(context, PlatformEnterActivity.class);
        in.putExtra("platform", type);
        context.startActivity(in);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_platform_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keywords = keywordsEdit.getText().toString();
                // Only a zero-length keyword is rejected with a reminder toast; whitespace-only
                // text is not empty and goes on to the search screen.
                if (TextUtils.isEmpty(keywords)) {
                    Toasty.normal(AppContext.getInstance().getContext(), getString(R.string.txt_platform_search_remind)).show();
                } else {
                    SearchPlatformActivity.start(PlatformEnterActivity.this, keywords, platform);
                }
            }
        });
    }

    @Override
    protected void readIntent() {
        Intent in = getIntent();
        if (in != null) {
            // Defaults to 2 when the extra is absent. If there is no intent at all, platform keeps
            // its field default of 0, which is not a key in either map.
            platform = in.getIntExtra("platform", 2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_enter;
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        titleView = findViewById(R.id.title_view);
        // getString takes the unboxed Integer from typeTitles, so a platform missing from the map
        // throws here.
        titleView.setTitleTv(getString(typeTitles.get(platform)));
        TextView tv = findViewById(R.id.platform_type_intro);
        // The same platform title is passed as the format argument of the order-intro string.
        tv.setText(getString(R.string.txt_platform_order, getString(typeTitles.get(platform))));
        TextView introTv = findViewById(R.id.tv_intro_intro);
        // The income string is parsed as HTML, so any markup it holds is shown as styled text.
        introTv.setText(Html.fromHtml(getString(R.string.txt_platform_income)));

        LinearLayout linearLayout1 = findViewById(R.id.platform_top_bg);
        // getColor turns the color resource id from topBgColors into the actual color value before
        // it is applied.
        linearLayout1.setBackgroundColor(getResources().getColor(topBgColors.get(platform)));

        keywordsEdit = findViewById(R.id.et_keywords);

        refreshLayout = findViewById(R.id.ptrFrameLayout);
        scrollableLayout = findViewById(R.id.scrollableLayout);

        // The list holds exactly this one fragment, so index 0, used below and in the refresh
        // handler, always refers to it.
        GoodsFragment taoBaoFragment = GoodsFragment.newInstance(platform, "2", "", "1");
        fragments.add(taoBaoFragment);
        FragmentSwitcher.install(getSupportFragmentManager(), fragments, R.id.fl_content, 0);
        FragmentSwitcher.select(0, fragments);
        // The cast requires GoodsFragment to implement ScrollableHelper.ScrollableView, so the
        // ScrollableLayout can consult this fragment as its current scrollable view.
        scrollableLayout.getHelper().setCurrentScrollableView((ScrollableHelper.ScrollableView) fragments.get(0));

        // Runs last because the handler setup uses refreshLayout and scrollableLayout, which are
        // looked up above.
        initPullToRefresh();

    }

    private void initPullToRefresh() {
        MyPtrRefresherHeadView refresherHeadView = new MyPtrRefresherHeadView(AppContext.getInstance()
                .getContext());
        refreshLayout.setHeaderView(refresherHeadView);
        refreshLayout.addPtrUIHandler(refresherHeadView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull gesture starts a refresh only when the ScrollableLayout reports that it
                // may.
                return scrollableLayout.canPullToRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Close the header first, then reload the list
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                    }
                }, 300);
                // Posted at 600 ms, this runs 300 ms after refreshComplete was called. The size
                // check skips the reload if the list is empty.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragments != null && fragments.size() > 0) {
                            ((GoodsFragment)fragments.get(0)).reload();
                        }
                    }
                }, 600);
            }
        });

        // With resistance 1.7 the header moves slower than the finger. With ratio 1.2 the pull
        // must pass 1.2 times the header height. setPullToRefresh(false) makes the refresh fire on
        // release rather than while pulling.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }
}
