/*
 * Holds the result of a key-search code lookup as a list of libraries, where each library groups
 * an id, a list of key-value entries, a second list of such entries and one TYAirCondRuleModel. It
 * extends BaseResultBean, so it also carries whatever state that base class holds. Each class here
 * only stores values and hands them back unchanged.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

public class GetKeySearchCodeListResultBean extends BaseResultBean {

    /**
     * Stays null until setLibraryList is called, so callers must check for null before iterating.
     */
    private List<LibraryListBean> libraryList;

    public List<LibraryListBean> getLibraryList() {
        return libraryList;
    }

    public void setLibraryList(List<LibraryListBean> libraryList) {
        this.libraryList = libraryList;
    }

    public static class LibraryListBean {

        private String libraryId;
        /**
         * Declared as ArrayList rather than List, so the setter only accepts an ArrayList and
         * callers get that concrete type back.
         */
        private ArrayList<KeyValueListBean> keyValueList;
        /**
         * Starts as an empty list, so the getter returns a non-null list until the setter is given
         * null.
         */
        private List<KeyValueListBean> keyValueListForTry = new ArrayList<>();
        private TYAirCondRuleModel tyAirCondRuleModel;

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public ArrayList<KeyValueListBean> getKeyValueList() {
            return keyValueList;
        }

        public void setKeyValueList(ArrayList<KeyValueListBean> keyValueList) {
            this.keyValueList = keyValueList;
        }

        public List<KeyValueListBean> getKeyValueListForTry() {
            return keyValueListForTry;
        }

        public void setKeyValueListForTry(List<KeyValueListBean> keyValueListForTry) {
            this.keyValueListForTry = keyValueListForTry;
        }

        public TYAirCondRuleModel getTyAirCondRuleModel() {
            return tyAirCondRuleModel;
        }

        public void setTyAirCondRuleModel(TYAirCondRuleModel tyAirCondRuleModel) {
            this.tyAirCondRuleModel = tyAirCondRuleModel;
        }

    }
}
