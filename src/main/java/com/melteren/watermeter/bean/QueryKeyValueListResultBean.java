/*
 * Response bean adding one list of KeyValueListBean entries, keyValueList, which is null until set
 * and returned without copying.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class QueryKeyValueListResultBean extends BaseResultBean {

    private List<KeyValueListBean> keyValueList;

    public List<KeyValueListBean> getKeyValueList() {
        return keyValueList;
    }

    public void setKeyValueList(List<KeyValueListBean> keyValueList) {
        this.keyValueList = keyValueList;
    }
}
