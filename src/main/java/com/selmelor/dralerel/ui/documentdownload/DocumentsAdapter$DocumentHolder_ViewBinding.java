/*
 * Binds and unbinds the title view of a document row holder. The constructor finds lbl_document in
 * the row and stores it on the holder, failing if the view is missing or is not a TextView. unbind
 * clears the field and throws if it is called a second time.
 */
package com.selmelor.dralerel.ui.documentdownload;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

public class DocumentsAdapter$DocumentHolder_ViewBinding implements Unbinder {
  public DocumentsAdapter.DocumentHolder target;

  @UiThread
  public DocumentsAdapter$DocumentHolder_ViewBinding(DocumentsAdapter.DocumentHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.lbl_document, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsAdapter.DocumentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
