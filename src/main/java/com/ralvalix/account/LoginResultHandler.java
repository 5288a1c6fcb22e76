/*
 * Handles the outcome of a login request. It clears the activity's login state, closes the
 * progress screen, and then either shows a failure toast or, on result "200", completes the login.
 * A successful login copies the returned user fields into the Login activity and persists them as
 * login row 1. It then mirrors them into AppState, resets session record 1 and starts the avatar
 * download. When a different user signs in than the one in AppState, the previous user's cached
 * tables and in-memory device lists are dropped first. An arg1 of 0 only shows the
 * check-the-network toast.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecordDao;
import com.ralvalix.db.ContactCache;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.FriendCache;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.ScaleRecordDao;
import com.ralvalix.db.SessionRecord;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

final class LoginResultHandler extends Handler {
    /**
     * Back-reference through which this handler and AvatarLoader reach the Login activity's
     * request, user fields and handler.
     */
    LoginClickListener clickListener;

    LoginResultHandler(LoginClickListener listener) {
        super();
        this.clickListener = listener;
    }

    public final void handleMessage(Message msg) {
        try {
            // Reset first, so the state is cleared whichever branch follows.
            clickListener.login.loginState = 0;
            Progress.instance.finish();
            // arg1 == 0 skips the parsed response entirely and only shows the network toast.
            if(msg.arg1 == 0) {
                ToastUtil.init();
                Toast.makeText(clickListener.login, "登录失败,请重新检查网络", Toast.LENGTH_SHORT)
                        .show();
            } else {
                List items = clickListener.login.request.getItems();
                String resultMessage = clickListener.login.request.getResultMessage();
                // The result code is compared as a string. Only "200" logs in, "600" to "603" each
                // get their own toast, and any other code just closes the progress screen. A null
                // message throws and ends in the catch toast.
                if(resultMessage.equals("200")) {

                    // finish() only asks the activity to close, so its fields stay usable for the
                    // steps below.
                    clickListener.login.finish();
                    AppState.resetAppState();
                    // The first parsed item holds the user record; an empty list throws and is
                    // reported by the catch block.
                    KeyValueStore userInfo = (KeyValueStore)items.get(0);
                    clickListener.login.userId = userInfo.getValue("id");
                    clickListener.login.phone = userInfo.getValue("mo");
                    clickListener.login.passwordHashRaw = userInfo.getValue("psd");
                    clickListener.login.userName = userInfo.getValue("name");
                    clickListener.login.gender = userInfo.getValue("sex");
                    clickListener.login.height = userInfo.getValue("height");
                    clickListener.login.age = userInfo.getValue("age");
                    clickListener.login.avatarUrl = userInfo.getValue("headNewImg");

                    // another user logged in: drop the previous user's cached data
                    if(AppState.accessToken != null && !AppState.accessToken.equals(clickListener.login.userId)) {
                        // accessToken holds a user id, as written by setAccessToken below, so a
                        // mismatch means another account signed in. A null token skips this
                        // clearing.
                        new ScaleRecordDao();
                        ScaleRecordDao.resetScaleTable();
                        new ContactCache();
                        ContactCache.clear();
                        new BtbpRecordDao();
                        BtbpRecordDao.recreateTable();
                        new FriendCache();
                        FriendCache.clear();
                        // Nulling these AppState fields discards the previous user's lists held in
                        // memory, not just the stored tables.
                        AppState.deviceList = null;
                        AppState.bpRecordList = null;
                        AppState.bpDeviceManager = null;
                        AppState.bsDeviceManager = null;
                    }

                    LoginInfo login;
                    new LoginDao();
                    // Only login row 1 is used: it is updated when present and inserted otherwise,
                    // so this path keeps a single row.
                    LoginInfo loginInfo = LoginDao.findLogin(Integer.valueOf(1));
                    if(loginInfo != null) {
                        loginInfo.setLoginId(Integer.valueOf(1));
                        loginInfo.setUserid(clickListener.login.userId);
                        loginInfo.setUsername(clickListener.login.phone);
                        loginInfo.setPassword(clickListener.login.passwordHashRaw);
                        loginInfo.setName(clickListener.login.userName);
                        loginInfo.setSex(clickListener.login.gender);
                        loginInfo.setHeight(clickListener.login.height);
                        loginInfo.setAge(clickListener.login.age);
                        loginInfo.setSymbol("2");
                        AppState.loadingFlag = 2;
                        LoginDao.updateLogin(loginInfo);
                    } else {
                        login = new LoginInfo();
                        login.setLoginId(Integer.valueOf(1));
                        login.setUserid(clickListener.login.userId);
                        login.setUsername(clickListener.login.phone);
                        login.setPassword(clickListener.login.passwordHashRaw);
                        login.setName(clickListener.login.userName);
                        login.setSex(clickListener.login.gender);
                        login.setHeight(clickListener.login.height);
                        login.setAge(clickListener.login.age);
                        login.setSymbol("2");
                        AppState.loadingFlag = 2;
                        LoginDao.insertLogin(login);
                    }
                    // The user fields go into the AppState setters exactly as listed. accessToken
                    // receives the user id, which the account check above and the switch-account
                    // list compare against.
                    AppState.setAccessToken(clickListener.login.userId);
                    AppState.setRefreshToken(clickListener.login.phone);
                    AppState.setUserSessionId(clickListener.login.passwordHashRaw);
                    AppState.setDeviceName(clickListener.login.userName);
                    AppState.setDeviceModel(clickListener.login.gender);
                    AppState.setDeviceSerial(clickListener.login.height);
                    AppState.setDeviceMac(clickListener.login.age);
                    new RecordStore();
                    // Session record 1 must exist; a null result throws here after the login row
                    // is already saved, and ends in the catch toast.
                    SessionRecord sessionRecord = RecordStore.findRecord(Integer.valueOf(1));
                    sessionRecord.setLoginState(Integer.valueOf(0));
                    AppState.loginState = 0;
                    RecordStore.saveRecord(sessionRecord);
                    // The shared database is closed after the writes above, and only when a
                    // manager instance exists.
                    if(ScaleApplication.manager != null) {
                        DatabaseManager manager = ScaleApplication.manager;
                        DatabaseManager.closeDatabase();
                    }
                    // The avatar download runs on its own thread, reading the avatarUrl set above
                    // and reporting back through the activity's handler with message 0.
                    new AvatarLoader(this).start();
                    // start() does not wait, so saveAccount runs before the avatar bitmap is
                    // necessarily available.
                    clickListener.login.saveAccount();
                } else if(resultMessage.equals("600")) {
                    Toast.makeText(clickListener.login, "登陆失败，请重新登陆!", Toast.LENGTH_SHORT)
                            .show();
                } else if(resultMessage.equals("601")) {
                    Toast.makeText(clickListener.login, "登录失败，用户不存在!", Toast.LENGTH_SHORT)
                            .show();
                } else if(resultMessage.equals("602")) {
                    Toast.makeText(clickListener.login, "登录失败，密码错误!", Toast.LENGTH_SHORT)
                            .show();
                } else if(resultMessage.equals("603")) {
                    Toast.makeText(clickListener.login, "普及版用户,不能登陆", Toast.LENGTH_SHORT)
                            .show();
                }
            }

        } catch(Exception e) {
            // Any exception, such as an empty item list, a null result message or a missing
            // session record, is logged and shown with the generic retry toast. The toast uses the
            // application context because the activity may already be finishing.
            Log.e("LoginResultHandler", "login result handling failed", e);
            Toast.makeText(clickListener.login.getApplicationContext(), "登陆失败，请重新登陆!", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
