/*
 * Turns a paged server response into BsData records, stores the new ones through BsDao inside one
 * transaction, and reports the outcome to BsCallback. Response code "200" leads to parsing, "601"
 * maps to CONNECT_601, and any other code maps to CONNECT_600. Transport errors map to
 * CONNECT_ERROR. For page 0 the local table is wiped first, so the first page replaces the stored
 * data while later pages add to it.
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

// 获取远程血糖数据的回调，结果交给BsCallback接口
final class BsDataFetchCallback implements ConnectListener{
    final Context context;
    /**
     * Page index of the request; only the value 0 changes behaviour here.
     */
    final int page;
    final BsCallback callback;
    
    BsDataFetchCallback(Context context, int page, BsCallback callback){
        this.context = context;
        this.page = page;
        this.callback = callback;
    }
    
    public final void onError(ConnectStatus status, Exception e) {
        if(callback != null){
            callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    public final void onFinish(ConnectStatus status, ResponseData data) {
        List list = data.getItems();
        
        String code = data.getCode();
        if ("200".equals(code)) {
            List itemList = new ArrayList();
            ResponseItem itemData;
            BsDao helper = new BsDao(context);
            
            helper.beginTransaction();
            // page为0时，先清了原先的数据再插
            if(page == 0){
                helper.deleteAll();
            }
            BsData latestData = null;
            for (int i = 0; i < list.size(); i++) {
                BsData bsData = new BsData();
                itemData = (ResponseItem)list.get(i);
                String id = itemData.getValue("id");
                bsData.setId(id);
                // The server sends an integer ten times the reading: "65" becomes 6.5f, which is
                // then stored as the string "6.5".
                float bds = (float) (NumberUtils.parseInt(itemData.getValue("bds")) / 10.0);
                bsData.setBs(bds + "");//血糖
                int mensType = NumberUtils.parseInt(itemData.getValue("mensType"));
                bsData.setMensType(mensType);//监测周期
                bsData.setCreateTime(itemData.getValue("createTime"));
                // The state comes from BsAdapter.classifyGlucose, using the same reading and
                // period type.
                int state = BsAdapter.classifyGlucose(bds, mensType);
                bsData.setState(state);//State
                // The first item of the response is reported as the latest, whether or not it is
                // newly inserted.
                if(i == 0){
                    latestData = bsData;
                }
                // An id that is already stored is skipped, so itemList and the inserts cover only
                // rows not yet in the table.
                if(helper.findById(id) == null){
                    itemList.add(bsData);//只添加没有插过的数据
                    helper.insert(bsData);
                }
            }
            helper.commitTransaction();
        
            if(callback != null){
                // itemList may be empty while latestData is set, when every row was already
                // stored; an empty response gives an empty list and a null latestData.
                callback.onSuccess(itemList, latestData);
            }
        } else if("601".equals(code)){
            if(callback != null){
                callback.onFailure(CONNECTSTATE.CONNECT_601);
            }
        }else {
            if(callback != null){
                callback.onFailure(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
