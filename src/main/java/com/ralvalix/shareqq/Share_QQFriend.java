/*
 * Hosts the screen for sharing an image to a friend. onCreate checks the shared Share.mTencent: if
 * it is missing, the user is sent to Share and this screen finishes; otherwise the tencent field
 * is built from Share.mTencent.b() and the publish button gets a FriendClickListener, which later
 * reads tencent and reqType. onActivityResult resolves a picked image into a file path for the
 * path view, and onDestroy calls tencent.a() and then clears the field.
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
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.share.Share;

public class Share_QQFriend extends Activity {

	private TextView imagePathView = null ;
	/**
	 * Read by FriendShareListener and onActivityResult; at 5, both skip their cancel or reselect
	 * messages.
	 */
	int reqType = 5 ;
	com.tencent.connect.b.a_2 tencent = null ;
	/**
	 * Kept between results so that a repeated reselect prompt reuses one Toast instead of stacking
	 * new ones.
	 */
	private Toast toast = null  ;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String path = null ;
		// Only request code 0 with RESULT_OK and non-null data is handled; any other result leaves
		// path null.
		if (resultCode == Activity.RESULT_OK && requestCode == 0x00 && data != null) {
			if(data.getData() != null) {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };  
				Cursor actualimagecursor = null; 
				try {
					// Asks only for the DATA column of the picked URI to get its file path; the
					// finally block closes the cursor even if the column lookup throws.
					actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);  
					if (actualimagecursor != null) {
						int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
			            actualimagecursor.moveToFirst();  
			            path = actualimagecursor.getString(actual_image_column_index);  
					}
				} finally {
					if(actualimagecursor != null) {
						actualimagecursor.close();
					}
				}
			}
		}
		
		// On a null path, the reselect prompt appears only when reqType is not 5.
		if(path != null) {
			imagePathView.setText(path) ;
		} else if(reqType != 5)  {
			// While the activity is finishing, a new Toast is made instead of reusing the old one.
			if(toast != null && !super.isFinishing()) {
				toast.setText("请重新选择图片") ;
				toast.show() ;
			} else {
				toast = Toast.makeText(this, "请重新选择图片", Toast.LENGTH_SHORT) ;
				toast.show() ;
			}
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qqfriend) ;
		// these views are looked up but not used
		findViewById(R.id.titleInput) ;
		imagePathView = (TextView) findViewById(R.id.imageInfo) ;
		findViewById(R.id.imageSelect) ;
		
		// Without Share.mTencent the tencent field cannot be built, so the screen redirects and
		// finishes, and the publish button gets no listener.
		if(Share.mTencent == null) {
            Log.e("BaseActivity", "Share_QQFriend.mTencent is null!") ;
            startActivity(new Intent(this, Share.class));
            finish();
        } else {
        	// Reached only when Share.mTencent is set, so tencent is non-null whenever the publish
        	// listener exists, until onDestroy clears it.
        	tencent = new com.tencent.connect.b.a_2(Share.mTencent.b()) ;
        	Button publish = (Button) findViewById(R.id.publish) ;
    		publish.setOnClickListener(new FriendClickListener(this)) ;
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy() ;
		// Guarded because tencent stays null when onCreate took the redirect branch.
		if(tencent != null) {
			tencent.a() ;
			tencent = null ;
		}
	}
}
