// Stand-in for the "com.xp.wavesidebar" brand-list module (WaveSideBar sample): com.xp.wavesidebar.PinyinUtils, Chinese text to pinyin (ICU Han-Latin).
package com.xp.wavesidebar;

import java.util.Locale;

public class PinyinUtils {

    private static Object transliterator;

    /** Pinyin of one character in lower case without tones, or null when it is no Chinese character. */
    private static String pinyinOf(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return null;
        }
        try {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String s = ((android.icu.text.Transliterator) transliterator).transliterate(String.valueOf(c)).trim();
            return s.isEmpty() ? null : s.toLowerCase(Locale.ROOT);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The full pinyin of a text; characters that are not Chinese stay as they are. */
    public static String getPingYin(String inputString) {
        StringBuilder output = new StringBuilder();
        for (char c : inputString.trim().toCharArray()) {
            String pinyin = pinyinOf(c);
            output.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return output.toString();
    }

    /** The first letter of each Chinese character's pinyin, other characters kept, non-word characters dropped. */
    public static String getFirstSpell(String chinese) {
        StringBuilder output = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            if (c > 128) {
                String pinyin = pinyinOf(c);
                if (pinyin != null) {
                    output.append(pinyin.charAt(0));
                }
            } else {
                output.append(c);
            }
        }
        return output.toString().replaceAll("\\W", "").trim();
    }
}
