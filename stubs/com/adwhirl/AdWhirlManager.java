// Stand-in for AdWhirl's manager. It fetches no config, so it only accepts the expiry setting.
package com.adwhirl;

public class AdWhirlManager {
	public static void setConfigExpireTimeout(long timeout) {
	}
}
