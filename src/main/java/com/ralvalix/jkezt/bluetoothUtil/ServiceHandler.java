/*
 * Runs on the main looper, because it is created while the service is being constructed, and
 * collects the results of both worker threads. On CON_SUCCESS it starts a ConnectedThread on the
 * socket and announces the connection; CON_ERROR and CON_DISCONNECT become plain status
 * broadcasts. On DATA_TO_ACTIVITY the chunk goes to a parser chosen by substring of
 * GlobalConfig.deviceName, and the parser is created on first use and kept in the service. Results
 * go out through sendDataBroadcast under one of three action and key pairs, for scale, blood
 * pressure and blood sugar.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.bluetooth.BpPacketParser;
import com.ralvalix.jkezt.bluetooth.BpPressureParser;
import com.ralvalix.jkezt.bluetooth.BpRecordParser;
import com.ralvalix.jkezt.bluetooth.AsciiGlucoseParser;
import com.ralvalix.jkezt.bluetooth.BloodSugarAnalyzer;
import com.ralvalix.jkezt.bluetooth.GlucoseFrameParser;
import com.ralvalix.jkezt.bluetooth.GlucoseParser;
import com.ralvalix.jkezt.bluetooth.MeterDataParser;
import com.ralvalix.jkezt.bluetooth.ClassicScaleParser;
import com.ralvalix.jkezt.config.GlobalConfig;

import java.io.Serializable;

/**
 * 主UI 控制消息
 */
final class ServiceHandler extends Handler {
	final BluetoothClientService service;
	

	ServiceHandler(BluetoothClientService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		Intent intent;
		Serializable result;
		switch(msg.what) {
			case BluetoothConfig.CON_SUCCESS:
				// The ConnectedThread posts back to this same handler, so later data and
				// disconnect messages arrive here too.
				service.connectedThread = new ConnectedThread(service.serviceHandler, (BluetoothSocket)msg.obj);
				service.connectedThread.start();
				// Resetting the flag lets the first chunk of each new connection be parsed.
				service.receivingScale = false;
				intent = new Intent("ACTION_CONNECT_SUCCESS");
				service.sendBroadcast(intent);
				break;
			case BluetoothConfig.CON_ERROR:
				intent =new Intent("ACTION_CONNECT_ERROR");
				service.sendBroadcast(intent);
				break;
			case BluetoothConfig.CON_DISCONNECT:
				intent = new Intent("ACTION_DISCONNECT");
				service.sendBroadcast(intent);
				break;
			case BluetoothConfig.DATA_TO_ACTIVITY:
				service.receivedData = (byte[])msg.obj;
				// Once a scale chunk has been handled, every later chunk is skipped until the next
				// CON_SUCCESS. Other device types have each chunk parsed.
				if(!service.receivingScale){
					// The tests run in order and the first substring match wins. A name that
					// matches none of them is stored in receivedData, but nothing is broadcast.
					if(GlobalConfig.deviceName.contains("Fmd Human Scale")||GlobalConfig.deviceName.contains("Fmd Fat Scale")){
						if(null==service.scaleParser) service.scaleParser=new ClassicScaleParser();
						// The flag is set before parse, so a parse that throws still blocks later
						// chunks.
						service.receivingScale = true;
						result=service.scaleParser.parse(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_SCALE","SCALEDATA",result);
					}else if(GlobalConfig.deviceName.contains("Fmd Blood Pre")){
						if(null==service.bloodPressureParser) service.bloodPressureParser=new BpPressureParser();
						result=service.bloodPressureParser.parse(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BP","BPDATA",result);
					}else if(GlobalConfig.deviceName.contains("Fmd Blood Sugar")){
						if(null==service.bloodSugarParser) service.bloodSugarParser=new BloodSugarAnalyzer();
						result=service.bloodSugarParser.parse(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BS","BSDATA",result);
					}else if(GlobalConfig.deviceName.contains("Sinocare")){
						if (null == service.sinocareParser) {service.sinocareParser = new GlucoseParser();}
						result = service.sinocareParser.parse(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BS","BSDATA",result);
					}else if(GlobalConfig.deviceName.contains("BT-BPM")){
						// This branch and the next share one parser instance. The next branch
						// calls parseSugar and sends its result as blood-sugar data.
						if(null==service.bpmParser) service.bpmParser=new BpRecordParser();
						result=service.bpmParser.parse(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BP","BPDATA",result);
					}else if(GlobalConfig.deviceName.contains("BT-BGM")){
						if(null==service.bpmParser) service.bpmParser=new BpRecordParser();
						result=service.bpmParser.parseSugar(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BS","BSDATA",result);
					}
					else if(GlobalConfig.deviceName.contains("BeneCheck")){
								if (null==service.beneCheckParser) service.beneCheckParser=new MeterDataParser();
									// Each blood-sugar parser is reached through its own entry
									// method, but every result goes out under the same BSDATA key.
									result=service.beneCheckParser.parseFrame(service.receivedData);
								service.sendDataBroadcast("ACTION_DATA_TO_BS","BSDATA",result);
					}else if(GlobalConfig.deviceName.contains("YiCheng")){
						if (null==service.yiChengParser) service.yiChengParser=new GlucoseFrameParser();
							result=service.yiChengParser.assemble(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BS","BSDATA",result);
					}else if(GlobalConfig.deviceName.contains("RBP")){
						// Blood-pressure results from this parser share the BPDATA key with the
						// two other pressure branches.
						if (null==service.rbpParser) service.rbpParser=new BpPacketParser();
						result=service.rbpParser.parse(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BP","BPDATA",result);
					}else if(GlobalConfig.deviceName.contains("Carenovo")){
						if (null==service.carenovoParser) service.carenovoParser=new AsciiGlucoseParser();
						result=service.carenovoParser.parse(service.receivedData);
						service.sendDataBroadcast("ACTION_DATA_TO_BS","BSDATA",result);
					}
				}
				break;
			default:
				break;
		}

		super.handleMessage(msg);
	}


}
