/*
 * Marker implementation with no members; its constructor ignores the fragment.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.control.Marker;

final class PlaceholderListener implements Marker {
	PlaceholderListener(BaseListFragment owner) {}
}
