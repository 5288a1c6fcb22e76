/*
 * Confirms a typed value on the BpInputValue screen. Empty or out-of-range input shows a toast and
 * keeps the screen open. A valid value is returned to the caller as a result extra, and the screen
 * closes.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class BpInputValueConfirmListener implements View.OnClickListener{
	
	final BpInputValue bpInputValue;
	
	BpInputValueConfirmListener(BpInputValue inputValue){
		bpInputValue = inputValue;
	}

	@Override
	public final void onClick(View v) {
		
		String str = bpInputValue.valueEdit.getText().toString();
		
		if(NumberUtils.isEmpty(str)){
			Toast.makeText(bpInputValue, "请输入有效值", Toast.LENGTH_SHORT).show();
			return;
		}else{
			int num = NumberUtils.parseInt(str);
			
			// The accepted range is 50 to 255 inclusive: 49 and 256 are rejected, while 50 and 255
			// pass.
			if(num < 50){
				Toast.makeText(bpInputValue, "请输入有效值", Toast.LENGTH_SHORT).show();
				return;
				
			}else if(num > 255){
				Toast.makeText(bpInputValue, "请输入有效值", Toast.LENGTH_SHORT).show();
				return;
			}else{
				Bundle bundle = new Bundle();
				bundle.putString(BpInputValue.KEY_VALUE, str);
				// The original text, not the parsed int, is stored under KEY_VALUE, and the static
				// sourceFlag is used as the result code.
				bpInputValue.setResult(BpInputValue.sourceFlag, bpInputValue.getIntent().putExtras(bundle));
				bpInputValue.finish();
				ActivityUtils.applyExitAnimation(bpInputValue);
			}
		}
		
		
		
	}

}
