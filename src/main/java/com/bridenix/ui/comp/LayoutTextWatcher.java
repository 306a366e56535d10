package com.bridenix.ui.comp;

/**
 * A text watcher bound to one input layout, so the callbacks can tell which field changed.
 */
public abstract class LayoutTextWatcher extends SimpleTextWatcher {

    public final ActionableTextInputLayout layout;

    public LayoutTextWatcher(ActionableTextInputLayout layout) {
        this.layout = layout;
    }

    public ActionableTextInputLayout getLayout() {
        return layout;
    }
}
