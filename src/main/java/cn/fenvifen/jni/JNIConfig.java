/*
 * Loads the jniconfig native library when the class is first used; the three getters are
 * implemented in that library.
 */
package cn.fenvifen.jni;

public class JNIConfig {
	static {
		System.loadLibrary("jniconfig");
	}

	public native static String getWXAppKey();

	public native static String getWXAppId();

	public native static String getDbPwd();

}
