package com.cyrizo.context.models;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Predicate query object which contains the complete query string and its plugin data.
 */
public class     RulePredicateQuery {

    private String stringRepresentation;
    private HashMap<String, String> mapOfHash;

    /**
     * Creates a query from a {@link RulePredicate}.
     *
     * @param builder: {@link Builder} containing the valid {@link RulePredicate}.
     */
    private RulePredicateQuery(Builder builder) {
        // The query keeps the builder's map itself, not a copy. Calling and or or on the same
        // builder after build() also changes this query's plugin data.
        this.stringRepresentation = builder.predicateAsString;
        this.mapOfHash = builder.mapOfHash;
    }

    public HashMap<String, String> getMapOfRulePredicate() {
        return mapOfHash;
    }

    /**
     * @return: The complete query wrapped in parentheses.
     */
    public String getQuery() {
        // The parentheses let a built query be nested into another builder as one group. Example:
        // Builder(A).or(B) builds (A Or B), and Builder(C).and(that query) then holds C And (A Or
        // B).
        return "(" + stringRepresentation + ")";
    }

    /**
     * Builder options for all rule predicates supplied by the developer. The builder can only
     * have one initializer, which is where you can specify the initial argument. From there,
     * you can add as many paired parameters and key words to create the final query.
     */
    static public class Builder {
        // Builder options.
        private String predicateAsString;
        // Predicate plugin data.
        private HashMap<String, String> mapOfHash;


        /**
         * Sets the initial {@link RulePredicate}.
         *
         * @param predicate: Predicate to add to the query.
         */
        public Builder(RulePredicate predicate) {
            this.predicateAsString = predicate.getString();
            mapOfHash = new HashMap<>();
            // The first predicate's plugin data is moved in, which leaves that predicate's own map
            // empty.
            addPredicateAsData(predicate.getPluginData());
        }

        /**
         * Moves all the data out of the provided map into this builder.
         *
         * @param mapOfPredicateData Map of plugin data related to the predicate.
         */
        private void addPredicateAsData(HashMap<String,String> mapOfPredicateData) {
            // Entries are copied and then removed from the source. Each predicate's or query's
            // data can therefore be moved into a builder only once, and a second use contributes
            // none. A key already present is replaced by the incoming value.
            if(mapOfPredicateData != null && mapOfPredicateData.size() > 0) {
                Iterator<Map.Entry<String, String>> entrySetOfPredicateData = mapOfPredicateData.entrySet().iterator();
                while (entrySetOfPredicateData.hasNext()) {
                    Map.Entry<String, String> pair = entrySetOfPredicateData.next();
                    mapOfHash.put(pair.getKey(), pair.getValue());
                    entrySetOfPredicateData.remove();
                }
            }
        }

        /**
         * Adds 'and' to the string builder then adds the supplied rule predicate
         * 'after' the conditions specified.
         *
         * @param: {@link RulePredicate} to be added after 'and'
         */
        public Builder and(RulePredicate predicate) {
            // Operators are appended in call order with no grouping of their own, so
            // A.and(B).or(C) reads "A And B Or C". Grouping comes only from passing a built query.
            this.predicateAsString += " And " + predicate.getString();
            addPredicateAsData(predicate.getPluginData());
            return this;
        }

        /**
         * Generates the final RulePredicate query.
         *
         * @return: {@link RulePredicateQuery} holding the string representation of the query.
         */
        public RulePredicateQuery build() {
            return new RulePredicateQuery(this);
        }

        /**
         * Adds 'or' to the string builder and then adds the supplied rule predicate
         * 'after' the conditions specified.
         *
         * @param: {@link RulePredicate} to be added after 'or'
         */
        public Builder or(RulePredicate predicate) {
            this.predicateAsString += " Or " + predicate.getString();
            addPredicateAsData(predicate.getPluginData());
            return this;
        }

        /**
         * Adds 'and' to the string builder then adds the supplied rule predicate query
         * 'after' the conditions specified.
         *
         * @param: {@link RulePredicateQuery} to be added after 'and'
         */
        public Builder and(RulePredicateQuery query) {
            this.predicateAsString += " And " + query.getQuery();
            // This drains the passed query's map, which is also the map of the builder that built
            // it.
            addPredicateAsData(query.getMapOfRulePredicate());
            return this;
        }

        /**
         * Adds 'or' to the string builder and then adds the supplied rule predicate query
         * 'after' the conditions specified.
         *
         * @param: {@link RulePredicateQuery} to be added after 'or'
         */
        public Builder or(RulePredicateQuery query) {
            this.predicateAsString += " Or " + query.getQuery();
            addPredicateAsData(query.getMapOfRulePredicate());
            return this;
        }
    }

}
