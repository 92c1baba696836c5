// Stand-in for AdWhirl's targeting settings. It serves no ad network, so it only accepts them.
package com.adwhirl;

public class AdWhirlTargeting {
	/**
	 * AdWhirl's Gender also has UNKNOWN and FEMALE.
	 */
	public enum Gender { MALE }

	public static void setAge(int age) {
	}

	public static void setGender(Gender gender) {
	}

	public static void setKeywords(String keywords) {
	}

	public static void setPostalCode(String postalCode) {
	}

	public static void setTestMode(boolean testMode) {
	}
}
