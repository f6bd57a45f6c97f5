package com.melteren.watermeter.util;

/**
 * 生成带颜色的 Html 文本 (配合 Html.fromHtml 使用)
 */
public class HtmlUtils {

    /**
     * 标签文字用 labelColor, 值用 valueColor, 例如 coloredText("#999999", "余额", "#ffB430", "10")
     */
    public static String coloredText(String labelColor, String label, String valueColor, Object value) {
        return "<font color=\"" + labelColor + "\">" + label + "</font>"
                + "<font color=\"" + valueColor + "\">" + value + "</font>";
    }
}
