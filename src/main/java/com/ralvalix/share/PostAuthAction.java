/*
 * Action handed to AuthRequester; onAction posts an AuthCheckRunnable to Share's main handler, and
 * that runnable reaches Share through this class's parent listener.
 */
package com.ralvalix.share;

final class PostAuthAction extends Action {
    final NetworkCheckClickListener parent;

    PostAuthAction(NetworkCheckClickListener networkCheckClickListener, Share share) {
        super(share);
        this.parent = networkCheckClickListener;
    }

    @Override
    public final void onAction() {
        Share.getMainHandler().post(new AuthCheckRunnable(this));
    }
}
