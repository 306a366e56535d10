/*
 * Stand-in for PDFView of android-pdf-viewer (com.github.barteksc:android-pdf-viewer), which the
 * registry does not serve. Written from its callers: a view that is given a PDF as a file or a
 * content URI through a Configurator and shows it on load(). This stand-in renders every page
 * with the platform's PdfRenderer, one image per page in a vertical scrolling list; where the host
 * has no native renderer, it lists the text the pages show.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts configuring the view to show the PDF in the given file. */
    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    /** Starts configuring the view to show the PDF behind the given URI. */
    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    private void show(ParcelFileDescriptor descriptor) throws IOException {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /** Holds the source of one PDF until load() shows it. */
    public class Configurator {
        private final File file;
        private final Uri uri;

        Configurator(File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }

        /** Shows the PDF; a source that can't be read leaves the view empty. */
        public void load() {
            try {
                ParcelFileDescriptor descriptor = file != null
                        ? ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                        : getContext().getContentResolver().openFileDescriptor(uri, "r");
                if (descriptor != null) {
                    show(descriptor);
                }
            } catch (IOException | SecurityException e) {
                pages.removeAllViews();
            } catch (RuntimeException | LinkageError noRenderer) {
                // a host without the platform's native PDF renderer (Robolectric): the text the
                // pages show, a line a text run
                showText();
            }
        }

        private void showText() {
            pages.removeAllViews();
            try (InputStream in = file != null ? new FileInputStream(file)
                    : getContext().getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                Matcher run = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj")
                        .matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
                while (run.find()) {
                    TextView line = new TextView(getContext());
                    line.setText(run.group(1).replaceAll("\\\\(.)", "$1"));
                    pages.addView(line);
                }
            } catch (IOException | SecurityException e) {
                pages.removeAllViews();
            }
        }
    }
}
