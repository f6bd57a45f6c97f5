package com.melteren.watermeter.bean;

import java.util.List;

public class QueryMappingKeyValueListResultBean extends BaseResultBean {

    private String libraryId;
    private List<KeyValueListBean> keyValueList;

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public List<KeyValueListBean> getKeyValueList() {
        return keyValueList;
    }

    public void setKeyValueList(List<KeyValueListBean> keyValueList) {
        this.keyValueList = keyValueList;
    }
}
