/*
 * Posted by PostAuthAction; while TencentWebAuthActivity.authPending is set, asks the owning Share
 * to fetch user info.
 */
package com.ralvalix.share;

final class AuthCheckRunnable implements Runnable {
    private PostAuthAction parent;

    AuthCheckRunnable(PostAuthAction postAuth) {
        this.parent = postAuth;
    }

    public final void run() {
        if (TencentWebAuthActivity.authPending) {
            this.parent.parent.share.fetchUserInfoIfAuthorized();
        }
    }
}
