package com.calronix.fanyong.base2;

import android.support.v4.app.k;

public class BaseFragment extends k {
}
