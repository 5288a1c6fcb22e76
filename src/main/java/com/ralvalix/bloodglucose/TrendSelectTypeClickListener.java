/*
 * A click handler that resets the trend activity's dtstr to "0" and passes it in the extras under
 * "datatypebigPass". It then starts BTBs_DataTypeSeleBig for a result with request code 0, which
 * the activity's onActivityResult receives.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class TrendSelectTypeClickListener implements View.OnClickListener {
    private BTBs_DetaTrend trend;

    TrendSelectTypeClickListener(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.trend, BTBs_DataTypeSeleBig.class);
        this.trend.dtstr = "0";
        Bundle bundle = new Bundle();
        bundle.putString("datatypebigPass", this.trend.dtstr);
        intent.putExtras(bundle);
        this.trend.startActivityForResult(intent, 0);
    }
}
