/*
 * Sets up the process when the app starts. attachBaseContext installs multidex first. onCreate
 * then starts the X5 web core, shared preferences, activity tracking, the OkGo HTTP client, the
 * Alibaba trade SDK, Umeng analytics and push with the vendor channels, and the social share keys,
 * in that order. SharedPrefs.init runs before anything in onCreate that writes preferences,
 * including the push handler that stores fields from incoming messages. A video cache proxy is
 * built lazily and shared through getProxy.
 */
package com.calronix.fanyong;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.calronix.fanyong.constants.UrlCacheKeyGenerator;
import com.calronix.fanyong.util.ActivityTracker;
import com.calronix.fanyong.util.SdkInitializer;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.SharedPrefs;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.Map;
import java.util.logging.Level;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Must be the manifest's application class, because getProxy casts the application context to this
 * type and would throw a ClassCastException otherwise.
 */
public class FanYongApplication extends Application {
    private static final String TAG = "FanYongApplication";
    /**
     * Stays null until the first getProxy call, then keeps the same instance for the rest of the
     * process.
     */
    private HttpProxyCacheServer proxyCache;

    /**
     * Called from onCreate after UMConfigure.init. It sets the channel name, notification builder,
     * foreground display and click handler on the push agent, then registers the device.
     */
    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationChannelName("好消息");
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                AppLog.info("uMeng msg messageHandler ::" + String.valueOf(msg.extra));
                // Each key falls back to an empty string when the extras map or the entry is
                // missing, so every message overwrites both stored values. For example, a message
                // without itemId resets push_message_id to an empty string.
                Map extra = msg.extra;
                SharedPrefs.put("push_message_id", extra == null || extra.get("itemId") == null ? "" : extra.get("itemId"));
                SharedPrefs.put("push_message_pl", extra == null || extra.get("platform") == null ? "" : extra.get("platform"));
                // Only builder_id 1 gets the custom RemoteViews layout; any other id, such as 0,
                // takes the library's default notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView
                                .setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView
                                .setTextViewText(R.id.notification_text, msg.text);
                        // The large bitmap and small icon resource come from the handler's own
                        // helpers for this message.
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        // The small icon is set on the builder as well as inside the custom view,
                        // because the platform requires a builder small icon to post a
                        // notification.
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        return builder.getNotification();
                    default:
                        //其他builder_id使用默认样式。
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        // Push notifications are shown even while the app is in the foreground.
        mPushAgent.setNotificaitonOnForeground(true);
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // The superclass call opens the app; the extras are only logged afterwards.
                super.launchApp(context, uMessage);
                AppLog.info("uMeng msg clickHandler ::" + String.valueOf(uMessage.extra));
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Registration reports the device token asynchronously. Both outcomes are only logged, and
        // a failure is not retried.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onFailure(String s, String s1) {
                AppLog.info("failure s: " + s + "  s1:" + s1);
            }

            @Override
            public void onSuccess(String s) {
                AppLog.info("deviceToken : " + s);
            }
        });
    }

    /**
     * The cache is capped at 250 * 1024 * 1024 = 262,144,000 bytes, and UrlCacheKeyGenerator maps
     * each URL to its cache file name.
     */
    private HttpProxyCacheServer createProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(250 * 1024 * 1024)
                .fileNameGenerator(new UrlCacheKeyGenerator())
                .build();
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        FanYongApplication app = (FanYongApplication) context.getApplicationContext();
        // Any Context works because the application context is used. The first call builds and
        // stores the proxy, and later calls return that same instance.
        return app.proxyCache == null ? (app.proxyCache = app.createProxy()) : app.proxyCache;
    }

    /**
     * Initializes AppContext and registers lifecycle callbacks that keep ActivityTracker in step
     * with live activities. Each call registers one more callback set.
     */
    public synchronized static void setApplication(@NonNull Application application) {
        AppContext.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on creation and removed only on destruction, so the tracker
                // holds every activity between those two events.
                ActivityTracker.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.getInstance().removeActivity(activity);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate executes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both callbacks only log; nothing else waits for the X5 core to finish initializing.
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                LogUtils.d(" onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
// x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), callback);
        // 初始化sp
        SharedPrefs.init(this);
        // Passes this application so activity tracking starts before any activity is created.
        setApplication(this);
        // The logging interceptor's print level is NONE, so requests are not printed; the color
        // level applies only if printing is turned on.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        com.lzy.okgo.interceptor.HttpLoggingInterceptor loggingInterceptor = new com.lzy.okgo.interceptor.HttpLoggingInterceptor("益赚");
        loggingInterceptor.setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.NONE); //不显示日志
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);

        // OkGo sends its requests through the client built above.
        com.lzy.okgo.OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build());

        AppContext.getInstance().init(this);
        // 阿里百川
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

            @Override
            public void onFailure(int code, String msg) {
                AppLog.info("初始化失败：AlibcTradeSDK：-------->  code = " + code + "  msg = " + msg);
            }

            @Override
            public void onSuccess() {
                AppLog.info("初始化成功：AlibcTradeSDK：-------->  ");
                AlibcTradeSDK.setTaokeParams(new AlibcTaokeParams("YOUR_TAOKE_PID", "YOUR_TAOKE_UNION_ID", "YOUR_TAOKE_SUB_PID"));
            }
        });
        SdkInitializer.init(this);
        // Reads the channel that Walle packaged into the APK. A null or empty result becomes
        // "UMENG_", which is stored under "channel_" and passed to UMConfigure.
        String channel = com.meituan.android.walle.WalleChannelReader.getChannel(getApplicationContext());
        if (TextUtils.isEmpty(channel)) {
            channel = "UMENG_";
        }
        SharedPrefs.put("channel_", channel);
        // Runs before the analytics settings and initPush below.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");//初始化友盟相关
        // Analytics records uncaught exceptions and collects page views automatically.
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        initPush();
        // 小米通道
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 华为通道
        HuaWeiRegister.register(this);
        // OPPO通道
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // vivo 推送通道
        VivoRegister.register(this);
        // Umeng logging is turned off only after initialization has already run.
        UMConfigure.setLogEnabled(false);
        // Registers the WeChat and QQ keys used by the social share library.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
}
