/*
 * A base screen contract with action results, refresh, abort and an enabled check, plus bit flags
 * from bit 11 to bit 15.
 */
package app.view;

import app.navigation.NavigationTarget;

public interface BaseView {
    int FLAG_0 = 0;
    int FLAG_2048 = 1 << 11;
    int FLAG_4096 = 1 << 12;
    int FLAG_8192 = 1 << 13;
    int FLAG_16384 = 1 << 14;
    int FLAG_32768 = 1 << 15;

    void onActionResult(NavigationTarget action);
    void refresh();
    void abort();
    boolean isEnabled();
}
