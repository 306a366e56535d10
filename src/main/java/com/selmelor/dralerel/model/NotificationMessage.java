/*
 * Holds a message's title, subject and body as three separate strings, each null until its setter
 * runs; nothing here joins or checks them.
 */
package com.selmelor.dralerel.model;

public class NotificationMessage {

    public String title;
    public String subject;
    public String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
