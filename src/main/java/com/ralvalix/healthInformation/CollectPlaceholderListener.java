/*
 * Marker implementation with no members; its constructor ignores the owner.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.control.Marker;

final class CollectPlaceholderListener implements Marker {
	CollectPlaceholderListener(CollectMain owner) {}
}
