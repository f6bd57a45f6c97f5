/*
 * Mutable holder for three strings, reachable both as public fields and through getters and
 * setters; each starts as null, and nothing validates the values.
 */
package com.tuya.smart.info;

public class StringTriple {
    public String first;
    public String second;
    public String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
