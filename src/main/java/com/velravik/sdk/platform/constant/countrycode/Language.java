/*
 * Languages country names can be asked for, with the platform's numbers; there is no reverse
 * lookup.
 */
package com.velravik.sdk.platform.constant.countrycode;

/**
 * Language of country names.
 */
public enum Language {
    CHINESE(1),
    ENGLISH(2);

    private final int num;

    Language(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
