/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.ralvalix.control;

public interface Marker {
}
