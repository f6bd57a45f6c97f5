package com.qualerix.mobile.lib.base.util;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for a char that belongs to an emoji: surrogate halves, the symbol and dingbat blocks
     * and the variation selectors.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return Character.isSurrogate(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
