package com.tencent.tauth;

/** Stand-in for the Tencent QQ Open SDK's result listener (served by no registry). */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
