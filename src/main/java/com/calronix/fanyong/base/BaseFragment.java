/*
 * Base for presenter-backed fragments: onCreateView inflates the layout once into rootView and
 * reuses it on later calls, running readArguments, createView, initViews, initListeners and
 * initPresenter in that order only on that first inflation. onActivityCreated then calls loadData
 * only when the current pass inflated a new view. The presenter gets mContext on every view
 * creation and is detached in onDestroy. Loading calls go to the host when it is a BaseActivity.
 */
package com.calronix.fanyong.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView, CustomAdapt {

    /**
     * Kept after the view is destroyed, so a re-created fragment view reuses the same tree and its
     * state.
     */
    protected View rootView;
    public T mPresenter;
    /**
     * True only when the latest onCreateView call inflated a fresh rootView.
     */
    protected boolean isFirstCreate;
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before this callback, so the flag already reflects the current pass.
        if(isFirstCreate){
            loadData();//数据懒加载
        }
    }

    protected void loadData() {
    }

    public final <V extends View> V findView(int id){
        // Returns null before onCreateView has built the view, or for a negative id.
        if(id >= 0 && rootView != null){
            return rootView.findViewById(id);
        }
        return null;
    }



    protected void readArguments() {
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initPresenter() {
    }

    public void onVisibilityChanged(boolean displayed) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before any view exists, so subclasses hear of it only once rootView
        // is set.
        if (rootView != null) onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Inverted because the callback reports hidden while the hook takes displayed.
        onVisibilityChanged(!hidden);
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        // Does nothing when the host is another activity type or the fragment is detached, since
        // getActivity then yields null and instanceof is false.
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // clear the support library's child fragment manager field
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).showLoading();
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            isFirstCreate = true;
            readArguments();
            rootView = createView(inflater, container);
            initViews();
            initListeners();
            initPresenter();
        }else{
            isFirstCreate = false;
        }
        // A View may have only one parent, so a reused rootView still attached to the old
        // container must be removed before the framework adds it again.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null)parent.removeView(rootView);
        // initPresenter may set mPresenter, and its context is refreshed with the current mContext
        // on every pass.
        if(mPresenter != null) mPresenter.context = mContext;
        return rootView;
    }


    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // 0 means no theme override, so the plain inflater and container are used.
        if (getThemeId() == 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        try {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), getThemeId());
            LayoutInflater newInflater = inflater.cloneInContext(contextThemeWrapper);
            // Inflated with a null parent, so the root's layout params are not resolved against
            // container here.
            return newInflater.inflate(getLayoutId(), null, false);
        } catch (Throwable throwable) {  }
        // Any failure in the themed path falls through to this plain inflate.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getThemeId() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // With width-based scaling, a 1080 px wide screen gives 1080 / 360 = 3 px per dp.
        return 360;
    }
}
