// Stand-in for Braintree card-form's expiry dialog theme (com.braintreepayments.cardform.expiry.ExpiryStyle, not in the served card-form 3.5.1 AAR): the colours of the expiry list.
package com.braintreepayments.cardform.expiry;

public class ExpiryStyle {
    public int getTextColor() {
        return 0xDE000000;
    }

    public int getDisabledTextColor() {
        return 0x61000000;
    }

    public int getSelectedTextColor() {
        return 0xFFFFFFFF;
    }

    public int getSelectedBackgroundColor() {
        return 0xFF2489F6;
    }
}
