package com.cyrizo.context.utils;

import com.cyrizo.context.models.RulePredicateQuery;
import com.cyrizo.context.models.RuleScope;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the request body of a new context rule (see Rule.create): its name, its predicate query
 * with the query's plugin data, and optionally description, color, scope and default evaluation.
 */
public class RuleBuilder {

    private final String name;
    private final RulePredicateQuery query;
    private String description;
    private String color;
    private RuleScope scope = RuleScope.USER;
    private boolean defaultEvaluation;

    public RuleBuilder(String name, RulePredicateQuery query) {
        this.name = name;
        this.query = query;
    }

    public RuleBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public RuleBuilder setColor(String color) {
        this.color = color;
        return this;
    }

    public RuleBuilder setScope(RuleScope scope) {
        this.scope = scope;
        return this;
    }

    public RuleBuilder setDefaultEvaluation(boolean defaultEvaluation) {
        this.defaultEvaluation = defaultEvaluation;
        return this;
    }

    /**
     * The JSON body of the create request.
     */
    public String getRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("description", description);
            body.put("color", color);
            body.put("stringRepresentation", query == null ? null : query.getQuery());
            body.put("scope", scope == null ? null : scope.getKey());
            body.put("defaultEvaluation", defaultEvaluation);
            JSONObject data = new JSONObject();
            if (query != null && query.getMapOfRulePredicate() != null) {
                for (Map.Entry<String, String> entry : query.getMapOfRulePredicate().entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            body.put("pluginData", data);
        } catch (JSONException ignore) {
        }
        return body.toString();
    }
}
