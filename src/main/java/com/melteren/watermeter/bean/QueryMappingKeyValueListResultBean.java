/*
 * Response bean pairing a libraryId string with an ArrayList of KeyValueListBean entries, both
 * null until set.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;

public class QueryMappingKeyValueListResultBean extends BaseResultBean {

    private String libraryId;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that class or its
     * subclasses.
     */
    private ArrayList<KeyValueListBean> keyValueList;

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
}
