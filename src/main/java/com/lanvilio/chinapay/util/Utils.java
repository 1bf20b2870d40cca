/*
 * Utility methods for a payment flow, all static, sharing state through static fields here and in
 * CPGlobaInfo. loadConfig must run first: it reads an encrypted config from the bundled asset or
 * from preferences, then sets CPGlobaInfo.configInfo and CPGlobaInfo.encryptKey. buildPayParams
 * then creates a fresh session key and packs header, key, encrypted data and digest into one
 * pipe-separated string. parseResponse unpacks the reply and decrypts it with that same session
 * key. The remaining methods cover preferences, dialogs, amount and date formatting, escaping and
 * hashing.
 */
package com.lanvilio.chinapay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvilio.chinapay.other.ConfigValues;
import com.lanvilio.chinapay.other.PayRequest;
import com.lanvilio.chinapay.other.ProgressDialog;
import com.lanvilio.chinapay.other.DesCipher;
import com.lanvilio.chinapay.other.ExitClickListener;
import com.lanvilio.chinapay.other.MessageClickListener;
import com.lanvilio.chinapay.other.ConfirmClickListener;
import com.lanvilio.chinapay.other.Logger;
import com.lanvilio.chinapay.other.Base64Util;
import com.lanvilio.chinapay.other.PayConfig;
import com.lanvilio.chinapay.other.CipherUtil;
import com.lanvilio.chinapay.other.DigestUtil;
import com.lanvilio.chinapay.other.ParsedConfig;
import com.lanvilio.chinapay.other.ConfigParser;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;

public class Utils {

	/**
	 * Time of the last click accepted by isDoubleClick; it starts at 0, so the first call is never
	 * a repeat.
	 */
	private static long lastClickTime;

	/**
	 * Bytes of the session key from the latest buildPayParams call; parseResponse needs them to
	 * decrypt replies of type "1".
	 */
	public static byte[] sessionKey;

	/**
	 * Selects whether loadConfig uses the stored ProValue (true) or TestValue (false).
	 */
	public static boolean isProduction = true;

	public static boolean debugEnabled = false;

	public static boolean initialized = false;

	/**
	 * Fully qualified R class name, set by setPackageName; getResourceId uses it to resolve dialog
	 * button labels.
	 */
	public static String resourcePackage = "";

	/**
	 * Created once by showLoadingDialog; while it is non-null, later calls do not create another.
	 */
	public static Dialog progressDialog;

	/**
	 * Result markup written by finishWithResult and returned by getPayResult.
	 */
	public static String payResultXml = "";

	public static boolean autoCheck = true;

	/**
	 * Base64 text that loadConfig decodes and uses as the DES key for the stored config value.
	 */
	public static String configKey = "aYJpfmV+ZX9ogmiIZXxleWV9ZYJlfmV8ZX5lgWV+ZX9ogWiDaIFpfmiGaXxpeWh6";

	/**
	 * Only requestType 0 produces a request; any other value returns null.
	 */
	public static PayRequest buildRequest(String userId, String data) {
		PayRequest payRequest = null;
		switch (CPGlobaInfo.requestType) {
		case 0:
			payRequest = new PayRequest(null, userId, data);
			break;
		}
		return payRequest;
	}

	/**
	 * Copies every character except '\r' and '\n', so "a\r\nb" becomes "ab".
	 */
	public static String removeLineBreaks(String content) {
		String out = "";
		char[] c_array = content.toCharArray();

		for (int i = 0; i < c_array.length; i++) {
			if (content.charAt(i) != '\r' && content.charAt(i) != '\n') {
				out += content.charAt(i);
			}
		}

		return out;
	}

