/*
 * Shows a share screen for one product: its title, a horizontal strip of its pictures, the reward
 * text and a command string, with a button that copies the command to the clipboard. start packs
 * five values into Intent extras under fixed string keys, and readIntent unpacks them into fields
 * and builds the picture list. initData then fills the text views from those same fields, so the
 * fields are the only state the hooks share.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.GoodSharePicAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.util.ClipboardUtils;
import com.calronix.fanyong.util.UrlUtils;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分享：商品标题、图片、奖励和口令，一键复制口令
 */
public class GoodsShareActivity extends BaseActivity {
    private String rewardMoney;
    private String rewardMoneyAll;
    private String command;
    private GoodsBean goods;
    private int platform;
    /**
     * Filled only in readIntent; stays empty when no goods extra arrived, which leaves the picture
     * strip empty.
     */
    private List<String> pictures = new ArrayList<>();

    private TextView goodsTitleText;
    private TextView rewardText;
    private TextView commandText;
    private View copyButton;
    private RecyclerView picRecycler;

    /**
     * The extra keys here must match the ones readIntent reads. goods travels as a Serializable
     * extra, since readIntent takes it back with getSerializableExtra.
     */
    public static void start(Context context, String rewardMoney, String rewardMoneyAll, String command,
                             GoodsBean goods, int platform) {
        Intent intent = new Intent(context, GoodsShareActivity.class);
        intent.putExtra("rewardMoney", rewardMoney);
        intent.putExtra("rewardMoneyAll", rewardMoneyAll);
        intent.putExtra("command", command);
        intent.putExtra("goods", goods);
        intent.putExtra("platform", platform);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        rewardMoney = intent.getStringExtra("rewardMoney");
        rewardMoneyAll = intent.getStringExtra("rewardMoneyAll");
        command = intent.getStringExtra("command");
        goods = (GoodsBean) intent.getSerializableExtra("goods");
        // Defaults to 1 when the caller passed no platform extra.
        platform = intent.getIntExtra("platform", 1);
        if (goods != null) {
            pictures.addAll(UrlUtils.splitUrls(goods.getTaobao_image()));
            // If the split of the image-list field yields no URL and itempic is non-empty, that
            // single picture is used instead. The strip therefore holds either the split list or
            // at most one item.
            if (pictures.isEmpty() && !TextUtils.isEmpty(goods.getItempic())) {
                pictures.add(goods.getItempic());
            }
        }
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        goodsTitleText = findView(R.id.tv_share_goods_title);
        rewardText = findView(R.id.tv_share_reward);
        commandText = findView(R.id.tv_share_command);
        copyButton = findView(R.id.btn_copy_command);
        picRecycler = findView(R.id.rlv_share_pics);
        picRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the list already filled, because BaseActivity runs readIntent before
        // initViews.
        picRecycler.setAdapter(new GoodSharePicAdapter(pictures));
    }

    @Override
    protected void initListeners() {
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows only when there is a command and the copy reports success; an
                // empty command makes the click do nothing.
                if (!TextUtils.isEmpty(command) && ClipboardUtils.copy(GoodsShareActivity.this, command)) {
                    Toasty.normal(GoodsShareActivity.this, getString(R.string.txt_share_command_copied)).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing goods object gives a blank title instead of a null dereference.
        goodsTitleText.setText(goods == null ? "" : goods.getItemtitle());
        // A missing reward is shown as 0. The total part is appended after two spaces only when
        // present, e.g. rewardMoney null and rewardMoneyAll "12" give the goods_reward text with
        // 0, then the goods_reward_all text with 12.
        String reward = getString(R.string.goods_reward, TextUtils.isEmpty(rewardMoney) ? "0" : rewardMoney);
        if (!TextUtils.isEmpty(rewardMoneyAll)) {
            reward += "  " + getString(R.string.goods_reward_all, rewardMoneyAll);
        }
        rewardText.setText(reward);
        commandText.setText(command);
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
