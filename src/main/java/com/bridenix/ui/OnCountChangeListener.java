/*
 * Single-method callback that receives one new int value.
 */
package com.bridenix.ui;

public interface OnCountChangeListener {
    void onValueChanged(int newValue);
}
