/*
 * Reports the upload of a warning range. On CONNECT_200 it shows a success toast and writes
 * "first~second" into the text view for its type. onFailure and CONNECT_600 show a failure toast,
 * and any other state does nothing.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class WarningUploadCallback implements WarningUploadListener{

	final BpWarningSetView warningSetView;
	final String firstValue;
	final String secondValue;
	final WARNINGSETTYPE warningSetType;
	WarningUploadCallback(BpWarningSetView wsv, WARNINGSETTYPE type, String first, String second){
		warningSetView = wsv;
		warningSetType = type;
		firstValue =first;
		secondValue =second;
	}
	
	@Override
	public final void onFailure() {
		
		Toast.makeText(warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public final void onResult(CONNECTSTATE status) {
		
		if(status == CONNECTSTATE.CONNECT_200){
			Toast.makeText(warningSetView, "上传成功", Toast.LENGTH_SHORT).show();
			// TYPE_MAXBP updates maxValueText and TYPE_MINBP updates minValueText. Any other type,
			// including TYPE_HEART, updates minValueText2; for example, values "140" and "90" show
			// "140~90".
			if(warningSetType == WarningSetListData.WARNINGSETTYPE.TYPE_MAXBP){
				warningSetView.maxValueText.setText(firstValue+"~"+secondValue);
			}else if(warningSetType == WarningSetListData.WARNINGSETTYPE.TYPE_MINBP){
				warningSetView.minValueText.setText(firstValue+"~"+secondValue);
				
			}else{
				warningSetView.minValueText2.setText(firstValue+"~"+secondValue);
			}

		}else if(status == CONNECTSTATE.CONNECT_600){
			Toast.makeText(warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
		}
		
		
		
	}

}
