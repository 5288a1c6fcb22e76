/*
 * Turns a server response of body-composition records into FatData objects, stores the ones not
 * yet in the local database and reports the result to a FatCallback. On code "200" each item's
 * fields are parsed, BMI and the level scores are derived through BpStatusCalculator, and each
 * record whose id has no local row is inserted and collected. The first item becomes the
 * newest-record value passed with the list. Any other code, and any connection error, reaches the
 * callback only as a connection state.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

final class FatRecordQueryCallback implements ConnectListener{
    FatRecordQueryCallback( Context context, FatCallback callback ){
        this.context = context;
        this.callback = callback;
    }
    
    final Context context;
    
    final FatCallback callback;
    
    @Override
    public final void onError( ConnectUtils.ConnectStatus connectstatus, Exception e ){
        // The exception is not passed on; the callback sees only CONNECT_ERROR, and with no
        // callback the error is dropped.
        if ( this.callback != null )
            this.callback.onConnectStateError( ConnectUtils.CONNECTSTATE.CONNECT_ERROR );
    }
    
    @Override
    public final void onFinish( ConnectUtils.ConnectStatus status, ResponseData model ){
        List< ResponseItem > items = model.getItems();
        String code = model.getCode();
        // Only the exact string "200" counts as success; every other code, null included, goes to
        // CONNECT_600.
        if ( "200".equals( code ) ){
            List< FatData > fats = new ArrayList< FatData >();
            FatData newFat = null;
            FatDbHelper helper = new FatDbHelper( this.context );
            // The helper is opened once for the whole loop and closed after it, before the
            // callback runs.
            helper.open();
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
                // Height arrives as whole centimetres and is turned into metres, e.g. "175"
                // becomes 1.75.
                float height = (float)( NumberUtils.parseInt( item.getValue( "height" ) ) / 100d );
                fatData.setHeight( height + "" );
                String createTime = item.getValue( "createTime" );
                fatData.setCreateTime( createTime );
                // 计算bmi
                float bmi = weight / ( height * height );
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
                // BmiAge and BodyAge both come from calculatePhysicalAge on the formatted BMI
                // parsed back to float, so the two fields get the same value.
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
                // newFat is the first item in response order, kept even when that record already
                // exists locally and so is absent from fats.
                if ( i == 0 )
                    newFat = fatData;
                // A record is inserted and reported only when queryById finds no row for its id,
                // so repeated responses do not store duplicates.
                FatData sqlData = helper.queryById( id );
                if ( sqlData == null ){
                    fats.add( fatData );
                    helper.insert( fatData );
                }
            }
            helper.close();
            // An empty item list reaches onDataLoaded as an empty list with a null newest record.
            if ( this.callback != null )
                this.callback.onDataLoaded( fats, newFat );
        } else{
            if ( this.callback != null )
                this.callback.onConnectStateError( ConnectUtils.CONNECTSTATE.CONNECT_600 );
        }
    }
}
