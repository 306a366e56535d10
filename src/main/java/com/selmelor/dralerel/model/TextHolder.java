/*
 * TextHolder holds one public text string, null until set, behind a plain getter and setter.
 */
package com.selmelor.dralerel.model;

public class TextHolder {
    public String text;

    public TextHolder() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
