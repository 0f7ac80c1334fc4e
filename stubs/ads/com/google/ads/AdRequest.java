/* Stand-in for the ad service's SDK (com.google.ads), which is not rebuilt here: what a banner asks for. */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

	boolean testing;
	final Set<String> testDevices = new HashSet<String>();

	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	public AdRequest addTestDevice(String device) {
		testDevices.add(device);
		return this;
	}
}
