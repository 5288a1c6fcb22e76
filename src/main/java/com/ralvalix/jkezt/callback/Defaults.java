/*
 * A final class with no members, so callers have nothing to use.
 */
package com.ralvalix.jkezt.callback;

public final class Defaults {
}
