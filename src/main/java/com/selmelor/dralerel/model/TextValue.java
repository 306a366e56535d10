/*
 * Wraps a single text string, which stays null until setText is called.
 */
package com.selmelor.dralerel.model;

public class TextValue {

    public String text;

    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }

}
