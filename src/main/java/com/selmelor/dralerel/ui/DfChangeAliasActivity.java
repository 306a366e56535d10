/*
 * Extends the inherited alias screen with a counter of the form length/48, set after the base
 * listeners are registered and refreshed on every text change. It turns off the inherited input's
 * action button, replaces that button's click handler with one that does nothing, and removes the
 * input's focus listener. The confirm button is enabled only while the typed text differs from
 * currentAlias, so typing back the original alias disables it again.
 */
package com.selmelor.dralerel.ui;

import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.ChangeAliasActivity;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.Locale;
import java.util.Objects;

public class DfChangeAliasActivity extends ChangeAliasActivity {

    public String characterCountText;
    public AppCompatTextView characterCountView;

    @Override
    public void setupViews() {
        super.setupViews();
        characterCountView = (AppCompatTextView) findViewById(R.id.character_count_text_view);
    }

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The counter is set here, after the base listeners, and the text watcher added in
        // onInitObservers keeps it current afterwards.
        characterCountText = String.format(Locale.ENGLISH, "%d", aliasInput.getEditText().length()) + "/48";
        characterCountView.setText(characterCountText);

    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        aliasInput.updateActionButton(false);
        aliasInput.setOnActionClickListener(view -> {});
        aliasInput.setEditTextOnFocusChangeListener(null);
        aliasInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                characterCountText = String.format(Locale.ENGLISH, "%d", aliasInput.getEditText().length()) + "/48";
                characterCountView.setText(characterCountText);
                // Enable / disable save change button
                confirmButton.setEnabled(!Objects.equals(currentAlias, aliasInput.getText()));
            }
        });
    }
}
