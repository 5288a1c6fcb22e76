/*
 * Shows a centred popup list with one row per element of items, each row showing the element's
 * string form. Row clicks go through DrugPopupItemClickListener to the ResultCallback set by
 * setItemClickListener.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.ralvalix.app.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单类
 *
 */
public final class DrugPopupMenu {
	/**
	 * Replaced on each showPopup call that has data. dismissPopup needs showPopup to have created
	 * it first, or it throws a NullPointerException.
	 */
	private PopupWindow popup;
	private List data;	
	/**
	 * Package-private so that DrugPopupItemClickListener can read it.
	 */
	ResultCallback listener=null;
	/**
	 * 隐藏
	 */
	public final void dismissPopup()
	{
		popup.dismiss();
	}
	
	/**
	 * 显示菜单 
	 * @param mContext 上下文
	 * @param parent	父视图
	 * @param items		项目列表
	 */
	public final void showPopup(Context mContext,View parent,List items)
	{
		// With null or empty input only a toast appears, and a popup from an earlier call is left
		// as it is.
		if(items == null || items.size() == 0)
		{
			ToastUtil.show(mContext,"无数据");
		}
		else
		{
			LayoutInflater mInflaterlist = LayoutInflater.from(mContext);
			View popupwindow=mInflaterlist.inflate(R.layout.drug_popup_layout, null);
						
			ListView listView = (ListView) popupwindow.findViewById(R.id.drug_popup_list);
			// The list is made 60 pixels wider than the parent view.
			listView.setLayoutParams(new LinearLayout.LayoutParams( parent.getWidth()+60, LayoutParams.WRAP_CONTENT));
			
			data = new ArrayList();
			
			// 生成适配器  
			SimpleAdapter adapter = new SimpleAdapter(mContext, data,  
					R.layout.drugtextview,
					new String[] {"drugtext"},   
					new int[] { R.id.drugtxtview });
			
			// Rows follow the order of items, so a clicked position can be used directly as an
			// index into items.
			for(int i=0;i<items.size();i++)
			{
				Map item=new HashMap();
				item.put("drugtext", items.get(i));
				data.add(item);
			}
			
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();		
			
			listView.setOnItemClickListener(new DrugPopupItemClickListener(this));  
			
			popup=new PopupWindow(popupwindow,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,false);
			// 需要设置一下此参数，点击外边可消失
			popup.setBackgroundDrawable(new BitmapDrawable());
			//设置点击窗口外边窗口消失
			popup.setOutsideTouchable(true);
			// 设置此参数获得焦点，否则无法点击
			popup.setFocusable(true);
			
			if (popup.isShowing()) {
				popup.dismiss();
			}	
			else {
				// Gravity.CENTER with zero offsets centres the window over the parent's window.
				popup.showAtLocation(parent, Gravity.CENTER,0, 0);
			}
		}
	}
	
	/**
	 * 设置条目点击时事件 
	 */
	public final void setItemClickListener(ResultCallback cal)
	{
		listener=cal;
	}
	
}
