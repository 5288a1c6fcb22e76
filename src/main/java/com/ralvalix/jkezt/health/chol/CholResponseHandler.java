/*
 * Turns a server response into CholData records, stores them in the local database through
 * CholDao, and reports the outcome to an optional CholCallback. For code "200", each item's tc,
 * tg, hdl, ldl and apoplexy values are divided by 100, formatted and classified. All database work
 * runs inside one transaction, and page 0 first deletes every stored record. Only records whose id
 * is not yet stored are inserted and passed to onLoadSucceeded, together with the first parsed
 * item. Code "601" maps to CONNECT_601, any other code to CONNECT_600, and connection errors to
 * CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.CholDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

final class CholResponseHandler implements ConnectListener {
	final Context context;// 上下文对象
	final int page;// 页码，为0时清空本地数据
	final CholCallback callback;// 回调函数

	CholResponseHandler(Context context, int page,
			CholCallback callback) {
		this.context = context;
		this.page = page;
		this.callback = callback;
	}

	@Override
	public final void onError(ConnectUtils.ConnectStatus status, Exception e)
	{
		if (this.callback != null)
			this.callback.onLoadFailed(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
	}

	@Override
	public final void onFinish(ConnectUtils.ConnectStatus status,ResponseData response)
	{
		List items = response.getItems();
		String code = response.getCode();
		// A null code is reported to the callback like any other unrecognised code.
		if (code == null) {
			if (this.callback != null)
				this.callback.onLoadFailed(ConnectUtils.CONNECTSTATE.CONNECT_600);
			return;
		}
		if (code.equals("200")) {
			List chollist = new ArrayList();
			CholDao cholDao = new CholDao(this.context);
			CholData firstData = null;
			// The transaction begins before the page-0 delete, so the delete and the inserts are
			// committed together.
			cholDao.beginTransaction();
			if (this.page == 0) {
				// After this delete, findById only sees records inserted earlier in this loop, so
				// an id repeated within one response is stored once.
				cholDao.deleteAll();
			}
			for (int i = 0; i < items.size(); i++) {
				CholData cholData = new CholData();
				ResponseItem responseItem = (ResponseItem) items.get(i);
				String 	id = responseItem.getValue("id");
				cholData.setId(id);
				// Raw values are hundredths, so 523 becomes 5.23 before formatting; the float, not
				// the string, feeds the status calculation below.
				float tc_tap=(float)(NumberUtils.parseNumber(responseItem.getValue("tc"))/100.0);
				String tc=""+NumberUtils.formatTwoDecimals(tc_tap);
				cholData.setTc(tc);
				float tg_tap=(float)(NumberUtils.parseNumber(responseItem.getValue("tg"))/100.0);
				String tg=""+NumberUtils.formatTwoDecimals(tg_tap);
				cholData.setTg(tg);
				float hdl_tap=(float)(NumberUtils.parseNumber(responseItem.getValue("hdl"))/100.0);
				String hdl=""+NumberUtils.formatTwoDecimals(hdl_tap);
				cholData.setHdl(hdl);
				float ldl_tap=(float)(NumberUtils.parseNumber(responseItem.getValue("ldl"))/100.0);
				String ldl=""+NumberUtils.formatTwoDecimals(ldl_tap);
				cholData.setLdl(ldl);
				float apoplexy_tap=(float)(NumberUtils.parseNumber(responseItem.getValue("apoplexy"))/100.0);
				String apoplexy=""+NumberUtils.formatTwoDecimals(apoplexy_tap);
				cholData.setApoplexy(apoplexy);
				String time=responseItem.getValue("createTime");
				cholData.setCreateTime(time);//资料收集时间
				cholData.setTcStatus(CholAdapter.classify(tc_tap));
				UserInfo2 userInfo = GlobalConfig.userProfile;
				cholData.setHdlStatus(BpStatusCalculator.getHdlStatus(hdl_tap));
				cholData.setLdlStatus(BpStatusCalculator.getLdlStatus(ldl_tap));
				cholData.setTgStatus(BpStatusCalculator.getTgStatus(tg_tap));
				cholData.setApoplexyStatus(BpStatusCalculator.getApoplexyStatus(apoplexy_tap));
				// firstData is the response's first item even when its id already exists and it is
				// left out of chollist.
				if (i == 0) {
					firstData = cholData;
				}
				if (null == cholDao.findById(id)){
					chollist.add(cholData);
					cholDao.insert(cholData);
				}
				
			}
			// Committing before the callback means the listener runs after the rows are persisted.
			cholDao.commitTransaction();
			if (this.callback != null) {
				this.callback
						.onLoadSucceeded(chollist, firstData);
			}
		} else if (code.equals("601")) {
			if (this.callback != null)
				this.callback
						.onLoadFailed(ConnectUtils.CONNECTSTATE.CONNECT_601);
		} else if (this.callback != null)
			this.callback.onLoadFailed(ConnectUtils.CONNECTSTATE.CONNECT_600);
	}
}
