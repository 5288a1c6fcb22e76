/*
 * Caps the name field at MAX_LENGTH characters by cutting off extra text after each edit and
 * showing a toast.
 */
package com.ralvalix.jkezt.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 类名：UserNameTextWatcher.java
 * 描述：姓名最多10个字
 */
final class UserNameTextWatcher implements TextWatcher {
	static final int MAX_LENGTH = 10;
	final UserName activity;

	UserNameTextWatcher(UserName activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > MAX_LENGTH) {
			// Deleting inside afterTextChanged calls this method again, but the length is then 10,
			// so the check ends the loop; pasting 12 characters keeps the first 10.
			s.delete(MAX_LENGTH, s.length());
			Toast.makeText(activity, "姓名最多10个字", Toast.LENGTH_SHORT).show();
		}
	}
}
