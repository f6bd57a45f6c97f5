/*
 * Serializable holder of a map from int keys to OtherDatas, each of which has three int lists;
 * because the map starts as a TreeMap, iterating it gives keys in ascending order, and every list
 * starts empty rather than null.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Air conditioner rule: per mode (M) the temperatures (T), swings (S) and winds (W) the library has.
 */
public class TYAirCondRuleModel implements Serializable {

    /**
     * setM can swap in any Map, and once it does, ascending key order is no longer assured.
     */
    private Map<Integer, OtherDatas> m = new TreeMap<>();

    public Map<Integer, OtherDatas> getM() {
        return m;
    }

    public void setM(Map<Integer, OtherDatas> m) {
        this.m = m;
    }

    public static class OtherDatas implements Serializable {

        /**
         * These empty defaults mean the getters return non-null lists unless a setter has stored
         * null.
         */
        private List<Integer> t = new ArrayList<>();
        private List<Integer> s = new ArrayList<>();
        private List<Integer> w = new ArrayList<>();

        public List<Integer> getT() {
            return t;
        }

        public void setT(List<Integer> t) {
            this.t = t;
        }

        public List<Integer> getS() {
            return s;
        }

        public void setS(List<Integer> s) {
            this.s = s;
        }

        public List<Integer> getW() {
            return w;
        }

        public void setW(List<Integer> w) {
            this.w = w;
        }
    }
}
