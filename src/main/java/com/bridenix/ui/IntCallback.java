/*
 * Callback through which a caller is handed a single selected integer value.
 */
package com.bridenix.ui;

public interface IntCallback {
    void onSelected(int num);
}
