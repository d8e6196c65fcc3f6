/*
 * Declares the identity values a device reports: ids, MAC, platform, ROM version, name and locale.
 */
package com.fenrerex.device;

public interface DeviceInfo {
	String getDeviceId();

	String getPlatform();

	String getAnonymousDeviceId();

	String getRomVersion();

	String getDeviceMac();

	int getType();

	String getDeviceName();

	String getLocale();
}
