/*
 * Declares a single no-argument callback, execute, that implementers run when invoked.
 */
package com.ralvalix.healthInformation;

public interface ActionCallback {
	/**
	 * 执行方法调用
	 */
	void execute();
}
