/*
 * Base for every screen. It sets the layout from getLayoutId and creates a main-thread Handler
 * that forwards to the overridable handleMessage, then runs the init hooks in a fixed order.
 * onDestroy undoes this: it runs onRecycle, dismisses the shared loading dialog, drops pending
 * Handler work and detaches the presenter, all before super. Helpers cover a lazily created
 * loading dialog, status-bar styling and the soft keyboard. ViewFinderActivity supplies the typed
 * findView.
 */
package com.calronix.fanyong.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 所有页面的基类：布局、主线程 Handler、加载框、状态栏和软键盘。
 * 生命周期钩子在 onCreate 中依次调用：
 * readIntent → initViews → initListeners → initData → loadData；onDestroy 中调用 onRecycle。
 */
public abstract class BaseActivity<T extends BasePresenter> extends ViewFinderActivity implements BaseView {
    /**
     * Null unless a subclass assigns it; onDestroy detaches it only when set.
     */
    public T mPresenter;
    /**
     * Bound to the main looper, so whatever thread posts, messages reach handleMessage on the UI
     * thread.
     */
    public Handler mHandler;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any hook, so findView in initViews can find the views.
        setContentView(getLayoutId());
        // Created before readIntent, so every hook can already post to it.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseActivity.this.handleMessage(msg);
            }
        };
        readIntent();
        initViews();
        initListeners();
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs first, while the dialog, Handler and presenter still exist.
        onRecycle();
        hideLoading();
        if (mHandler != null) {
            // A null token removes every pending callback and message, so nothing reaches
            // handleMessage after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Empty by default; subclasses override it to receive what is sent through mHandler.
     */
    protected void handleMessage(Message msg) {
    }

    /** 读取 Intent 参数（在创建视图之前） */
    protected void readIntent() {
    }

    /** 查找并初始化视图 */
    protected void initViews() {
    }

    /** 设置监听 */
    protected void initListeners() {
    }

    /** 初始化数据（视图已就绪） */
    protected void initData() {
    }

    /** 加载数据（最后调用） */
    protected void loadData() {
    }

    /** 回收资源（onDestroy 中调用） */
    protected void onRecycle() {
    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        // Created on first use and reused afterwards; touches outside it do not dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls do not stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy can
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 状态栏：darkText 为 true 时状态栏文字用深色；titleView 不为空时页面延伸到状态栏下，
     * 并给 titleView 加上状态栏高度的上边距。
     */
    public void initStatusBar(boolean darkText, View titleView) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Before Lollipop the bar colour is left alone. From Lollipop it is transparent when
            // content extends under it, otherwise white for dark text and black for light text.
            window.setStatusBarColor(titleView != null ? Color.TRANSPARENT : (darkText ? Color.WHITE : Color.BLACK));
        }
        // Starts from the current flags, so unrelated bits stay set.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (titleView != null) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Padding is added to the existing value, so calling twice with the same view adds the
            // bar height twice.
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + getStatusBarHeight(),
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag exists from Marshmallow on. It is set for dark text and
            // cleared otherwise, so earlier versions keep the default light text.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Looks up the platform dimension by name; it returns 0 when the resource is not found, which
     * leaves the padding unchanged.
     */
    private int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 显示或隐藏软键盘 */
    public void setKeyboardVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        if (visible) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            // Hiding needs only a window token, so it falls back to the decor view when nothing
            // has focus. Showing needs a focused view and does nothing without one.
            imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
        }
    }

    /** 让输入框获得焦点并弹出软键盘 */
    public void showKeyboard(EditText editText) {
        // The focusable flags are forced first, because requestFocus has no effect on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

/**
 * findView 放在非泛型父类中：子类多以原始类型 extends BaseActivity，原始类型会擦除 BaseActivity 自己声明的泛型方法，
 * 而从非泛型父类继承的方法不会被擦除，所以 {@code EditText e = findView(id)} 在这些子类里仍然成立。
 */
abstract class ViewFinderActivity extends FragmentActivity {
    /**
     * The cast is unchecked. The type comes from the assignment target, so a wrong target type
     * fails with ClassCastException at the call site, and an id not in the layout returns null.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }
}
