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
	 * @param accessToken
	 *            the new access token
	 */
	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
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
	 * @param openId
	 *            the new Open ID
	 */
	public final void setOpenId(String openId) {
		this.openId = openId;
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
	 * @param expiresIn
	 *            the new expires in
	 */
	public final void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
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
	 * @param refreshToken
	 *            the new refresh token
	 */
	public final void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
