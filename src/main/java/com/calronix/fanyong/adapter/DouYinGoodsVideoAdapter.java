/*
 * Binds DouYinGoodsBean rows that each hold a FullWindowVideoView, a thumbnail and a progress bar,
 * and drives one "current" player through fields shared by all rows. A row becomes current when
 * its player reports prepared: onPrepared points videoView, thumbView and progressBar at that row,
 * resets position and state if the row changed, and calls startPlayback. startPlayback plays on
 * Wi-Fi; otherwise it leaves the video paused with the thumbnail shown. While playing,
 * progressUpdater polls position and buffer every 100 ms. Callers control the current player
 * through resume, pause, showThumbAndReload and release. A goods-area click requests the buy page
 * and opens its URL through AlibcTrade.
 */
package com.calronix.fanyong.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calronix.fanyong.FanYongApplication;
import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.callback.TradeCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.widget.FullWindowVideoView;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DouYinGoodsVideoAdapter extends BaseQuickAdapter<DouYinGoodsBean, BaseViewHolder> {
    public static int STATE_PLAYING = 1;
    public static int STATE_PAUSED = 2;
    public static int STATE_COMPLETED = 3;

    private FullWindowVideoView videoView;
    /**
     * Holds one of the STATE_ values, or 0 after onPrepared switches to a new row.
     */
    public int playState;
    private ProgressBar progressBar;
    private MediaPlayer mediaPlayer;
    /**
     * In milliseconds, from getDuration in onPrepared, and used as the progress bar maximum.
     */
    private int duration = 0;//视频的总时长
    /**
     * The playback position in milliseconds, saved by pause and the poller. startPlayback seeks to
     * it when it is above zero.
     */
    private int position = 0;// 视频的当前位置
    private ImageView thumbView; // 缩略图

    boolean muted = false; // 是否开启静音
    /**
     * Stops startPlayback from running twice. It is cleared by pause and by a row switch in
     * onPrepared.
     */
    boolean starting = false;

    private Handler handler = new Handler();
    /**
     * Reposts itself every 100 ms while videoView is non-null, and stops only when the handler
     * callbacks are removed.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {

            if (videoView != null) {
                int currentPosition = videoView.getCurrentPosition();
                position = currentPosition;
                if (position > 0) {
                    // The thumbnail is hidden once the position passes zero, that is, once
                    // playback has begun.
                    thumbView.setVisibility(View.GONE);
                }
                progressBar.setProgress(position);
                // 加载进度条
                int percent = videoView.getBufferPercentage();
                // Converts buffered percent to the same millisecond scale as the bar, e.g.
                // duration 60000 at 50% gives 30000.
                int secondProgress = (int) (duration * percent * 1.0f / 100);
                progressBar.setSecondaryProgress(secondProgress);
                handler.postDelayed(progressUpdater, 100);
            }
        }
    };

    private Runnable playingChecker = new Runnable() {
        public void run() {
            if (videoView != null && videoView.isPlaying()) {
            }
        }
    };
    /**
     * Posted 2 s later by showThumbAndReload. startPlayback returns at once if starting is still
     * true.
     */
    private Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            // 重新加载视频
            startPlayback();
        }
    };

    public DouYinGoodsVideoAdapter(Context context, @Nullable List<DouYinGoodsBean> data) {
        // Rows use the view_douyin_goods_item2 layout.
        super(R.layout.view_douyin_goods_item2, data);
        this.mContext = context;
    }

    private void savePosition() {
        if (videoView != null) {
            // Lets a later startPlayback seek back to where pause stopped.
            position = videoView.getCurrentPosition();
        }
    }

    /**
     * Set by readCurrentVolume; in this class it is read only by the log call.
     */
    int currentVolume = 0;

    private void readCurrentVolume() {
        // Any exception from the audio service is printed and ignored, leaving the previous value
        // in place.
        try {
            AudioManager mgr = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            currentVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            AppLog.info("currentVolume:" + currentVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 播放
    private void startPlayback() {
        // 初始化开始
        if (starting) {
            return;
        }
        // Set before any work, so a second call from reloadTask or onPrepared returns early until
        // pause or a row switch resets it.
        starting = true;
        thumbView.setVisibility(View.GONE);
        readCurrentVolume();
        setMuted(muted);
        // The maximum is the duration, so the progress values from getCurrentPosition share its
        // millisecond scale.
        progressBar.setMax(duration);
        // A position at or past the end counts as completed. Duration 0 with position 0 also takes
        // this branch.
        if (position >= duration) {
            onPlayCompleted();
        } else {
            if (position > 0) {
                videoView.seekTo(position);
            }
            // A paused or completed player is not restarted here. The thumbnail is shown when
            // completed or when playback never began.
            if (playState == STATE_PAUSED || playState == STATE_COMPLETED) {
                if (playState == STATE_COMPLETED || position == 0) {
                    thumbView.setVisibility(View.VISIBLE);
                }
            } else {
                // Autoplay happens only on Wi-Fi. Otherwise the state becomes PAUSED, so later
                // startPlayback calls also hold back, while resume starts playback regardless.
                if (isWifiConnected(mContext)) {
                    videoView.start();
                    handler.post(progressUpdater);
                    playState = STATE_PLAYING;
                } else {
                    videoView.pause();
                    playState = STATE_PAUSED;
                    thumbView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void resume() {
        // videoView and thumbView are assigned together in onPrepared, so a non-null videoView
        // means thumbView is set. A completed video restarts from 0.
        if (videoView != null) {
            if (playState == STATE_COMPLETED) {
                videoView.seekTo(0);
            }
            videoView.start();
            handler.post(progressUpdater);
            thumbView.setVisibility(View.GONE);
        }
    }

    public void pause() {
        // Acts only when the player can pause. Clearing starting lets the next startPlayback run
        // again.
        if (videoView != null && videoView.canPause()) {
            handler.removeCallbacks(progressUpdater);
            videoView.pause();
            savePosition();
            starting = false;
        }
    }

    public void showThumbAndReload() {
        // thumbView has no null check here, so a row must have prepared before this is called.
        thumbView.setVisibility(View.VISIBLE);
        handler.postDelayed(reloadTask, 2000);
    }

    public void onPlayCompleted() {
        // Stops the progress polling and marks the state COMPLETED, so startPlayback will not
        // autoplay again.
        handler.removeCallbacks(progressUpdater);
        playState = STATE_COMPLETED;
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final DouYinGoodsBean bean) {
        final String videoUrl = bean.getDy_video_url(); // 视频url
        String first_frame = bean.getFirst_frame();// 视频首帧url
        // Row views are captured as final so the listeners below can adopt this row as the current
        // one.
        final ImageView rowThumb = helper.getView(R.id.img_thumbImageView);
        final FullWindowVideoView rowVideo = helper.getView(R.id.video_view);
        final ProgressBar rowProgress = helper.getView(R.id.progress_video);
        if (!TextUtils.isEmpty(first_frame)) {
            ImageLoaderManager.getInstance().loadUrlIntoView(mContext, first_frame, rowThumb);
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            Uri videoUri = Uri.parse(FanYongApplication.getProxy(mContext).getProxyUrl(videoUrl));
            rowVideo.setVideoURI(videoUri);
        }

        // 监听视频播放：准备好的这一行成为当前播放的视频，换了视频时它的位置和状态从头开始
        rowVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // Compared by reference: when the same row prepares again, as after onCompletion,
                // its position and state are kept.
                if (videoView != rowVideo) {
                    videoView = rowVideo;
                    thumbView = rowThumb;
                    progressBar = rowProgress;
                    position = 0;
                    playState = 0;
                    starting = false;
                }
                // Kept so setMuted can change the volume of the current player.
                mediaPlayer = mp;
                mediaPlayer.setLooping(true); //重复播放效果
                duration = videoView.getDuration();
                startPlayback();
            }
        });

        // Resets the same proxied URI and starts again. The new prepare goes back through
        // onPrepared for this row.
        rowVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Uri videoUri = Uri.parse(FanYongApplication.getProxy(mContext).getProxyUrl(videoUrl));
                rowVideo.setVideoURI(videoUri);
                rowVideo.start();
            }
        });

        // Runs on every bind, but it acts on the current player's MediaPlayer, not on this row's.
        setMuted(false);
        helper.setText(R.id.tv_goods_price, bean.getItemendprice());
        helper.setText(R.id.tv_goods_name, bean.getItemshorttitle());

        ImageLoaderManager.getInstance().loadUrlIntoView(mContext, bean.getItempic(), helper.getView(R.id.iv_dy_good_img));

        // Same reward rule as elsewhere, e.g. itemendprice "100" and tkrates "12.5" give 100 *
        // 12.5 / 100 = 12.5 before formatting.
        if (TextUtils.isEmpty(bean.getTkmoney())) {
            String tkrates = bean.getTkrates();
            String itemendprice = bean.getItemendprice();// 商品最低價格
            if (!TextUtils.isEmpty(tkrates)) {
                double s = Double.valueOf(tkrates);
                double price = Double.valueOf(itemendprice) * s / 100;
                helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, "" + NumberUtils.formatTwoDecimals(price)));
            } else {
                helper.setText(R.id.tv_reward_money, "");
            }
        } else {
            helper.setText(R.id.tv_reward_money, mContext.getResources().getString(R.string.goods_reward, bean.getTkmoney()));
        }

        // A positive coupon amount shows the coupon label. A positive discount shows the discount
        // label. Any other case shows the coupon label with "0".
        if (bean.getCouponmoney() > 0) {
            if (Double.valueOf(bean.getCouponmoney()) > 0) {//券面额
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "" + bean.getCouponmoney()));// 券面额
            } else if (!TextUtils.isEmpty(bean.getDiscount())) {
                if (Double.valueOf(bean.getDiscount()) > 0) {//折扣比例 :7.5折;
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_discount));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_discount, bean.getDiscount()));
                } else {
                    helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                    helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
                }
            } else {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        } else if (!TextUtils.isEmpty(bean.getDiscount())) {
            //折扣比例 :7.5折;
            if (Double.valueOf(bean.getDiscount()) > 0) {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_discount));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_discount, bean.getDiscount()));
            } else {
                helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
                helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
            }
        } else {
            helper.setText(R.id.tv_goods_price_type, mContext.getResources().getString(R.string.goods_price_type_coupons));
            helper.setText(R.id.tv_coupons, mContext.getResources().getString(R.string.goods_coupons, "0"));
        }


        // A direct listener, so this click does not go through the adapter's item-child listener.
        // It logs the "shouye_douhuo_buy" event before requesting the buy page.
        helper.getView(R.id.rl_good_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "shouye_douhuo_buy");
                requestBuyPage(mContext, bean.getItemid());
            }
        });
    }

    /**
     * 加载商品详情页面
     *
     * @param url
     */
    public void openTaobaoUrl(Context context, String url) {
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");  //自定义参数部分，可任意增删改
        final AlibcBasePage alibcBasePage = new AlibcBasePage();
        alibcBasePage.genOpenUrl(url);

        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_UNION_ID", "YOUR_SUB_PID");
        // The context must be an Activity because of the cast.
        AlibcTrade.openByUrl(((Activity) context), "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams
                , exParams, new TradeCallback(context));

    }

    /**
     * Has no effect until a player has prepared and set mediaPlayer. Exceptions from setVolume are
     * printed and ignored.
     */
    public void setMuted(boolean muted) {
        try {
            if (mediaPlayer != null) {
                if (muted) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                } else {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo gives false. A network that is still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    StringBuilder formatBuilder = new StringBuilder();
    /**
     * The formatter writes into formatBuilder, so formatTime clears the builder first to keep
     * earlier output out of the result.
     */
    Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * 3725000 ms gives 3725 s, formatted "1:02:05". 65000 ms has zero hours and gives "01:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", new Object[]{
                    Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)
            }).toString();
        } else {
            return formatter.format("%02d:%02d", new Object[]{
                    Integer.valueOf(minutes), Integer.valueOf(seconds)
            }).toString();
        }
    }

    public void release() {
        // Make sure we don't leak anything.
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(playingChecker);
        handler.removeCallbacks(reloadTask);
        // Only the current player is stopped; other rows' players are left alone.
        if (videoView != null && videoView.canPause()) {
            videoView.pause();
            videoView.stopPlayback();
        }

    }

    /**
     * 获取购买页面
     *
     * @param itemId
     */
    public void requestBuyPage(final Context context, String itemId) {
        Map<String, String> params = new HashMap<>();
        // The item id is the only parameter; the reply's click URL is opened by openTaobaoUrl.
        params.put("itemId", itemId);

        OkGoUtil.getInstance().postRequest("product/getShowPageUrl", params, new JsonCallBack<ResponseBean<BuyUrlBean>>(context, 1) {
            @Override
            public void onSuccess(Response<ResponseBean<BuyUrlBean>> response) {
                super.onSuccess(response);
                // Nothing opens unless both the body and its data are non-null.
                if (null != response.body() && null != response.body().data) {
                    // 加载商品详情页面
                    openTaobaoUrl(context, response.body().data.getClickUrl());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BuyUrlBean>> response) {
                super.onError(response);
                // Server errors are toasted only when they carry a non-empty message.
                if (!TextUtils.isEmpty(response.message())) {
                    Toasty.normal(context, response.message()).show();
                }
            }

            @Override
            public void onFailed(Throwable e, String msg) {
                super.onFailed(e, msg);
                Toasty.normal(context, msg).show();
            }
        });
    }

}
