/*
 * Handles the network side of body-fat scale records. fetchPageList and fetchMonthList post
 * form-encoded queries and hand the parsed "item" rows to their callbacks. uploadFatData posts one
 * measurement and passes the returned createTime and id to FatSyncCallback, together with the
 * model and a database helper. saveFatRecord is the local step: it normalises the parsed numbers,
 * derives a level for each metric from the current profile, and inserts the record. Every request
 * reads the server host and user fields from GlobalConfig, so the profile must be loaded before
 * any of these methods is called.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

/**
 * 
 * @ClassName: FatAdapter
 * @Description: 脂肪数据的上传与获取
 * 
 */
public final class FatAdapter {

    private static String TAG = "FatAdapter";

    /**
     * @Title: fetchPageList
     * @Description: 分页拉取脂肪记录
     */
    public static void fetchPageList(Context context, int page, String minCreateTime, FatCallback callback) {
        String url;
        StringBuilder pStr;
        
        // A null context is reported as a connection error instead of throwing, since the network
        // check and the callback both need it. The callback itself may be null, so it is checked
        // before each report.
        if (context == null) {
            if (callback != null) {
                callback.onConnectStateError(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }

        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onConnectStateError(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }

        // Plain HTTP on a fixed port 80 against the configured host.
        url = "http://" + GlobalConfig.serverHost + ":80" + "/jkezapp/findPageList";

        pStr = new StringBuilder();
    	// param
        pStr.append("userId=").append(GlobalConfig.userProfile.getPassword());
        pStr.append("&type=").append("4");
        pStr.append("&page=").append(page);
        // Type 4 and a page size of 20 are fixed. FatMain derives the page number as the count of
        // records it holds divided by 20, so the two must stay in step.
        pStr.append("&size=").append("20");
        // 最大时间
        if (minCreateTime != null) {
            pStr.append("&createTime=").append(minCreateTime);
        }

        new StringBuilder("URL:").append(url).append("?").append(pStr.toString());

        // 准备解析器
        RequestParams params = new RequestParams();
        // The parser is told to read the listed fields from each "item" entry and to use "success"
        // as the outcome key.
        params.setPaths(new String[] { "item" });
        params.setFields(new String[] { "id", "weight", "height", "createTime", "skeleton", "fat", "muscle", "moisture",
                "visceralFat", "bmr", "weightPct", "protein", "healthScore", "physicalAge", "age", "sex" });
        params.setSuccessKey("success");

        // The call returns at once. Results arrive on FatRecordSaveCallback, which gets the
        // context, the page number and the caller's callback.
        ConnectUtils.postAsyncWithParams(url, pStr.toString(), params, new FatRecordSaveCallback(context, page, callback));
        return;
    }

    /**
     * 
     * @Description: 计算各项指标的评价并保存到本地数据库
     */
    static void saveFatRecord(Context context, FatData data) {
        // Each string field goes through NumberUtils. Visceral fat, BMR, physical age and health
        // score are handled as integers; the other metrics are handled as floats.
        float weight = NumberUtils.parseFloat(data.getWeight());
        float skeleton = NumberUtils.parseFloat(data.getSkeleton());
        float fat = NumberUtils.parseFloat(data.getFat());
        float muscle = NumberUtils.parseFloat(data.getMuscle());
        float moisture = NumberUtils.parseFloat(data.getMoisture());
        int visceralFat = NumberUtils.parseInt(data.getVisceralFat());
        int bmr = NumberUtils.parseInt(data.getBmr());
        float bmi = NumberUtils.parseFloat(data.getBmi());
        int physicalAge = NumberUtils.parseInt(data.getPhysicalAge());
        int healthScore = NumberUtils.parseInt(data.getHealthScore());
        float protein = NumberUtils.parseFloat(data.getProtein());
        // Protein, physical age and health score are written back in their parsed form before
        // storing. For example, a health score string parsed to 85 is stored as "85".
        data.setProtein(NumberUtils.formatFloat(protein));
        data.setPhysicalAge("" + physicalAge);
        data.setHealthScore("" + healthScore);
        // Each level comes from BpStatusCalculator. It uses the measured value plus, for most
        // metrics, the profile's age and height; skeleton also uses weight.
        data.setBmiLevel(BpStatusCalculator.getBmiLevel(bmi));
        data.setMoistureLevel(BpStatusCalculator.getWaterLevel(moisture, GlobalConfig.userProfile.getAge(),
                GlobalConfig.userProfile.getHeight()));
        data.setSkeletonLevel(BpStatusCalculator.getBoneLevel(skeleton, weight, GlobalConfig.userProfile.getHeight()));
        data.setFatLevel(BpStatusCalculator.getBodyFatLevel(fat, GlobalConfig.userProfile.getAge(),
                GlobalConfig.userProfile.getHeight()));
        data.setMuscleLevel(BpStatusCalculator.getMuscleLevel(muscle, GlobalConfig.userProfile.getAge(),
                GlobalConfig.userProfile.getHeight()));
        data.setVisceralFatLevel(BpStatusCalculator.getVisFatLevel(visceralFat));
        data.setBmrLevel(BpStatusCalculator.getBmrLevel(bmr, GlobalConfig.userProfile.getHeight(),
                GlobalConfig.userProfile.getAge()));
        // Weight has no rule of its own here; its level is the BMI level.
        data.setWeightLevel(BpStatusCalculator.getBmiLevel(bmi));
        data.setProteinLevel(BpStatusCalculator.getProteinLevel(protein, GlobalConfig.userProfile.getHeight(),
                GlobalConfig.userProfile.getAge()));
        // A new helper is created for each record and is opened, written to and closed in that
        // order.
        FatDbHelper dbHelper = new FatDbHelper(context);
        dbHelper.open();
        dbHelper.insert(data);
        dbHelper.close();
    }

    /**
     * 
     * @Title: uploadFatData
     * @Description: 上传体脂数据
     */
    public static void uploadFatData(Context context, FatData dataModel, String deviceName, String deviceAddress,
            FatCallback callback) {
        FatDbHelper dbHelper = new FatDbHelper(context);
        PhoneInfo phoneInfo = new PhoneInfo(context);

        String imei;
        String imsi;
        String url;
        StringBuilder param;

        url = "http://" + GlobalConfig.serverHost + ":80" + "/jkezapp/uploadelsdata";

        param = new StringBuilder();
        // param
        param.append("id=").append(GlobalConfig.userProfile.getPassword());
        // IMEI
        imei = phoneInfo.getImei();
        // Devices without an IMEI send the literal NO. A missing IMSI falls back to the profile's
        // mobile number.
        if (imei == null) {
            imei = "NO";
        }
        param.append("&imei=").append(imei);
        // IMSI
        imsi = phoneInfo.getImsi();
        if (imsi == null) {
            imsi = GlobalConfig.userProfile.getMobile();
        }
        // dtid is sent only when the model carries one.
        if(dataModel.getDtid()!=null){
        	param.append("&dtid=").append(dataModel.getDtid());  
        }
        param.append("&imsi=").append(imsi);
        // 测量的类型
        param.append("&type=").append("2");
        // 要求数据为原来的数据的100倍
        param.append("&weight=").append(Math.round(NumberUtils.parseFloat(dataModel.getWeight()) * 100.0F));
        param.append("&skeleton=").append(Math.round(NumberUtils.parseFloat(dataModel.getSkeleton()) * 100.0F));
        param.append("&fat=").append(Math.round(NumberUtils.parseFloat(dataModel.getFat()) * 100.0F));
        param.append("&muscle=").append(Math.round(NumberUtils.parseFloat(dataModel.getMuscle()) * 100.0F));
        param.append("&moisture=").append(Math.round(NumberUtils.parseFloat(dataModel.getMoisture()) * 100.0F));
        // Visceral fat and BMR are sent as their stored strings, without scaling.
        param.append("&visceralFat=").append(dataModel.getVisceralFat());
        param.append("&bmr=").append(dataModel.getBmr());

        // The device name is encoded through NumberUtils, while the Bluetooth address is appended
        // unchanged.
        param.append("&btname=").append(NumberUtils.encode(deviceName));
        param.append("&btaddr=").append(deviceAddress);

        // Fixed version and channel identifiers are sent with every upload.
        param.append("&vs=").append("LS_JKEZ_0312_2.5");
        param.append("&cmid=").append("03");
        param.append("&csid=").append("12");

        // 发送当前的值
        param.append("&height=").append(GlobalConfig.userProfile.getSex() + "");
        param.append("&sex=").append(GlobalConfig.userProfile.getHeight() + "");
        // Profile values are read when the upload is built, not when the scale measured.
        param.append("&age=").append(GlobalConfig.userProfile.getAge() + "");

        // 获得定位了
        param.append("&lac=").append(phoneInfo.getLac());
        // Location is the cell LAC and CID reported by PhoneInfo.
        param.append("&cid=").append(phoneInfo.getCid());

        // 为空时上传0
        if (dataModel.getPhysicalAge() == null) {
        	// A missing value is both sent as 0 and stored in the model as "0", so the model
        	// handed to the callback has no null in these three fields.
        	dataModel.setPhysicalAge("0");
            param.append("&physicalAge=").append("0");
        } else {
            param.append("&physicalAge=").append(dataModel.getPhysicalAge());
        }
        if (dataModel.getHealthScore() == null) {
        	dataModel.setHealthScore("0");
            param.append("&healthScore=").append("0");
        } else {
            param.append("&healthScore=").append(dataModel.getHealthScore());
        }
        if (dataModel.getProtein() == null) {
        	dataModel.setProtein("0");
            param.append("&protein=").append("0");
        } else {
            // Protein is scaled by 100 like the other percentages. When it is absent, the unscaled
            // 0 gives the same result.
            param.append("&protein=").append(Math.round(NumberUtils.parseFloat(dataModel.getProtein()) * 100));
        }

        param.append("&msgType=").append(dataModel.getMsgType() + "");// 上传 报警的类型
        param.append("&voiceType=").append(dataModel.getVoiceType() + "");// 上传 语音媒体编号
        param.append("&facilityType=").append(dataModel.getFacilityType() + "");// 上传 设备类型
        param.append("&factory=").append(dataModel.getFactory() + "");// 上传 产商标识
        // The facility model is encoded in the same way as the device name.
        param.append("&facilityModel=").append(NumberUtils.encode(dataModel.getFacilityModel()));// 上传 设备型号

        new StringBuilder("URL:").append(url).append("?").append(param.toString());

        // 准备解析器
        RequestParams params = new RequestParams();
        // 获得分析后的数据
        params.setPaths(new String[] { "esData" });
        // Only createTime and id are read from the esData element of the reply.
        params.setFields(new String[] { "createTime", "id" });
        params.setSuccessKey("success");
        // FatSyncCallback receives the model, with its defaults already filled in, plus the helper
        // created at the top of the method.
        ConnectUtils.postAsyncWithParams(url, param.toString(), params, new FatSyncCallback(dataModel, context, callback, dbHelper));
        return;
    }

	/**
	 * 
	 * @Description: 拉去指定月中的 脂肪记录
	 */
	public static void fetchMonthList(Context context, String queryMonth,
			String todayVocration, FatCallback callback) {
		String url;
		StringBuilder pStr;

		// Unlike fetchPageList, this method does no null-context or network check before posting.
		url = "http://" + GlobalConfig.serverHost + ":80"
				+ "/jkezapp/findMonthList";

		pStr = new StringBuilder();
		// param
		pStr.append("userId=").append(GlobalConfig.userProfile.getPassword());
		pStr.append("&type=").append("4");
		// 传入最大的时间
		pStr.append("&createTime=").append(queryMonth);
		pStr.append("&minCreateTime=").append(todayVocration);

		new StringBuilder("URL:").append(url).append("?").append(pStr.toString());

		// 准备解析器
		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "item" });
		// The field list matches fetchPageList, so both replies yield rows of the same shape.
		params.setFields(new String[] { "id", "weight", "height", "createTime",
				"skeleton", "fat", "muscle", "moisture", "visceralFat", "bmr",
				"weightPct", "protein", "healthScore", "physicalAge", "age",
				"sex" });
		params.setSuccessKey("success");

		// Results go to FatRecordQueryCallback, which, unlike the paging path, gets no page
		// number.
		ConnectUtils
				.postAsyncWithParams(url, pStr.toString(), params, new FatRecordQueryCallback(
						context, callback));
		return;
	}

	/**
	 * 体脂秤各项指标, 趋势图和列表按它切换
	 */
	public enum FatType {
		WEIGHT, BMI, BODYFAT, MUSCLE, BONE, BODYWATER, VISFAT, BMR, AGE, SCOURE, PROTEIN
	}
}
