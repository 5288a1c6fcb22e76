/*
 * Prompt activity: show keeps the callback in a static field and sends title and content as
 * extras; the caller must be an Activity for the cast. onCreate fills its own layout, gives this
 * activity to PromptBoxExYesClick and PromptBoxExNoClick, and replaces the no button's label with
 * fixed text. Any touch that reaches onTouchEvent closes it with the exit animation.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralvalix.jkezt.callback.StartStopListener;
import com.ralvalix.jkezt.utils.ActivityUtils;

public class PromptBoxEx extends Activity
{

	/**
	 * Public keys, so other classes can build or read the same extras.
	 */
	public static String TITLE_KEY = "title";
	public static String CONTENT_KEY = "content";
	/**
	 * One static slot shared by all prompts; a later show overwrites it.
	 */
	static StartStopListener dialogCallback = null;
	public static void show(Context context, String title, String content, StartStopListener callback){
		dialogCallback = callback;
		Intent i = new Intent(context, PromptBoxEx.class);
		Bundle b = new Bundle();
		b.putString(TITLE_KEY, title);
		b.putString(CONTENT_KEY, content);
		i.putExtras(b);
		((Activity) context).startActivity(i);
		ActivityUtils.applyEnterAnimation(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_prompt_box);
		TextView title = (TextView) findViewById(R.id.tv_title);
		TextView content = (TextView) findViewById(R.id.tv_content);
		Bundle b = getIntent().getExtras();
		title.setText(b.getString(TITLE_KEY));
		content.setText(b.getString(CONTENT_KEY));
		findViewById(R.id.tv_yes).setOnClickListener(new PromptBoxExYesClick(this));

		TextView no = ((TextView) findViewById(R.id.tv_no));
		no.setText("确定");
		no.setOnClickListener(new PromptBoxExNoClick(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		this.finish();
		ActivityUtils.applyExitAnimation(this);
		return super.onTouchEvent(event);
	}

}
