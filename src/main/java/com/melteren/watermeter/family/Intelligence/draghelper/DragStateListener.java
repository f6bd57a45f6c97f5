/*
 * Callback pair, notified when a drag begins and again when it ends.
 */
package com.melteren.watermeter.family.Intelligence.draghelper;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd();
}
