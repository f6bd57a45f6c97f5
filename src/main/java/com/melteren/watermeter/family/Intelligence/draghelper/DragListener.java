package com.melteren.watermeter.family.Intelligence.draghelper;

/**
 * Callbacks for removing or reordering one item by list position.
 */
public interface DragListener {
    /** One item has been dismissed */
    void onItemDismiss(int position);

    /** One item has been moved */
    boolean onItemMove(int fromPosition, int toPosition);
}
