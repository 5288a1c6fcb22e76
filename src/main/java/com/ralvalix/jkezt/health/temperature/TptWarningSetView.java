/*
 * Screen for setting the upper and lower body-temperature warning limits. onCreate labels two rows
 * and fills them from the limits in GlobalConfig.userSession. Tapping a row opens a
 * ValueRangeDialog through showPickerDialog, preset to that limit. saveWarning sends both
 * displayed values to the server through a lazily created WarningSetManager.
 */
package com.ralvalix.jkezt.health.temperature;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.ValueRangeDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public class TptWarningSetView extends Activity {

    /**
     * contentText shows the upper limit and contentText1 the lower one, and saveWarning reads
     * both.
     */
    TextView contentText;
    TextView contentText1;
    /**
     * Created on the first save and reused afterwards.
     */
    WarningSetManager uploader;

    private TextView titleText;
    private TextView unitText;

    private TextView titleText1;
    private TextView unitText1;

    static void showPickerDialog(TptWarningSetView view, int which) {
        // Both limits are formatted to one decimal and split into chars, so 37.5 becomes '3', '7',
        // '.', '5'.
        char[] upper = NumberUtils.formatOneDecimal(GlobalConfig.userSession.tptLimits.getUpperLimit()).toCharArray();
        char[] lower = NumberUtils.formatOneDecimal(GlobalConfig.userSession.tptLimits.getLowerLimit()).toCharArray();
        ValueRangeDialog dialog = new ValueRangeDialog(view, 10);
        // As the presets below show, setMaxValue carries the whole degrees and setMinValue the
        // tenth. 32 is the whole part used when no preset applies.
        dialog.setMaxValue(32);
        dialog.setUpperLimit(42);
        dialog.setLowerLimit(32);
        // Any limit longer than four chars, such as 100.0, ends the method with no dialog shown.
        if (upper.length <= 4) {
            if (lower.length > 4) {
                return;
            }
            // values are formatted as "dd.d"
            if (which == 0 && upper.length == 4) {
                // Subtracting 48, the char code of '0', turns a digit into its value: "37.5" gives
                // 3*10+7 = 37 whole degrees and 5 tenths, skipping the '.' at index 2.
                dialog.setMaxValue((upper[0] - 48) * 10 + (upper[1] - 48));
                dialog.setMinValue(upper[3] - 48);
            } else if (which == 1 && lower.length == 4) {
                dialog.setMaxValue((lower[0] - 48) * 10 + (lower[1] - 48));
                dialog.setMinValue(lower[3] - 48);
            }
            // Unit, title and callback are set only when the dialog was not already showing.
            // TptWarningValueListener receives the row index, so it knows which limit was edited.
            if (!dialog.isShowing()) {
                dialog.show();
                dialog.setUnitAndTitle("℃", "体温预警设置");
                dialog.setCallback(new TptWarningValueListener(view, which));
            }
        }
    }

    static void saveWarning(TptWarningSetView view, WarningSetListData.WARNINGSETTYPE type) {
        // Without a network, a toast is shown and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(view)) {
            Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
            return;
        }
        if (view.uploader == null) {
            view.uploader = new WarningSetManager();
        }
        // Sends the text currently shown in both rows, and TptWarningUploadCallback receives the
        // outcome.
        view.uploader.saveToServer(view, view.contentText.getText().toString(),
                view.contentText1.getText().toString(), type, new TptWarningUploadCallback(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_tpt_warnsetview);
        contentText = (TextView) findViewById(R.id.tv_content);
        unitText = (TextView) findViewById(R.id.tv_unit);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("体温（最高）");
        unitText.setText("℃");

        contentText1 = (TextView) findViewById(R.id.tv_content1);
        unitText1 = (TextView) findViewById(R.id.tv_unit1);
        titleText1 = (TextView) findViewById(R.id.tv_title1);
        titleText1.setText("体温（最低）");
        unitText1.setText("℃");

        findViewById(R.id.back_text).setOnClickListener(
                new TptWarningCloseListener(this));
        findViewById(R.id.ll_jkez_warn1).setOnClickListener(
                new TptWarningUpperClickListener(this));
        findViewById(R.id.ll_jkez_warn).setOnClickListener(
                new TptWarningLowerClickListener(this));

        // Limits are shown through string concatenation, not the one-decimal formatting the picker
        // uses.
        String prompt = GlobalConfig.userSession.tptLimits.getUpperLimit() + "";
        String prompt1 = GlobalConfig.userSession.tptLimits.getLowerLimit() + "";
        contentText.setText(prompt);
        contentText1.setText(prompt1);
    }
}
