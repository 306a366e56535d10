/*
 * Holds four strings that are set together in the constructor and can be read or replaced one at a
 * time.
 */
package com.selmelor.dralerel.model;

public class FourStringRecord {
    public String first;
    public String second;
    public String third;
    public String fourth;
    /**
     * The only constructor takes all four values in order, so each record starts with every slot
     * assigned, though any of them may be null.
     */
    public FourStringRecord(String first, String second, String third, String fourth){
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
