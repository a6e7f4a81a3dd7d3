/*
 * Groups fixed int resource identifiers by kind (view ids, layouts, a string, a style, drawables)
 * in nested classes shaped like an Android R class. They are compile-time constants, so callers
 * have the values inlined and must be recompiled if any value here changes.
 */
package com.lanmera.platform;

public class MyR {

	public static final class id {
		public static final int content = 0x7f090226;
		public static final int image = 0x7f090106;
		public static final int mprogress = 0x7f090227;
		public static final int name = 0x7f090107;
		public static final int percent = 0x7f090228;
		public static final int progress = 0x7f090108;
	}
	public static final class layout {
		public static final int notification = 0x7f030041;
		
		public static final int xgame_download = 0x7f03006a;
		public static final int xgame_notification = 0x7f03006b;
	}
	public static final class string {
		public static final int app_name = 0x7f070046;
	}
	public static final class style {
		public static final int MyDialog = 0x7f08002b;
	}
	
	public static final class drawable {
		public static final int icon = 0x7f020026;
		public static final int xgame_bg_firbg = 0x7f0201a6;
		public static final int xgame_image_line = 0x7f0201a7;
		public static final int xgame_progressbar = 0x7f0201a8;
	}
	
	
}
