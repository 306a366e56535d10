/*
 * Holds two public strings with plain accessors; both start null because no constructor sets them.
 */
package com.selmelor.dralerel.model;

public class StringPair {
    public String first;
    public String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
