/*
 * Confirmation callback for clearing the cache. On start it deletes the files directory tree and
 * the ECG path, then sends message 1 to the Setting handler, which shows its toast; stop does
 * nothing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import com.ralvalix.jkezt.callback.StartStopListener;
import com.ralvalix.jkezt.health.ecg.EcgAdapter;
import com.ralvalix.jkezt.healthinfo.imageloader.StoragePaths;
import com.ralvalix.jkezt.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

final class CacheClearCallback implements StartStopListener
{
    final Setting setting;

    CacheClearCallback(Setting setting)
    {
        this.setting = setting;
    }

    @Override
    public final void onStart()
    {
        File file = new File(StoragePaths.getFilesPath());
        setting.deleteRecursively(file);
        // Any IOException from deleting the ECG path is only printed, so message 1 is still sent
        // below.
        try {
			FileUtils.deletePath(EcgAdapter.ecgPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        setting.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onStop()
    {
    }
}
