/*
 * Presenter base holding the view in both a direct field and a WeakReference, plus a context and a
 * model built by reflection in the constructor. getView answers only while the weak reference is
 * live, and detachView ends that.
 */
package com.calronix.fanyong.base;

import android.content.Context;

import com.calronix.fanyong.util.ReflectUtils;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T, E> {
    public Context context;
    public T view;
    public E model;
    public WeakReference<T> viewRef;

    public BasePresenter(T view,Context context) {
        viewRef = new WeakReference<T>(view);
        this.context = context;
        this.view = view;
        model = ReflectUtils.newTypeArgumentInstance(this, 1);
    }

    public T getView() {
        if (isViewAttached()){
            return viewRef.get();
        }
        // Null after detachView or once the view has been collected.
        return null;
    }

    public boolean isViewAttached(){
        return viewRef != null && viewRef.get() != null;
    }


    public void detachView(){
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
