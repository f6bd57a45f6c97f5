package com.braintreepayments.cardform.expiry;

/**
 * Colours of the expiry picker items: text, selected text, disabled text, selected background.
 */
public class ExpiryStyle {

    private final int textColor;
    private final int selectedTextColor;
    private final int disabledTextColor;
    private final int selectedBackgroundColor;

    public ExpiryStyle(int textColor, int selectedTextColor, int disabledTextColor, int selectedBackgroundColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.disabledTextColor = disabledTextColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    public int getSelectedBackgroundColor() {
        return selectedBackgroundColor;
    }
}
