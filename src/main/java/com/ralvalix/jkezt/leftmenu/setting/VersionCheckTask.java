/*
 * Runnable wrapper that, when run on whatever thread receives it, calls
 * CheckNewVersion.requestLatestVersion with the instance given at construction.
 */
package com.ralvalix.jkezt.leftmenu.setting;

final class VersionCheckTask implements Runnable
{
    final CheckNewVersion checkNewVersion;

    VersionCheckTask(CheckNewVersion checknewversion)
    {
        checkNewVersion = checknewversion;
    }

    @Override
    public final void run()
    {
        CheckNewVersion.requestLatestVersion(checkNewVersion);
    }
}
