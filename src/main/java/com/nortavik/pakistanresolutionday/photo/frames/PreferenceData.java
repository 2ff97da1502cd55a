/*
 * Reads and writes the four boolean flags that BackChangerActivity uses to run its permission
 * prompts: a gallery and a camera permission flag, and a control flag for each. All four live in
 * the app's default SharedPreferences under keys from Constant, and each reads as false until it
 * is first written.
 */
package com.nortavik.pakistanresolutionday.photo.frames;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nortavik.pakistanresolutionday.photo.frames.constant.Constant;

public class PreferenceData {
	
	
	
	
	
	/**
	 * Every getter and setter goes through this, so all flags share the single default preferences
	 * file.
	 */
	public static SharedPreferences getSharedPreferences(Context ctx) {
		   return PreferenceManager.getDefaultSharedPreferences(ctx);
		}
	
	
	
	public static void setgallerypermission(Context ctx, boolean value) {
		   // commit writes synchronously and returns whether it succeeded; that result is ignored
		   // here and in the other setters.
		   SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		   editor.putBoolean(Constant.SETGALLERYPERM, value);
		   editor.commit();
		}
	public static boolean getgallerypermission(Context ctx) {
		   return getSharedPreferences(ctx).getBoolean(Constant.SETGALLERYPERM, false);
		}
	
	
	
	public static void setcamerapermission(Context ctx, boolean value) {
		   SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		   editor.putBoolean(Constant.SETCAMERAPERM, value);
		   editor.commit();
		}
	public static boolean getcamerapermission(Context ctx) {
		   return getSharedPreferences(ctx).getBoolean(Constant.SETCAMERAPERM, false);
		}
	
	
	/**
	 * BackChangerActivity reads this to tell whether the gallery button has already made its first
	 * permission request.
	 */
	public static void setcontrolgallery(Context ctx, boolean value) {
		   SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		   editor.putBoolean(Constant.CONTROLBOOLGAL, value);
		   editor.commit();
		}
	public static boolean getcontrolgallery(Context ctx) {
		   return getSharedPreferences(ctx).getBoolean(Constant.CONTROLBOOLGAL, false);
		}
	
	
	
	
	/**
	 * BackChangerActivity reads this to tell whether the camera button has already made its first
	 * permission request.
	 */
	public static void setcontrolcamera(Context ctx, boolean value) {
		   SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		   editor.putBoolean(Constant.CONTROLBOOLCAM, value);
		   editor.commit();
		}
	public static boolean getcontrolcamera(Context ctx) {
		   return getSharedPreferences(ctx).getBoolean(Constant.CONTROLBOOLCAM, false);
		}
}
