/*
 * Callback through which the account list asks its owner to delete the row at a given position.
 */
package com.ralvalix.jkezt.accoutlist;

/**
 * 帐号列表的删除操作
 */
public interface AccountClickListener {
	public void deleteAccount(int position);
}
