/*
 * PlainText wraps one public text string, which is null until set.
 */
package com.selmelor.dralerel.model;

public class PlainText {
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
