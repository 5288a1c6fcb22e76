/*
 * Validates the blood sugar value typed into the BsInputValue activity. If the value is usable, it
 * becomes the activity's result and the activity closes with the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class BsInputClickListener implements View.OnClickListener {

    final BsInputValue inputView;

    BsInputClickListener(BsInputValue context) {
        super();
        this.inputView = context;
    }

    @Override
    public final void onClick(View view) {
        String value = this.inputView.valueEdit.getText().toString();
        // Empty text and values outside 1.1–33.3 (bounds inclusive) show the same toast and keep
        // the screen open; for example 0.8 is rejected and 33.3 is accepted.
        if (NumberUtils.isEmpty(value)) {
            Toast.makeText(this.inputView, "请输入有效值", Toast.LENGTH_SHORT).show();
            return;
        }
        double data = NumberUtils.parseFloat(value);
        if (data < 1.1 || data > 33.3) {
            Toast.makeText(this.inputView, "请输入有效值", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // The original text, not the parsed number, is returned under EXTRA_VALUE on the
        // activity's own intent, with BsInputValue.flag as the result code.
        bundle.putString(BsInputValue.EXTRA_VALUE, value);
        Intent intent = this.inputView.getIntent();
        this.inputView.setResult(BsInputValue.flag,
                intent.putExtras(bundle));
        this.inputView.finish();
        ActivityUtils.applyExitAnimation(this.inputView);
    }
}
