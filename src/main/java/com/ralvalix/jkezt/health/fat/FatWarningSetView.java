/*
 * Shows the user's four warning ranges (weight, body fat, visceral fat, water) and lets each be
 * edited in a range dialog and saved to the server. onCreate fills the texts from the session's
 * range limits and wires one click listener per row. The static helpers open the dialog with
 * per-type bounds and send a chosen range through a lazily created WarningSetManager, whose upload
 * listener gets the view, type and values.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.HealthRangeDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class FatWarningSetView extends Activity{
    // 提交预警范围到服务器
    static void saveWarningRange( FatWarningSetView view, int minValue, int maxValue,
            WarningSetListData.WARNINGSETTYPE type ){
        // Without a network the save stops with a toast and nothing is sent.
        if ( !NetworkUtils.isNetworkAvailable( view ) ){
            Toast.makeText( view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT ).show();
            return;
        }
        // One manager is created on the first save and kept on the activity for later saves.
        if ( view.warningSetManager == null )
            view.warningSetManager = new WarningSetManager();
        // Both bounds go as decimal strings, and the upload listener takes them in max-then-min
        // order, the reverse of this method's parameters.
        view.warningSetManager.saveToServer( view, "" + minValue, "" + maxValue, type,
            new FatWarningUploadListener( view, type, maxValue, minValue ) );
    }
    
    // 弹出预警范围设置对话框
    static void showWarningSetDialog( FatWarningSetView view, int minValue, int maxValue,
            WarningSetListData.WARNINGSETTYPE type, String title, String minText, String maxText ){
        // The dialog constructor also takes max before min.
        HealthRangeDialog dialog = new HealthRangeDialog( view, maxValue, minValue );
        WarningSetListData.WARNINGSETTYPE defaultType = WarningSetListData.WARNINGSETTYPE.TYPE_WEIGHT;
        // Body fat is bounded to 4–45, visceral fat to 1–50 and water to 37–67; weight keeps the
        // dialog's own limits.
        if ( type == WarningSetListData.WARNINGSETTYPE.TYPE_FAT ){
            dialog.setUpperLimit( 45 );
            dialog.setLowerLimit( 4 );
        }
        if ( type == WarningSetListData.WARNINGSETTYPE.TYPE_INFAT ){
            dialog.setUpperLimit( 50 );
            dialog.setLowerLimit( 1 );
        }
        if ( type == WarningSetListData.WARNINGSETTYPE.TYPE_WATER ){
            dialog.setUpperLimit( 67 );
            dialog.setLowerLimit( 37 );
        }
        // Title, unit texts and the range callback are set after show.
        if ( !dialog.isShowing() ){
            dialog.show();
            dialog.setTypeUnitAndTitle( title, minText, maxText );
            dialog.setCallback( new WarningRangeListener( view, type ) );
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_fatwarnsetview);
        weightText = (TextView)findViewById( R.id.tv_weight_content );
        fatText = (TextView)findViewById( R.id.tv_fat_content );
        infatText = (TextView)findViewById( R.id.tv_infat_content );
        waterText = (TextView)findViewById( R.id.tv_water_content );
        //显示当前用户的预警范围
        weightText.setText( (int)GlobalConfig.userSession.bodyRangeLimits.getWeightMin() + "~" + (int)GlobalConfig.userSession.bodyRangeLimits.getWeightMax() );
        // Only the weight range is cast to int, so 55.8~80.2 shows as 55~80; the other three print
        // as their getters return them.
        fatText.setText( GlobalConfig.userSession.bodyRangeLimits.getFatMin() + "~" + GlobalConfig.userSession.bodyRangeLimits.getFatMax() );
        infatText.setText( GlobalConfig.userSession.bodyRangeLimits.getInfatMin() + "~" + GlobalConfig.userSession.bodyRangeLimits.getInfatMax() );
        waterText.setText( GlobalConfig.userSession.bodyRangeLimits.getWaterMin() + "~" + GlobalConfig.userSession.bodyRangeLimits.getWaterMax() );
        
        // Each row gets its own listener holding this activity.
        findViewById( R.id.back_text ).setOnClickListener( new FatWarningSetCloseListener( this ) );
        
        findViewById( R.id.ll_jkez_weight_warn ).setOnClickListener(
            new WeightWarningClickListener( FatWarningSetView.this ) );
        
        findViewById( R.id.ll_jkez_fat_warn ).setOnClickListener(
            new BodyFatWarningClickListener( FatWarningSetView.this ) );
        
        findViewById( R.id.ll_jkez_infat_warn ).setOnClickListener(
            new VisceralFatWarningClickListener( FatWarningSetView.this ) );
        
        findViewById( R.id.ll_jkez_water_warn ).setOnClickListener(
            new WaterWarningClickListener( FatWarningSetView.this ) );
    }
    /** 体重 **/
    TextView weightText;
    /** 脂肪 **/
    TextView fatText;
    /** 内脏脂肪 **/
    TextView infatText;
    /** 水分 **/
    TextView waterText;
    
    /**
     * Created on the first save and null until then.
     */
    WarningSetManager warningSetManager;
}
