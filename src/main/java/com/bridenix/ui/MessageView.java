/*
 * Listener type for the message sheet, adding nothing to BottomSheetListener.
 */
package com.bridenix.ui;

public interface MessageView extends BottomSheetListener {}
