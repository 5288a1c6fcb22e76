/*
 * A Logger whose log method discards its input.
 */
package com.ralvalix.f.util;

public final class Logger
{

	public final void log(String inputLog) {
	}

}
