// Stand-in for AndroidAutoSize 1.1.x CustomAdapt (me.jessyan.autosize.internal), not served by any
// registry: the interface BaseFragment implements to state its design size. Nothing in this build
// rescales the screen from it; it only lets the implementers compile and be asked.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
