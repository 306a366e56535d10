/*
 * Bottom sheet that shows the biometric view model's message text in its colour and ends the flow
 * when the sheet is dismissed. It acts as its own sheet listener, so its shown and dismissed
 * callbacks come back to this object.
 */
package com.bridenix.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;

public class MessageFragment<VM extends BiometricViewModel> extends BaseBottomSheetFragment<VM, MessageView> implements MessageView {

    public TextView messageView;

    private void showMessage(String message) {
        messageView.setText(message);
    }

    private void showMessageColor(Integer color) {
        // color is a resource id, resolved against the current theme.
        messageView.setTextColor(getResources().getColor(color, getContext().getTheme()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initViews(View rootView) {
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
    }

    @Override
    public void initObservers() {
        viewModel.getMessage().observe(this, this::showMessage);
        viewModel.getMessageColor().observe(this, this::showMessageColor);
    }

    @Override
    public VM createViewModel() {
        // Always a BiometricViewModel scoped to this fragment; the cast to VM is unchecked.
        return (VM) new ViewModelProvider(this).get(BiometricViewModel.class);
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment dialogFragment) {

    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment dialogFragment) {
        viewModel.finishFlow();
    }

    @Override
    public MessageView getListener(Context context) {
        return this;
    }
}
