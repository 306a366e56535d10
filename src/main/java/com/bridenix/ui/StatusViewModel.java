/*
 * Mutable holder of a status enum, a title and a message, all set in the constructor and
 * replaceable through setters. Because it has no no-arg constructor, ViewModelProvider's default
 * factory cannot create it, so it needs direct construction or a custom factory.
 */
package com.bridenix.ui;

import androidx.lifecycle.ViewModel;

public class StatusViewModel extends ViewModel {

    public Enum status;
    public String title;
    public String message;

    public StatusViewModel(Enum status, String title, String message) {
        this.status = status;
        this.title = title;
        this.message = message;
    }

    public Enum getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(Enum status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