	/**
	 * Returns exactly 24 characters, each one digit taken as nextInt modulo 10.
	 */
	public static String generateRandomDigits() {
		SecureRandom rd = new SecureRandom();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < 24; i++) {
			buffer.append(Math.abs(rd.nextInt()) % 10);
		}
		return buffer.toString();
	}

	/**
	 * Returns "" when the key is absent or was cleared; null only if no preferences object is
	 * returned.
	 */
	public static String getPreference(Context context, String config, String key) {
		SharedPreferences sp = context.getSharedPreferences(config, Context.MODE_PRIVATE);
		return (sp != null) ? sp.getString(key, "") : null;
	}

	// Two clicks less than one second apart count as a repeated click.
	public static boolean isDoubleClick() {
		long currentClickTime = System.currentTimeMillis();
		long elapsedTime = currentClickTime - lastClickTime;
		// A click inside the window returns early without updating lastClickTime, so the window is
		// measured from the last accepted click. Rapid tapping therefore cannot push it forward.
		if (0 < elapsedTime && elapsedTime < 1000) {
			return true;
		}
		lastClickTime = currentClickTime;
		return false;
	}

	/**
	 * Treats the input as an amount in hundredths and prints two decimals: "1234" gives "12.34"
	 * and "5" gives "0.05". Non-numeric input throws NumberFormatException.
	 */
	public static String formatAmount(String amount) {
		if (amount == null || amount.equals("")) {
			return null;
		} else {
			double num = Double.parseDouble(amount);
			DecimalFormat df = new DecimalFormat("#0.00");
			return df.format(num / 100.0);
		}
	}

	/**
	 * DES-encrypts the platform-default bytes of content with key and returns the Base64 text.
	 */
	public static String encryptToBase64(String content, byte[] key) {
		byte[] bytes = content.getBytes();
		try {
			bytes = DesCipher.encrypt(bytes, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Base64Util.encodeToString(bytes, 0);
	}

	/**
	 * Base64-decodes key, runs content through CipherUtil.crypt with it, then Base64-encodes the
	 * result with line breaks removed so it can sit inside one pipe-separated field.
	 */
	public static String decryptToString(byte[] content, byte[] key) {
		byte[] buffer = null;
		try {
			buffer = CipherUtil.crypt(content, Base64Util.decode(key, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String origin = Base64Util.encodeToString(buffer, 0);
		String out = "";

		char[] c_array = origin.toCharArray();

		for (int i = 0; i < c_array.length; i++) {
			if (origin.charAt(i) != '\r' && origin.charAt(i) != '\n') {
				out += origin.charAt(i);
			}
		}

		return out;
	}

	/**
	 * Button labels come from getResourceId(resourcePackage, ...), so setPackageName must have
	 * been called for the labels to resolve.
	 */
	public static void showExitDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("\u63d0\u793a");
		builder.setCancelable(false);
		builder.setMessage("\u786E\u5B9A\u8981\u9000\u51FA\u5417\uFF1F");
		builder.setPositiveButton(getResourceId(resourcePackage, "string", "cp_ok"), new ExitClickListener(activity));
		builder.setNegativeButton(getResourceId(resourcePackage, "string", "cp_cancel"), null);
		builder.show();
	}

	public static void showMessageDialog(final Activity activity, final String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("\u63d0\u793a");
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setPositiveButton("\u786e\u5b9a", new MessageClickListener(activity));
		builder.show();
	}

	/**
	 * Shows inRespMsg as the message; the positive button's listener receives all three values.
	 */
	public static void showConfirmDialog(final Activity activity, final String inRespCode, final String inRespMsg, final String outRespMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("\u63d0\u793a");
		builder.setCancelable(false);
		builder.setMessage(inRespMsg);
		builder.setPositiveButton("\u786e\u5b9a", new ConfirmClickListener(activity, inRespCode, outRespMsg, inRespMsg));
		builder.show();
	}

	/**
	 * commit() writes synchronously, so a following getPreference sees the value.
	 */
	public static void savePreference(Context context, String config, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(config, Context.MODE_PRIVATE);
		if (sp != null) {
			sp.edit().putString(key, value).commit();
		}
	}

	/**
	 * On success the parsed config is left in CPGlobaInfo.configInfo and CPGlobaInfo.encryptKey;
	 * on failure it may call itself again once.
	 */
	public static void loadConfig(Context context) {
		String isExist = getPreference(context, "config", "isExist");
		// The first run, or a run after clearing, parses the asset and caches both encrypted
		// values plus the isExist marker.
		if (!"true".equals(isExist)) {
			try {
				AssetManager am = context.getResources().getAssets();
				InputStream is = am.open("chinapay_config.xml");
				DataInputStream dis = new DataInputStream(is);
				byte[] buffer = new byte[dis.available()];
				dis.read(buffer);
				dis.close();
				is.close();
				String xml = new String(buffer, "UTF-8");
				ConfigValues configValues = null;
				ConfigParser configParser = new ConfigParser();
				try {
					// Type 8 makes the parser fill ConfigValues; the type 4 pass below fills
					// ParsedConfig.
					configParser.setType(8);
					configParser.parse(new StringReader(removeLineBreaks(xml)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				configValues = configParser.getConfigValues();

				savePreference(context, "config", "TestValue", configValues.getTestValue());
				savePreference(context, "config", "ProValue", configValues.getProValue());
				savePreference(context, "config", "isExist", "true");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// keyValue is "" if nothing was cached; decoding and decryption then fail and take the
		// catch path.
		String keyValue;
		if (isProduction) {
			keyValue = getPreference(context, "config", "ProValue");
		} else {
			keyValue = getPreference(context, "config", "TestValue");
		}

		// Logs only whether the value is present, never its content.
		Logger.debug("keyValue: " + (keyValue == null ? "null" : "***"));

		try {
			// decryptBytes returns null on failure, which makes the new String call throw and
			// reach the catch below.
			byte[] buffer = decryptBytes(Base64Util.decode(keyValue, 0), Base64Util.decode(configKey, 0));
			String xml = new String(buffer, "UTF-8");
			ConfigParser parser = new ConfigParser();
			parser.setType(4);
			parser.parse(new StringReader(xml));
			ParsedConfig parsedConfig = parser.getParsedConfig();
			CPGlobaInfo.configInfo = parsedConfig.getConfigInfo();
			CPGlobaInfo.encryptKey = parsedConfig.getEncryptKey();

		} catch (Exception e) {
			e.printStackTrace();
			clearPreference(context, "config", "TestValue");
			clearPreference(context, "config", "ProValue");
			clearPreference(context, "config", "isExist");
			if ("true".equals(isExist)) {
				loadConfig(context);
			}
		}
	}

	/**
	 * Returns null instead of throwing when DES decryption fails.
	 */
	public static byte[] decryptBytes(byte[] cipher, byte[] plain) {
		byte[] buffer = null;
		try {
			buffer = DesCipher.decrypt(cipher, plain);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}

	/**
	 * Reads a public static field of a nested class by name: ("app.R", "string", "cp_ok") reads
	 * app.R$string.cp_ok. Returns -1 if any argument is null or the lookup fails.
	 */
	public static int getResourceId(String className, String type, String source) {
		int id = -1;

		if (className == null || type == null || source == null) {
			return id;
		}

		try {
			Class<?> subClass = Class.forName(className + "$" + type);
			Field field = subClass.getField(source);
			id = Integer.parseInt(field.get(subClass.newInstance()).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public static String encodeBase64(String content) {
		byte[] buffer = content.getBytes();
		return Base64Util.encodeToString(buffer, 0);
	}

	/**
	 * Base64 of DigestUtil.digest(content), without line breaks.
	 */
	public static String digestAndEncode(String content) {
		byte[] buffer = DigestUtil.digest(content);
		String origin = Base64Util.encodeToString(buffer, 0);
		return removeLineBreaks(origin);
	}

	/**
	 * Splits a 14-character string as 4-2-2-2-2-2, so "12345678901234" becomes "1234-56-78
	 * 90:12:34". Any other length is returned unchanged.
	 */
	public static String formatDateTime(String content) {
		if (content.length() == 14) {
			StringBuilder result = new StringBuilder();
			result.append(content.substring(0, 4)).append("-");
			result.append(content.substring(4, 6)).append("-");
			result.append(content.substring(6, 8)).append(" ");
			result.append(content.substring(8, 10)).append(":");
			result.append(content.substring(10, 12)).append(":");
			result.append(content.substring(12, 14));
			return result.toString();
		}
		return content;
	}

	/**
	 * '&' is replaced before the other characters, so the entities added afterwards are not
	 * escaped a second time.
	 */
	public static String escapeXml(String content) {
		return removeLineBreaks(content).trim().replace("\r", "&amp;").replace("\n", "&amp;").replace("&", "&amp;")
				.replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
	}

	/**
	 * Returns the 16-byte MD5 digest as 32 lowercase hex characters, or null if MD5 is
	 * unavailable.
	 */
	public static String md5Hex(String content) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(content.getBytes());
			byte[] tmp = digest.digest();

			char source[] = new char[32];
			int k = 0;

			for (int i = 0; i < 16; i++) {
				byte ch = tmp[i];
				// The mask keeps only the high nibble even though the byte is sign-extended to
				// int: byte 0xAB (-85) yields 'a' here and 'b' below.
				source[k++] = hexDigits[ch >>> 4 & 0x0f];
				source[k++] = hexDigits[ch & 0x0f];
			}

			return new String(source);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String getPayResult() {
		return payResultXml;
	}

	/**
	 * Requires CPGlobaInfo.encryptKey from a successful loadConfig. Each call replaces the session
	 * key, so only the reply to the latest request can be decrypted.
	 */
	public static String buildPayParams(String data) {
		StringBuilder builder = new StringBuilder();
		CPGlobaInfo.sessionKey = generateRandomDigits();
		sessionKey = CPGlobaInfo.sessionKey.getBytes();
		builder.append(encodeBase64(CPGlobaInfo.headerInfo)).append("|");
		// The random session key goes through CipherUtil.crypt with the config key, so the
		// receiver can recover it and decrypt the third field.
		builder.append(decryptToString(sessionKey, CPGlobaInfo.encryptKey.getBytes())).append("|");
		builder.append(encryptToBase64(data, sessionKey)).append("|");
		builder.append(digestAndEncode(data));
		return builder.toString();
	}

	public static void setPackageName(String packageName) {
		resourcePackage = packageName + ".R";
	}

	/**
	 * Expects "status|a|b". Status "0" stores a code and a Base64 message in PayConfig and returns
	 * false. Status "1" decrypts the second field with sessionKey into CPGlobaInfo.responseData
	 * and returns true.
	 */
	public static boolean parseResponse(String content) {
		boolean isOk = false;
		if (content != null) {
			// split drops trailing empty strings, so "0|code|" yields two parts and is rejected as
			// not three.
			String[] array = content.split("\\|");
			if (array.length == 3) {
				if (array[0].equals("0")) {
					try {
						byte[] buffer = Base64Util.decode(array[2], 0);
						PayConfig.message = new String(buffer, "UTF-8");
						PayConfig.code = array[1];
						CPGlobaInfo.responseData = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (array[0].equals("1")) {
						try {
							byte[] buffer = decryptBytes(Base64Util.decode(array[1], 0), sessionKey);
							CPGlobaInfo.responseData = new String(buffer, "UTF-8");
						} catch (Exception e) {
							e.printStackTrace();
							return isOk;
						}
					}
					// Any status other than "0" with three parts ends here as true; only "1"
					// touches responseData.
					isOk = true;
				}
			}
		}
		return isOk;
	}

	/**
	 * outRespMsg is used as the description when it is non-empty; otherwise inRespMsg is used.
	 */
	public static void finishWithResult(final Activity activity, final String inRespCode, final String inRespMsg, final String outRespMsg) {
		activity.finish();
		payResultXml = "<respCode>" + inRespCode + "</respCode>";
		if (outRespMsg == null || outRespMsg.equals("")) {
			payResultXml += "<respDesc>" + inRespMsg + "</respDesc>";
		} else {
			payResultXml += "<respDesc>" + outRespMsg + "</respDesc>";
		}
	}

	/**
	 * Stores "" rather than removing the key, which getPreference reports the same as a missing
	 * key.
	 */
	public static void clearPreference(Context context, String config, String key) {
		SharedPreferences sp = context.getSharedPreferences(config, Context.MODE_PRIVATE);
		if (sp != null) {
			sp.edit().putString(key, "").commit();
		}
	}

	/**
	 * Does nothing while progressDialog is already set; the dialog cannot be dismissed by touching
	 * outside it.
	 */
	public static void showLoadingDialog(Context context, View next_html_container, int prdMulti, int prd, boolean isExpress, EditText edit_pt_id, Button open_btn, String outTransime, int next_html_bt_id, int next_html_image_id) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context, next_html_bt_id, next_html_image_id, true, isExpress, prd, next_html_container, prdMulti, edit_pt_id, open_btn, outTransime);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

}
