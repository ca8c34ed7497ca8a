/*
 * Static typed getters and setters over one private SharedPreferences file named "data", so all
 * keys share a single namespace whatever their type. Getters return the given default when the key
 * is absent, and SharedPreferences throws ClassCastException when a key stored with one type is
 * read with another. Each setter opens an editor, puts one value and calls commit. commit writes
 * to disk synchronously on the calling thread, and its boolean result is ignored here, so a failed
 * write is not reported.
 */
package cn.jalbevo.cz9.xx1sxsc;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsValus {
	public static String getValusString(Context context, String key, String defaultvalue) {

		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sp.getString(key, defaultvalue);
	}

	public static int getValusInt(Context context, String key, int defaultvalue) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sp.getInt(key, defaultvalue);
	}

	public static long getValusLong(Context context, String key, long defaultvalue) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sp.getLong(key, defaultvalue);
	}

	public static boolean getValusBoolean(Context context, String key, boolean defaultvalue) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultvalue);
	}

	public static void setValusString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void setValusInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setValusLong(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void setValusBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
