/*
 * Stand-in for com.roughike:bottom-bar, which no registry serves: the listener the app calls.
 */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}
