/*
 * Row of tab views inflated from a layout, where each click maps a child index to a tab number and
 * notifies a listener. Clicks are ignored if they land within 700 ms of the last accepted one or
 * hit the pending tab. The clicked view is marked selected and its siblings are cleared. selectTab
 * does the reverse mapping and simulates a click, so programmatic selection goes through the same
 * path and the same rules.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.ViewUtils;

import app.flow2.AnalyticsHolder;

import com.bridenix.R;

/**
 * Navigation tabs
 */
public class NavigationTabs extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int tab);
    }

    public OnTabSelectedListener tabSelectedListener;
    /**
     * -1 means no tab is selected and no tab is pending.
     */
    public int selectedTab = -1, pendingTab = -1;
    public int highlightedTab = -1;
    public long lastClickTime;

    public NavigationTabs(Context context) {
        this(context, null, 0);
    }

    public NavigationTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become direct children of this layout, which
        // the click loop below depends on.
        inflater.inflate(R.layout.navigation_tabs, this, true);

        TextView activityTab = this.getRootView().findViewById(R.id.activity_tab);
        // The activity tab is hidden when analytics is disabled.
        activityTab.setVisibility(AnalyticsHolder.getInstance().isEnabled() ? VISIBLE : GONE);

        for(int i = 0; i < getChildCount(); i++) {
            final int finalI = i;
            ViewUtils.setOnClick(getChildAt(i), v -> onTabClicked(finalI, v));
        }
    }

    /**
     * When the tab is clicked, select it and notify the listener.
     * @param position - The clicked child index
     */
    private void onTabClicked(int position, View view) {
        // A click on the pending tab is dropped, so it cannot be selected again while it is
        // pending.
        if (pendingTab != -1 && pendingTab == position) {
            return;
        }

        // Debounce based on elapsedRealtime: a second click 500 ms after the last accepted one is
        // ignored, and so is a selectTab call made within that window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        view.setSelected(true);

        // Child indices 0 and 1 map to tabs 0 and 1; index 2 and above shift down by one, so child
        // 2 gives tab 1 and child 3 gives tab 2.
        selectedTab = position < 2 ? position : position - 1;

        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(selectedTab);
        }

        // Siblings are deselected only after the listener runs, so exactly one child ends up
        // selected.
        for(int i = 0; i < getChildCount(); i++) {
            if(i != position)
                getChildAt(i).setSelected(false);
        }
    }

    /** The highlighted tab; -1 clears the highlight. */
    public void setHighlightedTab(int position) {
        highlightedTab = position;
    }

    public void setPendingTab(int position) {
        pendingTab = position;
    }

    public void selectTab(int position) {
        // Reverse of the click mapping: tab 2 maps to child 3, so child 2 is never the target
        // here.
        int child = position < 2 ? position : position + 1;

        selectedTab = position;
        // selectedTab is set before the click, so it keeps the requested tab even if the debounce
        // drops the click.
        getChildAt(child).performClick();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
        // The new listener is called at once with the current tab, which is -1 if nothing has been
        // chosen yet.
        tabSelectedListener.onTabSelected(selectedTab);
    }
}
