package com.selmelor.dralerel.model;

/**
 * One reason a service request can give: the id sent to the server (the English text) and the
 * text shown in the user's language.
 */
public class ApplicationSummary {

    private final String id;
    private final String description;

    public ApplicationSummary(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
