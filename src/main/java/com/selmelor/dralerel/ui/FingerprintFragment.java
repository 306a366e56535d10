/*
 * Message fragment for the fingerprint screen that binds FingerprintViewModel's live data to its
 * views: the message text and its themed colour, the logo icon and the title text.
 */
package com.selmelor.dralerel.ui;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.MessageFragment;
import com.cyrizo.fab.R;

public class FingerprintFragment extends MessageFragment<FingerprintViewModel> {
    public ImageView logo;
    public TextView title;

    /**
     * Colours arrive as theme attribute ids; this resolves one against the current theme,
     * following references, and uses the resulting data as the message text colour.
     */
    private void resolveThemeAttribute(Integer resId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(resId, typedValue, true);
        messageView.setTextColor(typedValue.data);
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        logo = (ImageView) root.findViewById(R.id.img_logo);
        title = (TextView) root.findViewById(com.selmelor.pbg.ae.dubaifirst.R.id.lbl_fingerprint_title);
    }

    @Override
    public void initObservers() {
        // Call this after initViews: logo::setImageResource and title::setText capture logo and
        // title at this point and throw NullPointerException if they are still null.
        viewModel.getMessage().observe(this, messageView::setText);
        viewModel.getMessageColor().observe(this, this::resolveThemeAttribute);
        viewModel.getIcon().observe(this, logo::setImageResource);
        viewModel.getStringEvent().observe(this, title::setText);
    }

    @Override
    public FingerprintViewModel createViewModel() {
        return new ViewModelProvider(this).get(FingerprintViewModel.class);
    }
}
