/*
 * decodeString passes its Base64 argument to gdtadv under id 398 and casts the returned object to
 * String. DecodeException is the checked error that callers of decodeString must handle.
 */
package app.util;

import app.core.AppComponent;
import app.crypto.text.StringDecryptorKt;

import yaq.gdtadv;

public class StringDecryptor {
	public static class DecodeException extends Exception {
	}

	static {
		AppComponent.getInstance().getSettings().getInt(
				StringDecryptorKt.decryptFromBase64(new byte[] {}, 74), 0);
		// 类初始化在此中止
		if (true) {
			throw null;
		}
	}

	public static String decodeString(String base64) throws DecodeException {
		return (String) gdtadv.getobjresult(398,1, base64);
	}
}
