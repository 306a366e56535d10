/*
 * Displays a PDF chosen by the "pdf.title" extra and lets the user share it. The title sets both
 * the header text and the file to load, and the menu's share action sends that same file through a
 * chooser.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.view.View;

import com.bridenix.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class PdfViewerActivity extends BaseActivity {
    public PDFView pdfView;
    public File pdfFile;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;    
    }

    @Override
    public void setupViews() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
    }

    @Override
    public void onRegisterListeners() {
        // StringUtils.isEmpty treats null and "" alike, so a missing or empty extra falls back to
        // the default title.
        String pdfTitle = StringUtils.isEmpty(getIntent().getStringExtra("pdf.title")) 
                ? getString(R.string.defaultPdfTitle) : getIntent().getStringExtra("pdf.title");

        titleText.setText(pdfTitle);
        
        // The file name is the title with all spaces removed, e.g. "Terms Of Use" becomes
        // "TermsOfUse".
        pdfFile = PdfFiles.getPdfFile(this, pdfTitle.replace(" ", ""));
        pdfView.fromFile(pdfFile).load();

        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(R.drawable.shareicon);
    }

    @Override
    public void onMenuAction() {
        // Sharing is skipped when no URI can be made for the file.
        if (PdfFiles.getFileUri(this, pdfFile) != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, PdfFiles.getFileUri(this, pdfFile));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.shareChooserTitle)));
        }
    }
}
