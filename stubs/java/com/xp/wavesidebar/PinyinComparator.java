// Stand-in for the "com.xp.wavesidebar" brand-list module (WaveSideBar sample): com.xp.wavesidebar.PinyinComparator, orders brands by letter with "#" last.
package com.xp.wavesidebar;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BrandListBean> {
    @Override
    public int compare(BrandListBean o1, BrandListBean o2) {
        if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
