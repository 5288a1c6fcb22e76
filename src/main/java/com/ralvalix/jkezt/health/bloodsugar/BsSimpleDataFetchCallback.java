/*
 * Parses a server response into BsData records, inserts the ones whose id is not yet stored within
 * one BsDao transaction, and reports the new rows plus the first parsed row to BsCallback. Unlike
 * BsDataFetchCallback it never clears the table, and it maps every code other than "200" to
 * CONNECT_600. Transport errors map to CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.dao.BsDao;
import com.ralvalix.jkezt.xmlparse.ResponseItem;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

final class BsSimpleDataFetchCallback implements ConnectListener{
    final Context context;
    final BsCallback callback;

	BsSimpleDataFetchCallback(Context context,BsCallback callback){
	    this.context = context;
		this.callback = callback;
	}
	
    public final void onError(ConnectStatus status, Exception e) {
        if(callback != null){
            callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(ConnectStatus status, ResponseData data) {
    	List list = data.getItems();
    	if (data.getCode().equals("200")) {
    	    List itemList = new ArrayList();
    	    ResponseItem itemData;
    	    BsDao helper = new BsDao(context);
    	    helper.beginTransaction();
            BsData latestData = null;
            for (int i = 0; i < list.size(); i++) {
            	BsData bsData = new BsData();
            	itemData = (ResponseItem)list.get(i);
            	String id = itemData.getValue("id");
            	bsData.setId(id);
            	// The integer server value is divided by ten: "72" gives 7.2f, which is stored as
            	// "7.2".
            	float bds = (float) (NumberUtils.parseInt(itemData.getValue("bds")) / 10.0);
    			bsData.setBs(bds + "");
            	int mensType = NumberUtils.parseInt(itemData.getValue("mensType"));
            	bsData.setMensType(mensType);
            	bsData.setCreateTime(itemData.getValue("createTime"));
            	int state = BsAdapter.classifyGlucose(bds, mensType);
            	bsData.setState(state);
            	// Only index 0 becomes latestData, even when that id is already stored and
            	// therefore absent from itemList.
            	if(i == 0){
            	    latestData = bsData;
                }
            	// Existing ids are skipped, so fetching the same data again does not duplicate
            	// rows.
            	if(helper.findById(id) == null){
            	    itemList.add(bsData);
            	    helper.insert(bsData);
            	}
            }
            // The commit happens before the callback, so the callback runs only after the inserts
            // are committed.
            helper.commitTransaction();
            if(callback != null){
                callback.onSuccess(itemList, latestData);
            }
        }
        else {
            if(callback != null){
                callback.onFailure(CONNECTSTATE.CONNECT_600);
            }
        }
    }

}
