/*
 * Adds a live character counter to the inherited comment screen, shown as the current length over
 * 300, for example "12/300". The counter is written once when observers are set up and again on
 * every text change of the inherited commentInput. The window is also set to lay out without
 * limits after the base listeners are registered.
 */
package com.selmelor.dralerel.ui;

import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AddCommentActivity;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.Locale;

public class DfAddCommentActivity extends AddCommentActivity {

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

    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        // Locale.ENGLISH keeps the digits Western whatever the device locale is; the count is read
        // from the EditText length, not from the changed sequence.
        characterCountText = String.format(Locale.ENGLISH, "%d", commentInput.getEditText().length()) + "/300";
        characterCountView.setText(characterCountText);
        commentInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                characterCountText = String.format(Locale.ENGLISH, "%d", commentInput.getEditText().length()) + "/300";
                characterCountView.setText(characterCountText);
            }
        });
    }


}
