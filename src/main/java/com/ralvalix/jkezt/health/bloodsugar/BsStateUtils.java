/*
 * Maps blood-sugar state codes to display colours, and picks the status text and button drawable
 * for a reading in a given time slot. getStateText and updateTimeButtons both use time 1 for after
 * a meal, 2 for before a meal, 3 for before sleep and 4 for early morning, with 0 meaning no slot
 * chosen. getStateColor uses a separate state code from 0 to 3. The methods keep no state and
 * write only to the views passed in.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.graphics.Color;
import android.widget.Button;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.widget.TrapezoidButton;

// 根据时间类型和血糖值更新状态按钮的背景并返回状态文字
public final class BsStateUtils {
	/**
	 * Returns a packed colour int from Color.rgb; state 3 and every value outside 0 to 3 share one
	 * colour.
	 */
	public static int getStateColor(int state){
		int argb = 0;
		switch(state){
		case 0:
			argb = Color.rgb(0x30, 0x64, 0xa1);//默认背景色
			break;
		case 1:
			argb = Color.rgb(0x00, 0x9b, 0x5c);//绿色
			break;
		case 2:
			argb = Color.rgb(0xd1, 0x45, 0x37);//红色
			break;
		case 3:
			argb = Color.rgb(0x44, 0x49, 0x5a);//灰色
			break;
		default://不管啥都是灰色...
			argb = Color.rgb(0x44, 0x49, 0x5a);
			break;
		}
		return argb;
	}
	
	/**
	 * Sets the background of valueStateBtn as a side effect and returns the label. A time outside
	 * 0 to 4 with a state other than 1 leaves the button untouched and returns "- -".
	 */
	public static String getStateText(int time, float bs,
	        Button valueStateBtn, int state) {
	    String stateTextRtn = "- -";// 未获取数据状态文本
	    // 获取数据后，根据时间点判别区间
	    if (0 == time || 1 == state) {// 请选择时间点状态
	        valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
	        switch (time) {
	            case 1:// 餐后
	                stateTextRtn = "餐后";
	                break;
	            case 2:// 餐前
	                stateTextRtn = "餐前";
	                break;
	            case 3:// 睡前
	                stateTextRtn = "睡前";
	                break;
	            case 4:// 凌晨
	                stateTextRtn = "凌晨";
	                break;
	            default:// 请选择时间点
	                stateTextRtn = "请选择时间";
	                break;
	        }
	    }
	    else if (1 == time) {// 餐后
	        // The bounds are exclusive: after a meal, 8.0 and 4.4 themselves count as normal,
	        // while 8.1 is high and 4.3 is low.
	        if (bs > 8.0f) {// 默认高于8.0为高
	            stateTextRtn = "偏高";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
	        }
	        else if (bs < 4.4f) {// 默认低于4.4为不足
	            stateTextRtn = "偏低";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
	        }
	        else {
	            stateTextRtn = "正常";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
	        }
	    }
	    else if (2 == time) {// 餐前
	        // Before a meal the upper bound drops to 6.1, so 7.0 is high here but normal after a
	        // meal.
	        if (bs > 6.1f) {// 默认高于6.1为高
	            stateTextRtn = "偏高";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
	        }
	        else if (bs < 4.4f) {// 默认低于4.4为不足
	            stateTextRtn = "偏低";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
	        }
	        else {
	            stateTextRtn = "正常";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
	        }
	    }
	    else if (3 == time) {// 睡前
	        // Before sleep uses the same 4.4 to 8.0 band as after a meal.
	        if (bs > 8.0f) {// 默认高于8.0为高
	            stateTextRtn = "偏高";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
	        }
	        else if (bs < 4.4f) {// 默认低于4.4为不足
	            stateTextRtn = "偏低";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
	        }
	        else {
	            stateTextRtn = "正常";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
	        }
	    }
	    else if (4 == time) {// 凌晨
	        // Early morning compares against double literals and has the lower floor of 3.9. bs is
	        // widened to double, and the boundary readings 6.1f and 3.9f still come out normal.
	        if (bs > 6.1) {// 默认高于6.1为高
	            stateTextRtn = "偏高";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_high);
	        }
	        else if (bs < 3.9) {// 默认低于3.9为不足
	            stateTextRtn = "偏低";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_low);
	        }
	        else {
	            stateTextRtn = "正常";
	            valueStateBtn.setBackgroundResource(R.drawable.ls_jkez_bs_button_normal);
	        }
	    }
	    return stateTextRtn;
	}
	
	/**
	 * Shows the pressed drawable on the button for the chosen slot and resets the others to
	 * normal. earlyBtn is reset by the shared last line, which time 4 skips by returning early and
	 * any value outside 0 to 4 skips entirely.
	 */
	public static void updateTimeButtons(int time, TrapezoidButton afterBtn,
			TrapezoidButton beforeBtn, TrapezoidButton sleepBtn, TrapezoidButton earlyBtn){
		// With time 0 no slot is pressed; the final line resets earlyBtn as well.
		if(0 == time){//请选择时间点
			afterBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
			beforeBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
			sleepBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
		}
		else if(1 == time){// 餐后
			afterBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_pressed);
			beforeBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
			sleepBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
		}
		else if(2 == time){// 餐前
			beforeBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_pressed);
			afterBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
			sleepBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
		}
		else if(3 == time){// 睡前
			sleepBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_pressed);
			afterBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
			beforeBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
		}
		else if(4 == time){// 凌晨
			earlyBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_dawn_pressed);
			afterBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_after_meal_normal);
			beforeBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_meal_normal);
			sleepBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_night_normal);
			return;
		}
		else {// 其他值不做处理
			return;
		}
		// Runs only for time 0 to 3.
		earlyBtn.setBackgroundResource(R.drawable.ls_jkez_bs_btn_before_dawn_normal);
	}
}
