/*
 * Swaps the fragment in a container view for a given fragment in one transaction, optionally
 * recording it on the back stack so pressing back undoes the swap.
 */
package com.altevan.framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

class FragmentUtil {

    /**
     * @param viewId         布局Id
     * @param fragment       替换的fragment
     * @param fragmentManger
     * @param addToStack     是否添加到返回栈
     */
    public static void replaceFragment(int viewId, Fragment fragment, FragmentManager fragmentManger, boolean addToStack) {
        FragmentTransaction fragmentTransaction = fragmentManger.beginTransaction();
        fragmentTransaction.replace(viewId, fragment);
        if (addToStack) {
            // A null entry name is enough for back navigation to reverse this replace.
            fragmentTransaction.addToBackStack(null);
        }
        // Commit is asynchronous, so the new fragment is not attached when this method returns.
        fragmentTransaction.commit();
    }
}
