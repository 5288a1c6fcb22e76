package com.ralvalix.wheelView;

/**
 * Wheel changed listener interface.
 * <p>
 * The onChanged() method is called whenever current wheel positions is changed:
 * <ul>
 * <li>New Wheel position is set</li>
 * <li>Wheel view is scrolled</li>
 * </ul>
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 
     * @param newValue
     *            the new value of current item
     */
    void onChanged(int newValue);
}
