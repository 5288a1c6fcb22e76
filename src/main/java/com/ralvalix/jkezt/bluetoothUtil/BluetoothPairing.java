/*
 * Calls the BluetoothDevice methods setPin, createBond and cancelPairingUserInput by reflection.
 * Each method is looked up by name on the class the caller passes, and its result is cast to
 * Boolean. createBond and cancelPairingUserInput let lookup and invocation exceptions reach the
 * caller, while setPin catches everything and returns false.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BluetoothPairing
{
        static String TAG = "BluetoothPair";

        public static boolean createBond(Class btClass, BluetoothDevice btDevice) throws IllegalAccessException,
                        NoSuchMethodException, InvocationTargetException
        {
                // getMethod finds only public methods, including inherited ones, and takes no
                // parameter types here, so this resolves the no-argument overload.
                Method createBondMethod = btClass.getMethod("createBond");
                Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);

                return returnValue.booleanValue();
        }

        public static boolean setPin(Class btClass, BluetoothDevice btDevice, String str) {
                try
                {
                        // The lookup asks for the overload that takes a single byte array.
                        Method removeBondMethod = btClass.getMethod("setPin",
                                        byte[].class);

                        // getBytes uses the platform default charset. The array is wrapped in an
                        // Object[] so that invoke receives it as one argument rather than
                        // spreading it.
                        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice,
                                        new Object[] { str.getBytes() });

                        Log.e("returnValue", "" + returnValue);
                        return returnValue.booleanValue();
                }
                catch (SecurityException e)
                {
                        e.printStackTrace();
                }
                catch (IllegalArgumentException e)
                {
                        e.printStackTrace();
                }
                catch (Exception e)
                {
                        e.printStackTrace();
                }
                // The caller gets the same false for a refused PIN as for any reflection failure.
                return false;
        }
		
        public static boolean cancelPairingUserInput(Class btClass, BluetoothDevice btDevice)
                        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
        {
                // This is a no-argument lookup like createBond. Exceptions propagate, so
                // BluetoothConnectActivityReceiver's catch handles them.
                Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
                Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
                return returnValue.booleanValue();
        }
}
