/*
 * Builds and sends the form body that saves one health-warning setting to the server, then passes
 * the reply to a WarningSaveListener that stores the values locally on success. saveToServer picks
 * the parameter names from the setting type, appends the first value and, for range types, the
 * second, adds the phone's lac and cid, and posts asynchronously through ConnectUtils. The prefs
 * field starts null and is opened by the listener the first time a save succeeds, then reused by
 * later saves.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class WarningSetManager {
    /**
     * Package-private so WarningSaveListener, in the same package, can set it and share it across
     * saves.
     */
    SharedPreferences prefs;

    /**
     * The listener later receives the same two strings and the same type, so what gets stored
     * locally is derived from exactly what was sent.
     */
    public final void saveToServer(Context context, String value1, String value2, WARNINGSETTYPE settingType, WarningUploadListener listener) {
        PhoneInfo phoneInfo = new PhoneInfo(context);
        // The host is read from GlobalConfig.serverHost on every call, so a change to it takes
        // effect on the next save.
        String uploadURL = new StringBuilder("http://").append(GlobalConfig.serverHost)
                .append(":80")
                .append("/jkezapp/saveHealthSet")
                .toString();

        RequestParams requestParams = new RequestParams();
        requestParams.setSuccessKey("success");
        StringBuilder params = new StringBuilder();

        // Every body starts with userid, which is why each type-specific parameter below begins
        // with "&".
        params.append("userid=").append(GlobalConfig.userProfile.getPassword());

        // At most one branch adds type-specific parameters; a type with no branch sends only
        // userid, lac and cid.
        if (WARNINGSETTYPE.TYPE_BPUPLOAD == settingType) {
            params.append("&bpuploadsw=").append(value1);
        } else if (WARNINGSETTYPE.TYPE_BPSMS == settingType) {
            params.append("&messagesw=").append(value1);
        } else if (WARNINGSETTYPE.TYPE_SGSOSON == settingType) {
            params.append("&sossw=").append(value1);
        } else if (WARNINGSETTYPE.TYPE_SGPOSON == settingType) {
            params.append("&positionsw=").append(value1);
        } else if (WARNINGSETTYPE.TYPE_SGTRACKON == settingType) {
            params.append("&sguploadsw=").append(value1);
        } else if (WARNINGSETTYPE.TYPE_SGTRACKTIME == settingType) {
            params.append("&intervaltime=").append(value1);
        } else if (WARNINGSETTYPE.TYPE_SGNUM1 == settingType) {
            // Phone numbers pass through Uri.encode so characters such as "+" or spaces don't
            // break the form body; switch and numeric values are appended raw.
            params.append("&sgtel1=").append(Uri.encode(value1));
        } else if (WARNINGSETTYPE.TYPE_SGNUM2 == settingType) {
            params.append("&sgtel2=").append(Uri.encode(value1));
        } else if (WARNINGSETTYPE.TYPE_SGNUM3 == settingType) {
            params.append("&sgtel3=").append(Uri.encode(value1));
        } else if (WARNINGSETTYPE.TYPE_BPNUM1 == settingType) {
            params.append("&doctortel=").append(Uri.encode(value1));
        } else if (WARNINGSETTYPE.TYPE_BPNUM2 == settingType) {
            params.append("&familytel=").append(Uri.encode(value1));
        } else if (WARNINGSETTYPE.TYPE_BPNUM3 == settingType) {
            params.append("&friendtel=").append(Uri.encode(value1));
        } else if (WARNINGSETTYPE.TYPE_MAXBP == settingType) { // 血压

            // Range types append value1 under the max name and value2 under the min name; for
            // TYPE_MAXBP, "140" and "90" give "&maxpcp=140&minpcp=90".
            params.append("&maxpcp=").append(value1).append("&minpcp=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_MINBP == settingType) {

            params.append("&maxpdp=").append(value1).append("&minpdp=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_BSEM == settingType) { // 血糖

            // 晨起
            params.append("&morningMaxBds=").append(value1)
                    .append("&morningMinBds=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_BSBM == settingType) {

            params.append("&acMaxBds=").append(value1)
                    .append("&acMinBds=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_BSAM == settingType) {

            params.append("&pbgMaxBds=").append(value1)
                    .append("&pbgMinBds=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_BSBS == settingType) {

            params.append("&qnMaxBds=").append(value1)
                    .append("&qnMinBds=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_WEIGHT == settingType) {

            params.append("&maxWeight=").append(value1)
                    .append("&minWeight=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_FAT == settingType) {
            params.append("&fatMax=").append(value1)
                    .append("&fatMin=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_INFAT == settingType) {

            params.append("&vFatMax=").append(value1)
                    .append("&vFatMin=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_WATER == settingType) {

            params.append("&moiMax=").append(value1)
                    .append("&moiMin=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_HEART == settingType) {

            params.append("&maxbmp=").append(value1)
                    .append("&minbmp=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_UA == settingType) {

            params.append("&maxUa=").append(value1).append("&minUa=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_CHOL == settingType) {

            params.append("&maxTc=").append(value1).append("&minTc=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_HDL == settingType) {

            params.append("&maxHdl=").append(value1).append("&minHdl=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_LDL == settingType) {

            params.append("&maxLdl=").append(value1).append("&minLdl=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_TG == settingType) {

            params.append("&maxTg=").append(value1).append("&minTg=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_TPT == settingType) {

            // TYPE_TPT sends its first value as etgw and its second as etg, which the listener
            // stores as the maximum and minimum.
            params.append("&etgw=").append(value1).append("&etg=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_BO == settingType) {
            // 血氧
            params.append("&maxBloodoxygen=").append(value1)
                    .append("&minBloodoxygen=").append(value2);
        } else if (WARNINGSETTYPE.TYPE_PULSE == settingType) {

            // 脉率
            params.append("&maxPulserate=").append(value1)
                    .append("&minPulserate=").append(value2);
        }
        // The cell location from PhoneInfo follows the setting; concatenating with "" turns
        // whatever type getLac and getCid return into text.
        params.append("&lac=").append(phoneInfo.getLac() + "");
        params.append("&cid=").append(phoneInfo.getCid() + "");

        // The call returns at once; the outcome reaches the caller's listener only through
        // WarningSaveListener, which is given this manager so it can store the preferences handle
        // on it.
        ConnectUtils.postAsyncWithParams(uploadURL, params.toString(), requestParams, new WarningSaveListener(this, listener, context, value1, value2, settingType));
    }
}
