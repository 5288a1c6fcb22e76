/*
 * An interface with no methods, usable only as a type tag.
 */
package com.ralvalix.jkezt.callback;

public interface Marker {

}
