/*
 * Inflates a layout using the context of parent, while root and attachToRoot go straight to
 * LayoutInflater.inflate.
 */
package com.selmelor.dralerel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {

	public static View inflateView(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
		return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
	}
}
