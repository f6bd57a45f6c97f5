/*
 * Callbacks for folding leaving the flat state and returning to it.
 */
package com.melteren.watermeter.family.device.activity.product.curtain.foldview;

public interface FoldListener {
    void onFoldStart();
    void onFoldEnd();
}
