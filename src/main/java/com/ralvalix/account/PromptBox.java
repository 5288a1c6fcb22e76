/*
 * Prompt activity: show stores the caller's StartStopListener in a static field, passes title and
 * content as intent extras, and starts this activity from the caller, which must be an Activity
 * for the cast to work. onCreate reads both strings back into the layout and passes this activity
 * to the yes and no click listeners. Any touch that reaches onTouchEvent finishes the prompt with
 * the exit animation.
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

public class PromptBox extends Activity {

    private static String TITLE_KEY = "title";
    private static String CONTENT_KEY = "content";
	
    /**
     * Static and shared, so a second show replaces the callback even if the first prompt is still
     * open.
     */
    static StartStopListener dialogCallback = null;
    public static void show(Context context, String title, String content, StartStopListener callback) {
	dialogCallback = callback;
	Intent i = new Intent(context, PromptBox.class);
	Bundle b = new Bundle();
	b.putString(TITLE_KEY, title);
	b.putString(CONTENT_KEY, content);
	i.putExtras(b);
	((Activity) context).startActivity(i);
	ActivityUtils.applyEnterAnimation(context);
    }
	
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ls_jkez_possms);
	TextView title = (TextView) findViewById(R.id.tv_title);
	TextView content = (TextView) findViewById(R.id.tv_content);
	Bundle b = getIntent().getExtras();
	title.setText(b.getString(TITLE_KEY));
	content.setText(b.getString(CONTENT_KEY));
	
	findViewById(R.id.tv_yes).setOnClickListener(new PromptBoxYesClick(this));
	
	findViewById(R.id.tv_no).setOnClickListener(new PromptBoxNoClick(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	this.finish();
	ActivityUtils.applyExitAnimation(this);
	return super.onTouchEvent(event);
    }
}
