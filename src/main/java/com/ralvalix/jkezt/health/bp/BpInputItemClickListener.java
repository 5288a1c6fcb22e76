/*
 * Routes a tap on an input row to the matching editor. The date and hour rows open the screen's
 * date or time dialog. The three value rows (FLAG_PCP, FLAG_PDP, FLAG_PM) all open the same value
 * dialog through BpInput.showWarningDialog.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class BpInputItemClickListener implements AdapterView.OnItemClickListener {

	final BpInput bpInput;
	
	BpInputItemClickListener(BpInput input){
		bpInput = input;
	}
	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		
		// The position is stored before any dialog opens, because confirm handlers such as
		// TimePickConfirmListener read selectedPosition to know which row to update.
		bpInput.selectedPosition = position;//记住当前选中的项的位置
		InputListData listData = (InputListData) bpInput.adapter.getItem(position);
		if(listData.getFlag() == INPUTFLAG.FLAG_DATE){//点击日期时
			bpInput.dateDialog.show();// 弹出日期选择对话框
		}else if(listData.getFlag() == INPUTFLAG.FLAG_HOUR){//点击时间时
			bpInput.timeDialog.show();//弹出时间选择对话框
		}else if(listData.getFlag() == INPUTFLAG.FLAG_PCP){
			BpInput.showWarningDialog(bpInput);//通过dialog选择值
		}else if(listData.getFlag() == INPUTFLAG.FLAG_PDP){
			BpInput.showWarningDialog(bpInput);//通过dialog选择值
		}else if(listData.getFlag() == INPUTFLAG.FLAG_PM){
			BpInput.showWarningDialog(bpInput);//通过dialog选择值
		}
	}

}
