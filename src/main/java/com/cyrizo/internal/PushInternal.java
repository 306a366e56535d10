/*
 * Holds four strings (action, entity, category and data), set once in the constructor and exposed
 * only through getters; nothing in the class changes them afterwards.
 */
package com.cyrizo.internal;

class PushInternal {
    private String action;
    private String entity;
    private String category;
    private String data;

    public PushInternal(String action, String entity, String category, String data) {
        this.action = action;
        this.entity = entity;
        this.category = category;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getData() {
        return data;
    }

    public String getEntity() {
        return entity;
    }
}
