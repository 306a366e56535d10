/*
 * Supplies the base activity with its title, the screen name "document_download" and the
 * empty-document layout, and defines nothing else.
 */
package com.selmelor.dralerel.ui.documentdownload;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

public class EmptyDocumentDownloadActivity extends BaseActivity {

  @Override
  public String getTitleString() {
    return getString(R.string.document_download);
  }

  @Override
  public String getScreenName() {
    return "document_download";
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_empty_document;
  }
}
