/*
 * Hosts the screen for sharing a titled post to a zone. onCreate binds the title and image path
 * fields, then either redirects to Share when Share.mTencent is missing, or builds the tencent
 * field from Share.mTencent.b() and attaches a ZoneClickListener to publish. onActivityResult
 * writes a picked image's file path into pathInput, and onDestroy calls tencent.a() and then
 * clears the field.
 */
package com.ralvalix.shareqq;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.ralvalix.share.Share;

public class Share_QQZone extends Activity {
	
	/**
	 * Package-private so that ZoneClickListener can read the title text at click time.
	 */
	EditText titleInput = null ;
	private EditText pathInput ;
	com.tencent.connect.b.d tencent ;
	/**
	 * Sent as req_type in the bundle built by ZoneClickListener.
	 */
	int reqType = 1 ;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String path = null ;
		// Unlike the friend screen, any request code is accepted here, as long as the result is
		// RESULT_OK and carries data.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if(data.getData() != null) {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };  
				Cursor actualimagecursor = null ;
				try {
					actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);  
					// A null cursor returns early; finally still runs but has nothing to close,
					// and pathInput keeps its old text.
					if(actualimagecursor == null) {
						return ;
					}
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
		            actualimagecursor.moveToFirst();  
		            path = actualimagecursor.getString(actual_image_column_index);  
				} finally {
					if(actualimagecursor != null) {
						actualimagecursor.close(); 
					}
				}
			}
		}
		
		if(path != null) {
			pathInput.setText(path) ;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qqzone) ;
		
		titleInput = (EditText) findViewById(R.id.titleInput) ;
		// these views are looked up but not used
		findViewById(R.id.urlInput) ;
		findViewById(R.id.imageSelect) ;
		
		pathInput = (EditText) findViewById(R.id.imageInfo) ;
		
		if(Share.mTencent == null) {
            Log.e("BaseActivity", "Share_QQFriend.mTencent is null!") ;
            startActivity(new Intent(this, Share.class));
            finish();
        } else {
        	tencent = new com.tencent.connect.b.d(Share.mTencent.b()) ;
        	Button publish = (Button) findViewById(R.id.publish) ;
    		publish.setOnClickListener(new ZoneClickListener(this)) ;
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy() ;
		// tencent is null if onCreate redirected, so in that case the call is skipped.
		if(tencent != null) {
			tencent.a() ;
			tencent = null ;
		}
	}
}
