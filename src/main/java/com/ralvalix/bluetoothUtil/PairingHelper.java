/*
 * Makes pairing calls on a BluetoothDevice by reflection on the given class, using getMethod,
 * which finds public methods only.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.ralvalix.app.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PairingHelper {
	private static String logTag = "BluetoothPair";
	
	/**
	 * Invokes createBond on device and returns its Boolean result. A missing method or a failed
	 * call is thrown to the caller.
	 */
	public static boolean pairDevice(Class clazz, BluetoothDevice device) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Method createBondMethod = clazz.getMethod("createBond");
		Boolean paired = (Boolean) createBondMethod.invoke(device);
		return paired.booleanValue();
	}
	
	/**
	 * Unlike the other two methods, every failure here is caught and reported as false. The PIN
	 * becomes bytes in the platform default charset and is passed as the single byte[] argument.
	 */
	public static boolean setPin(Class clazz, BluetoothDevice device, String pin) {
		try {
			Boolean result;
			Method setPinMethod = clazz.getMethod("setPin", byte[].class);
			result = (Boolean) setPinMethod.invoke(device, new Object[]{pin.getBytes()});
			Log.e("returnValue", "" + result);
			return result.booleanValue();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Invokes cancelPairingUserInput in the same way as pairDevice, throwing on failure.
	 */
	public static boolean cancelPairing(Class clazz, BluetoothDevice device) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		String logMsg = PairingHelper.logTag;
		ToastUtil.init();
		// 1.确认取消配对的方法
		Method cancelPairingMethod = clazz.getMethod("cancelPairingUserInput");
		// 2.调用方法并取出配对结果
		Boolean result = (Boolean) cancelPairingMethod.invoke(device);
		return result.booleanValue();
	}
}
