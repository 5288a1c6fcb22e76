/*
 * Lazily creates one shared Logger and logs a fixed tag on each getLogger call.
 */
package com.ralvalix.f.util;

public final class LogFactory
{
	public static Logger getLogger() {
		if (logger == null) {
			logger = new Logger();
		}
		logger.log("CommonLog");
		return logger;
	}

	private static Logger logger = null;
}
