package com.ralvalix.share;

/**
 * A plain holder for login tokens with no validation. Any field may be null until it is set. All
 * values are strings, including expiresIn.
 */
public final class AuthTokens {
	/** The access token. */
	private String accessToken;

	/** The OpenID. */
	private String openId;

	/** The expires in. */
	private String expiresIn;

	/** The refresh token. */
	private String refreshToken;

	/**
	 * Gets the access token.
	 * 
	 * @return the access token
	 */
	public final String getAccessToken() {
		return this.accessToken;
	}

	/**
	 * Sets the access token.
	 * 
	 * @param accessToken1
	 *            the new access token
	 */
	public final void setAccessToken(String accessToken1) {
		this.accessToken = accessToken1;
	}

	/**
	 * Gets the Open ID.
	 * 
	 * @return the Open ID
	 */
	public final String getOpenId() {
		return this.openId;
	}

	/**
	 * Sets the Open ID.
	 * 
	 * @param openId1
	 *            the new Open ID
	 */
	public final void setOpenId(String openId1) {
		this.openId = openId1;
	}

	/**
	 * Gets the expires in.
	 * 
	 * @return the expires in
	 */
	public final String getExpiresIn() {
		// Returned as a string, so callers must parse it before any arithmetic.
		return this.expiresIn;
	}

	/**
	 * Sets the expires in.
	 * 
	 * @param expiresIn1
	 *            the new expires in
	 */
	public final void setExpiresIn(String expiresIn1) {
		this.expiresIn = expiresIn1;
	}

	/**
	 * Gets the refresh token.
	 * 
	 * @return the refresh token
	 */
	public final String getRefreshToken() {
		return this.refreshToken;
	}

	/**
	 * Sets the refresh token.
	 * 
	 * @param refreshToken1
	 *            the new refresh token
	 */
	public final void setRefreshToken(String refreshToken1) {
		this.refreshToken = refreshToken1;
	}
}
