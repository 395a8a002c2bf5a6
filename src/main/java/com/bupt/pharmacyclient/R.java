package com.bupt.pharmacyclient;

/**
 * Stores references to all resources.
 */
public final class R {

	/**
	 * Class containing animations.
	 */
	public static final class anim {
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040000
		 */
		public static final int fade_in = 0x7f040000;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040001
		 */
		public static final int fade_out = 0x7f040001;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040002
		 */
		public static final int head_in = 0x7f040002;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040003
		 */
		public static final int head_out = 0x7f040003;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040004
		 */
		public static final int hold = 0x7f040004;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040005
		 */
		public static final int push_bottom_in = 0x7f040005;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040006
		 */
		public static final int push_bottom_out = 0x7f040006;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040007
		 */
		public static final int push_top_in = 0x7f040007;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040008
		 */
		public static final int push_top_in2 = 0x7f040008;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040009
		 */
		public static final int push_top_out = 0x7f040009;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f04000a
		 */
		public static final int push_top_out2 = 0x7f04000a;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f04000b
		 */
		public static final int rotate_circle_red = 0x7f04000b;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f04000c
		 */
		public static final int slide_in_from_bottom = 0x7f04000c;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f04000d
		 */
		public static final int slide_in_from_left = 0x7f04000d;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f04000e
		 */
		public static final int slide_in_from_right = 0x7f04000e;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f04000f
		 */
		public static final int slide_in_from_top = 0x7f04000f;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040010
		 */
		public static final int slide_out_to_bottom = 0x7f040010;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040011
		 */
		public static final int slide_out_to_left = 0x7f040011;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040012
		 */
		public static final int slide_out_to_right = 0x7f040012;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040013
		 */
		public static final int slide_out_to_top = 0x7f040013;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040014
		 */
		public static final int voice_from_icon = 0x7f040014;
		/**
		 * Animation.
		 * 
		 * <p>
		 * Item type: anim Value: 0x7f040015
		 */
		public static final int voice_to_icon = 0x7f040015;
	}
	
	/**
	 * Class containing String Arrays
	 */
	public static final class array {
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0000
		 */
		public static final int departInfo = 0x7f0a0000;
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0001
		 */
		public static final int sex = 0x7f0a0001;
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0002
		 */
		public static final int servicemethod = 0x7f0a0002;
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0003
		 */
		public static final int consulttime = 0x7f0a0003;
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0004
		 */
		public static final int keshiInfo = 0x7f0a0004;
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0005
		 */
		public static final int medicine_category = 0x7f0a0005;
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0006
		 */
		public static final int delstandard = 0x7f0a0006;
		/**
		 * String array.
		 * 
		 * <p>
		 * Item type: String array Value: 0x7f0a0007
		 */
		public static final int deliverytime = 0x7f0a0007;
	}
	
	/**
	 * Class containing style attributes.
	 */
	public static final class attr {
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
	}
	
	/**
	 * Class containing color values.
	 */
	public static final class color {
		public static final int alpha7balck = 0x7f090010;
		public static final int bg_blue = 0x7f090028;
		public static final int bg_default = 0x7f090034;
		public static final int bg_toolbar = 0x7f090027;
		public static final int black = 0x7f090001;
		public static final int black_deep = 0x7f090061;
		public static final int blue = 0x7f090002;
		public static final int bottom_bar_normal_bg = 0x7f090050;
		public static final int bottom_menu_bg_color = 0x7f09003c;
		public static final int bottom_menu_cancel_color = 0x7f09003d;
		public static final int bottom_text_color_normal = 0x7f090051;
		public static final int btn_bkgrd_blue = 0x7f09002d;
		public static final int btn_bkgrd_blue_selected = 0x7f09002e;
		public static final int btn_bkgrd_orange = 0x7f090031;
		public static final int btn_bkgrd_red = 0x7f09002f;
		public static final int btn_bkgrd_red_selected = 0x7f090030;
		public static final int btn_blue_normal = 0x7f090059;
		public static final int btn_blue_pressed = 0x7f09005a;
		public static final int btn_default_text_color = 0x7f09003e;
		public static final int btn_gray_normal = 0x7f090056;
		public static final int btn_gray_pressed = 0x7f090058;
		public static final int btn_gray_pressed_status = 0x7f090057;
		public static final int btn_green_noraml = 0x7f090054;
		public static final int btn_green_pressed = 0x7f090055;
		public static final int btn_login_normal = 0x7f090043;
		public static final int btn_login_pressed = 0x7f090044;
		public static final int btn_logout_normal = 0x7f090045;
		public static final int btn_logout_pressed = 0x7f090046;
		public static final int btn_pressed_green_solid = 0x7f09004c;
		public static final int btn_register_normal = 0x7f090047;
		public static final int btn_register_pressed = 0x7f090048;
		public static final int btn_white_normal = 0x7f090052;
		public static final int btn_white_pressed = 0x7f090053;
		public static final int buttongreen = 0x7f09000e;
		public static final int clicgreen = 0x7f090004;
		public static final int color_black_light = 0x7f09003f;
		public static final int common_back = 0x7f090025;
		public static final int common_bg = 0x7f090023;
		public static final int common_bottom_bar_normal_bg = 0x7f090049;
		public static final int common_bottom_bar_selected_bg = 0x7f09004a;
		public static final int common_botton_bar_blue = 0x7f09004b;
		public static final int common_button_text = 0x7f09000f;
		public static final int common_dialog_default_color = 0x7f09003a;
		public static final int common_tittle_bg = 0x7f090026;
		public static final int common_top_bar_blue = 0x7f090042;
		public static final int darkblue = 0x7f090007;
		public static final int darkbrown = 0x7f09000a;
		public static final int darkcyan = 0x7f090005;
		public static final int darkgray = 0x7f090003;
		public static final int dialog_btn_green = 0x7f090039;
		public static final int divided_color = 0x7f090032;
		public static final int divider_list = 0x7f09004d;
		public static final int error_item_color = 0x7f09004f;
		public static final int graph_blue = 0x7f090016;
		public static final int graph_green = 0x7f090015;
		public static final int graph_yellow = 0x7f090014;
		public static final int gray = 0x7f09000d;
		public static final int gray_normal = 0x7f09005d;
		public static final int gray_pressed = 0x7f09005c;
		public static final int grid_item_hint = 0x7f090041;
		public static final int grid_state_focused = 0x7f09005f;
		public static final int grid_state_pressed = 0x7f09005e;
		public static final int hint_color = 0x7f09003b;
		public static final int index_bkgrd = 0x7f090024;
		public static final int left_item_pressed = 0x7f090035;
		public static final int left_text_color = 0x7f090038;
		public static final int leftmenuitem_pressed = 0x7f090036;
		public static final int lightblue = 0x7f090008;
		public static final int lightbrown = 0x7f090009;
		public static final int lightcyan = 0x7f090006;
		public static final int lightgray = 0x7f09000c;
		public static final int list_border = 0x7f09002c;
		public static final int list_item_bkgrd = 0x7f090029;
		public static final int list_item_selected_bkgrd = 0x7f09002a;
		public static final int list_separator = 0x7f09002b;
		public static final int list_text_black = 0x7f09001a;
		public static final int list_text_blue = 0x7f09001d;
		public static final int list_text_gray = 0x7f09001b;
		public static final int list_text_gray_new = 0x7f09001c;
		public static final int list_text_green = 0x7f09001f;
		public static final int list_text_red = 0x7f09001e;
		public static final int magenta = 0x7f09000b;
		public static final int main_botton_text_color = 0x7f090062;
		public static final int medicine_detail_gray = 0x7f090040;
		public static final int nav_btn_black = 0x7f090018;
		public static final int nav_btn_selected_black = 0x7f090019;
		public static final int orange = 0x7f09005b;
		public static final int red = 0x7f090011;
		public static final int row_end_color = 0x7f090013;
		public static final int row_start_color = 0x7f090012;
		public static final int span_line_color = 0x7f090037;
		public static final int text_gray_unclick = 0x7f090021;
		public static final int text_gray_unedit = 0x7f090020;
		public static final int title_text_black = 0x7f090017;
		public static final int toolbar_separator = 0x7f090022;
		public static final int top_bar_normal_bg = 0x7f09004e;
		public static final int transparent = 0x7f090033;
		public static final int voip_interface_text_color = 0x7f090060;
		public static final int white = 0x7f090000;
	}
	
