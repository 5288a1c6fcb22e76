/*
 * Handles a server response of body-composition records like the query callback, with two
 * differences: a loadMode of 0 clears the local fat table before storing, and a "601" code is
 * reported separately. Each item is parsed into FatData, its BMI and level scores derived through
 * BpStatusCalculator, and records whose id has no local row are inserted and collected. The
 * collected list and the first item in response order go to onDataLoaded; errors reach the
 * callback only as connection states.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

final class FatRecordSaveCallback implements ConnectListener{
    FatRecordSaveCallback( Context context, int loadMode, FatCallback callback ){
        this.context = context;
        this.loadMode = loadMode;
        this.callback = callback;
    }
    
    final Context context;
    
    /**
     * Load mode chosen by the caller; only the value 0 changes behaviour, by emptying the local
     * table first.
     */
    final int loadMode;
    
    final FatCallback callback;
    
    @Override
    public final void onError(ConnectUtils.ConnectStatus connectstatus, Exception e){
        // The exception is not forwarded; the callback sees only CONNECT_ERROR, and nothing
        // happens when it is null.
        if ( this.callback != null )
            this.callback.onConnectStateError( ConnectUtils.CONNECTSTATE.CONNECT_ERROR );
    }
    
    @Override
    public final void onFinish( ConnectUtils.ConnectStatus status, ResponseData model ){
        List< ResponseItem > items = model.getItems();
        String code = model.getCode();
        if ( "200".equals( code ) ){
            List< FatData > fats = new ArrayList< FatData >();
            FatData newFat = null;
            FatDbHelper helper = new FatDbHelper( this.context );
            // The delete for load mode 0 runs on this open helper before any lookup, so each id
            // check afterwards sees the emptied table.
            helper.open();
            // 首次加载时清空本地记录
            if ( loadMode == 0 )
                helper.deleteAll();
            for ( int i = 0; i < items.size(); i++ ){
                FatData fatData = new FatData();
                ResponseItem item = items.get( i );
                String id = item.getValue( "id" );
                fatData.setId( id );
                float weight = NumberUtils.parseFloat( item.getValue( "weight" ) );
                fatData.setWeight( weight + "" );
                float skeletonRate = NumberUtils.parseFloat( item.getValue( "skeleton" ) );
                fatData.setSkeleton( skeletonRate + "" );
                float fatRate = NumberUtils.parseFloat( item.getValue( "fat" ) );
                fatData.setFat( fatRate + "" );
                float muscleRate = NumberUtils.parseFloat( item.getValue( "muscle" ) );
                fatData.setMuscle( muscleRate + "" );
                float moisture = NumberUtils.parseFloat( item.getValue( "moisture" ) );
                fatData.setMoisture( moisture + "" );
                int visceralFat = NumberUtils
                    .parseInt( item.getValue( "visceralFat" ) );
                fatData.setVisceralFat( visceralFat + "" );
                int bmr = NumberUtils.parseInt( item.getValue( "bmr" ) );
                fatData.setBmr( bmr + "" );
                // Height is parsed as whole centimetres and divided by 100, so "160" becomes 1.6
                // metres.
                float height = (float)( NumberUtils.parseInt( item.getValue( "height" ) ) / 100d );
                fatData.setHeight( height + "" );
                String createTime = item.getValue( "createTime" );
                fatData.setCreateTime( createTime );
                // 计算bmi
                float bmi = weight / ( height * height );
                // BMI here is weight / height², e.g. 55 / (1.6 × 1.6) = 21.484…, formatted by
                // NumberUtils.formatFloat before storing.
                fatData.setBmi( NumberUtils.formatFloat(bmi) );
                // 计算蛋白质
                float protein = NumberUtils.parseFloat( item.getValue( "protein" ) );
                fatData.setProtein( NumberUtils.formatFloat(protein) );
                
                fatData.setPhysicalAge( NumberUtils.parseInt( item.getValue( "physicalAge" ) )
                    + "" );
                fatData.setHealthScore( NumberUtils.parseInt( item.getValue( "healthScore" ) )
                    + "" );
                int age = NumberUtils.parseInt( item.getValue( "age" ) );
                int sex = NumberUtils.parseInt( item.getValue( "sex" ) );
                // The BMI-based age is fed from the formatted string, not the raw float, and the
                // body age below repeats the same call, so both fields match.
                fatData.setBmiAge( BpStatusCalculator.calculatePhysicalAge( NumberUtils
                    .parseFloat( fatData.getBmi() ) ) );
                fatData.setMoistureScore( BpStatusCalculator.getWaterLevel( moisture, age,
                    sex ) );
                fatData
                    .setSkeletonScore( BpStatusCalculator.getBoneLevel( skeletonRate,
                        weight, sex ) );
                fatData.setFatScore( BpStatusCalculator.getBodyFatLevel( fatRate, age, sex ) );
                fatData.setMuscleScore( BpStatusCalculator.getMuscleLevel( muscleRate, age,
                    sex ) );
                fatData.setVisceralScore( BpStatusCalculator
                    .getVisFatLevel( visceralFat ) );
                fatData.setBmrScore( BpStatusCalculator.getBmrLevel( bmr, sex, age ) );
                // 身体年龄计算
                fatData.setBodyAge( BpStatusCalculator.calculatePhysicalAge( NumberUtils
                    .parseFloat( fatData.getBmi() ) ) );
                // 蛋白质积分计算
                fatData.setProteinScore( BpStatusCalculator.getProteinLevel( protein, sex,
                    age ) );
                // The first item in response order is kept as the newest record even if it is
                // already stored and so left out of fats.
                if ( i == 0 )
                    newFat = fatData;
                // Insertion is keyed on id: an item whose id already has a row is skipped, so a
                // repeated response stores nothing twice.
                FatData sqlData = helper.queryById( id );
                if ( sqlData == null ){
                    fats.add( fatData );
                    helper.insert( fatData );
                }
            }
            // The helper is closed before the callback runs; an empty item list yields an empty
            // fats list and a null newest record.
            helper.close();
            if ( this.callback != null )
                this.callback.onDataLoaded( fats, newFat );
        } else if ( "601".equals( code ) ){
            // Code "601" maps to its own state CONNECT_601; any other non-200 code, null included,
            // maps to CONNECT_600.
            if ( this.callback != null )
                this.callback.onConnectStateError( ConnectUtils.CONNECTSTATE.CONNECT_601 );
        } else{
            if ( this.callback != null )
                this.callback.onConnectStateError( ConnectUtils.CONNECTSTATE.CONNECT_600 );
        }
    }
}
