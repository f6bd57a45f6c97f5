/*
 * Serializable record of a friend's account, alias, icon URL and device ids, where equality,
 * hashing and ordering depend on the account alone.
 */
package com.velravik.video.share.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets lists of it travel as intent extras, as AddShareActivity does with its old
 * sharers.
 */
public class FriendInfo implements Serializable, Comparable<FriendInfo> {
    private String account;
    private String alias;
    private String headIconUrl;
    private List<String> deviceIds;

    public FriendInfo() {
    }

    public FriendInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    @Override
    public String toString() {
        return "FriendInfo{" +
                "account='" + account + '\'' +
                ", alias='" + alias + '\'' +
                ", headIconUrl=" + headIconUrl +
                ", deviceIds=" + deviceIds +
                '}';
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a
        // FriendInfo.
        if (o == null || getClass() != o.getClass()) return false;

        FriendInfo that = (FriendInfo) o;

        if (account != null) {
            return account.equals(that.account);
        } else {
            // Two entries without an account count as equal.
            return that.account == null;
        }
    }

    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : 0;
    }

    @Override
    public int compareTo(FriendInfo another) {
        // A null argument returns -1, placing this entry first.
        int result = -1;

        if (another == null) {
            return result;
        }

        // 无Account的对象排在后面
        if (account == null) {
            if (another.getAccount() == null) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            // When this entry has an account but the other does not, result stays -1, so "bob"
            // sorts before an entry with no account, while "alice" against "bob" gives a negative
            // string comparison.
            if (another.getAccount() != null) {
                result = account.compareTo(another.getAccount());
            }
        }

        return result;
    }
}
