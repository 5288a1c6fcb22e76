/*
 * Runs after registration succeeds: it stores the registered username in AppState.refreshToken,
 * then closes the Register screen.
 */
package com.ralvalix.account;

import com.ralvalix.app.AppState;

final class RegisterDelayedFinishRunnable
  implements Runnable
{
  private RegisterResultHandler registerHandler;

  RegisterDelayedFinishRunnable(RegisterResultHandler registerHandler)
  {
    this.registerHandler = registerHandler;
  }

  public final void run()
  {
    AppState.refreshToken = this.registerHandler.owner.register.username;
    this.registerHandler.owner.register.finish();
  }
}
