package com.calronix.fanyong.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Keeps a set of fragments in one container and shows one of them at a time.
 */
public class FragmentSwitcher {

    private FragmentSwitcher() {
    }

    /**
     * Adds the fragments to the container, showing only the one at initialIndex.
     */
    public static void install(FragmentManager fm, List<Fragment> fragments, int containerId, int initialIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Fragments already added, for example restored with the activity, are not added
            // again, only shown or hidden.
            if (!fragment.isAdded()) {
                // The index in the tag keeps two fragments of the same class apart.
                ft.add(containerId, fragment, fragment.getClass().getName() + i);
            }
            // An initialIndex outside the list leaves every fragment hidden.
            if (i == initialIndex) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        // Commits even after the state was saved instead of throwing; the change can then be lost
        // on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment at index and hides the others.
     */
    public static void select(int index, List<Fragment> fragments) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        // The transaction belongs to the target's manager. A fragment that is not added has no
        // manager, and then nothing happens.
        FragmentManager fm = fragments.get(index).getFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Fragments held by another manager, or not added, are skipped.
            if (fragment.getFragmentManager() != fm) {
                continue;
            }
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
