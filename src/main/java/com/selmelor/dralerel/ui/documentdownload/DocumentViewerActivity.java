/*
 * Shows a saved PDF full screen and offers to share it from the menu. The file name and title come
 * from the extras set by DocumentDownloadActivity. The name is stripped of spaces and resolved
 * through PdfFiles to the file that activity saved.
 */
package com.selmelor.dralerel.ui.documentdownload;

import android.content.Intent;
import android.view.View;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.PdfFiles;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class DocumentViewerActivity extends BaseActivity {

	public File pdfFile;
	public PDFView pdfView;


	@Override
	public void onRegisterListeners() {
		// Both extras are expected to be present; a missing pdf.content fails at the replace call
		// below.
		String pdfContent = getIntent().getStringExtra("pdf.content");
		String pdfTitle = getIntent().getStringExtra("pdf.title");

		titleText.setText(pdfTitle);
		pdfFile = PdfFiles.getPdfFile(DocumentViewerActivity.this, pdfContent.replace(" ", ""));
		pdfView.fromFile(pdfFile).load();
		menuButton.setVisibility(View.VISIBLE);
		setMenuIcon(2131232129);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_document_viewer;
	}

	@Override
	public void setupViews() {
		pdfView = findViewById(R.id.pdfView);
	}

	@Override
	public void onMenuAction() {
		// Sharing happens only when PdfFiles returns a URI for the file. The URI is put in
		// EXTRA_STREAM with a PDF MIME type and offered through a chooser.
		if (PdfFiles.getFileUri(DocumentViewerActivity.this, pdfFile) != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, PdfFiles.getFileUri(DocumentViewerActivity.this, pdfFile));
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        }
	}
}
