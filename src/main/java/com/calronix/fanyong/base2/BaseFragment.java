/*
 * Support-library Fragment subclass with no members, which screens can extend.
 */
package com.calronix.fanyong.base2;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
