/*
 * Lazily builds one shared DeviceInfo and returns it to every later caller. The first call picks
 * MiTvDevice when type is TYPE_MITV and AndroidDevice otherwise, then logs the identity values.
 * Later calls ignore both arguments.
 */
package com.fenrerex.device;

import android.content.Context;
import android.util.Log;

public class DeviceProvider {
	 private static DeviceInfo device;
	 private static final String TAG = "deviceApi";
	 public static final int TYPE_MITV = 0;
	 public static final int TYPE_ANDROID = 1;

	 public static DeviceInfo getDevice(Context context, int type) {
	     if (device == null) {
	         if (type == TYPE_MITV) {
	             device = new MiTvDevice(context);
	             Log.d(TAG, "------------>  MiTV device");
	         } else {
	             device = new AndroidDevice(context);
	             Log.d(TAG, "------------>  common android device");
	         }

	         // These calls run the id, MAC, platform and ROM lookups once at creation time.
	         Log.d(TAG, "------------> getDeviceId:" + device.getDeviceId());
	         Log.d(TAG, "------------> getAnonymousDeviceId:"+device.getAnonymousDeviceId());
	         Log.d(TAG, "------------> getDeviceMac:" + device.getDeviceMac());
	         Log.d(TAG, "------------> getPlatform:" + device.getPlatform());
	         Log.d(TAG, "------------> getRomVersion:" + device.getRomVersion());
	     }

	     return device;
	 }

	 public static DeviceInfo getDefaultDevice(Context context) {
	     // Lets DeviceUtil.isMiTv choose the type, but the choice only counts if no device was
	     // built yet.
	     return getDevice(context, DeviceUtil.isMiTv() ? TYPE_MITV : TYPE_ANDROID);
	 }
}
