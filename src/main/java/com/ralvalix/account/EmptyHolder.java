package com.ralvalix.account;

/**
 * 空Holder.
 * 
 */
public final class EmptyHolder {
}
