/*
 * Binds the adapter holder's title field to the lbl_document TextView inside the given item view,
 * and clears that field again on unbind.
 */
package com.selmelor.dralerel.ui.documentdownload;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class DocumentsExtendedListAdapter$DocumentHolder_ViewBinding implements Unbinder {
  public DocumentsExtendedListAdapter.DocumentHolder target;

  @UiThread
  public DocumentsExtendedListAdapter$DocumentHolder_ViewBinding(
      DocumentsExtendedListAdapter.DocumentHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.lbl_document, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsExtendedListAdapter.DocumentHolder target = this.target;
    // A second unbind throws, because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