	/**
	 * Class containing the dimen values.
	 */
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060006;
		public static final int activity_vertical_margin = 0x7f060007;
		public static final int bottom_menu_btn_margin_top = 0x7f06001e;
		public static final int call_button_padding_left = 0x7f06002d;
		public static final int call_button_padding_right = 0x7f06002e;
		public static final int call_button_padding_vertical = 0x7f06002c;
		public static final int common_dialog_btn_height = 0x7f060021;
		public static final int common_dialog_btn_textsize = 0x7f060023;
		public static final int common_dialog_msg_height = 0x7f060020;
		public static final int common_dialog_msg_textsize = 0x7f060022;
		public static final int common_dialog_width = 0x7f06001f;
		public static final int default_btn_height = 0x7f06001c;
		public static final int default_btn_textsize = 0x7f06001d;
		public static final int default_edit_height = 0x7f060015;
		public static final int default_edit_padding_left = 0x7f060016;
		public static final int default_edit_padding_right = 0x7f060017;
		public static final int default_edit_textsize = 0x7f060018;
		public static final int field_margin_right = 0x7f06002b;
		public static final int field_textsize = 0x7f06002a;
		public static final int header_footer_left_right_padding = 0x7f060003;
		public static final int header_footer_text_size = 0x7f060005;
		public static final int header_footer_top_bottom_padding = 0x7f060004;
		public static final int height_row_weixin = 0x7f060027;
		public static final int height_top_bar = 0x7f060025;
		public static final int image_thumbnail_size = 0x7f060030;
		public static final int image_thumbnail_spacing = 0x7f060031;
		public static final int indicator_corner_radius = 0x7f060001;
		public static final int indicator_internal_padding = 0x7f060002;
		public static final int indicator_right_padding = 0x7f060000;
		public static final int login_input_margin = 0x7f060014;
		public static final int login_input_margin_top = 0x7f060013;
		public static final int login_margin_top = 0x7f060010;
		public static final int login_photo_height = 0x7f060012;
		public static final int login_photo_width = 0x7f060011;
		public static final int margin_chat_activity = 0x7f060029;
		public static final int padding_search_bar = 0x7f060026;
		public static final int regist_forget_pwd_margin_left = 0x7f060019;
		public static final int regist_forget_pwd_margin_right = 0x7f06001a;
		public static final int regist_forget_pwd_margin_top = 0x7f06001b;
		public static final int setting_item_height = 0x7f060024;
		public static final int sidebar_text_size = 0x7f06002f;
		public static final int size_avatar = 0x7f060028;
		public static final int title_height = 0x7f060008;
		public static final int title_padding_left = 0x7f06000c;
		public static final int title_padding_right = 0x7f06000d;
		public static final int title_sec_padding = 0x7f06000f;
		public static final int title_sec_text_size = 0x7f06000a;
		public static final int title_text_max_width = 0x7f06000e;
		public static final int title_text_size = 0x7f060009;
		public static final int title_third_text_size = 0x7f06000b;
	}
	
	/**
	 * Class containing the drawable values.
	 */
	public static final class drawable {
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020000
		 */
		public static final int abc_spinner_ab_default_holo_dark = 0x7f020000;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020001
		 */
		public static final int abc_spinner_ab_default_holo_light = 0x7f020001;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020002
		 */
		public static final int actionbar_camera_icon = 0x7f020002;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020003
		 */
		public static final int add = 0x7f020003;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020004
		 */
		public static final int alert_notnet = 0x7f020004;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020005
		 */
		public static final int ani_rotate_circle = 0x7f020005;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020006
		 */
		public static final int animation = 0x7f020006;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020007
		 */
		public static final int animation1 = 0x7f020007;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020008
		 */
		public static final int animation10 = 0x7f020008;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020009
		 */
		public static final int animation11 = 0x7f020009;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02000a
		 */
		public static final int animation12 = 0x7f02000a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02000b
		 */
		public static final int animation13 = 0x7f02000b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02000c
		 */
		public static final int animation14 = 0x7f02000c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02000d
		 */
		public static final int animation15 = 0x7f02000d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02000e
		 */
		public static final int animation16 = 0x7f02000e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02000f
		 */
		public static final int animation17 = 0x7f02000f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020010
		 */
		public static final int animation18 = 0x7f020010;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020011
		 */
		public static final int animation19 = 0x7f020011;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020012
		 */
		public static final int animation2 = 0x7f020012;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020013
		 */
		public static final int animation20 = 0x7f020013;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020014
		 */
		public static final int animation21 = 0x7f020014;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020015
		 */
		public static final int animation22 = 0x7f020015;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020016
		 */
		public static final int animation23 = 0x7f020016;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020017
		 */
		public static final int animation24 = 0x7f020017;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020018
		 */
		public static final int animation25 = 0x7f020018;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020019
		 */
		public static final int animation26 = 0x7f020019;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02001a
		 */
		public static final int animation27 = 0x7f02001a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02001b
		 */
		public static final int animation28 = 0x7f02001b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02001c
		 */
		public static final int animation29 = 0x7f02001c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02001d
		 */
		public static final int animation3 = 0x7f02001d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02001e
		 */
		public static final int animation30 = 0x7f02001e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02001f
		 */
		public static final int animation31 = 0x7f02001f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020020
		 */
		public static final int animation32 = 0x7f020020;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020021
		 */
		public static final int animation33 = 0x7f020021;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020022
		 */
		public static final int animation34 = 0x7f020022;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020023
		 */
		public static final int animation35 = 0x7f020023;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020024
		 */
		public static final int animation36 = 0x7f020024;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020025
		 */
		public static final int animation4 = 0x7f020025;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020026
		 */
		public static final int animation5 = 0x7f020026;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020027
		 */
		public static final int animation6 = 0x7f020027;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020028
		 */
		public static final int animation7 = 0x7f020028;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020029
		 */
		public static final int animation8 = 0x7f020029;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02002a
		 */
		public static final int animation9 = 0x7f02002a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02002b
		 */
		public static final int app_icon = 0x7f02002b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02002c
		 */
		public static final int app_panel_video_icon = 0x7f02002c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02002d
		 */
		public static final int app_pref_bg = 0x7f02002d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02002e
		 */
		public static final int appitem_del_btn = 0x7f02002e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02002f
		 */
		public static final int appitem_del_btn_normal = 0x7f02002f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020030
		 */
		public static final int appitem_del_btn_pressed = 0x7f020030;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020031
		 */
		public static final int arraw = 0x7f020031;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020032
		 */
		public static final int arrow = 0x7f020032;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020033
		 */
		public static final int arrowdown = 0x7f020033;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020034
		 */
		public static final int auth_title_back = 0x7f020034;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020035
		 */
		public static final int avatar_fault = 0x7f020035;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020036
		 */
		public static final int avator_nan_1 = 0x7f020036;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020037
		 */
		public static final int avator_nan_2 = 0x7f020037;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020038
		 */
		public static final int avator_nan_3 = 0x7f020038;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020039
		 */
		public static final int avator_nv_1 = 0x7f020039;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02003a
		 */
		public static final int avator_nv_2 = 0x7f02003a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02003b
		 */
		public static final int avator_nv_3 = 0x7f02003b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02003c
		 */
		public static final int avator_nv_4 = 0x7f02003c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02003d
		 */
		public static final int avator_nv_5 = 0x7f02003d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02003e
		 */
		public static final int avator_nv_6 = 0x7f02003e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02003f
		 */
		public static final int base_list_bg = 0x7f02003f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020040
		 */
		public static final int bk__voice_panel = 0x7f020040;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020041
		 */
		public static final int border_header = 0x7f020041;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020042
		 */
		public static final int btn__panel_call = 0x7f020042;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020043
		 */
		public static final int btn_arrow_nextpage = 0x7f020043;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020044
		 */
		public static final int btn_back = 0x7f020044;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020045
		 */
		public static final int btn_back_nor = 0x7f020045;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020046
		 */
		public static final int btn_back_pre = 0x7f020046;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020047
		 */
		public static final int btn_blue_normal_shape = 0x7f020047;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020048
		 */
		public static final int btn_blue_pressed_shape = 0x7f020048;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020049
		 */
		public static final int btn_blue_selector = 0x7f020049;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02004a
		 */
		public static final int btn_bottom_cancle = 0x7f02004a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02004b
		 */
		public static final int btn_bottom_selector = 0x7f02004b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02004c
		 */
		public static final int btn_camera = 0x7f02004c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02004d
		 */
		public static final int btn_cancel_bj = 0x7f02004d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02004e
		 */
		public static final int btn_cancel_normal_shape = 0x7f02004e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02004f
		 */
		public static final int btn_cancel_pressed_shape = 0x7f02004f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020050
		 */
		public static final int btn_circle_green_normal = 0x7f020050;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020051
		 */
		public static final int btn_circle_green_pressed = 0x7f020051;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020052
		 */
		public static final int btn_circle_red_normal = 0x7f020052;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020053
		 */
		public static final int btn_close = 0x7f020053;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020054
		 */
		public static final int btn_delete_style = 0x7f020054;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020055
		 */
		public static final int btn_gray_normal_shape = 0x7f020055;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020056
		 */
		public static final int btn_gray_pressed_shape = 0x7f020056;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020057
		 */
		public static final int btn_gray_selector = 0x7f020057;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020058
		 */
		public static final int btn_green_bg = 0x7f020058;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020059
		 */
		public static final int btn_green_normal_rect = 0x7f020059;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02005a
		 */
		public static final int btn_green_normal_shape = 0x7f02005a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02005b
		 */
		public static final int btn_green_pressed_rect = 0x7f02005b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02005c
		 */
		public static final int btn_green_pressed_shape = 0x7f02005c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02005d
		 */
		public static final int btn_green_selector = 0x7f02005d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02005e
		 */
		public static final int btn_logout_normal_shape = 0x7f02005e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02005f
		 */
		public static final int btn_logout_pressed_shape = 0x7f02005f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020060
		 */
		public static final int btn_maintab_selector_left = 0x7f020060;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020061
		 */
		public static final int btn_maintab_selector_right = 0x7f020061;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020062
		 */
		public static final int btn_red_bg = 0x7f020062;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020063
		 */
		public static final int btn_red_normal_bg = 0x7f020063;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020064
		 */
		public static final int btn_red_press_bg = 0x7f020064;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020065
		 */
		public static final int btn_register_choose = 0x7f020065;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020066
		 */
		public static final int btn_registered_normal = 0x7f020066;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020067
		 */
		public static final int btn_registered_pressed = 0x7f020067;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020068
		 */
		public static final int btn_style_alert_dialog_background = 0x7f020068;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020069
		 */
		public static final int btn_style_alert_dialog_special = 0x7f020069;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02006a
		 */
		public static final int btn_style_menu_bottom_button_gray = 0x7f02006a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02006b
		 */
		public static final int button_bg = 0x7f02006b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02006c
		 */
		public static final int button_circle_green_selector = 0x7f02006c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02006d
		 */
		public static final int button_circle_grey_selector = 0x7f02006d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02006e
		 */
		public static final int button_circle_red_selector = 0x7f02006e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02006f
		 */
		public static final int button_login_bg = 0x7f02006f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020070
		 */
		public static final int button_myprofile_selector = 0x7f020070;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020071
		 */
		public static final int button_normal_shape = 0x7f020071;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020072
		 */
		public static final int button_register_bg = 0x7f020072;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020073
		 */
		public static final int button_selector_shape = 0x7f020073;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020074
		 */
		public static final int camera_switch_normal = 0x7f020074;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020075
		 */
		public static final int camera_switch_pressed = 0x7f020075;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020076
		 */
		public static final int camera_switch_selector = 0x7f020076;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020077
		 */
		public static final int chat_edit = 0x7f020077;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020078
		 */
		public static final int chat_edit_normal = 0x7f020078;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020079
		 */
		public static final int chat_error_item_bg = 0x7f020079;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02007a
		 */
		public static final int chat_face_normal = 0x7f02007a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02007b
		 */
		public static final int chat_face_pressed = 0x7f02007b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02007c
		 */
		public static final int chat_face_selector = 0x7f02007c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02007d
		 */
		public static final int chat_file_normal = 0x7f02007d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02007e
		 */
		public static final int chat_file_pressed = 0x7f02007e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02007f
		 */
		public static final int chat_file_selector = 0x7f02007f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020080
		 */
		public static final int chat_from_bg_normal = 0x7f020080;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020081
		 */
		public static final int chat_from_bg_pressed = 0x7f020081;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020082
		 */
		public static final int chat_from_mask_bg = 0x7f020082;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020083
		 */
		public static final int chat_image_normal = 0x7f020083;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020084
		 */
		public static final int chat_image_pressed = 0x7f020084;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020085
		 */
		public static final int chat_image_selector = 0x7f020085;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020086
		 */
		public static final int chat_img_from_bg_mask = 0x7f020086;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020087
		 */
		public static final int chat_img_from_bg_mask_press = 0x7f020087;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020088
		 */
		public static final int chat_img_from_default_bg = 0x7f020088;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020089
		 */
		public static final int chat_img_to_bg_mask = 0x7f020089;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02008a
		 */
		public static final int chat_img_to_bg_mask_press = 0x7f02008a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02008b
		 */
		public static final int chat_img_to_default_bg = 0x7f02008b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02008c
		 */
		public static final int chat_item_file = 0x7f02008c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02008d
		 */
		public static final int chat_location_noraml = 0x7f02008d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02008e
		 */
		public static final int chat_location_pressed = 0x7f02008e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02008f
		 */
		public static final int chat_location_selector = 0x7f02008f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020090
		 */
		public static final int chat_press_speak_btn = 0x7f020090;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020091
		 */
		public static final int chat_press_speak_btn_normal = 0x7f020091;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020092
		 */
		public static final int chat_press_speak_btn_pressed = 0x7f020092;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020093
		 */
		public static final int chat_send_btn_normal = 0x7f020093;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020094
		 */
		public static final int chat_send_btn_pressed = 0x7f020094;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020095
		 */
		public static final int chat_send_btn_selector = 0x7f020095;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020096
		 */
		public static final int chat_takepic_normal = 0x7f020096;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020097
		 */
		public static final int chat_takepic_pressed = 0x7f020097;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020098
		 */
		public static final int chat_takepic_selector = 0x7f020098;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020099
		 */
		public static final int chat_text = 0x7f020099;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02009a
		 */
		public static final int chat_text_huaixin = 0x7f02009a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02009b
		 */
		public static final int chat_to_bg_normal = 0x7f02009b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02009c
		 */
		public static final int chat_to_bg_normal_alpha = 0x7f02009c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02009d
		 */
		public static final int chat_to_bg_pressed = 0x7f02009d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02009e
		 */
		public static final int chat_to_mask_bg = 0x7f02009e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02009f
		 */
		public static final int chat_video_call_normal = 0x7f02009f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a0
		 */
		public static final int chat_video_call_pressed = 0x7f0200a0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a1
		 */
		public static final int chat_video_call_receive = 0x7f0200a1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a2
		 */
		public static final int chat_video_call_selector = 0x7f0200a2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a3
		 */
		public static final int chat_video_call_self = 0x7f0200a3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a4
		 */
		public static final int chat_video_mask_to = 0x7f0200a4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a5
		 */
		public static final int chat_video_normal = 0x7f0200a5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a6
		 */
		public static final int chat_video_pressed = 0x7f0200a6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a7
		 */
		public static final int chat_video_selector = 0x7f0200a7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a8
		 */
		public static final int chat_voice_call_normal = 0x7f0200a8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200a9
		 */
		public static final int chat_voice_call_pressed = 0x7f0200a9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200aa
		 */
		public static final int chat_voice_call_receive = 0x7f0200aa;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ab
		 */
		public static final int chat_voice_call_selector = 0x7f0200ab;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ac
		 */
		public static final int chat_voice_call_self = 0x7f0200ac;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ad
		 */
		public static final int chatfrom_bg = 0x7f0200ad;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ae
		 */
		public static final int chatfrom_bg_focused = 0x7f0200ae;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200af
		 */
		public static final int chatfrom_bg_normal = 0x7f0200af;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b0
		 */
		public static final int chatfrom_voice_playing = 0x7f0200b0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b1
		 */
		public static final int chatfrom_voice_playing_f1 = 0x7f0200b1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b2
		 */
		public static final int chatfrom_voice_playing_f2 = 0x7f0200b2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b3
		 */
		public static final int chatfrom_voice_playing_f3 = 0x7f0200b3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b4
		 */
		public static final int chatting_biaoqing_btn_enable = 0x7f0200b4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b5
		 */
		public static final int chatting_biaoqing_btn_normal = 0x7f0200b5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b6
		 */
		public static final int chatting_setmode_biaoqing_btn = 0x7f0200b6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b7
		 */
		public static final int chatting_setmode_keyboard_btn = 0x7f0200b7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b8
		 */
		public static final int chatting_setmode_keyboard_btn_normal = 0x7f0200b8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200b9
		 */
		public static final int chatting_setmode_keyboard_btn_pressed = 0x7f0200b9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ba
		 */
		public static final int chatting_setmode_voice_btn = 0x7f0200ba;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200bb
		 */
		public static final int chatting_setmode_voice_btn_normal = 0x7f0200bb;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200bc
		 */
		public static final int chatting_setmode_voice_btn_pressed = 0x7f0200bc;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200bd
		 */
		public static final int chatto_bg = 0x7f0200bd;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200be
		 */
		public static final int chatto_bg_alpha = 0x7f0200be;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200bf
		 */
		public static final int chatto_bg_focused = 0x7f0200bf;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c0
		 */
		public static final int chatto_bg_normal = 0x7f0200c0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c1
		 */
		public static final int chatto_voice_playing = 0x7f0200c1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c2
		 */
		public static final int chatto_voice_playing_f1 = 0x7f0200c2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c3
		 */
		public static final int chatto_voice_playing_f2 = 0x7f0200c3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c4
		 */
		public static final int chatto_voice_playing_f3 = 0x7f0200c4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c5
		 */
		public static final int checkbox_bg_gray_selector = 0x7f0200c5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c6
		 */
		public static final int checkbox_bg_selector = 0x7f0200c6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c7
		 */
		public static final int circle = 0x7f0200c7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c8
		 */
		public static final int circle2 = 0x7f0200c8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200c9
		 */
		public static final int circle3 = 0x7f0200c9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ca
		 */
		public static final int close = 0x7f0200ca;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200cb
		 */
		public static final int close_icon = 0x7f0200cb;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200cc
		 */
		public static final int closed_with_line = 0x7f0200cc;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200cd
		 */
		public static final int common_tab_bg = 0x7f0200cd;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ce
		 */
		public static final int consult_info_count_shape = 0x7f0200ce;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200cf
		 */
		public static final int contact_list_normal = 0x7f0200cf;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d0
		 */
		public static final int contact_list_selected = 0x7f0200d0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d1
		 */
		public static final int context_menu_item_bg = 0x7f0200d1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d2
		 */
		public static final int conversation_normal = 0x7f0200d2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d3
		 */
		public static final int conversation_selected = 0x7f0200d3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d4
		 */
		public static final int corner_bg_boundline_solid_white = 0x7f0200d4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d5
		 */
		public static final int corner_boundline = 0x7f0200d5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d6
		 */
		public static final int corner_boundline_attention = 0x7f0200d6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d7
		 */
		public static final int corner_view_qiahao = 0x7f0200d7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d8
		 */
		public static final int custom_service1 = 0x7f0200d8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200d9
		 */
		public static final int custom_service2 = 0x7f0200d9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200da
		 */
		public static final int custom_service3 = 0x7f0200da;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200db
		 */
		public static final int custom_service4 = 0x7f0200db;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200dc
		 */
		public static final int default_avatar = 0x7f0200dc;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200dd
		 */
		public static final int default_face = 0x7f0200dd;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200de
		 */
		public static final int default_image = 0x7f0200de;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200df
		 */
		public static final int default_input_bg = 0x7f0200df;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e0
		 */
		public static final int dialog_btn_cancel_bg = 0x7f0200e0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e1
		 */
		public static final int dialog_btn_ok_bg = 0x7f0200e1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e2
		 */
		public static final int distance = 0x7f0200e2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e3
		 */
		public static final int dx_checkbox_gray_on = 0x7f0200e3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e4
		 */
		public static final int dx_checkbox_off = 0x7f0200e4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e5
		 */
		public static final int dx_checkbox_on = 0x7f0200e5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e6
		 */
		public static final int edit_text_bg = 0x7f0200e6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e7
		 */
		public static final int edittext_bg_selector = 0x7f0200e7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e8
		 */
		public static final int ee_1 = 0x7f0200e8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200e9
		 */
		public static final int ee_10 = 0x7f0200e9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ea
		 */
		public static final int ee_11 = 0x7f0200ea;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200eb
		 */
		public static final int ee_12 = 0x7f0200eb;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ec
		 */
		public static final int ee_13 = 0x7f0200ec;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ed
		 */
		public static final int ee_14 = 0x7f0200ed;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ee
		 */
		public static final int ee_15 = 0x7f0200ee;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ef
		 */
		public static final int ee_16 = 0x7f0200ef;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f0
		 */
		public static final int ee_17 = 0x7f0200f0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f1
		 */
		public static final int ee_18 = 0x7f0200f1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f2
		 */
		public static final int ee_19 = 0x7f0200f2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f3
		 */
		public static final int ee_2 = 0x7f0200f3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f4
		 */
		public static final int ee_20 = 0x7f0200f4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f5
		 */
		public static final int ee_21 = 0x7f0200f5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f6
		 */
		public static final int ee_22 = 0x7f0200f6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f7
		 */
		public static final int ee_23 = 0x7f0200f7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f8
		 */
		public static final int ee_24 = 0x7f0200f8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200f9
		 */
		public static final int ee_25 = 0x7f0200f9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200fa
		 */
		public static final int ee_26 = 0x7f0200fa;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200fb
		 */
		public static final int ee_27 = 0x7f0200fb;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200fc
		 */
		public static final int ee_28 = 0x7f0200fc;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200fd
		 */
		public static final int ee_29 = 0x7f0200fd;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200fe
		 */
		public static final int ee_3 = 0x7f0200fe;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0200ff
		 */
		public static final int ee_30 = 0x7f0200ff;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020100
		 */
		public static final int ee_31 = 0x7f020100;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020101
		 */
		public static final int ee_32 = 0x7f020101;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020102
		 */
		public static final int ee_33 = 0x7f020102;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020103
		 */
		public static final int ee_34 = 0x7f020103;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020104
		 */
		public static final int ee_35 = 0x7f020104;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020105
		 */
		public static final int ee_4 = 0x7f020105;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020106
		 */
		public static final int ee_5 = 0x7f020106;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020107
		 */
		public static final int ee_6 = 0x7f020107;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020108
		 */
		public static final int ee_7 = 0x7f020108;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020109
		 */
		public static final int ee_8 = 0x7f020109;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02010a
		 */
		public static final int ee_9 = 0x7f02010a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02010b
		 */
		public static final int empty_photo = 0x7f02010b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02010c
		 */
		public static final int faillocation = 0x7f02010c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02010d
		 */
		public static final int friends = 0x7f02010d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02010e
		 */
		public static final int get_check_code_btn_bg = 0x7f02010e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02010f
		 */
		public static final int get_check_code_normal = 0x7f02010f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020110
		 */
		public static final int get_check_code_press = 0x7f020110;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020111
		 */
		public static final int get_order_enable = 0x7f020111;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020112
		 */
		public static final int griditembg = 0x7f020112;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020113
		 */
		public static final int groups_icon = 0x7f020113;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020114
		 */
		public static final int head_cast = 0x7f020114;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020115
		 */
		public static final int head_cast_bg = 0x7f020115;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020116
		 */
		public static final int home = 0x7f020116;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020117
		 */
		public static final int ic_launcher = 0x7f020117;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020118
		 */
		public static final int ico_broadcast_one = 0x7f020118;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020119
		 */
		public static final int ico_broadcast_three = 0x7f020119;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02011a
		 */
		public static final int ico_broadcast_two = 0x7f02011a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02011b
		 */
		public static final int ico_config = 0x7f02011b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02011c
		 */
		public static final int ico_copy_file = 0x7f02011c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02011d
		 */
		public static final int ico_list = 0x7f02011d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02011e
		 */
		public static final int ico_star_choosed = 0x7f02011e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02011f
		 */
		public static final int ico_star_normal = 0x7f02011f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020120
		 */
		public static final int ico_user = 0x7f020120;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020121
		 */
		public static final int icon = 0x7f020121;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020122
		 */
		public static final int icon_account = 0x7f020122;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020123
		 */
		public static final int icon_doctor_head = 0x7f020123;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020124
		 */
		public static final int icon_marka = 0x7f020124;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020125
		 */
		public static final int icon_mute_normal = 0x7f020125;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020126
		 */
		public static final int icon_mute_on = 0x7f020126;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020127
		 */
		public static final int icon_pwd = 0x7f020127;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020128
		 */
		public static final int icon_speaker_normal = 0x7f020128;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020129
		 */
		public static final int icon_speaker_on = 0x7f020129;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02012a
		 */
		public static final int icon_title_back = 0x7f02012a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02012b
		 */
		public static final int icon_title_back_normal = 0x7f02012b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02012c
		 */
		public static final int icon_title_back_pressed = 0x7f02012c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02012d
		 */
		public static final int icon_title_bk = 0x7f02012d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02012e
		 */
		public static final int image_bg = 0x7f02012e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02012f
		 */
		public static final int indicator_bg_bottom = 0x7f02012f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020130
		 */
		public static final int indicator_bg_top = 0x7f020130;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020131
		 */
		public static final int input_bar_bg_active = 0x7f020131;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020132
		 */
		public static final int input_bar_bg_normal = 0x7f020132;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020133
		 */
		public static final int invitemember = 0x7f020133;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020134
		 */
		public static final int iocn_license = 0x7f020134;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020135
		 */
		public static final int left_dark = 0x7f020135;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020136
		 */
		public static final int left_item_bg = 0x7f020136;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020137
		 */
		public static final int left_light = 0x7f020137;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020138
		 */
		public static final int list_line = 0x7f020138;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020139
		 */
		public static final int list_normal = 0x7f020139;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02013a
		 */
		public static final int location_msg = 0x7f02013a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02013b
		 */
		public static final int login_error_icon = 0x7f02013b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02013c
		 */
		public static final int login_hedaer = 0x7f02013c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02013d
		 */
		public static final int login_input_bg = 0x7f02013d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02013e
		 */
		public static final int login_line = 0x7f02013e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02013f
		 */
		public static final int main_bottom_item_bg = 0x7f02013f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020140
		 */
		public static final int main_botton_text_color = 0x7f020140;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020141
		 */
		public static final int member_selected_selector = 0x7f020141;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020142
		 */
		public static final int membercatogorymanager = 0x7f020142;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020143
		 */
		public static final int membercount = 0x7f020143;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020144
		 */
		public static final int membermanager = 0x7f020144;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020145
		 */
		public static final int memberpriligy = 0x7f020145;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020146
		 */
		public static final int mini_avatar = 0x7f020146;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020147
		 */
		public static final int mini_avatar_shadow = 0x7f020147;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020148
		 */
		public static final int mm_listitem = 0x7f020148;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020149
		 */
		public static final int mm_listitem_disable = 0x7f020149;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02014a
		 */
		public static final int mm_listitem_grey = 0x7f02014a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02014b
		 */
		public static final int mm_listitem_grey_normal = 0x7f02014b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02014c
		 */
		public static final int mm_listitem_pressed = 0x7f02014c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02014d
		 */
		public static final int mm_listitem_simple = 0x7f02014d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02014e
		 */
		public static final int mm_title_act_btn = 0x7f02014e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02014f
		 */
		public static final int mm_title_act_btn_normal = 0x7f02014f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020150
		 */
		public static final int mm_title_act_btn_pressed = 0x7f020150;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020151
		 */
		public static final int mm_title_back = 0x7f020151;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020152
		 */
		public static final int mm_title_remove = 0x7f020152;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020153
		 */
		public static final int motion_loading2_1 = 0x7f020153;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020154
		 */
		public static final int motion_loading2_2 = 0x7f020154;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020155
		 */
		public static final int motion_loading2_3 = 0x7f020155;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020156
		 */
		public static final int msg_state_fail_resend = 0x7f020156;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020157
		 */
		public static final int msg_state_fail_resend_pressed = 0x7f020157;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020158
		 */
		public static final int msg_state_failed_resend = 0x7f020158;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020159
		 */
		public static final int mycenter = 0x7f020159;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02015a
		 */
		public static final int nav_line = 0x7f02015a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02015b
		 */
		public static final int new_friends_icon = 0x7f02015b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02015c
		 */
		public static final int next = 0x7f02015c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02015d
		 */
		public static final int open_icon = 0x7f02015d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02015e
		 */
		public static final int order_icon = 0x7f02015e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02015f
		 */
		public static final int order_pic_big_bg = 0x7f02015f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020160
		 */
		public static final int order_pic_big_bg_22 = 0x7f020160;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020161
		 */
		public static final int order_pic_moban = 0x7f020161;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020162
		 */
		public static final int panel_call_normal = 0x7f020162;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020163
		 */
		public static final int panel_call_press = 0x7f020163;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020164
		 */
		public static final int panel_call_unclickable = 0x7f020164;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020165
		 */
		public static final int pharmacy = 0x7f020165;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020166
		 */
		public static final int photogrid_list_selector = 0x7f020166;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020167
		 */
		public static final int pic_moban = 0x7f020167;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020168
		 */
		public static final int pic_moban_2 = 0x7f020168;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020169
		 */
		public static final int pic_order_round_corner_green_border = 0x7f020169;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02016a
		 */
		public static final int pop_actionsheet_btn1 = 0x7f02016a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02016b
		 */
		public static final int pop_actionsheet_btn1_hover = 0x7f02016b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02016c
		 */
		public static final int pop_actionsheet_btn2 = 0x7f02016c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02016d
		 */
		public static final int pop_actionsheet_btn2_hover = 0x7f02016d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02016e
		 */
		public static final int pop_alert_bg = 0x7f02016e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02016f
		 */
		public static final int pop_alert_btn1_hover = 0x7f02016f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020170
		 */
		public static final int pop_alert_line = 0x7f020170;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020171
		 */
		public static final int pop_checktext_check = 0x7f020171;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020172
		 */
		public static final int qoze = 0x7f020172;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020173
		 */
		public static final int record_animate_01 = 0x7f020173;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020174
		 */
		public static final int record_animate_02 = 0x7f020174;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020175
		 */
		public static final int record_animate_03 = 0x7f020175;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020176
		 */
		public static final int record_animate_04 = 0x7f020176;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020177
		 */
		public static final int record_animate_05 = 0x7f020177;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020178
		 */
		public static final int record_animate_06 = 0x7f020178;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020179
		 */
		public static final int record_animate_07 = 0x7f020179;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02017a
		 */
		public static final int record_animate_08 = 0x7f02017a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02017b
		 */
		public static final int record_animate_09 = 0x7f02017b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02017c
		 */
		public static final int record_animate_10 = 0x7f02017c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02017d
		 */
		public static final int record_animate_11 = 0x7f02017d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02017e
		 */
		public static final int record_animate_12 = 0x7f02017e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02017f
		 */
		public static final int record_animate_13 = 0x7f02017f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020180
		 */
		public static final int record_animate_14 = 0x7f020180;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020181
		 */
		public static final int recording_hint_bg = 0x7f020181;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020182
		 */
		public static final int recording_text_hint_bg = 0x7f020182;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020183
		 */
		public static final int red_circle = 0x7f020183;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020184
		 */
		public static final int reduce = 0x7f020184;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020185
		 */
		public static final int refreshing_anim = 0x7f020185;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020186
		 */
		public static final int regist_add_header = 0x7f020186;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020187
		 */
		public static final int regist_guide_first = 0x7f020187;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020188
		 */
		public static final int regist_guide_sec = 0x7f020188;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020189
		 */
		public static final int regist_guide_third = 0x7f020189;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02018a
		 */
		public static final int registered_inoutbox = 0x7f02018a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02018b
		 */
		public static final int right_dark = 0x7f02018b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02018c
		 */
		public static final int right_light = 0x7f02018c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02018d
		 */
		public static final int room_rating_bar_small = 0x7f02018d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02018e
		 */
		public static final int roominfo_add_btn = 0x7f02018e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02018f
		 */
		public static final int roominfo_add_btn_normal = 0x7f02018f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020190
		 */
		public static final int roominfo_add_btn_pressed = 0x7f020190;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020191
		 */
		public static final int rotate_red = 0x7f020191;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020192
		 */
		public static final int rubish = 0x7f020192;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020193
		 */
		public static final int seabar_input = 0x7f020193;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020194
		 */
		public static final int search_bar_icon_normal = 0x7f020194;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020195
		 */
		public static final int search_clear = 0x7f020195;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020196
		 */
		public static final int search_clear_normal = 0x7f020196;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020197
		 */
		public static final int search_clear_pressed = 0x7f020197;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020198
		 */
		public static final int send_btn_green_normal = 0x7f020198;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f020199
		 */
		public static final int send_btn_green_pressed = 0x7f020199;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02019a
		 */
		public static final int set_round_corner_bg = 0x7f02019a;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02019b
		 */
		public static final int set_round_corner_trans_bg = 0x7f02019b;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02019c
		 */
		public static final int setting = 0x7f02019c;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02019d
		 */
		public static final int settings_normal = 0x7f02019d;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02019e
		 */
		public static final int settings_selected = 0x7f02019e;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f02019f
		 */
		public static final int shade_bg = 0x7f02019f;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a0
		 */
		public static final int share = 0x7f0201a0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a1
		 */
		public static final int show_head_toast_bg = 0x7f0201a1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a2
		 */
		public static final int sidebar_background_pressed = 0x7f0201a2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a3
		 */
		public static final int signin_local_gallry = 0x7f0201a3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a4
		 */
		public static final int slidetab_bg_press = 0x7f0201a4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a5
		 */
		public static final int smiley_add_btn = 0x7f0201a5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a6
		 */
		public static final int smiley_add_btn_nor = 0x7f0201a6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a7
		 */
		public static final int smiley_add_btn_pressed = 0x7f0201a7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a8
		 */
		public static final int smiley_minus_btn = 0x7f0201a8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201a9
		 */
		public static final int smiley_minus_btn_nor = 0x7f0201a9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201aa
		 */
		public static final int smiley_minus_btn_pressed = 0x7f0201aa;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201ab
		 */
		public static final int spinner_background = 0x7f0201ab;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201ac
		 */
		public static final int spinner_bg_gray_normal = 0x7f0201ac;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201ad
		 */
		public static final int spinner_bg_green_focus = 0x7f0201ad;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201ae
		 */
		public static final int tab_chat_bg = 0x7f0201ae;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201af
		 */
		public static final int tab_contact_list_bg = 0x7f0201af;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b0
		 */
		public static final int tab_setting_bg = 0x7f0201b0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b1
		 */
		public static final int timestampe_bg = 0x7f0201b1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b2
		 */
		public static final int titile_lace = 0x7f0201b2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b3
		 */
		public static final int title_default_btn_bg = 0x7f0201b3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b4
		 */
		public static final int title_logo = 0x7f0201b4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b5
		 */
		public static final int title_shadow = 0x7f0201b5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b6
		 */
		public static final int title_user_icon = 0x7f0201b6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b7
		 */
		public static final int title_user_icon_normal = 0x7f0201b7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b8
		 */
		public static final int title_user_icon_pressed = 0x7f0201b8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201b9
		 */
		public static final int to_group_details_normal = 0x7f0201b9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201ba
		 */
		public static final int type_select_btn = 0x7f0201ba;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201bb
		 */
		public static final int type_select_btn_focused = 0x7f0201bb;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201bc
		 */
		public static final int type_select_btn_nor = 0x7f0201bc;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201bd
		 */
		public static final int type_select_btn_pressed = 0x7f0201bd;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201be
		 */
		public static final int unread_count_bg = 0x7f0201be;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201bf
		 */
		public static final int update_bg = 0x7f0201bf;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c0
		 */
		public static final int user = 0x7f0201c0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c1
		 */
		public static final int useravater1 = 0x7f0201c1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c2
		 */
		public static final int useravater2 = 0x7f0201c2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c3
		 */
		public static final int video_download_btn_nor = 0x7f0201c3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c4
		 */
		public static final int video_play_btn_small_nor = 0x7f0201c4;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c5
		 */
		public static final int video_recorder_start_btn = 0x7f0201c5;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c6
		 */
		public static final int video_recorder_stop_btn = 0x7f0201c6;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c7
		 */
		public static final int viewflip1 = 0x7f0201c7;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c8
		 */
		public static final int viewflip2 = 0x7f0201c8;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201c9
		 */
		public static final int viewflip3 = 0x7f0201c9;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201ca
		 */
		public static final int viewflipper_button_bg = 0x7f0201ca;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201cb
		 */
		public static final int voice_bg_normal = 0x7f0201cb;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201cc
		 */
		public static final int voice_bg_pressed = 0x7f0201cc;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201cd
		 */
		public static final int voice_call_hangup_bg = 0x7f0201cd;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201ce
		 */
		public static final int voice_litle = 0x7f0201ce;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201cf
		 */
		public static final int voice_text = 0x7f0201cf;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201d0
		 */
		public static final int voice_to_anim = 0x7f0201d0;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201d1
		 */
		public static final int voice_unread = 0x7f0201d1;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201d2
		 */
		public static final int wechat = 0x7f0201d2;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201d3
		 */
		public static final int weibo = 0x7f0201d3;
		/**
		 * Drawable value.
		 * 
		 * <p>
		 * Item type: drawable Value: 0x7f0201d4
		 */
		public static final int welcome = 0x7f0201d4;
	}
	
	/**
	 * Class containing the id values.
	 */
	public static final class id {
		public static final int add_list_friends = 0x7f07001f;
		public static final int add_to_blacklist = 0x7f0701e2;
		public static final int addotherstaff_li = 0x7f070017;
		public static final int addstaff = 0x7f07001a;
		public static final int alert_message = 0x7f0700f0;
		public static final int alert_notnet = 0x7f070068;
		public static final int avatar = 0x7f070023;
		public static final int avatar_container = 0x7f070185;
		public static final int avator = 0x7f070126;
		public static final int badge_delete = 0x7f07011e;
		public static final int bar_bottom = 0x7f070047;
		public static final int bmapView = 0x7f07003c;
		public static final int both = 0x7f070003;
		public static final int bottomBtnPanel = 0x7f070070;
		public static final int bottomPanel_listenBtn = 0x7f070071;
		public static final int bt_commit = 0x7f070035;
		public static final int bt_login_btn = 0x7f070146;
		public static final int bt_next = 0x7f07001c;
		public static final int bt_report = 0x7f0701b0;
		public static final int btnFlSw = 0x7f07015e;
		public static final int btnFlTc = 0x7f070160;
		public static final int btnGetInfor = 0x7f070161;
		public static final int btnGetToken = 0x7f07015f;
		public static final int btnGetUserInfor = 0x7f070162;
		public static final int btnShareAll = 0x7f07015c;
		public static final int btnShareAllGui = 0x7f07015b;
		public static final int btnShareView = 0x7f07015d;
		public static final int btn_add_to_group = 0x7f07008d;
		public static final int btn_address_list = 0x7f0700a1;
		public static final int btn_answer_call = 0x7f0700ec;
		public static final int btn_cancel = 0x7f0700f2;
		public static final int btn_container_address_list = 0x7f0700a0;
		public static final int btn_container_conversation = 0x7f07009d;
		public static final int btn_container_setting = 0x7f0700a3;
		public static final int btn_conversation = 0x7f07009e;
		public static final int btn_exit = 0x7f07014a;
		public static final int btn_exit_grp = 0x7f070085;
		public static final int btn_exitdel_grp = 0x7f070086;
		public static final int btn_hangup_call = 0x7f0700e9;
		public static final int btn_invite_newmember = 0x7f070091;
		public static final int btn_left = 0x7f0700ff;
		public static final int btn_location = 0x7f070058;
		public static final int btn_location_send = 0x7f07003b;
		public static final int btn_more = 0x7f070050;
		public static final int btn_picture = 0x7f070057;
		public static final int btn_press_to_speak = 0x7f07004b;
		public static final int btn_refuse_call = 0x7f0700eb;
		public static final int btn_right = 0x7f070101;
		public static final int btn_send = 0x7f070051;
		public static final int btn_send_msg = 0x7f0700b9;
		public static final int btn_set_mode_keyboard = 0x7f07004a;
		public static final int btn_set_mode_voice = 0x7f070049;
		public static final int btn_setting = 0x7f0700a4;
		public static final int btn_take_picture = 0x7f070056;
		public static final int button_avatar = 0x7f07011b;
		public static final int button_uploadlog = 0x7f070060;
		public static final int cancel = 0x7f0701b9;
		public static final int cb_member_inviter = 0x7f0700c4;
		public static final int cb_public = 0x7f0700c2;
		public static final int center_frame = 0x7f0700f5;
		public static final int chatting_click_area = 0x7f07019f;
		public static final int chatting_content_iv = 0x7f0701a0;
		public static final int chatting_length_iv = 0x7f0700fc;
		public static final int chatting_size_iv = 0x7f0700fb;
		public static final int chatting_status_btn = 0x7f0701a3;
		public static final int chatting_video_data_area = 0x7f0701a1;
		public static final int checkbox = 0x7f07018b;
		public static final int checktextview = 0x7f07012d;
		public static final int choose_avator = 0x7f070013;
		public static final int chronometer = 0x7f0700e1;
		public static final int clear_all_history = 0x7f07007f;
		public static final int clerk_manager = 0x7f070040;
		public static final int clerk_number = 0x7f070019;
		public static final int clerk_onlinedoctor_li = 0x7f07005e;
		public static final int clerk_phone = 0x7f070018;
		public static final int close = 0x7f070156;
		public static final int closed_with_line = 0x7f0701b1;
		public static final int comment_authorName = 0x7f070122;
		public static final int comment_content = 0x7f070125;
		public static final int comment_level = 0x7f070123;
		public static final int comment_time = 0x7f070124;
		public static final int common_layout = 0x7f070163;
		public static final int common_setting = 0x7f0700c9;
		public static final int confirm_password = 0x7f0700c8;
		public static final int consult_info_count = 0x7f070066;
		public static final int consult_title = 0x7f070065;
		public static final int contact_us = 0x7f07000f;
		public static final int container_remove = 0x7f070046;
		public static final int container_status_btn = 0x7f0701a2;
		public static final int container_to_group = 0x7f07003e;
		public static final int copyright = 0x7f07000e;
		public static final int deal_scope = 0x7f0701d6;
		public static final int delete_contact = 0x7f0701e1;
		public static final int delete_message = 0x7f0701e3;
		public static final int delivery = 0x7f0701d8;
		public static final int deliverytime = 0x7f070043;
		public static final int delstandard = 0x7f070042;
		public static final int dialog_item_layout = 0x7f0700f3;
		public static final int disabled = 0x7f070004;
		public static final int distance = 0x7f07016a;
		public static final int distance_li = 0x7f070169;
		public static final int div_main = 0x7f07007a;
		public static final int doctorDetail_totalNum = 0x7f0701d4;
		public static final int doctor_name = 0x7f070136;
		public static final int edit = 0x7f0700f1;
		public static final int edit_group_introduction = 0x7f0700c1;
		public static final int edit_group_name = 0x7f0700c0;
		public static final int edit_note = 0x7f070021;
		public static final int edittext = 0x7f07007c;
		public static final int edittext_layout = 0x7f07004c;
		public static final int email_contanier = 0x7f07008a;
		public static final int et_feedback = 0x7f0701af;
		public static final int et_invitecode = 0x7f070094;
		public static final int et_number = 0x7f070144;
		public static final int et_passWord = 0x7f070145;
		public static final int et_sendmessage = 0x7f07004d;
		public static final int fl_inner = 0x7f07016e;
		public static final int flip = 0x7f07000a;
		public static final int floating_header = 0x7f070088;
		public static final int fr_pic = 0x7f070166;
		public static final int fragment_container = 0x7f0700a5;
		public static final int get_check_code = 0x7f070103;
		public static final int good_skill = 0x7f0701c9;
		public static final int grab_title = 0x7f070064;
		public static final int grid = 0x7f07016c;
		public static final int gridView = 0x7f07005d;
		public static final int gridview = 0x7f070000;
		public static final int group_name = 0x7f07007e;
		public static final int guide_view = 0x7f070177;
		public static final int guide_webview = 0x7f0701bb;
		public static final int head_view = 0x7f070141;
		public static final int header = 0x7f070189;
		public static final int icon_call = 0x7f070165;
		public static final int icon_head = 0x7f0701bc;
		public static final int icon_pic = 0x7f070167;
		public static final int icon_pic_moban = 0x7f070168;
		public static final int icon_voice = 0x7f0701df;
		public static final int im_right_icon = 0x7f0701b3;
		public static final int image = 0x7f0700d9;
		public static final int imageView = 0x7f0700f8;
		public static final int imageView1 = 0x7f0700d2;
		public static final int imageView2 = 0x7f0700d4;
		public static final int imageView3 = 0x7f0700d6;
		public static final int imageView4 = 0x7f0700d8;
		public static final int image_next = 0x7f0701c8;
		public static final int image_next_achieve = 0x7f0701cb;
		public static final int incentives = 0x7f0700af;
		public static final int index_bottomPanel = 0x7f07006c;
		public static final int index_centerPanel = 0x7f070075;
		public static final int index_page = 0x7f070067;
		public static final int index_topPanel = 0x7f070069;
		public static final int indicator = 0x7f070025;
		public static final int indicator_view1 = 0x7f0700b6;
		public static final int indicator_view2 = 0x7f0700b7;
		public static final int indicator_view3 = 0x7f0700b8;
		public static final int input_academic_achievement = 0x7f07002d;
		public static final int input_address = 0x7f070179;
		public static final int input_age = 0x7f070026;
		public static final int input_check_code = 0x7f070104;
		public static final int input_clerkphones = 0x7f070181;
		public static final int input_consult_time = 0x7f070030;
		public static final int input_deliverytime = 0x7f07017d;
		public static final int input_delstandard = 0x7f07017f;
		public static final int input_hostpital = 0x7f070178;
		public static final int input_industry_concept = 0x7f07002e;
		public static final int input_medical_education = 0x7f07002c;
		public static final int input_medicaltype = 0x7f07017b;
		public static final int input_name = 0x7f070015;
		public static final int input_nickname = 0x7f070029;
		public static final int input_onlinedoctorsummary = 0x7f07002a;
		public static final int input_phone = 0x7f070027;
		public static final int input_phoneNum = 0x7f070102;
		public static final int input_pwd = 0x7f070105;
		public static final int input_rvice_method = 0x7f07002f;
		public static final int input_saleinfo = 0x7f070180;
		public static final int input_sex = 0x7f070016;
		public static final int input_specialist_area = 0x7f07002b;
		public static final int input_specialty = 0x7f07017a;
		public static final int input_tel = 0x7f070028;
		public static final int input_treat_address = 0x7f070031;
		public static final int invite_member_li = 0x7f07013f;
		public static final int invite_more = 0x7f070093;
		public static final int invite_newmember_phone = 0x7f070121;
		public static final int invite_number = 0x7f0700ae;
		public static final int invite_phone = 0x7f070095;
		public static final int item_doctor_job_address = 0x7f070131;
		public static final int item_doctor_job_level = 0x7f070130;
		public static final int item_doctor_job_specialist = 0x7f070132;
		public static final int item_doctor_name = 0x7f07012f;
		public static final int item_doctor_pic = 0x7f07012e;
		public static final int ivLogo = 0x7f0701b5;
		public static final int iv_avatar = 0x7f07011c;
		public static final int iv_call_icon = 0x7f0701a4;
		public static final int iv_cation = 0x7f0700fd;
		public static final int iv_emoticons_checked = 0x7f07004f;
		public static final int iv_emoticons_normal = 0x7f07004e;
		public static final int iv_expression = 0x7f07018c;
		public static final int iv_handsfree = 0x7f0700e8;
		public static final int iv_mute = 0x7f0700e7;
		public static final int iv_neterror = 0x7f0700f6;
		public static final int iv_new_contact = 0x7f070107;
		public static final int iv_password = 0x7f070099;
		public static final int iv_password2 = 0x7f0700c7;
		public static final int iv_photo_cast = 0x7f070012;
		public static final int iv_photo_default = 0x7f070011;
		public static final int iv_sendPicture = 0x7f07019c;
		public static final int iv_switch_block_groupmsg = 0x7f070083;
		public static final int iv_switch_close_notification = 0x7f07010f;
		public static final int iv_switch_close_sound = 0x7f070113;
		public static final int iv_switch_close_speaker = 0x7f07011a;
		public static final int iv_switch_close_vibrate = 0x7f070117;
		public static final int iv_switch_open_notification = 0x7f07010e;
		public static final int iv_switch_open_sound = 0x7f070112;
		public static final int iv_switch_open_speaker = 0x7f070119;
		public static final int iv_switch_open_vibrate = 0x7f070116;
		public static final int iv_switch_unblock_groupmsg = 0x7f070084;
		public static final int iv_unread_voice = 0x7f0701a7;
		public static final int iv_userhead = 0x7f070191;
		public static final int iv_username = 0x7f070097;
		public static final int iv_voice = 0x7f0701a5;
		public static final int layer_fl = 0x7f070078;
		public static final int layout1 = 0x7f070134;
		public static final int layout_deliverytime = 0x7f07017c;
		public static final int layout_delstandard = 0x7f07017e;
		public static final int layout_level = 0x7f0701d0;
		public static final int layout_onlinedoctor = 0x7f0701be;
		public static final int layout_onlinedoctormoreinfo = 0x7f0701c6;
		public static final int layout_second = 0x7f0701c3;
		public static final int layout_totalNum = 0x7f0701c1;
		public static final int left_frame = 0x7f070142;
		public static final int leiji_month = 0x7f0700ad;
		public static final int leiji_total = 0x7f0700ab;
		public static final int license_iv = 0x7f070034;
		public static final int license_iv_li = 0x7f070033;
		public static final int license_iv_tv = 0x7f070032;
		public static final int list = 0x7f07003f;
		public static final int listView = 0x7f070182;
		public static final int list_condition = 0x7f0700b0;
		public static final int list_condition_indicator = 0x7f0700b5;
		public static final int list_item_layout = 0x7f070184;
		public static final int list_members = 0x7f0700ba;
		public static final int llList = 0x7f07015a;
		public static final int llTitle = 0x7f070159;
		public static final int ll_bottom_container = 0x7f0700e5;
		public static final int ll_btn_container = 0x7f070055;
		public static final int ll_btns = 0x7f0700de;
		public static final int ll_click_area = 0x7f07019e;
		public static final int ll_coming_call = 0x7f0700ea;
		public static final int ll_face_container = 0x7f070053;
		public static final int ll_file_container = 0x7f070193;
		public static final int ll_group = 0x7f07018e;
		public static final int ll_loading = 0x7f070109;
		public static final int ll_location = 0x7f0701ab;
		public static final int ll_open_invite = 0x7f0700c3;
		public static final int ll_surface_baseline = 0x7f0700e4;
		public static final int ll_top_container = 0x7f0700df;
		public static final int ll_user = 0x7f070022;
		public static final int ll_user_photo = 0x7f070010;
		public static final int ll_voice_control = 0x7f0700e6;
		public static final int loading = 0x7f070089;
		public static final int loadingBtn = 0x7f070072;
		public static final int loading_bar = 0x7f07001d;
		public static final int loading_layout = 0x7f0700db;
		public static final int loading_text = 0x7f070077;
		public static final int local_surface = 0x7f0700e3;
		public static final int login_container = 0x7f070143;
		public static final int lv_list = 0x7f070037;
		public static final int mVideoView = 0x7f070173;
		public static final int mainLayout = 0x7f07009b;
		public static final int main_bottom = 0x7f07009c;
		public static final int mainlayout = 0x7f070150;
		public static final int manualOnly = 0x7f070005;
		public static final int medicine_address = 0x7f0701d7;
		public static final int medicine_level = 0x7f0701d3;
		public static final int medicine_name = 0x7f0701d1;
		public static final int medicine_tel = 0x7f0701d2;
		public static final int medicine_type = 0x7f0701d5;
		public static final int member_age = 0x7f07012b;
		public static final int member_category_manager = 0x7f0700bf;
		public static final int member_li = 0x7f070127;
		public static final int member_manager_system = 0x7f0700be;
		public static final int member_manager_text = 0x7f0700bd;
		public static final int member_name = 0x7f070128;
		public static final int member_number = 0x7f0700bc;
		public static final int member_number_li = 0x7f0700bb;
		public static final int member_phone = 0x7f07012c;
		public static final int member_privilege = 0x7f070090;
		public static final int member_sex = 0x7f070129;
		public static final int message = 0x7f070188;
		public static final int message_title = 0x7f070106;
		public static final int mic_image = 0x7f07005b;
		public static final int mlist = 0x7f070138;
		public static final int month_count = 0x7f0700ac;
		public static final int more = 0x7f070052;
		public static final int msg_state = 0x7f070187;
		public static final int msg_status = 0x7f0701a8;
		public static final int my_home_ll = 0x7f070139;
		public static final int my_info = 0x7f07013b;
		public static final int my_membermanager_li = 0x7f07013d;
		public static final int my_membermanager_li_tv = 0x7f07013e;
		public static final int my_order_ll = 0x7f07013c;
		public static final int my_setting_ll = 0x7f070140;
		public static final int name = 0x7f070024;
		public static final int name_textview = 0x7f07013a;
		public static final int newmemberphonelist = 0x7f070092;
		public static final int noti_icon = 0x7f070151;
		public static final int notif_text = 0x7f070155;
		public static final int notif_time_text = 0x7f070152;
		public static final int notif_title = 0x7f070154;
		public static final int onlinedoctor = 0x7f070038;
		public static final int onlinedoctor_achieve = 0x7f0701ca;
		public static final int onlinedoctor_address = 0x7f0701ce;
		public static final int onlinedoctor_attention = 0x7f0701c5;
		public static final int onlinedoctor_detail = 0x7f0701c7;
		public static final int onlinedoctor_fans = 0x7f0701c4;
		public static final int onlinedoctor_idea = 0x7f0701cc;
		public static final int onlinedoctor_img = 0x7f07011f;
		public static final int onlinedoctor_level = 0x7f0701c2;
		public static final int onlinedoctor_major = 0x7f0701bf;
		public static final int onlinedoctor_manager = 0x7f070041;
		public static final int onlinedoctor_name = 0x7f070120;
		public static final int onlinedoctor_pharmacy = 0x7f0701c0;
		public static final int onlinedoctor_phone = 0x7f0701cf;
		public static final int onlinedoctor_qiahao = 0x7f0701bd;
		public static final int onlinedoctor_show_li = 0x7f07001b;
		public static final int onlinedoctor_time = 0x7f0701cd;
		public static final int onlinedoctorinfo = 0x7f070079;
		public static final int onlinedoctors = 0x7f0701db;
		public static final int onlinedoctors_li = 0x7f0701d9;
		public static final int onlinedoctors_num = 0x7f0701da;
		public static final int opposite_surface = 0x7f0700dd;
		public static final int order_arrow = 0x7f070133;
		public static final int order_lv_list = 0x7f070158;
		public static final int order_time = 0x7f070135;
		public static final int orderview = 0x7f070164;
		public static final int password = 0x7f07009a;
		public static final int pbDownload = 0x7f0701b6;
		public static final int pb_load_local = 0x7f0700da;
		public static final int pb_load_more = 0x7f070059;
		public static final int pb_sending = 0x7f070194;
		public static final int percentage = 0x7f07019d;
		public static final int pharmacyorder_totalNum = 0x7f070157;
		public static final int pop_order_list = 0x7f07016d;
		public static final int popup_text = 0x7f0700f4;
		public static final int progress = 0x7f0701b8;
		public static final int progressBar = 0x7f07007d;
		public static final int progress_bar = 0x7f070076;
		public static final int pullDownFromTop = 0x7f070006;
		public static final int pullFromEnd = 0x7f070007;
		public static final int pullFromStart = 0x7f070008;
		public static final int pullUpFromBottom = 0x7f070009;
		public static final int pull_to_refresh_image = 0x7f07016f;
		public static final int pull_to_refresh_progress = 0x7f070170;
		public static final int pull_to_refresh_sub_text = 0x7f070172;
		public static final int pull_to_refresh_text = 0x7f070171;
		public static final int qiahaoattention = 0x7f07016b;
		public static final int query = 0x7f0701ad;
		public static final int recorder_start = 0x7f070175;
		public static final int recorder_stop = 0x7f070176;
		public static final int recording_container = 0x7f07005a;
		public static final int recording_hint = 0x7f07005c;
		public static final int remove = 0x7f0701e4;
		public static final int right_frame = 0x7f070183;
		public static final int rl_blacklist = 0x7f070081;
		public static final int rl_bottom = 0x7f070048;
		public static final int rl_change_group_name = 0x7f070080;
		public static final int rl_error_item = 0x7f07010c;
		public static final int rl_list = 0x7f070108;
		public static final int rl_picture = 0x7f0701ac;
		public static final int rl_switch_block_groupmsg = 0x7f070082;
		public static final int rl_switch_notification = 0x7f07010d;
		public static final int rl_switch_sound = 0x7f070111;
		public static final int rl_switch_speaker = 0x7f070118;
		public static final int rl_switch_vibrate = 0x7f070115;
		public static final int rl_title_bar = 0x7f0700c5;
		public static final int root_layout = 0x7f070045;
		public static final int rotate = 0x7f07000b;
		public static final int row_rec_location = 0x7f070198;
		public static final int row_recv_pic = 0x7f07019b;
		public static final int sale_info = 0x7f0701dc;
		public static final int saleinfo = 0x7f070044;
		public static final int scrollView = 0x7f070014;
		public static final int scrollview = 0x7f070002;
		public static final int search = 0x7f070020;
		public static final int search_bar_view = 0x7f07010b;
		public static final int search_clear = 0x7f0701ae;
		public static final int searchqiahaodoctor = 0x7f070036;
		public static final int send_invite = 0x7f070096;
		public static final int sendvcode = 0x7f07003a;
		public static final int setting_about = 0x7f0700cf;
		public static final int setting_exit = 0x7f0700d0;
		public static final int setting_msg = 0x7f0700cb;
		public static final int setting_report = 0x7f0700cc;
		public static final int setting_update = 0x7f0700cd;
		public static final int share_to_friends = 0x7f0700d3;
		public static final int share_to_qone = 0x7f0700d7;
		public static final int share_to_sinaweibo = 0x7f0700d5;
		public static final int share_to_wechatfriends = 0x7f0700d1;
		public static final int sidebar = 0x7f070087;
		public static final int signature = 0x7f07018a;
		public static final int slidingMenu = 0x7f07014b;
		public static final int span_view = 0x7f070100;
		public static final int spinner_age_big = 0x7f0700b3;
		public static final int spinner_age_small = 0x7f0700b2;
		public static final int spinner_medicine_category = 0x7f0700b4;
		public static final int spinner_sex = 0x7f0700b1;
		public static final int starttrip = 0x7f0701dd;
		public static final int surecommit = 0x7f07008e;
		public static final int swing_card = 0x7f0700ef;
		public static final int switch_btn = 0x7f070174;
		public static final int system_title = 0x7f07000c;
		public static final int systemtitle_divide = 0x7f07014f;
		public static final int textView = 0x7f0700dc;
		public static final int textView1 = 0x7f07008f;
		public static final int text_detail = 0x7f0701b4;
		public static final int textview1 = 0x7f070110;
		public static final int textview2 = 0x7f070114;
		public static final int time = 0x7f070186;
		public static final int timeCountView = 0x7f070074;
		public static final int timeOrderShowCountView = 0x7f070073;
		public static final int time_unit = 0x7f07006f;
		public static final int timestamp = 0x7f070190;
		public static final int title = 0x7f07001e;
		public static final int title_left_ll = 0x7f070061;
		public static final int title_logo = 0x7f070062;
		public static final int title_text = 0x7f070153;
		public static final int topLayout = 0x7f0700ed;
		public static final int topPanel_date = 0x7f07006a;
		public static final int topPanel_onTime = 0x7f07006e;
		public static final int topPanel_totalNum = 0x7f07006d;
		public static final int topPanel_week = 0x7f07006b;
		public static final int top_bar = 0x7f07003d;
		public static final int total_count = 0x7f0700a7;
		public static final int total_count_dian_tv = 0x7f0700a8;
		public static final int total_count_li = 0x7f0700a6;
		public static final int total_count_tv = 0x7f0700a9;
		public static final int tvProcess = 0x7f0701b7;
		public static final int tv_ack = 0x7f0701a9;
		public static final int tv_admin = 0x7f07008b;
		public static final int tv_call_state = 0x7f0700e0;
		public static final int tv_calling_duration = 0x7f0700ee;
		public static final int tv_chatcontent = 0x7f07019a;
		public static final int tv_connect_errormsg = 0x7f0700f7;
		public static final int tv_contact_details = 0x7f0700c6;
		public static final int tv_delivered = 0x7f0701aa;
		public static final int tv_file_name = 0x7f070195;
		public static final int tv_file_size = 0x7f070196;
		public static final int tv_file_state = 0x7f070197;
		public static final int tv_forget_pwd = 0x7f070148;
		public static final int tv_groupName = 0x7f07018f;
		public static final int tv_introduction = 0x7f07008c;
		public static final int tv_length = 0x7f0701a6;
		public static final int tv_loaing = 0x7f07010a;
		public static final int tv_location = 0x7f070199;
		public static final int tv_msg = 0x7f0700fe;
		public static final int tv_name = 0x7f07011d;
		public static final int tv_nick = 0x7f0700e2;
		public static final int tv_pop_list = 0x7f070137;
		public static final int tv_regist_num = 0x7f070147;
		public static final int tv_right_action = 0x7f070063;
		public static final int tv_text = 0x7f070149;
		public static final int tv_title = 0x7f07007b;
		public static final int tv_userid = 0x7f070192;
		public static final int tv_version = 0x7f07005f;
		public static final int unread_address_number = 0x7f0700a2;
		public static final int unread_msg_number = 0x7f07009f;
		public static final int update_content = 0x7f07014d;
		public static final int update_later = 0x7f0701ba;
		public static final int update_now = 0x7f07014e;
		public static final int update_title = 0x7f07014c;
		public static final int use_guide = 0x7f0700ca;
		public static final int use_services = 0x7f07000d;
		public static final int user_count = 0x7f0700aa;
		public static final int user_state = 0x7f07018d;
		public static final int username = 0x7f070098;
		public static final int vPager = 0x7f070054;
		public static final int vcode = 0x7f070039;
		public static final int versionname = 0x7f0700ce;
		public static final int video_data_area = 0x7f0700fa;
		public static final int video_icon = 0x7f0700f9;
		public static final int view1 = 0x7f07012a;
		public static final int viewflipper = 0x7f0701b2;
		public static final int voice_length = 0x7f0701e0;
		public static final int voice_panel = 0x7f0701de;
		public static final int webview = 0x7f070001;
	}
	
	/**
	 * Class containing layout values.
	 */
	public static final class layout {
		/**
		 * Layout resource value.
		 */
		public static final int about = 0x7f030000;
		/**
		 * Layout resource value.
		 */
		public static final int activity_add_change_clerk = 0x7f030001;
		/**
		 * Layout resource value.
		 */
		public static final int activity_add_contact = 0x7f030002;
		/**
		 * Layout resource value.
		 */
		public static final int activity_addonlinedoctor = 0x7f030003;
		/**
		 * Layout resource value.
		 */
		public static final int activity_addqiahaoonlinedoctor = 0x7f030004;
		/**
		 * Layout resource value.
		 */
		public static final int activity_addqiahaoonlinedoctordetail = 0x7f030005;
		/**
		 * Layout resource value.
		 */
		public static final int activity_baidumap = 0x7f030006;
		/**
		 * Layout resource value.
		 */
		public static final int activity_black_list = 0x7f030007;
		/**
		 * Layout resource value.
		 */
		public static final int activity_changeonlinedoctor = 0x7f030008;
		/**
		 * Layout resource value.
		 */
		public static final int activity_changepharmacyinfo = 0x7f030009;
		/**
		 * Layout resource value.
		 */
		public static final int activity_chat = 0x7f03000a;
		/**
		 * Layout resource value.
		 */
		public static final int activity_choosevideoactivity = 0x7f03000b;
		/**
		 * Layout resource value.
		 */
		public static final int activity_clerk_onlinedoctor_manager = 0x7f03000c;
		/**
		 * Layout resource value.
		 */
		public static final int activity_diagnose = 0x7f03000d;
		/**
		 * Layout resource value.
		 */
		public static final int activity_doctor_index = 0x7f03000e;
		/**
		 * Layout resource value.
		 */
		public static final int activity_doctor_online = 0x7f03000f;
		/**
		 * Layout resource value.
		 */
		public static final int activity_dragimageview = 0x7f030010;
		/**
		 * Layout resource value.
		 */
		public static final int activity_edit = 0x7f030011;
		/**
		 * Layout resource value.
		 */
		public static final int activity_group_blacklist = 0x7f030012;
		/**
		 * Layout resource value.
		 */
		public static final int activity_group_details = 0x7f030013;
		/**
		 * Layout resource value.
		 */
		public static final int activity_group_pick_contacts = 0x7f030014;
		/**
		 * Layout resource value.
		 */
		public static final int activity_group_simle_details = 0x7f030015;
		/**
		 * Layout resource value.
		 */
		public static final int activity_groupmembersendmsg = 0x7f030016;
		/**
		 * Layout resource value.
		 */
		public static final int activity_invite_newmember = 0x7f030017;
		/**
		 * Layout resource value.
		 */
		public static final int activity_invitef = 0x7f030018;
		/**
		 * Layout resource value.
		 */
		public static final int activity_login = 0x7f030019;
		/**
		 * Layout resource value.
		 */
		public static final int activity_main = 0x7f03001a;
		/**
		 * Layout resource value.
		 */
		public static final int activity_member_invite = 0x7f03001b;
		/**
		 * Layout resource value.
		 */
		public static final int activity_membercategorymanager = 0x7f03001c;
		/**
		 * Layout resource value.
		 */
		public static final int activity_membermanager = 0x7f03001d;
		/**
		 * Layout resource value.
		 */
		public static final int activity_membermanagersystem = 0x7f03001e;
		/**
		 * Layout resource value.
		 */
		public static final int activity_new_friends_msg = 0x7f03001f;
		/**
		 * Layout resource value.
		 */
		public static final int activity_new_group = 0x7f030020;
		/**
		 * Layout resource value.
		 */
		public static final int activity_null = 0x7f030021;
		/**
		 * Layout resource value.
		 */
		public static final int activity_ordercontent = 0x7f030022;
		/**
		 * Layout resource value.
		 */
		public static final int activity_pick_contact_no_checkbox = 0x7f030023;
		/**
		 * Layout resource value.
		 */
		public static final int activity_public_groups = 0x7f030024;
		/**
		 * Layout resource value.
		 */
		public static final int activity_register = 0x7f030025;
		/**
		 * Layout resource value.
		 */
		public static final int activity_setting = 0x7f030026;
		/**
		 * Layout resource value.
		 */
		public static final int activity_share = 0x7f030027;
		/**
		 * Layout resource value.
		 */
		public static final int activity_show_big_image = 0x7f030028;
		/**
		 * Layout resource value.
		 */
		public static final int activity_show_file = 0x7f030029;
		/**
		 * Layout resource value.
		 */
		public static final int activity_video_call = 0x7f03002a;
		/**
		 * Layout resource value.
		 */
		public static final int activity_voice_call = 0x7f03002b;
		/**
		 * Layout resource value.
		 */
		public static final int alert_dialog = 0x7f03002c;
		/**
		 * Layout resource value.
		 */
		public static final int alert_netstate = 0x7f03002d;
		/**
		 * Layout resource value.
		 */
		public static final int bottom_menu_cancel = 0x7f03002e;
		/**
		 * Layout resource value.
		 */
		public static final int bottom_menu_layout = 0x7f03002f;
		/**
		 * Layout resource value.
		 */
		public static final int bottom_menu_normal_gray = 0x7f030030;
		/**
		 * Layout resource value.
		 */
		public static final int center_frame = 0x7f030031;
		/**
		 * Layout resource value.
		 */
		public static final int chat_neterror_item = 0x7f030032;
		/**
		 * Layout resource value.
		 */
		public static final int choose_griditem = 0x7f030033;
		/**
		 * Layout resource value.
		 */
		public static final int commom_back_btn = 0x7f030034;
		/**
		 * Layout resource value.
		 */
		public static final int context_menu_for_image = 0x7f030035;
		/**
		 * Layout resource value.
		 */
		public static final int context_menu_for_location = 0x7f030036;
		/**
		 * Layout resource value.
		 */
		public static final int context_menu_for_text = 0x7f030037;
		/**
		 * Layout resource value.
		 */
		public static final int context_menu_for_video = 0x7f030038;
		/**
		 * Layout resource value.
		 */
		public static final int context_menu_for_voice = 0x7f030039;
		/**
		 * Layout resource value.
		 */
		public static final int dialog_cation = 0x7f03003a;
		/**
		 * Layout resource value.
		 */
		public static final int dialog_common_ui = 0x7f03003b;
		/**
		 * Layout resource value.
		 */
		public static final int emptyview = 0x7f03003c;
		/**
		 * Layout resource value.
		 */
		public static final int expression_gridview = 0x7f03003d;
		/**
		 * Layout resource value.
		 */
		public static final int forget_pwd = 0x7f03003e;
		/**
		 * Layout resource value.
		 */
		public static final int fragment_contact_list = 0x7f03003f;
		/**
		 * Layout resource value.
		 */
		public static final int fragment_conversation_history = 0x7f030040;
		/**
		 * Layout resource value.
		 */
		public static final int fragment_conversation_settings = 0x7f030041;
		/**
		 * Layout resource value.
		 */
		public static final int fragment_groups = 0x7f030042;
		/**
		 * Layout resource value.
		 */
		public static final int grid = 0x7f030043;
		/**
		 * Layout resource value.
		 */
		public static final int griditem_onlinedoctors = 0x7f030044;
		/**
		 * Layout resource value.
		 */
		public static final int image_grid_fragment = 0x7f030045;
		/**
		 * Layout resource value.
		 */
		public static final int invite_newmember_addphone = 0x7f030046;
		/**
		 * Layout resource value.
		 */
		public static final int item_doctor_detail_comment = 0x7f030047;
		/**
		 * Layout resource value.
		 */
		public static final int item_member = 0x7f030048;
		/**
		 * Layout resource value.
		 */
		public static final int item_member_cate_list = 0x7f030049;
		/**
		 * Layout resource value.
		 */
		public static final int item_onlinedoctorlist = 0x7f03004a;
		/**
		 * Layout resource value.
		 */
		public static final int item_orderlist = 0x7f03004b;
		/**
		 * Layout resource value.
		 */
		public static final int item_pop_list = 0x7f03004c;
		/**
		 * Layout resource value.
		 */
		public static final int left = 0x7f03004d;
		/**
		 * Layout resource value.
		 */
		public static final int left_frame = 0x7f03004e;
		/**
		 * Layout resource value.
		 */
		public static final int loading = 0x7f03004f;
		/**
		 * Layout resource value.
		 */
		public static final int loading_view = 0x7f030050;
		/**
		 * Layout resource value.
		 */
		public static final int login = 0x7f030051;
		/**
		 * Layout resource value.
		 */
		public static final int logout_actionsheet = 0x7f030052;
		/**
		 * Layout resource value.
		 */
		public static final int main = 0x7f030053;
		/**
		 * Layout resource value.
		 */
		public static final int mustupdate_version = 0x7f030054;
		/**
		 * Layout resource value.
		 */
		public static final int my_detail = 0x7f030055;
		/**
		 * Layout resource value.
		 */
		public static final int noti_layout = 0x7f030056;
		/**
		 * Layout resource value.
		 */
		public static final int noticetoset = 0x7f030057;
		/**
		 * Layout resource value.
		 */
		public static final int order_list = 0x7f030058;
		/**
		 * Layout resource value.
		 */
		public static final int page_demo = 0x7f030059;
		/**
		 * Layout resource value.
		 */
		public static final int pic_panel_layout = 0x7f03005a;
		/**
		 * Layout resource value.
		 */
		public static final int pop_avator_grid = 0x7f03005b;
		/**
		 * Layout resource value.
		 */
		public static final int pop_order_list = 0x7f03005c;
		/**
		 * Layout resource value.
		 */
		public static final int pull_to_refresh_header_horizontal = 0x7f03005d;
		/**
		 * Layout resource value.
		 */
		public static final int pull_to_refresh_header_vertical = 0x7f03005e;
		/**
		 * Layout resource value.
		 */
		public static final int qiahaoattention = 0x7f03005f;
		/**
		 * Layout resource value.
		 */
		public static final int recorder_activity = 0x7f030060;
		/**
		 * Layout resource value.
		 */
		public static final int register_first = 0x7f030061;
		/**
		 * Layout resource value.
		 */
		public static final int register_sec = 0x7f030062;
		/**
		 * Layout resource value.
		 */
		public static final int register_third = 0x7f030063;
		/**
		 * Layout resource value.
		 */
		public static final int right = 0x7f030064;
		/**
		 * Layout resource value.
		 */
		public static final int right_frame = 0x7f030065;
		/**
		 * Layout resource value.
		 */
		public static final int row_add_group = 0x7f030066;
		/**
		 * Layout resource value.
		 */
		public static final int row_chat_history = 0x7f030067;
		/**
		 * Layout resource value.
		 */
		public static final int row_contact = 0x7f030068;
		/**
		 * Layout resource value.
		 */
		public static final int row_contact_with_checkbox = 0x7f030069;
		/**
		 * Layout resource value.
		 */
		public static final int row_expression = 0x7f03006a;
		/**
		 * Layout resource value.
		 */
		public static final int row_group = 0x7f03006b;
		/**
		 * Layout resource value.
		 */
		public static final int row_invite_msg = 0x7f03006c;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_file = 0x7f03006d;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_location = 0x7f03006e;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_message = 0x7f03006f;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_picture = 0x7f030070;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_video = 0x7f030071;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_video_call = 0x7f030072;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_voice = 0x7f030073;
		/**
		 * Layout resource value.
		 */
		public static final int row_received_voice_call = 0x7f030074;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_file = 0x7f030075;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_location = 0x7f030076;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_message = 0x7f030077;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_picture = 0x7f030078;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_video = 0x7f030079;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_video_call = 0x7f03007a;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_voice = 0x7f03007b;
		/**
		 * Layout resource value.
		 */
		public static final int row_sent_voice_call = 0x7f03007c;
		/**
		 * Layout resource value.
		 */
		public static final int search_bar = 0x7f03007d;
		/**
		 * Layout resource value.
		 */
		public static final int search_bar_with_padding = 0x7f03007e;
		/**
		 * Layout resource value.
		 */
		public static final int settings_feedback = 0x7f03007f;
		/**
		 * Layout resource value.
		 */
		public static final int showimagelist = 0x7f030080;
		/**
		 * Layout resource value.
		 */
		public static final int showvideo_activity = 0x7f030081;
		/**
		 * Layout resource value.
		 */
		public static final int system_title = 0x7f030082;
		/**
		 * Layout resource value.
		 */
		public static final int test = 0x7f030083;
		/**
		 * Layout resource value.
		 */
		public static final int text_litle_panel_layout = 0x7f030084;
		/**
		 * Layout resource value.
		 */
		public static final int text_many_panel_layout = 0x7f030085;
		/**
		 * Layout resource value.
		 */
		public static final int update = 0x7f030086;
		/**
		 * Layout resource value.
		 */
		public static final int update_progress = 0x7f030087;
		/**
		 * Layout resource value.
		 */
		public static final int update_version = 0x7f030088;
		/**
		 * Layout resource value.
		 */
		public static final int user_guide = 0x7f030089;
		/**
		 * Layout resource value.
		 */
		public static final int view_onlinedoctorinfo = 0x7f03008a;
		/**
		 * Layout resource value.
		 */
		public static final int view_pharmacyinfo = 0x7f03008b;
		/**
		 * Layout resource value.
		 */
		public static final int viewflipper1 = 0x7f03008c;
		/**
		 * Layout resource value.
		 */
		public static final int viewflipper2 = 0x7f03008d;
		/**
		 * Layout resource value.
		 */
		public static final int viewflipper3 = 0x7f03008e;
		/**
		 * Layout resource value.
		 */
		public static final int voice_panel_layout = 0x7f03008f;
	}
	
	/**
	 * Class containing menu values.
	 */
	public static final class menu {
		public static final int context_contact_list = 0x7f0c0000;
		public static final int delete_contact = 0x7f0c0001;
		public static final int delete_message = 0x7f0c0002;
		public static final int remove_from_blacklist = 0x7f0c0003;
	}
	
	/**
	 * Class containing raw resources.
	 */
	public static final class raw {
		public static final int outgoing = 0x7f050000;
	}
	
	/**
	 * Class containing string values.
	 */
	public static final class string {
		public static final int Add_a_button_was_clicked = 0x7f080197;
		public static final int Add_a_friend = 0x7f08015e;
		public static final int Add_group_members_fail = 0x7f080190;
		public static final int Agree_with_failure = 0x7f0801d8;
		public static final int Agreed_to_your_group_chat_application = 0x7f0801af;
		public static final int Application_and_notify = 0x7f080132;
		public static final int Apply_to_the_group_of = 0x7f0801d4;
		public static final int Are_agree_with = 0x7f0801d7;
		public static final int Are_connected_to_each_other = 0x7f0801c5;
		public static final int Are_logged_out = 0x7f0801c0;
		public static final int Are_moving_to_blacklist = 0x7f08018c;
		public static final int Are_removed = 0x7f080199;
		public static final int Cant_chat_with_yourself = 0x7f08017d;
		public static final int Change_the_group_name = 0x7f0801de;
		public static final int Confirm_password_cannot_be_empty = 0x7f0801b8;
		public static final int Connection_failure = 0x7f0801ca;
		public static final int Current_version = 0x7f080138;
		public static final int Delete_failed = 0x7f08017f;
		public static final int Delete_the_contact = 0x7f0801dc;
		public static final int Did_not_download = 0x7f0801d1;
		public static final int Dissolve_group_chat_tofail = 0x7f08018f;
		public static final int Download_the_pictures = 0x7f0801c1;
		public static final int Download_the_pictures_new = 0x7f0801c2;
		public static final int Empty_the_chat_record = 0x7f080142;
		public static final int Exit_the_group_chat = 0x7f08015b;
		public static final int Exit_the_group_chat_failure = 0x7f08018e;
		public static final int Failed_to_create_groups = 0x7f0801b4;
		public static final int Failed_to_download_file = 0x7f0801c3;
		public static final int Failed_to_get_group_chat_information = 0x7f08019b;
		public static final int Failed_to_join_the_group_chat = 0x7f0801a0;
		public static final int File_does_not_exist = 0x7f080172;
		public static final int Group_chat = 0x7f080157;
		public static final int Group_chat_information = 0x7f080146;
		public static final int Group_chat_profile = 0x7f08013d;
		public static final int Group_name_cannot_be_empty = 0x7f0801b2;
		public static final int Group_of_Lord = 0x7f080147;
		public static final int Hands_free = 0x7f080151;
		public static final int Has_agreed_to = 0x7f0801d5;
		public static final int Has_agreed_to_your_friend_request = 0x7f0801d2;
		public static final int Has_been_cancelled = 0x7f08016d;
		public static final int Has_refused_to = 0x7f0801d6;
		public static final int Have_downloaded = 0x7f0801d0;
		public static final int In_the_call = 0x7f0801c8;
		public static final int Into_the_blacklist = 0x7f0801cf;
		public static final int Introduction = 0x7f080148;
		public static final int Invite_you_to_join_a_group_chat = 0x7f0801ae;
		public static final int Is_download_voice_click_later = 0x7f0801d9;
		public static final int Is_landing = 0x7f0801a6;
		public static final int Is_moved_into_blacklist = 0x7f080180;
		public static final int Is_not_yet_connected_to_the_server = 0x7f0801c6;
		public static final int Is_sending_a_request = 0x7f08019c;
		public static final int Is_the_registered = 0x7f0801ba;
		public static final int Is_to_create_a_group_chat = 0x7f0801b3;
		public static final int Is_unblock = 0x7f080191;
		public static final int Join_the_group_chat = 0x7f08019f;
		public static final int Less_than_chat_server_connection = 0x7f0801ac;
		public static final int Log_Upload_failed = 0x7f080182;
		public static final int Log_uploaded_successfully = 0x7f080181;
		public static final int Login_failed = 0x7f0801a9;
		public static final int Logoff_notification = 0x7f0801b0;
		public static final int Making_sure_your_location = 0x7f080162;
		public static final int Modify_the_group_name_successful = 0x7f08018a;
		public static final int Move_into_blacklist_failure = 0x7f08017a;
		public static final int Move_into_blacklist_success = 0x7f080179;
		public static final int Move_into_the_blacklist_new = 0x7f0801dd;
		public static final int Network_error = 0x7f080161;
		public static final int Not_Set = 0x7f080139;
		public static final int Open_group_chat = 0x7f080140;
		public static final int Open_group_members_invited = 0x7f08013f;
		public static final int Open_the_equipment_failure = 0x7f0801b7;
		public static final int Password_cannot_be_empty = 0x7f0801a4;
		public static final int Please_enter_a_username = 0x7f080159;
		public static final int Recording_without_permission = 0x7f080176;
		public static final int Refused = 0x7f080167;
		public static final int Registered_successfully = 0x7f0801bb;
		public static final int Registration_failed = 0x7f0801bf;
		public static final int Remove_the_notification = 0x7f0801b1;
		public static final int Removed_from_the_failure = 0x7f080165;
		public static final int Request_add_buddy_failure = 0x7f080160;
		public static final int Request_to_add_you_as_a_friend = 0x7f0801d3;
		public static final int Request_to_join = 0x7f08019d;
		public static final int Select_the_contact = 0x7f080145;
		public static final int Send_the_following_pictures = 0x7f0801da;
		public static final int Send_voice_need_sdcard_support = 0x7f080175;
		public static final int Shielding_of_the_message = 0x7f080143;
		public static final int The_delete_button_is_clicked = 0x7f080196;
		public static final int The_dissolution_of_chatting = 0x7f080144;
		public static final int The_dissolution_of_chatting_new = 0x7f0801df;
		public static final int The_file_is_not_greater_than_10_m = 0x7f080173;
		public static final int The_new_group_chat = 0x7f08013b;
		public static final int The_other_is_hang_up = 0x7f0801cd;
		public static final int The_other_is_not_online = 0x7f080169;
		public static final int The_other_is_on_the_phone = 0x7f08016a;
		public static final int The_other_is_on_the_phone_please = 0x7f0801cc;
		public static final int The_other_party_did_not_answer = 0x7f08016b;
		public static final int The_other_party_did_not_answer_new = 0x7f0801ce;
		public static final int The_other_party_has_refused_to = 0x7f080168;
		public static final int The_other_party_is_not_online = 0x7f0801cb;
		public static final int The_other_party_refused_to_accept = 0x7f0801c9;
		public static final int The_recording_time_is_too_short = 0x7f080177;
		public static final int The_video_to_start = 0x7f0801b5;
		public static final int This_user_is_already_your_friend = 0x7f08015d;
		public static final int To_join_the_chat = 0x7f080149;
		public static final int Two_input_password = 0x7f0801b9;
		public static final int Upload_the_log = 0x7f08013a;
		public static final int User_already_exists = 0x7f0801bd;
		public static final int User_name_cannot_be_empty = 0x7f0801a3;
		public static final int Version_number_is_wrong = 0x7f0801c4;
		public static final int Video_footage = 0x7f0801a2;
		public static final int Whether_the_public = 0x7f08013e;
		public static final int Whether_to_empty_all_chats = 0x7f080174;
		public static final int Whether_to_send = 0x7f0801b6;
		public static final int about_copyright = 0x7f08009b;
		public static final int about_iversion = 0x7f08009c;
		public static final int academic_achievement_is_null = 0x7f08008e;
		public static final int account_exit_tips = 0x7f08009d;
		public static final int account_not_exit_tips = 0x7f08009e;
		public static final int action_settings = 0x7f080008;
		public static final int add_clerk_suc = 0x7f08007e;
		public static final int add_dianzhang_info = 0x7f0800e8;
		public static final int add_friend = 0x7f080134;
		public static final int addpharmacydoctor = 0x7f080049;
		public static final int addqiahaoonlinedoctor = 0x7f08004a;
		public static final int address_book = 0x7f08012f;
		public static final int addstaff = 0x7f080048;
		public static final int admissions = 0x7f080059;
		public static final int admissions_failed = 0x7f08005b;
		public static final int admissions_suc = 0x7f08005a;
		public static final int age_is_null = 0x7f080087;
		public static final int agree = 0x7f080156;
		public static final int alert_netstate = 0x7f0800d9;
		public static final int alreadyLastest = 0x7f08009a;
		public static final int alreadylogined_tips = 0x7f080054;
		public static final int answer = 0x7f080153;
		public static final int app_name = 0x7f080006;
		public static final int are_empty_group_of_news = 0x7f080188;
		public static final int area_is_null = 0x7f080094;
		public static final int attach_file = 0x7f0800f4;
		public static final int attach_location = 0x7f0800f3;
		public static final int attach_picture = 0x7f0800f1;
		public static final int attach_smile = 0x7f0800f0;
		public static final int attach_take_pic = 0x7f0800f2;
		public static final int attach_video_call = 0x7f0800f6;
		public static final int attach_voice_call = 0x7f0800f5;
		public static final int auscultation = 0x7f080058;
		public static final int auscultation_suc = 0x7f08005d;
		public static final int back = 0x7f0800ec;
		public static final int being_added = 0x7f080185;
		public static final int black_item = 0x7f080136;
		public static final int blacklist = 0x7f080141;
		public static final int book_black = 0x7f08012d;
		public static final int button_add = 0x7f080119;
		public static final int button_cancel = 0x7f080116;
		public static final int button_logout = 0x7f080106;
		public static final int button_pushtotalk = 0x7f0800ee;
		public static final int button_save = 0x7f080117;
		public static final int button_search = 0x7f080118;
		public static final int button_send = 0x7f0800ef;
		public static final int button_uploadlog = 0x7f080107;
		public static final int call_duration = 0x7f080166;
		public static final int cancel = 0x7f080109;
		public static final int cant_find_pictures = 0x7f080171;
		public static final int change_the_group_name_failed_please = 0x7f08018b;
		public static final int chatset = 0x7f08012b;
		public static final int chatting_is_dissolution = 0x7f080187;
		public static final int check_code_failed = 0x7f08009f;
		public static final int clear_all_records = 0x7f08010c;
		public static final int clear_records = 0x7f08010b;
		public static final int close = 0x7f080056;
		public static final int close_cure = 0x7f080055;
		public static final int close_cure_dialog_tips = 0x7f080066;
		public static final int commented = 0x7f0800e5;
		public static final int commit = 0x7f080033;
		public static final int common_cancel = 0x7f080053;
		public static final int common_invite = 0x7f08001e;
		public static final int common_login = 0x7f08001d;
		public static final int common_ok = 0x7f080060;
		public static final int common_register = 0x7f08001f;
		public static final int confirm_forward_to = 0x7f08011e;
		public static final int confirm_resend = 0x7f080101;
		public static final int confirm_the_members = 0x7f08019a;
		public static final int confirmpassword = 0x7f08014e;
		public static final int connect_conflict = 0x7f080124;
		public static final int connect_failuer_toast = 0x7f080102;
		public static final int consult_time_is_null = 0x7f080091;
		public static final int contact_us = 0x7f0800dd;
		public static final int copy = 0x7f080104;
		public static final int copy_message = 0x7f0800fc;
		public static final int copyright = 0x7f0800dc;
		public static final int delete = 0x7f0800ff;
		public static final int delete_message = 0x7f0800fb;
		public static final int delete_video = 0x7f0800fe;
		public static final int delete_voice = 0x7f0800fd;
		public static final int deleting = 0x7f08017e;
		public static final int deliverytime = 0x7f080037;
		public static final int delstandard = 0x7f080036;
		public static final int demo_get_access_token = 0x7f0800bb;
		public static final int demo_get_my_info = 0x7f0800bc;
		public static final int demo_get_other_info = 0x7f0800bd;
		public static final int demo_share_all = 0x7f0800ba;
		public static final int demo_share_all_gui = 0x7f0800b9;
		public static final int diagnose = 0x7f080137;
		public static final int did_not_answer = 0x7f08016c;
		public static final int dissolution_group_hint = 0x7f080122;
		public static final int do_admissions_suc = 0x7f0800da;
		public static final int doctor_local = 0x7f080044;
		public static final int doctor_qiahao = 0x7f080045;
		public static final int downwaiting = 0x7f08014f;
		public static final int edit = 0x7f08007a;
		public static final int edit_title = 0x7f08007b;
		public static final int em_user_remove = 0x7f080125;
		public static final int error = 0x7f08000c;
		public static final int exit_group = 0x7f080123;
		public static final int exit_group_hint = 0x7f080121;
		public static final int exit_login = 0x7f080081;
		public static final int exit_login_tips = 0x7f080080;
		public static final int exit_tips = 0x7f080071;
		public static final int expression = 0x7f080164;
		public static final int failed_to_move_into = 0x7f08018d;
		public static final int feedback_content = 0x7f0800a1;
		public static final int feedback_failed = 0x7f0800a5;
		public static final int feedback_suc = 0x7f0800a4;
		public static final int file = 0x7f080114;
		public static final int finish = 0x7f080034;
		public static final int forget_pwd = 0x7f08001c;
		public static final int forget_pwd_tips = 0x7f0800de;
		public static final int forward = 0x7f080105;
		public static final int get_check_code = 0x7f08002b;
		public static final int get_failed_please_check = 0x7f080183;
		public static final int get_other_info_format = 0x7f0800cb;
		public static final int get_token_format = 0x7f0800c9;
		public static final int get_user_info_format = 0x7f0800ca;
		public static final int giveupthisorder = 0x7f080047;
		public static final int gorup_not_found = 0x7f0801e0;
		public static final int grabnow = 0x7f08003d;
		public static final int grabordering = 0x7f08003c;
		public static final int group_chat = 0x7f080133;
		public static final int group_is_blocked = 0x7f080193;
		public static final int group_name = 0x7f08013c;
		public static final int group_of_shielding = 0x7f080194;
		public static final int hang_up = 0x7f080152;
		public static final int have_connected_with = 0x7f0801c7;
		public static final int have_you_removed = 0x7f0801ab;
		public static final int header_avator_is_null = 0x7f080073;
		public static final int header_is_null = 0x7f080072;
		public static final int header_upload_failed = 0x7f080074;
		public static final int hello_world = 0x7f080007;
		public static final int hospitalize = 0x7f080057;
		public static final int hospitalize_suc = 0x7f08005c;
		public static final int hostpital_is_null = 0x7f080077;
		public static final int ignore = 0x7f080046;
		public static final int industry_concept_is_null = 0x7f08008f;
		public static final int info_edit_failed = 0x7f08007d;
		public static final int info_edit_suc = 0x7f08007c;
		public static final int input_new_pwd = 0x7f080031;
		public static final int invitenewmembersendmsg = 0x7f0800e7;
		public static final int is_down_please_wait = 0x7f08015a;
		public static final int is_modify_the_group_name = 0x7f080189;
		public static final int is_quit_the_group_chat = 0x7f080186;
		public static final int left_item_my_home = 0x7f08000d;
		public static final int left_item_my_info = 0x7f080010;
		public static final int left_item_my_invite = 0x7f080012;
		public static final int left_item_my_order = 0x7f08000e;
		public static final int left_item_my_setting = 0x7f080011;
		public static final int left_item_my_share = 0x7f08000f;
		public static final int left_share = 0x7f0800ad;
		public static final int left_share_to_friends = 0x7f0800ae;
		public static final int license_is_null = 0x7f080078;
		public static final int license_upload_failed = 0x7f080079;
		public static final int list_friends = 0x7f0800d3;
		public static final int list_is_for = 0x7f0801a7;
		public static final int loading = 0x7f080020;
		public static final int locationDialog_tips = 0x7f080068;
		public static final int location_message = 0x7f08010f;
		public static final int location_prefix = 0x7f080111;
		public static final int location_recv = 0x7f08010d;
		public static final int location_recv_without_name = 0x7f08010e;
		public static final int login = 0x7f08014a;
		public static final int login_failure_failed = 0x7f0801a8;
		public static final int login_input_invite = 0x7f080018;
		public static final int login_input_invite_str = 0x7f08001a;
		public static final int login_input_invite_userphone = 0x7f080019;
		public static final int login_input_num = 0x7f080016;
		public static final int login_input_pwd = 0x7f080017;
		public static final int login_invalid_input = 0x7f080027;
		public static final int login_invalid_input_tel = 0x7f080026;
		public static final int login_suc = 0x7f080021;
		public static final int logintimeout_tips = 0x7f080062;
		public static final int logout = 0x7f08011f;
		public static final int logout_hint = 0x7f080120;
		public static final int main_title = 0x7f080013;
		public static final int main_title_online = 0x7f080015;
		public static final int makesureaddqiahaoonlinedoctor = 0x7f08004b;
		public static final int medical_education_is_null = 0x7f08008d;
		public static final int more = 0x7f0800be;
		public static final int move_up_to_cancel = 0x7f0800f8;
		public static final int multi_share = 0x7f0800cf;
		public static final int mute = 0x7f080150;
		public static final int my_consult = 0x7f0800e6;
		public static final int name_is_null = 0x7f080075;
		public static final int netfail_tips = 0x7f080061;
		public static final int network_anomalies = 0x7f0801bc;
		public static final int network_isnot_available = 0x7f08011b;
		public static final int network_unavailable = 0x7f080103;
		public static final int newchat = 0x7f080155;
		public static final int newnotify = 0x7f080128;
		public static final int next = 0x7f080032;
		public static final int no_internet = 0x7f08000b;
		public static final int not_add_myself = 0x7f08015c;
		public static final int not_connect_to_server = 0x7f08016f;
		public static final int not_delete_myself = 0x7f080198;
		public static final int not_download = 0x7f080158;
		public static final int not_yet_authorized = 0x7f0800b2;
		public static final int notapprovedDialog_tips = 0x7f080069;
		public static final int noticetoset_notice = 0x7f0800a7;
		public static final int noticetoset_str = 0x7f0800a8;
		public static final int notif_text = 0x7f080065;
		public static final int notif_title = 0x7f080064;
		public static final int notifacation_text = 0x7f080063;
		public static final int notify = 0x7f080127;
		public static final int now_refresh_list = 0x7f080131;
		public static final int number_is_null = 0x7f080093;
		public static final int offlineDialog_tips = 0x7f080067;
		public static final int ok = 0x7f080108;
		public static final int onlinedoctor_attention = 0x7f0800e3;
		public static final int order_checked_failed = 0x7f08006b;
		public static final int order_checked_suc = 0x7f08006a;
		public static final int order_dicription = 0x7f0800e2;
		public static final int ordercontent = 0x7f080014;
		public static final int orderdetail = 0x7f0800e0;
		public static final int password = 0x7f08014c;
		public static final int people = 0x7f080184;
		public static final int phone_is_null = 0x7f080089;
		public static final int phone_num_is_null = 0x7f0800a6;
		public static final int photo_from_sdcard = 0x7f080052;
		public static final int picture = 0x7f080112;
		public static final int please_check = 0x7f080163;
		public static final int please_set_the_current = 0x7f0801a5;
		public static final int plz_choose_wechat = 0x7f0800c8;
		public static final int position_is_null = 0x7f080076;
		public static final int professional_is_null = 0x7f08008a;
		public static final int prompt = 0x7f08010a;
		public static final int pull_to_refresh = 0x7f0800d5;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080005;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f080004;
		public static final int pull_to_refresh_pull_label = 0x7f080000;
		public static final int pull_to_refresh_refreshing_label = 0x7f080002;
		public static final int pull_to_refresh_release_label = 0x7f080001;
		public static final int qiahaoonlinedoctor = 0x7f08004c;
		public static final int qq_share_from_qqlogin = 0x7f0800b0;
		public static final int qq_share_from_tlogin = 0x7f0800b1;
		public static final int qq_share_way = 0x7f0800af;
		public static final int receive_the_passthrough = 0x7f0801aa;
		public static final int recoding_fail = 0x7f08011c;
		public static final int recording_video = 0x7f080110;
		public static final int refreshing = 0x7f0800d7;
		public static final int regist_input_address = 0x7f08003b;
		public static final int regist_input_age = 0x7f08002d;
		public static final int regist_input_check_code = 0x7f08002e;
		public static final int regist_input_clerkphones = 0x7f080043;
		public static final int regist_input_deliverytime = 0x7f080040;
		public static final int regist_input_delstandard = 0x7f080041;
		public static final int regist_input_hospital = 0x7f08003a;
		public static final int regist_input_invite_code = 0x7f08002f;
		public static final int regist_input_medicaltype = 0x7f08003f;
		public static final int regist_input_name = 0x7f080035;
		public static final int regist_input_phone = 0x7f08002c;
		public static final int regist_input_pwd = 0x7f080030;
		public static final int regist_input_saleinfo = 0x7f080042;
		public static final int regist_input_sex = 0x7f080039;
		public static final int regist_input_specialty = 0x7f08003e;
		public static final int regist_input_tel = 0x7f08004d;
		public static final int regist_num = 0x7f08001b;
		public static final int register = 0x7f08014d;
		public static final int register_suc = 0x7f0800a0;
		public static final int registration_failed_without_permission = 0x7f0801be;
		public static final int release_to_cancel = 0x7f0800f9;
		public static final int release_to_refresh = 0x7f0800d6;
		public static final int remove_group_of = 0x7f080192;
		public static final int resend = 0x7f080100;
		public static final int saleinfo = 0x7f080038;
		public static final int save = 0x7f0800ed;
		public static final int sd_card_does_not_exist = 0x7f080170;
		public static final int search = 0x7f080135;
		public static final int search_header = 0x7f08011a;
		public static final int search_new = 0x7f0801db;
		public static final int select_consulttime_title = 0x7f080084;
		public static final int select_contacts = 0x7f08011d;
		public static final int select_deliverytime_title = 0x7f080086;
		public static final int select_delstandard_title = 0x7f080085;
		public static final int select_depart_title = 0x7f080082;
		public static final int select_keshi_title = 0x7f0800e9;
		public static final int select_one_plat_at_least = 0x7f0800d2;
		public static final int select_servicemethod_title = 0x7f080083;
		public static final int send_fail = 0x7f0800fa;
		public static final int send_failure_please = 0x7f080178;
		public static final int send_successful = 0x7f08015f;
		public static final int send_the_request_is = 0x7f08019e;
		public static final int server_down = 0x7f080009;
		public static final int servicemode_is_null = 0x7f080090;
		public static final int services = 0x7f0800db;
		public static final int session = 0x7f08012e;
		public static final int set = 0x7f080126;
		public static final int setting = 0x7f080130;
		public static final int setting_about = 0x7f080070;
		public static final int setting_exit = 0x7f08007f;
		public static final int setting_feedback_conntentlengthlimit = 0x7f0800a3;
		public static final int setting_feedback_inputfeedbackcontent = 0x7f0800a2;
		public static final int setting_msg = 0x7f08006e;
		public static final int setting_report = 0x7f08006d;
		public static final int setting_update = 0x7f08006f;
		public static final int setting_use_guide = 0x7f08006c;
		public static final int sex_is_null = 0x7f080088;
		public static final int shake = 0x7f08012a;
		public static final int shake2share = 0x7f0800d8;
		public static final int share = 0x7f0800b7;
		public static final int share_canceled = 0x7f0800d1;
		public static final int share_completed = 0x7f0800d0;
		public static final int share_content = 0x7f0800b3;
		public static final int share_content_short = 0x7f0800b4;
		public static final int share_failed = 0x7f0800d4;
		public static final int share_friends = 0x7f0800aa;
		public static final int share_qoze = 0x7f0800ac;
		public static final int share_sinaweibo = 0x7f0800ab;
		public static final int share_title = 0x7f0800b5;
		public static final int share_to = 0x7f0800ce;
		public static final int share_to_format = 0x7f0800cc;
		public static final int share_url = 0x7f0800b6;
		public static final int share_wechatfriends = 0x7f0800a9;
		public static final int sharing = 0x7f0800cd;
		public static final int sm_item_about = 0x7f0800c7;
		public static final int sm_item_auth = 0x7f0800c0;
		public static final int sm_item_customer = 0x7f0800c3;
		public static final int sm_item_demo = 0x7f0800bf;
		public static final int sm_item_fl_tc = 0x7f0800c5;
		public static final int sm_item_fl_weibo = 0x7f0800c4;
		public static final int sm_item_share_view = 0x7f0800b8;
		public static final int sm_item_visit_website = 0x7f0800c6;
		public static final int sm_item_wechat = 0x7f0800c1;
		public static final int sm_item_yixin = 0x7f0800c2;
		public static final int specialist_is_null = 0x7f08008c;
		public static final int summary_is_null = 0x7f08008b;
		public static final int sure_to_empty_this = 0x7f080195;
		public static final int take_photo = 0x7f080051;
		public static final int temporary_does_not = 0x7f0801a1;
		public static final int text_ack_msg = 0x7f0800ea;
		public static final int text_delivered_msg = 0x7f0800eb;
		public static final int the_current_group = 0x7f08017c;
		public static final int the_current_network = 0x7f0801ad;
		public static final int timeout = 0x7f08000a;
		public static final int tips_input_name = 0x7f080022;
		public static final int tips_input_null_check_code = 0x7f080029;
		public static final int tips_input_null_invitecode = 0x7f080024;
		public static final int tips_input_null_phone = 0x7f080023;
		public static final int tips_input_null_pwd = 0x7f08002a;
		public static final int tips_input_pwd = 0x7f080025;
		public static final int tips_invalid_pwd = 0x7f080028;
		public static final int treat_address_is_null = 0x7f080092;
		public static final int un_comment = 0x7f0800e4;
		public static final int unable_to_connect = 0x7f080154;
		public static final int unable_to_get_loaction = 0x7f08016e;
		public static final int update_later = 0x7f080098;
		public static final int update_must = 0x7f080095;
		public static final int update_now = 0x7f080099;
		public static final int update_ok = 0x7f080096;
		public static final int update_pwd_suc = 0x7f0800df;
		public static final int update_title = 0x7f080097;
		public static final int upload_doctor_license_tips = 0x7f08004f;
		public static final int upload_head_tips = 0x7f080050;
		public static final int upload_license_tips = 0x7f08004e;
		public static final int user_card = 0x7f0800f7;
		public static final int user_name = 0x7f08014b;
		public static final int video = 0x7f080113;
		public static final int voice = 0x7f080129;
		public static final int voice_call = 0x7f080115;
		public static final int voice_play_error = 0x7f08005f;
		public static final int voice_url_null = 0x7f08005e;
		public static final int wantmadicine = 0x7f0800e1;
		public static final int yangshengqi = 0x7f08012c;
		public static final int you_are_group = 0x7f08017b;
	}
	
	/**
	 * Class containing style values.
	 */
	public static final class style {
		public static final int AnimBottom = 0x7f0b0016;
		public static final int AnimFade = 0x7f0b0014;
		public static final int AnimFade2 = 0x7f0b0015;
		public static final int AnimHead = 0x7f0b0019;
		public static final int AnimTop = 0x7f0b0017;
		public static final int AnimTop2 = 0x7f0b0018;
		public static final int Anim_style = 0x7f0b001a;
		public static final int Anim_style2 = 0x7f0b001b;
		public static final int BottomMenu = 0x7f0b0008;
		public static final int BottomMenuAnimation = 0x7f0b0007;
		public static final int DismissDialog = 0x7f0b000c;
		public static final int HeadScale = 0x7f0b0022;
		public static final int MyAlertDialog = 0x7f0b001f;
		public static final int MyDialogStyle = 0x7f0b001e;
		public static final int MyDialogStyleBottom = 0x7f0b0020;
		public static final int MyDialogStyleTop = 0x7f0b0021;
		public static final int activity_notitle_Dialog = 0x7f0b000e;
		public static final int bottomMenu_text = 0x7f0b0009;
		public static final int bottom_line_edit_text_style = 0x7f0b0023;
		public static final int chat_content_date_style = 0x7f0b0013;
		public static final int chat_text_date_style = 0x7f0b0011;
		public static final int chat_text_name_style = 0x7f0b0012;
		public static final int commonDialog = 0x7f0b000b;
		public static final int common_btn_style = 0x7f0b0006;
		public static final int common_edit_style = 0x7f0b0003;
		public static final int devide_line_eee = 0x7f0b0010;
		public static final int dialog_msg = 0x7f0b000a;
		public static final int horizontal_slide = 0x7f0b001c;
		public static final int left_menu_text_style = 0x7f0b0000;
		public static final int loading = 0x7f0b0002;
		public static final int medicine_tile = 0x7f0b000f;
		public static final int nornal_style = 0x7f0b001d;
		public static final int register_edit_style = 0x7f0b0005;
		public static final int setting_text_style = 0x7f0b000d;
		public static final int share_text_style = 0x7f0b0004;
		public static final int span_line_style = 0x7f0b0001;
	}
	
	/**
	 * Class containing styleable attributes.
	 */
	public static final class styleable {
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] PullToRefresh = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
				0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
				0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012};
	}
}
