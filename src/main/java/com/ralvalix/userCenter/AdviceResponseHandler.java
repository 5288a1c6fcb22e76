/*
 * Handles the reply to the doctor-advice request that TodayTaskFragment starts, reading the
 * response from the fragment's adviceRequest and writing the results back into its fields. A
 * successful reply copies the content and user name into the fragment and stores them in the local
 * advice table as the row that fillAdviceRecord numbers 1. It then mirrors them into AppState and
 * refreshes the advice panel. Failures and the no-data code show a toast and refresh the panel
 * from what it already holds.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.Advice;
import com.ralvalix.db.AdviceDao;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValue;

import java.util.List;

final class AdviceResponseHandler extends Handler {
    private TodayTaskFragment fragment;

    AdviceResponseHandler(TodayTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // An arg1 of 0 is handled as a failed request. Any other value goes on to read the result
        // code from adviceRequest.
        if (msg.arg1 == 0) {
            ToastUtil.showToast(fragment.getActivity(),
                    "获取数据失败，请重试");
            fragment.updateInfoView();
        } else {
            try {
                // Only 200 and 600 are acted on. Any other result code falls through with no toast
                // and no refresh.
                if (fragment.adviceRequest.getResultMessage()
                        .equals("200")) {
                    // Only the content and userName keys are taken. If a key is repeated in the
                    // list, its last value wins.
                    for (KeyValue item : (List<KeyValue>) fragment.adviceRequest.getExtraItems()) {
                        if (item.getKey().equals("content")) {
                            fragment.adviceContent = item.getValue();
                        }
                        if (item.getKey().equals("userName")) {
                            fragment.adviceUserName = item.getValue();
                        }
                    }
                    // A row loaded in onCreateView, or created by an earlier reply, is updated in
                    // place. Otherwise a new Advice is made and inserted, and it stays on the
                    // fragment, so later replies take the update path.
                    if (fragment.adviceRecord != null) {
                        fragment.fillAdviceRecord();
                        AdviceDao adviceDao = fragment.adviceStore;
                        Advice adviceBean = fragment.adviceRecord;
                        ScaleApplication.dbHelper
                                .getWritableDatabase()
                                .execSQL(
                                        "update advice set content=?,username=?  where _id=?",
                                        new Object[] {
                                                adviceBean.getContent(),
                                                adviceBean.getUsername(),
                                                adviceBean.getAdviceId() });
                    } else {
                        fragment.adviceRecord = new Advice();
                        fragment.fillAdviceRecord();
                        AdviceDao adviceDao = fragment.adviceStore;
                        Advice adviceBean = fragment.adviceRecord;
                        ScaleApplication.dbHelper
                                .getWritableDatabase()
                                .execSQL(
                                        "insert into advice (content,username) values(?,?)",
                                        new Object[] {
                                                adviceBean.getContent(),
                                                adviceBean.getUsername() });
                    }
                    AppState.setDoctorAdvice(fragment.adviceContent);
                    AppState.setDoctorName(fragment.adviceUserName);
                    fragment.updateInfoView();
                } else if (fragment.adviceRequest.getResultMessage()
                        .equals("600")) {
                    ToastUtil.showToast(fragment.getActivity(),
                            "医嘱无数据");
                    fragment.updateInfoView();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(fragment.getActivity(),
                        "获取数据失败，请重试");
                fragment.updateInfoView();
            }
        }
    }
}
