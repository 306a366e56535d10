/*
 * Lets a caller expand or collapse a bottom sheet and replace its CoordinatorLayout behaviour.
 */
package com.bridenix.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface BottomSheetController {
    void expand();
    void collapse();
    void setBehavior(CoordinatorLayout.Behavior behavior);
}
