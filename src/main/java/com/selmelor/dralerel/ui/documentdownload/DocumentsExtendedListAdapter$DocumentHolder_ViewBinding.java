package com.selmelor.dralerel.ui.documentdownload;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import y.g1_2;
import y.i_2;

public class DocumentsExtendedListAdapter$DocumentHolder_ViewBinding implements Unbinder {
  public DocumentsExtendedListAdapter.DocumentHolder target;

  @g1_2
  public DocumentsExtendedListAdapter$DocumentHolder_ViewBinding(
      DocumentsExtendedListAdapter.DocumentHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.lbl_document, "field 'title'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of clearing again.
    DocumentsExtendedListAdapter.DocumentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
