/*
 * Holds integer constants and, in Styleable, int arrays, grouped into nested classes, with no
 * methods and no changing state. In every group except Styleable, all values share one upper
 * 16-bit half that no other group uses, so no two constants from different groups are equal. In
 * those groups the smallest lower half is 0x0000 and the largest is one less than the group's
 * count. Styleable's plain ints are positions into its own arrays, and those arrays hold Attr
 * values or values that start with 0x0101.
 */
package com.galsario.xdisplay;

/**
 * The outer class declares no members of its own and acts only as a namespace, so every use goes
 * through a nested class. One simple name can sit in several groups with different numbers. For
 * example, icon is 0x7f020022 in Drawable but 0x7f0f004b in Id, and lb_search_bar is 0x7f030032 in
 * Layout but 0x7f0f00ac in Id. The nested class named at the call site therefore decides which
 * number a reader gets.
 */
public final class XDisplayResources {
	/**
	 * Holds 77 values with upper half 0x7f0d. The lowest lower half is 0x0000 on background and
	 * the highest is 0x004c on wxd_red_light: 0x4c is 76, plus one gives 77. Here the listed order
	 * and the numeric order agree from first to last. A new entry that takes 0x004d keeps the
	 * group without gaps and moves no existing number.
	 */
	public static final class Color2 {
		/**
		 * Each scalar here is a static final int with a constant initializer, which makes it a
		 * constant expression in Java. Code that reads it can use it as a switch case label, and
		 * it copies the number in when that code is compiled. A changed value here only takes
		 * effect in such code once that code is compiled again.
		 */
		public static final int background = 0x7f0d0000;
		public static final int background_preference = 0x7f0d0001;
		public static final int banner_background = 0x7f0d0002;
		public static final int banner_text = 0x7f0d0003;
		public static final int black = 0x7f0d0004;
		public static final int black_light = 0x7f0d0005;
		public static final int black_transparent = 0x7f0d0006;
		public static final int blue = 0x7f0d0007;
		public static final int blue_light = 0x7f0d0008;
		/**
		 * Four btn_ entries run from 0x0009 to 0x000c. They are plain consecutive values with no
		 * pairing rule among them.
		 */
		public static final int btn_disabled = 0x7f0d0009;
		public static final int btn_focused = 0x7f0d000a;
		public static final int btn_focused_border = 0x7f0d000b;
		public static final int btn_pressed = 0x7f0d000c;
		public static final int gray = 0x7f0d000d;
		public static final int gray_dark = 0x7f0d000e;
		public static final int gray_light = 0x7f0d000f;
		public static final int green = 0x7f0d0010;
		/**
		 * The lb_ prefixed entries form one unbroken run from 0x0011 on this line to 0x003d on
		 * lb_view_dim_mask_color. That is 0x3d minus 0x11 plus one, or 45 values, with no other
		 * prefix mixed in.
		 */
		public static final int lb_action_text_color = 0x7f0d0011;
		public static final int lb_background_protection = 0x7f0d0012;
		public static final int lb_basic_card_bg_color = 0x7f0d0013;
		public static final int lb_basic_card_content_text_color = 0x7f0d0014;
		public static final int lb_basic_card_info_bg_color = 0x7f0d0015;
		public static final int lb_basic_card_title_text_color = 0x7f0d0016;
		public static final int lb_browse_header_color = 0x7f0d0017;
		public static final int lb_browse_title_color = 0x7f0d0018;
		public static final int lb_control_button_color = 0x7f0d0019;
		public static final int lb_control_button_text = 0x7f0d001a;
		public static final int lb_default_brand_color = 0x7f0d001b;
		public static final int lb_default_brand_color_dark = 0x7f0d001c;
		public static final int lb_default_search_color = 0x7f0d001d;
		public static final int lb_details_description_body_color = 0x7f0d001e;
		public static final int lb_details_description_color = 0x7f0d001f;
		public static final int lb_details_overview_bg_color = 0x7f0d0020;
		public static final int lb_error_background_color_opaque = 0x7f0d0021;
		public static final int lb_error_background_color_translucent = 0x7f0d0022;
		public static final int lb_error_message = 0x7f0d0023;
		public static final int lb_grey = 0x7f0d0024;
		public static final int lb_guidedactions_background = 0x7f0d0025;
		public static final int lb_guidedactions_background_dark = 0x7f0d0026;
		public static final int lb_guidedactions_item_unselected_text_color = 0x7f0d0027;
		public static final int lb_list_item_unselected_text_color = 0x7f0d0028;
		public static final int lb_page_indicator_arrow_background = 0x7f0d0029;
		public static final int lb_page_indicator_arrow_shadow = 0x7f0d002a;
		public static final int lb_page_indicator_dot = 0x7f0d002b;
		public static final int lb_playback_background_progress_color = 0x7f0d002c;
		public static final int lb_playback_controls_background_dark = 0x7f0d002d;
		public static final int lb_playback_controls_background_light = 0x7f0d002e;
		public static final int lb_playback_controls_time_text_color = 0x7f0d002f;
		public static final int lb_playback_icon_highlight_no_theme = 0x7f0d0030;
		public static final int lb_playback_progress_color_no_theme = 0x7f0d0031;
		public static final int lb_playback_secondary_progress_color = 0x7f0d0032;
		public static final int lb_search_bar_hint = 0x7f0d0033;
		public static final int lb_search_bar_hint_speech_mode = 0x7f0d0034;
		public static final int lb_search_bar_text = 0x7f0d0035;
		public static final int lb_search_bar_text_speech_mode = 0x7f0d0036;
		public static final int lb_search_plate_hint_text_color = 0x7f0d0037;
		public static final int lb_speech_orb_not_recording = 0x7f0d0038;
		public static final int lb_speech_orb_not_recording_icon = 0x7f0d0039;
		public static final int lb_speech_orb_not_recording_pulsed = 0x7f0d003a;
		public static final int lb_speech_orb_recording = 0x7f0d003b;
		public static final int lb_tv_white = 0x7f0d003c;
		public static final int lb_view_dim_mask_color = 0x7f0d003d;
		/**
		 * The three oobe_btn_ entries take 0x003e, 0x003f and 0x0040. They sit between the lb_ run
		 * and red.
		 */
		public static final int oobe_btn_focused = 0x7f0d003e;
		public static final int oobe_btn_normal = 0x7f0d003f;
		public static final int oobe_btn_pressed = 0x7f0d0040;
		public static final int red = 0x7f0d0041;
		public static final int white = 0x7f0d0042;
		/**
		 * The wxd_ entries run from 0x0043 to 0x004c, ten values in all. The blue, green and red
		 * sets each have a plain, dark and light member, and gray has only one.
		 */
		public static final int wxd_blue = 0x7f0d0043;
		public static final int wxd_blue_dark = 0x7f0d0044;
		public static final int wxd_blue_light = 0x7f0d0045;
		public static final int wxd_gray = 0x7f0d0046;
		public static final int wxd_green = 0x7f0d0047;
		public static final int wxd_green_dark = 0x7f0d0048;
		public static final int wxd_green_light = 0x7f0d0049;
		public static final int wxd_red = 0x7f0d004a;
		public static final int wxd_red_dark = 0x7f0d004b;
		public static final int wxd_red_light = 0x7f0d004c;
	}
	/**
	 * Holds 202 values with upper half 0x7f0a, with lower halves from 0x0000 to 0x00c9 (201 plus
	 * one). Unlike Color2, the listed order and the numeric order part at one place. The entry
	 * holding 0x0000 is listed far down, among the lb_onboarding_ names. Code that takes the first
	 * listed entry as the lowest value would get 0x0001 instead.
	 */
	public static final class Dimen {
		/**
		 * Starts at 0x0001 rather than 0x0000, because 0x0000 belongs to
		 * lb_onboarding_start_button_translation_offset further down.
		 */
		public static final int action_button_min_width = 0x7f0a0001;
		public static final int activity_horizontal_margin = 0x7f0a0002;
		public static final int activity_vertical_margin = 0x7f0a0003;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0004;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0005;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0006;
		public static final int lb_action_1_line_height = 0x7f0a0007;
		public static final int lb_action_2_lines_height = 0x7f0a0008;
		public static final int lb_action_button_corner_radius = 0x7f0a0009;
		public static final int lb_action_icon_margin = 0x7f0a000a;
		public static final int lb_action_padding_horizontal = 0x7f0a000b;
		public static final int lb_action_text_size = 0x7f0a000c;
		public static final int lb_action_with_icon_padding_end = 0x7f0a000d;
		public static final int lb_action_with_icon_padding_start = 0x7f0a000e;
		public static final int lb_basic_card_content_text_size = 0x7f0a000f;
		public static final int lb_basic_card_info_badge_margin = 0x7f0a0010;
		public static final int lb_basic_card_info_badge_size = 0x7f0a0011;
		public static final int lb_basic_card_info_height = 0x7f0a0012;
		public static final int lb_basic_card_info_height_no_content = 0x7f0a0013;
		public static final int lb_basic_card_info_padding_bottom = 0x7f0a0014;
		public static final int lb_basic_card_info_padding_horizontal = 0x7f0a0015;
		public static final int lb_basic_card_info_padding_top = 0x7f0a0016;
		public static final int lb_basic_card_info_text_margin = 0x7f0a0017;
		public static final int lb_basic_card_main_height = 0x7f0a0018;
		public static final int lb_basic_card_main_width = 0x7f0a0019;
		public static final int lb_basic_card_title_text_size = 0x7f0a001a;
		public static final int lb_browse_expanded_row_no_hovercard_bottom_padding = 0x7f0a001b;
		public static final int lb_browse_expanded_selected_row_top_padding = 0x7f0a001c;
		public static final int lb_browse_header_fading_length = 0x7f0a001d;
		public static final int lb_browse_header_height = 0x7f0a001e;
		public static final int lb_browse_header_padding_end = 0x7f0a001f;
		/**
		 * Names that mention duration or scale also appear in this group, such as this one and
		 * lb_browse_header_select_scale at 0x7f0a0021. Their numbers carry Dimen's upper half
		 * 0x7f0a, not Integer's 0x7f0b or Fraction's 0x7f0e.
		 */
		public static final int lb_browse_header_select_duration = 0x7f0a0020;
		public static final int lb_browse_header_select_scale = 0x7f0a0021;
		public static final int lb_browse_header_text_size = 0x7f0a0022;
		public static final int lb_browse_headers_vertical_margin = 0x7f0a0023;
		public static final int lb_browse_headers_width = 0x7f0a0024;
		public static final int lb_browse_headers_z = 0x7f0a0025;
		public static final int lb_browse_item_horizontal_margin = 0x7f0a0026;
		public static final int lb_browse_item_vertical_margin = 0x7f0a0027;
		public static final int lb_browse_padding_bottom = 0x7f0a0028;
		public static final int lb_browse_padding_end = 0x7f0a0029;
		public static final int lb_browse_padding_start = 0x7f0a002a;
		public static final int lb_browse_padding_top = 0x7f0a002b;
		public static final int lb_browse_row_hovercard_description_font_size = 0x7f0a002c;
		public static final int lb_browse_row_hovercard_max_width = 0x7f0a002d;
		public static final int lb_browse_row_hovercard_title_font_size = 0x7f0a002e;
		public static final int lb_browse_rows_fading_edge = 0x7f0a002f;
		public static final int lb_browse_rows_margin_start = 0x7f0a0030;
		public static final int lb_browse_rows_margin_top = 0x7f0a0031;
		public static final int lb_browse_selected_row_top_padding = 0x7f0a0032;
		public static final int lb_browse_title_height = 0x7f0a0033;
		public static final int lb_browse_title_icon_height = 0x7f0a0034;
		public static final int lb_browse_title_icon_max_width = 0x7f0a0035;
		public static final int lb_browse_title_text_size = 0x7f0a0036;
		public static final int lb_browse_title_text_width = 0x7f0a0037;
		public static final int lb_control_button_diameter = 0x7f0a0038;
		public static final int lb_control_button_height = 0x7f0a0039;
		public static final int lb_control_button_secondary_diameter = 0x7f0a003a;
		public static final int lb_control_button_secondary_height = 0x7f0a003b;
		public static final int lb_control_button_text_size = 0x7f0a003c;
		public static final int lb_control_icon_height = 0x7f0a003d;
		public static final int lb_control_icon_width = 0x7f0a003e;
		public static final int lb_details_description_body_line_spacing = 0x7f0a003f;
		public static final int lb_details_description_body_text_size = 0x7f0a0040;
		public static final int lb_details_description_subtitle_text_size = 0x7f0a0041;
		public static final int lb_details_description_title_baseline = 0x7f0a0042;
		public static final int lb_details_description_title_line_spacing = 0x7f0a0043;
		public static final int lb_details_description_title_padding_adjust_bottom = 0x7f0a0044;
		public static final int lb_details_description_title_padding_adjust_top = 0x7f0a0045;
		public static final int lb_details_description_title_resized_text_size = 0x7f0a0046;
		public static final int lb_details_description_title_text_size = 0x7f0a0047;
		public static final int lb_details_description_under_subtitle_baseline_margin = 0x7f0a0048;
		public static final int lb_details_description_under_title_baseline_margin = 0x7f0a0049;
		public static final int lb_details_overview_action_items_margin = 0x7f0a004a;
		public static final int lb_details_overview_action_select_duration = 0x7f0a004b;
		public static final int lb_details_overview_actions_fade_size = 0x7f0a004c;
		public static final int lb_details_overview_actions_height = 0x7f0a004d;
		public static final int lb_details_overview_actions_padding_end = 0x7f0a004e;
		public static final int lb_details_overview_actions_padding_start = 0x7f0a004f;
		public static final int lb_details_overview_description_margin_bottom = 0x7f0a0050;
		public static final int lb_details_overview_description_margin_end = 0x7f0a0051;
		public static final int lb_details_overview_description_margin_start = 0x7f0a0052;
		public static final int lb_details_overview_description_margin_top = 0x7f0a0053;
		public static final int lb_details_overview_height_large = 0x7f0a0054;
		public static final int lb_details_overview_height_small = 0x7f0a0055;
		public static final int lb_details_overview_image_margin_horizontal = 0x7f0a0056;
		public static final int lb_details_overview_image_margin_vertical = 0x7f0a0057;
		public static final int lb_details_overview_margin_bottom = 0x7f0a0058;
		public static final int lb_details_overview_margin_end = 0x7f0a0059;
		public static final int lb_details_overview_margin_start = 0x7f0a005a;
		public static final int lb_details_overview_z = 0x7f0a005b;
		public static final int lb_details_rows_align_top = 0x7f0a005c;
		/**
		 * The lb_details_v2_ entries run from 0x005d to 0x0068, twelve consecutive values. They
		 * follow straight on from the lb_details_ rows ending at 0x005c.
		 */
		public static final int lb_details_v2_actions_height = 0x7f0a005d;
		public static final int lb_details_v2_align_pos_for_actions = 0x7f0a005e;
		public static final int lb_details_v2_align_pos_for_description = 0x7f0a005f;
		public static final int lb_details_v2_blank_height = 0x7f0a0060;
		public static final int lb_details_v2_card_height = 0x7f0a0061;
		public static final int lb_details_v2_description_margin_end = 0x7f0a0062;
		public static final int lb_details_v2_description_margin_start = 0x7f0a0063;
		public static final int lb_details_v2_description_margin_top = 0x7f0a0064;
		public static final int lb_details_v2_left = 0x7f0a0065;
		public static final int lb_details_v2_logo_margin_start = 0x7f0a0066;
		public static final int lb_details_v2_logo_max_height = 0x7f0a0067;
		public static final int lb_details_v2_logo_max_width = 0x7f0a0068;
		public static final int lb_error_image_max_height = 0x7f0a0069;
		public static final int lb_error_message_max_width = 0x7f0a006a;
		public static final int lb_error_message_text_size = 0x7f0a006b;
		public static final int lb_error_under_image_baseline_margin = 0x7f0a006c;
		public static final int lb_error_under_message_baseline_margin = 0x7f0a006d;
		public static final int lb_guidedactions_elevation = 0x7f0a006e;
		public static final int lb_guidedactions_item_checkmark_diameter = 0x7f0a006f;
		public static final int lb_guidedactions_item_delimiter_padding = 0x7f0a0070;
		public static final int lb_guidedactions_item_description_font_size = 0x7f0a0071;
		public static final int lb_guidedactions_item_end_padding = 0x7f0a0072;
		public static final int lb_guidedactions_item_icon_height = 0x7f0a0073;
		public static final int lb_guidedactions_item_icon_width = 0x7f0a0074;
		public static final int lb_guidedactions_item_min_height = 0x7f0a0075;
		public static final int lb_guidedactions_item_start_padding = 0x7f0a0076;
		public static final int lb_guidedactions_item_text_width = 0x7f0a0077;
		public static final int lb_guidedactions_item_text_width_no_icon = 0x7f0a0078;
		public static final int lb_guidedactions_item_title_font_size = 0x7f0a0079;
		public static final int lb_guidedactions_section_shadow_width = 0x7f0a007a;
		public static final int lb_guidedactions_sublist_bottom_margin = 0x7f0a007b;
		public static final int lb_guidedactions_vertical_padding = 0x7f0a007c;
		public static final int lb_guidedstep_slide_ime_distance = 0x7f0a007d;
		public static final int lb_list_row_height = 0x7f0a007e;
		public static final int lb_material_shadow_details_z = 0x7f0a007f;
		public static final int lb_material_shadow_focused_z = 0x7f0a0080;
		public static final int lb_material_shadow_normal_z = 0x7f0a0081;
		public static final int lb_onboarding_content_margin_bottom = 0x7f0a0082;
		public static final int lb_onboarding_content_margin_top = 0x7f0a0083;
		public static final int lb_onboarding_content_width = 0x7f0a0084;
		public static final int lb_onboarding_header_height = 0x7f0a0085;
		public static final int lb_onboarding_header_margin_top = 0x7f0a0086;
		public static final int lb_onboarding_navigation_height = 0x7f0a0087;
		public static final int lb_onboarding_start_button_height = 0x7f0a0088;
		public static final int lb_onboarding_start_button_margin_bottom = 0x7f0a0089;
		/**
		 * This entry breaks the numeric run. Its neighbours hold 0x0089 above and 0x008a below,
		 * which are consecutive, yet it holds 0x0000, the lowest value in the group. Sorting the
		 * group by value would move it to the front.
		 */
		public static final int lb_onboarding_start_button_translation_offset = 0x7f0a0000;
		public static final int lb_page_indicator_arrow_diameter = 0x7f0a008a;
		public static final int lb_page_indicator_arrow_gap = 0x7f0a008b;
		public static final int lb_page_indicator_arrow_shadow_offset = 0x7f0a008c;
		public static final int lb_page_indicator_arrow_shadow_radius = 0x7f0a008d;
		public static final int lb_page_indicator_dot_diameter = 0x7f0a008e;
		public static final int lb_page_indicator_dot_gap = 0x7f0a008f;
		public static final int lb_page_indicator_dot_radius = 0x7f0a0090;
		public static final int lb_playback_controls_align_bottom = 0x7f0a0091;
		public static final int lb_playback_controls_card_height = 0x7f0a0092;
		public static final int lb_playback_controls_child_margin_bigger = 0x7f0a0093;
		public static final int lb_playback_controls_child_margin_biggest = 0x7f0a0094;
		public static final int lb_playback_controls_child_margin_default = 0x7f0a0095;
		public static final int lb_playback_controls_margin_bottom = 0x7f0a0096;
		public static final int lb_playback_controls_margin_end = 0x7f0a0097;
		public static final int lb_playback_controls_margin_start = 0x7f0a0098;
		public static final int lb_playback_controls_padding_bottom = 0x7f0a0099;
		public static final int lb_playback_controls_time_text_size = 0x7f0a009a;
		public static final int lb_playback_controls_z = 0x7f0a009b;
		public static final int lb_playback_current_time_margin_start = 0x7f0a009c;
		public static final int lb_playback_description_margin_end = 0x7f0a009d;
		public static final int lb_playback_description_margin_start = 0x7f0a009e;
		public static final int lb_playback_description_margin_top = 0x7f0a009f;
		public static final int lb_playback_major_fade_translate_y = 0x7f0a00a0;
		public static final int lb_playback_minor_fade_translate_y = 0x7f0a00a1;
		public static final int lb_playback_time_padding_top = 0x7f0a00a2;
		public static final int lb_playback_total_time_margin_end = 0x7f0a00a3;
		public static final int lb_rounded_rect_corner_radius = 0x7f0a00a4;
		public static final int lb_search_bar_edit_text_margin_start = 0x7f0a00a5;
		public static final int lb_search_bar_height = 0x7f0a00a6;
		public static final int lb_search_bar_hint_margin_start = 0x7f0a00a7;
		public static final int lb_search_bar_icon_height = 0x7f0a00a8;
		public static final int lb_search_bar_icon_margin_start = 0x7f0a00a9;
		public static final int lb_search_bar_icon_width = 0x7f0a00aa;
		public static final int lb_search_bar_inner_margin_bottom = 0x7f0a00ab;
		public static final int lb_search_bar_inner_margin_top = 0x7f0a00ac;
		public static final int lb_search_bar_items_height = 0x7f0a00ad;
		public static final int lb_search_bar_items_layout_margin_top = 0x7f0a00ae;
		public static final int lb_search_bar_items_margin_start = 0x7f0a00af;
		public static final int lb_search_bar_items_width = 0x7f0a00b0;
		public static final int lb_search_bar_padding_start = 0x7f0a00b1;
		public static final int lb_search_bar_padding_top = 0x7f0a00b2;
		public static final int lb_search_bar_speech_orb_margin_start = 0x7f0a00b3;
		public static final int lb_search_bar_speech_orb_size = 0x7f0a00b4;
		public static final int lb_search_bar_text_size = 0x7f0a00b5;
		public static final int lb_search_bar_unfocused_text_size = 0x7f0a00b6;
		public static final int lb_search_browse_row_padding_start = 0x7f0a00b7;
		public static final int lb_search_browse_rows_align_top = 0x7f0a00b8;
		public static final int lb_search_orb_focused_z = 0x7f0a00b9;
		public static final int lb_search_orb_margin_bottom = 0x7f0a00ba;
		public static final int lb_search_orb_margin_end = 0x7f0a00bb;
		public static final int lb_search_orb_margin_start = 0x7f0a00bc;
		public static final int lb_search_orb_margin_top = 0x7f0a00bd;
		public static final int lb_search_orb_size = 0x7f0a00be;
		public static final int lb_search_orb_unfocused_z = 0x7f0a00bf;
		public static final int lb_vertical_grid_padding_bottom = 0x7f0a00c0;
		public static final int oobe_button_min_width = 0x7f0a00c1;
		public static final int oobe_button_padding = 0x7f0a00c2;
		public static final int oobe_content_horizontal_margin = 0x7f0a00c3;
		public static final int oobe_title_padding = 0x7f0a00c4;
		public static final int oobe_welcome_content_size = 0x7f0a00c5;
		public static final int oobe_welcome_title_size = 0x7f0a00c6;
		public static final int picker_column_horizontal_padding = 0x7f0a00c7;
		public static final int picker_item_height = 0x7f0a00c8;
		/**
		 * This is the highest value in the group, 0x00c9, so the next free lower half is 0x00ca.
		 */
		public static final int picker_separator_horizontal_padding = 0x7f0a00c9;
	}
	/**
	 * Holds 92 values with upper half 0x7f02 and lower halves 0x0000 to 0x005b, which is 91 plus
	 * one. Listed order and numeric order agree throughout.
	 */
	public static final class Drawable {
		public static final int banner_text_selector = 0x7f020000;
		/**
		 * The btn_check_ entries take eleven consecutive values, 0x0001 to 0x000b. They run from
		 * btn_check_holo_dark through btn_check_on_pressed_holo_dark.
		 */
		public static final int btn_check_holo_dark = 0x7f020001;
		public static final int btn_check_off_disabled_focused_holo_dark = 0x7f020002;
		public static final int btn_check_off_disabled_holo_dark = 0x7f020003;
		public static final int btn_check_off_focused_holo_dark = 0x7f020004;
		public static final int btn_check_off_holo_dark = 0x7f020005;
		public static final int btn_check_off_pressed_holo_dark = 0x7f020006;
		public static final int btn_check_on_disabled_focused_holo_dark = 0x7f020007;
		public static final int btn_check_on_disabled_holo_dark = 0x7f020008;
		public static final int btn_check_on_focused_holo_dark = 0x7f020009;
		public static final int btn_check_on_holo_dark = 0x7f02000a;
		public static final int btn_check_on_pressed_holo_dark = 0x7f02000b;
		public static final int btn_default = 0x7f02000c;
		public static final int btn_green_bg_selector = 0x7f02000d;
		public static final int btn_red_bg_selector = 0x7f02000e;
		public static final int btn_text_selector = 0x7f02000f;
		public static final int dlg_bg = 0x7f020010;
		public static final int dlg_title_bg = 0x7f020011;
		public static final int help1 = 0x7f020012;
		public static final int help2 = 0x7f020013;
		public static final int ic_dialog_alert_holo_light = 0x7f020014;
		/**
		 * The ic_menu_ entries come in groups of three: a base, its _pressed form and its
		 * _selector form. The selector is always two above the base. For example, ic_menu_rate is
		 * 0x001b and ic_menu_rate_selector is 0x001b plus 2, which is 0x001d. The four groups fill
		 * 0x0015 through 0x0020.
		 */
		public static final int ic_menu_buy = 0x7f020015;
		public static final int ic_menu_buy_pressed = 0x7f020016;
		public static final int ic_menu_buy_selector = 0x7f020017;
		public static final int ic_menu_help = 0x7f020018;
		public static final int ic_menu_help_pressed = 0x7f020019;
		public static final int ic_menu_help_selector = 0x7f02001a;
		public static final int ic_menu_rate = 0x7f02001b;
		public static final int ic_menu_rate_pressed = 0x7f02001c;
		public static final int ic_menu_rate_selector = 0x7f02001d;
		public static final int ic_menu_setting = 0x7f02001e;
		public static final int ic_menu_setting_pressed = 0x7f02001f;
		public static final int ic_menu_setting_selector = 0x7f020020;
		public static final int ic_smile_face = 0x7f020021;
		/**
		 * This entry is 0x7f020022. Id.icon is 0x7f0f004b, a different number under the same name.
		 */
		public static final int icon = 0x7f020022;
		/**
		 * The lb_ prefixed drawables run from 0x0023 here to 0x0050 on lb_text_dot_two_small, 46
		 * consecutive values.
		 */
		public static final int lb_action_bg = 0x7f020023;
		public static final int lb_action_bg_focused = 0x7f020024;
		public static final int lb_background = 0x7f020025;
		public static final int lb_card_foreground = 0x7f020026;
		public static final int lb_card_shadow_focused = 0x7f020027;
		public static final int lb_card_shadow_normal = 0x7f020028;
		public static final int lb_control_button_primary = 0x7f020029;
		public static final int lb_control_button_secondary = 0x7f02002a;
		public static final int lb_headers_right_fading = 0x7f02002b;
		public static final int lb_ic_actions_right_arrow = 0x7f02002c;
		public static final int lb_ic_cc = 0x7f02002d;
		public static final int lb_ic_fast_forward = 0x7f02002e;
		public static final int lb_ic_fast_rewind = 0x7f02002f;
		public static final int lb_ic_guidedactions_item_chevron = 0x7f020030;
		public static final int lb_ic_hq = 0x7f020031;
		public static final int lb_ic_in_app_search = 0x7f020032;
		public static final int lb_ic_loop = 0x7f020033;
		public static final int lb_ic_loop_one = 0x7f020034;
		public static final int lb_ic_more = 0x7f020035;
		public static final int lb_ic_nav_arrow = 0x7f020036;
		public static final int lb_ic_pause = 0x7f020037;
		public static final int lb_ic_play = 0x7f020038;
		public static final int lb_ic_playback_loop = 0x7f020039;
		public static final int lb_ic_replay = 0x7f02003a;
		public static final int lb_ic_sad_cloud = 0x7f02003b;
		public static final int lb_ic_search_mic = 0x7f02003c;
		public static final int lb_ic_search_mic_out = 0x7f02003d;
		public static final int lb_ic_shuffle = 0x7f02003e;
		public static final int lb_ic_skip_next = 0x7f02003f;
		public static final int lb_ic_skip_previous = 0x7f020040;
		public static final int lb_ic_stop = 0x7f020041;
		public static final int lb_ic_thumb_down = 0x7f020042;
		public static final int lb_ic_thumb_down_outline = 0x7f020043;
		public static final int lb_ic_thumb_up = 0x7f020044;
		public static final int lb_ic_thumb_up_outline = 0x7f020045;
		public static final int lb_in_app_search_bg = 0x7f020046;
		public static final int lb_in_app_search_shadow_focused = 0x7f020047;
		public static final int lb_in_app_search_shadow_normal = 0x7f020048;
		public static final int lb_onboarding_start_button_background = 0x7f020049;
		public static final int lb_playback_progress_bar = 0x7f02004a;
		public static final int lb_search_orb = 0x7f02004b;
		public static final int lb_speech_orb = 0x7f02004c;
		public static final int lb_text_dot_one = 0x7f02004d;
		public static final int lb_text_dot_one_small = 0x7f02004e;
		public static final int lb_text_dot_two = 0x7f02004f;
		public static final int lb_text_dot_two_small = 0x7f020050;
		public static final int list_background_selector = 0x7f020051;
		public static final int loop = 0x7f020052;
		/**
		 * The three notification_ entries take 0x0053, 0x0054 and 0x0055 in the order they are
		 * listed.
		 */
		public static final int notification_black = 0x7f020053;
		public static final int notification_off = 0x7f020054;
		public static final int notification_on = 0x7f020055;
		public static final int oobe_button_bg_selector = 0x7f020056;
		public static final int oobe_indicator_selector = 0x7f020057;
		public static final int oobe_webview_bg_selector = 0x7f020058;
		public static final int splash_logo = 0x7f020059;
		/**
		 * This entry is 0x7f02005a. Id.standby_background shares the name but is 0x7f0f0034.
		 */
		public static final int standby_background = 0x7f02005a;
		/**
		 * This is the last and highest entry, 0x005b, so the next free value in the group is
		 * 0x005c.
		 */
		public static final int tv_banner = 0x7f02005b;
	}
	/**
	 * Holds 32 values with upper half 0x7f0b and lower halves 0x0000 to 0x001f. Inside
	 * XDisplayResources, and in any file that imports this nested class by name, the simple name
	 * Integer means this class and not java.lang.Integer. Such code has to write java.lang.Integer
	 * in full to reach the library type.
	 */
	public static final class Integer {
		/**
		 * Starts at 0x0002, because the two lowest values belong to slideEdgeEnd and
		 * slideEdgeStart, which are listed last.
		 */
		public static final int lb_browse_headers_transition_delay = 0x7f0b0002;
		public static final int lb_browse_headers_transition_duration = 0x7f0b0003;
		public static final int lb_browse_rows_anim_duration = 0x7f0b0004;
		public static final int lb_card_activated_animation_duration = 0x7f0b0005;
		public static final int lb_card_selected_animation_delay = 0x7f0b0006;
		public static final int lb_card_selected_animation_duration = 0x7f0b0007;
		public static final int lb_details_description_body_max_lines = 0x7f0b0008;
		public static final int lb_details_description_body_min_lines = 0x7f0b0009;
		public static final int lb_details_description_subtitle_max_lines = 0x7f0b000a;
		public static final int lb_details_description_title_max_lines = 0x7f0b000b;
		public static final int lb_error_message_max_lines = 0x7f0b000c;
		public static final int lb_guidedactions_item_animation_duration = 0x7f0b000d;
		public static final int lb_guidedactions_item_description_min_lines = 0x7f0b000e;
		public static final int lb_guidedactions_item_title_max_lines = 0x7f0b000f;
		public static final int lb_guidedactions_item_title_min_lines = 0x7f0b0010;
		/**
		 * Several names here end in _ms. The number stored is still only an identifier in the
		 * 0x7f0b range, not a count of milliseconds.
		 */
		public static final int lb_guidedstep_activity_background_fade_duration_ms = 0x7f0b0011;
		public static final int lb_playback_bg_fade_in_ms = 0x7f0b0012;
		public static final int lb_playback_bg_fade_out_ms = 0x7f0b0013;
		public static final int lb_playback_controls_fade_in_ms = 0x7f0b0014;
		public static final int lb_playback_controls_fade_out_ms = 0x7f0b0015;
		public static final int lb_playback_controls_show_time_ms = 0x7f0b0016;
		public static final int lb_playback_description_fade_in_ms = 0x7f0b0017;
		public static final int lb_playback_description_fade_out_ms = 0x7f0b0018;
		public static final int lb_playback_rows_fade_delay_ms = 0x7f0b0019;
		public static final int lb_playback_rows_fade_in_ms = 0x7f0b001a;
		public static final int lb_playback_rows_fade_out_ms = 0x7f0b001b;
		public static final int lb_search_bar_speech_mode_background_alpha = 0x7f0b001c;
		public static final int lb_search_bar_text_mode_background_alpha = 0x7f0b001d;
		public static final int lb_search_orb_pulse_duration_ms = 0x7f0b001e;
		public static final int lb_search_orb_scale_duration_ms = 0x7f0b001f;
		/**
		 * These two take 0x0000 and 0x0001, though they are listed after entries up to 0x001f. In
		 * this group, position in the list tells nothing about the value.
		 */
		public static final int slideEdgeEnd = 0x7f0b0000;
		public static final int slideEdgeStart = 0x7f0b0001;
	}
	/**
	 * Holds 186 values with upper half 0x7f0f and lower halves 0x0000 to 0x00b9. Entries are
	 * listed by name, so the numbers jump about. The lowest, 0x0000, is
	 * item_touch_helper_previous_elevation in the middle of the list. The highest, 0x00b9, is
	 * background_dim near the top. The capitalised names come first because upper-case letters
	 * sort before lower-case ones.
	 */
	public static final class Id {
		/**
		 * The five capitalised names from Content to Title hold five consecutive values, 0x001d to
		 * 0x0021.
		 */
		public static final int Content = 0x7f0f001d;
		public static final int IconOnLeft = 0x7f0f001e;
		public static final int IconOnRight = 0x7f0f001f;
		public static final int ImageOnly = 0x7f0f0020;
		public static final int Title = 0x7f0f0021;
		public static final int acknowledgement_webview = 0x7f0f0041;
		/**
		 * Listed order runs against numeric order here. action_fragment is 0x007a,
		 * action_fragment_background is 0x0079 and action_fragment_root is 0x0078, counting down.
		 */
		public static final int action_fragment = 0x7f0f007a;
		public static final int action_fragment_background = 0x7f0f0079;
		public static final int action_fragment_root = 0x7f0f0078;
		public static final int activated = 0x7f0f0016;
		public static final int always = 0x7f0f0017;
		/**
		 * The background_ entries from color to theme fill 0x00b5 to 0x00b9, but not in listed
		 * order. background_theme is 0x00b5, background_color is 0x00b6, background_imageout is
		 * 0x00b7, background_imagein is 0x00b8 and background_dim is 0x00b9. background_container,
		 * at 0x0089, lies outside that block.
		 */
		public static final int background_color = 0x7f0f00b6;
		public static final int background_container = 0x7f0f0089;
		public static final int background_dim = 0x7f0f00b9;
		public static final int background_imagein = 0x7f0f00b8;
		public static final int background_imageout = 0x7f0f00b7;
		public static final int background_theme = 0x7f0f00b5;
		public static final int banner_addr = 0x7f0f003a;
		public static final int banner_link = 0x7f0f003b;
		public static final int bottom = 0x7f0f0023;
		public static final int bottom_spacer = 0x7f0f00a2;
		public static final int browse_container_dock = 0x7f0f0046;
		public static final int browse_dummy = 0x7f0f0044;
		public static final int browse_frame = 0x7f0f0045;
		public static final int browse_grid = 0x7f0f00b2;
		public static final int browse_grid_dock = 0x7f0f00b4;
		public static final int browse_headers = 0x7f0f007d;
		public static final int browse_headers_dock = 0x7f0f0047;
		public static final int browse_headers_root = 0x7f0f007c;
		public static final int browse_title_group = 0x7f0f0048;
		public static final int button = 0x7f0f004a;
		public static final int button_start = 0x7f0f008e;
		public static final int column = 0x7f0f0092;
		public static final int container_list = 0x7f0f00a5;
		public static final int content_container = 0x7f0f008b;
		public static final int content_fragment = 0x7f0f0077;
		public static final int content_frame = 0x7f0f0076;
		public static final int content_text = 0x7f0f0082;
		public static final int control_bar = 0x7f0f0049;
		public static final int control_bar_focus_wrapper = 0x7f0f0098;
		public static final int controls_card = 0x7f0f009c;
		public static final int controls_card_right_panel = 0x7f0f009d;
		public static final int controls_container = 0x7f0f0097;
		public static final int controls_container_focus_wrapper = 0x7f0f0096;
		public static final int controls_dock = 0x7f0f00a0;
		public static final int current_time = 0x7f0f009a;
		public static final int description = 0x7f0f0087;
		public static final int description_dock = 0x7f0f009e;
		public static final int details_fragment_root = 0x7f0f0051;
		public static final int details_frame = 0x7f0f0053;
		public static final int details_overview = 0x7f0f0054;
		public static final int details_overview_actions = 0x7f0f0058;
		public static final int details_overview_actions_background = 0x7f0f005d;
		public static final int details_overview_description = 0x7f0f0057;
		public static final int details_overview_image = 0x7f0f0055;
		public static final int details_overview_right_panel = 0x7f0f0056;
		public static final int details_root = 0x7f0f005c;
		public static final int details_rows_dock = 0x7f0f0052;
		public static final int dummy = 0x7f0f0050;
		public static final int end = 0x7f0f0024;
		public static final int error_frame = 0x7f0f0059;
		public static final int extra = 0x7f0f0019;
		public static final int extra_badge = 0x7f0f0081;
		public static final int fade_out_edge = 0x7f0f007e;
		public static final int first_logo = 0x7f0f0029;
		public static final int foreground_container = 0x7f0f008f;
		public static final int grid_frame = 0x7f0f00b3;
		public static final int guidance_breadcrumb = 0x7f0f0061;
		public static final int guidance_container = 0x7f0f005e;
		public static final int guidance_description = 0x7f0f0062;
		public static final int guidance_icon = 0x7f0f005f;
		public static final int guidance_title = 0x7f0f0060;
		/**
		 * Each name ending in 2 holds exactly 0x000c above its partner without the 2. For example,
		 * guidedactions_content is 0x0065 and guidedactions_content2 is 0x0065 plus 0x000c, which
		 * is 0x0071. The same gap holds for list (0x0066 and 0x0072), list_background (0x0064 and
		 * 0x0070) and root (0x0063 and 0x006f).
		 */
		public static final int guidedactions_activator_item = 0x7f0f006a;
		public static final int guidedactions_content = 0x7f0f0065;
		public static final int guidedactions_content2 = 0x7f0f0071;
		public static final int guidedactions_item_checkmark = 0x7f0f006b;
		public static final int guidedactions_item_chevron = 0x7f0f006e;
		public static final int guidedactions_item_content = 0x7f0f006c;
		public static final int guidedactions_item_description = 0x7f0f006d;
		public static final int guidedactions_item_icon = 0x7f0f0068;
		public static final int guidedactions_item_title = 0x7f0f0069;
		public static final int guidedactions_list = 0x7f0f0066;
		public static final int guidedactions_list2 = 0x7f0f0072;
		public static final int guidedactions_list_background = 0x7f0f0064;
		public static final int guidedactions_list_background2 = 0x7f0f0070;
		public static final int guidedactions_root = 0x7f0f0063;
		public static final int guidedactions_root2 = 0x7f0f006f;
		public static final int guidedactions_sub_list = 0x7f0f0067;
		public static final int guidedstep_background = 0x7f0f0073;
		public static final int guidedstep_background_view_root = 0x7f0f0075;
		public static final int guidedstep_root = 0x7f0f0074;
		public static final int hovercard_panel = 0x7f0f0085;
		/**
		 * The four ic_menu_ ids take 0x0036 to 0x0039. They share names with Drawable entries
		 * whose numbers are quite different: Drawable.ic_menu_buy is 0x7f020015, while this one is
		 * 0x7f0f0036.
		 */
		public static final int ic_menu_buy = 0x7f0f0036;
		public static final int ic_menu_help = 0x7f0f0037;
		public static final int ic_menu_rate = 0x7f0f0038;
		public static final int ic_menu_setting = 0x7f0f0039;
		public static final int icon = 0x7f0f004b;
		public static final int image = 0x7f0f005a;
		public static final int image_loop = 0x7f0f0035;
		public static final int info = 0x7f0f001a;
		public static final int infoOver = 0x7f0f0012;
		public static final int infoUnder = 0x7f0f0013;
		public static final int infoUnderWithExtra = 0x7f0f0014;
		public static final int info_field = 0x7f0f0080;
		/**
		 * This entry holds 0x0000, the lowest Id value, even though it sits deep in the
		 * name-sorted list.
		 */
		public static final int item_touch_helper_previous_elevation = 0x7f0f0000;
		public static final int label = 0x7f0f004c;
		public static final int lb_action_button = 0x7f0f0043;
		/**
		 * The lb_control_ ids run as twelve consecutive values, from lb_control_closed_captioning
		 * at 0x0001 to lb_control_thumbs_up at 0x000c.
		 */
		public static final int lb_control_closed_captioning = 0x7f0f0001;
		public static final int lb_control_fast_forward = 0x7f0f0002;
		public static final int lb_control_fast_rewind = 0x7f0f0003;
		public static final int lb_control_high_quality = 0x7f0f0004;
		public static final int lb_control_more_actions = 0x7f0f0005;
		public static final int lb_control_play_pause = 0x7f0f0006;
		public static final int lb_control_repeat = 0x7f0f0007;
		public static final int lb_control_shuffle = 0x7f0f0008;
		public static final int lb_control_skip_next = 0x7f0f0009;
		public static final int lb_control_skip_previous = 0x7f0f000a;
		public static final int lb_control_thumbs_down = 0x7f0f000b;
		public static final int lb_control_thumbs_up = 0x7f0f000c;
		public static final int lb_details_description_body = 0x7f0f004f;
		public static final int lb_details_description_subtitle = 0x7f0f004e;
		public static final int lb_details_description_title = 0x7f0f004d;
		public static final int lb_focus_animator = 0x7f0f000d;
		public static final int lb_guidedstep_background = 0x7f0f000e;
		public static final int lb_results_frame = 0x7f0f00ab;
		public static final int lb_row_container_header_dock = 0x7f0f00a3;
		public static final int lb_search_bar = 0x7f0f00ac;
		public static final int lb_search_bar_badge = 0x7f0f00a8;
		public static final int lb_search_bar_items = 0x7f0f00a7;
		public static final int lb_search_bar_speech_orb = 0x7f0f00a6;
		public static final int lb_search_frame = 0x7f0f00aa;
		public static final int lb_search_text_editor = 0x7f0f00a9;
		public static final int lb_shadow_focused = 0x7f0f00af;
		public static final int lb_shadow_impl = 0x7f0f000f;
		public static final int lb_shadow_normal = 0x7f0f00ae;
		public static final int lb_slide_transition_value = 0x7f0f0010;
		public static final int left = 0x7f0f0025;
		public static final int list_item = 0x7f0f0093;
		public static final int logo = 0x7f0f0090;
		public static final int main = 0x7f0f001b;
		public static final int mainOnly = 0x7f0f0015;
		public static final int main_image = 0x7f0f007f;
		public static final int maxLines = 0x7f0f0022;
		public static final int message = 0x7f0f005b;
		public static final int more_actions_dock = 0x7f0f0099;
		public static final int navigator_container = 0x7f0f008d;
		public static final int onboarding_fragment_root = 0x7f0f0088;
		/**
		 * The oobe_ ids range over 0x002a to 0x0040 but are not consecutive in listed order.
		 * oobe_view_pager is 0x002a and oobe_indicator_layout is 0x002b, while oobe_button1 is
		 * 0x0040 and oobe_button2 is 0x003f.
		 */
		public static final int oobe_2nd_title = 0x7f0f003c;
		public static final int oobe_button1 = 0x7f0f0040;
		public static final int oobe_button2 = 0x7f0f003f;
		public static final int oobe_checkbox = 0x7f0f003e;
		public static final int oobe_indicator_layout = 0x7f0f002b;
		public static final int oobe_view_pager = 0x7f0f002a;
		public static final int oobe_webview = 0x7f0f003d;
		public static final int page_container = 0x7f0f008a;
		public static final int page_indicator = 0x7f0f008c;
		public static final int picker = 0x7f0f0091;
		public static final int playback_progress = 0x7f0f0095;
		public static final int rating_bad_description = 0x7f0f0033;
		public static final int rating_btn_bad = 0x7f0f0032;
		public static final int rating_btn_good = 0x7f0f0030;
		public static final int rating_good_description = 0x7f0f0031;
		public static final int right = 0x7f0f0026;
		public static final int row_content = 0x7f0f0084;
		public static final int row_header = 0x7f0f007b;
		public static final int scale_frame = 0x7f0f00a4;
		public static final int search_orb = 0x7f0f00ad;
		public static final int secondary_controls_dock = 0x7f0f00a1;
		public static final int selected = 0x7f0f0018;
		public static final int separator = 0x7f0f0094;
		/**
		 * The session_ ids take 0x002c to 0x002f. The listed order is parent, paused, surface and
		 * surface_texture, but paused holds the highest of the four.
		 */
		public static final int session_parent = 0x7f0f002c;
		public static final int session_paused = 0x7f0f002f;
		public static final int session_video_surface = 0x7f0f002d;
		public static final int session_video_surface_texture = 0x7f0f002e;
		public static final int spacer = 0x7f0f009f;
		public static final int standby_background = 0x7f0f0034;
		public static final int start = 0x7f0f0027;
		public static final int terms_webview = 0x7f0f0042;
		public static final int title = 0x7f0f0086;
		public static final int title_badge = 0x7f0f00b0;
		public static final int title_orb = 0x7f0f00b1;
		public static final int title_text = 0x7f0f0083;
		public static final int top = 0x7f0f0028;
		public static final int total_time = 0x7f0f009b;
		public static final int transitionPosition = 0x7f0f0011;
		/**
		 * This is the last name listed, but it holds 0x001c, not the group maximum of 0x00b9.
		 */
		public static final int wrap_content = 0x7f0f001c;
	}
	/**
	 * Holds 10 values with upper half 0x7f0e and lower halves 0x0000 to 0x0009, in listed order.
	 * All of them carry the lb_ prefix.
	 */
	public static final class Fraction {
		public static final int lb_browse_header_unselect_alpha = 0x7f0e0000;
		public static final int lb_browse_rows_scale = 0x7f0e0001;
		public static final int lb_focus_zoom_factor_large = 0x7f0e0002;
		public static final int lb_focus_zoom_factor_medium = 0x7f0e0003;
		public static final int lb_focus_zoom_factor_small = 0x7f0e0004;
		public static final int lb_focus_zoom_factor_xsmall = 0x7f0e0005;
		public static final int lb_search_bar_speech_orb_max_level_zoom = 0x7f0e0006;
		public static final int lb_search_orb_focused_zoom = 0x7f0e0007;
		public static final int lb_view_active_level = 0x7f0e0008;
		public static final int lb_view_dimmed_level = 0x7f0e0009;
	}
	/**
	 * Holds 58 values with upper half 0x7f03 and lower halves 0x0000 to 0x0039. The ten names
	 * without the lb_ prefix take 0x0000 to 0x0009. The 48 lb_ names take 0x000a to 0x0039, which
	 * is 0x39 minus 0x0a plus one.
	 */
	public static final class Layout {
		public static final int activity_first = 0x7f030000;
		public static final int activity_oobe = 0x7f030001;
		public static final int activity_session = 0x7f030002;
		public static final int fragment_dialog_rating = 0x7f030003;
		public static final int fragment_help_working = 0x7f030004;
		public static final int fragment_main_standby = 0x7f030005;
		public static final int fragment_oobe_2nd = 0x7f030006;
		public static final int fragment_oobe_3rd = 0x7f030007;
		public static final int fragment_settings_acknowledgement = 0x7f030008;
		public static final int fragment_settings_terms_of_use = 0x7f030009;
		/**
		 * This is the first lb_ entry, at 0x000a, right after fragment_settings_terms_of_use at
		 * 0x0009.
		 */
		public static final int lb_action_1_line = 0x7f03000a;
		public static final int lb_action_2_lines = 0x7f03000b;
		public static final int lb_background_window = 0x7f03000c;
		public static final int lb_browse_fragment = 0x7f03000d;
		public static final int lb_browse_title = 0x7f03000e;
		public static final int lb_control_bar = 0x7f03000f;
		public static final int lb_control_button_primary = 0x7f030010;
		public static final int lb_control_button_secondary = 0x7f030011;
		public static final int lb_details_description = 0x7f030012;
		public static final int lb_details_fragment = 0x7f030013;
		public static final int lb_details_overview = 0x7f030014;
		public static final int lb_error_fragment = 0x7f030015;
		public static final int lb_fullwidth_details_overview = 0x7f030016;
		public static final int lb_fullwidth_details_overview_logo = 0x7f030017;
		public static final int lb_guidance = 0x7f030018;
		public static final int lb_guidedactions = 0x7f030019;
		public static final int lb_guidedactions_datepicker_item = 0x7f03001a;
		public static final int lb_guidedactions_item = 0x7f03001b;
		public static final int lb_guidedbuttonactions = 0x7f03001c;
		public static final int lb_guidedstep_background = 0x7f03001d;
		public static final int lb_guidedstep_fragment = 0x7f03001e;
		public static final int lb_header = 0x7f03001f;
		public static final int lb_headers_fragment = 0x7f030020;
		public static final int lb_image_card_view = 0x7f030021;
		public static final int lb_image_card_view_themed_badge_left = 0x7f030022;
		public static final int lb_image_card_view_themed_badge_right = 0x7f030023;
		public static final int lb_image_card_view_themed_content = 0x7f030024;
		public static final int lb_image_card_view_themed_title = 0x7f030025;
		public static final int lb_list_row = 0x7f030026;
		public static final int lb_list_row_hovercard = 0x7f030027;
		public static final int lb_onboarding_fragment = 0x7f030028;
		public static final int lb_picker = 0x7f030029;
		public static final int lb_picker_column = 0x7f03002a;
		public static final int lb_picker_item = 0x7f03002b;
		public static final int lb_picker_separator = 0x7f03002c;
		public static final int lb_playback_controls = 0x7f03002d;
		public static final int lb_playback_controls_row = 0x7f03002e;
		public static final int lb_row_container = 0x7f03002f;
		public static final int lb_row_header = 0x7f030030;
		public static final int lb_rows_fragment = 0x7f030031;
		/**
		 * This is 0x7f030032, while Id.lb_search_bar is 0x7f0f00ac. The two are not
		 * interchangeable even though they share a name.
		 */
		public static final int lb_search_bar = 0x7f030032;
		public static final int lb_search_fragment = 0x7f030033;
		public static final int lb_search_orb = 0x7f030034;
		public static final int lb_shadow = 0x7f030035;
		public static final int lb_speech_orb = 0x7f030036;
		public static final int lb_title_view = 0x7f030037;
		public static final int lb_vertical_grid = 0x7f030038;
		public static final int lb_vertical_grid_fragment = 0x7f030039;
	}
	/**
	 * Holds 3 values with upper half 0x7f04 and lower halves 0x0000 to 0x0002, in listed order.
	 */
	public static final class Raw {
		public static final int image_loop1 = 0x7f040000;
		public static final int image_loop2 = 0x7f040001;
		public static final int splash_scale = 0x7f040002;
	}
	/**
	 * Holds 104 values with upper half 0x7f0c and lower halves 0x0000 to 0x0067. The four names
	 * ending in Base hold the four lowest values, 0x0000 to 0x0003, though they are listed in the
	 * middle. Elsewhere the names are sorted character by character, which puts some entries ahead
	 * of lower numbers.
	 */
	public static final class Style {
		/**
		 * The St entries start at 0x0004, because 0x0000 to 0x0003 are held by the Base entries.
		 */
		public static final int StActionBarBlue = 0x7f0c0004;
		public static final int StActionBarTransparent = 0x7f0c0005;
		public static final int StAlertDialogTitleStyle = 0x7f0c0006;
		public static final int StAlertDialogTitleTextAppearance = 0x7f0c0007;
		public static final int StDialogButtonStyle = 0x7f0c0008;
		public static final int StDialogTitleStyle = 0x7f0c0009;
		public static final int StTheme = 0x7f0c000a;
		public static final int StThemeAlertDialog = 0x7f0c000b;
		public static final int StThemeDialog = 0x7f0c000c;
		public static final int StThemeFullscreen = 0x7f0c000d;
		public static final int StThemeInverseCheckbox = 0x7f0c000e;
		public static final int StThemeNoActionBar = 0x7f0c000f;
		public static final int StThemePreference = 0x7f0c0010;
		public static final int StThemeTransparent = 0x7f0c0011;
		public static final int StThemeTransparentDialog = 0x7f0c0012;
		public static final int TextAppearance_Leanback = 0x7f0c0013;
		/**
		 * This holds 0x0001 while its neighbours hold 0x0013 and 0x0014, one of the four Base
		 * values set apart from the sorted run.
		 */
		public static final int TextAppearance_LeanbackBase = 0x7f0c0001;
		public static final int TextAppearance_Leanback_DetailsActionButton = 0x7f0c0014;
		public static final int TextAppearance_Leanback_DetailsDescriptionBody = 0x7f0c0015;
		public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 0x7f0c0016;
		public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 0x7f0c0017;
		public static final int TextAppearance_Leanback_ErrorMessage = 0x7f0c0018;
		public static final int TextAppearance_Leanback_Header = 0x7f0c0019;
		public static final int TextAppearance_Leanback_ImageCardView = 0x7f0c001a;
		public static final int TextAppearance_Leanback_ImageCardView_Content = 0x7f0c001b;
		public static final int TextAppearance_Leanback_ImageCardView_Title = 0x7f0c001c;
		public static final int TextAppearance_Leanback_PlaybackControlLabel = 0x7f0c001d;
		public static final int TextAppearance_Leanback_PlaybackControlsTime = 0x7f0c001e;
		public static final int TextAppearance_Leanback_Row_Header = 0x7f0c001f;
		public static final int TextAppearance_Leanback_Row_HoverCardDescription = 0x7f0c0020;
		public static final int TextAppearance_Leanback_Row_HoverCardTitle = 0x7f0c0021;
		public static final int TextAppearance_Leanback_SearchTextEdit = 0x7f0c0022;
		public static final int TextAppearance_Leanback_Title = 0x7f0c0023;
		public static final int Theme_Leanback = 0x7f0c0024;
		/**
		 * This holds 0x0000, the lowest value in the group, while Theme_Leanback just above holds
		 * 0x0024.
		 */
		public static final int Theme_LeanbackBase = 0x7f0c0000;
		public static final int Theme_Leanback_Browse = 0x7f0c0025;
		public static final int Theme_Leanback_Details = 0x7f0c0026;
		public static final int Theme_Leanback_Details_NoSharedElementTransition = 0x7f0c0027;
		public static final int Theme_Leanback_GuidedStep = 0x7f0c0028;
		public static final int Theme_Leanback_GuidedStep_Half = 0x7f0c0029;
		public static final int Theme_Leanback_Onboarding = 0x7f0c002a;
		public static final int Theme_Leanback_VerticalGrid = 0x7f0c002b;
		public static final int Widget_Leanback = 0x7f0c002c;
		/**
		 * This holds 0x0003, the highest of the four Base values, which sit just below
		 * StActionBarBlue's 0x0004.
		 */
		public static final int Widget_LeanbackBase = 0x7f0c0003;
		public static final int Widget_Leanback_BaseCardViewStyle = 0x7f0c002d;
		public static final int Widget_Leanback_DetailsActionButtonStyle = 0x7f0c002e;
		/**
		 * This holds 0x0002, between the 0x002e and 0x002f of its listed neighbours.
		 */
		public static final int Widget_Leanback_DetailsActionButtonStyleBase = 0x7f0c0002;
		public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 0x7f0c002f;
		public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 0x7f0c0030;
		public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 0x7f0c0031;
		public static final int Widget_Leanback_ErrorMessageStyle = 0x7f0c0032;
		public static final int Widget_Leanback_GridItems = 0x7f0c0033;
		public static final int Widget_Leanback_GridItems_VerticalGridView = 0x7f0c0034;
		public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 0x7f0c0035;
		public static final int Widget_Leanback_GuidanceContainerStyle = 0x7f0c0036;
		public static final int Widget_Leanback_GuidanceDescriptionStyle = 0x7f0c0037;
		public static final int Widget_Leanback_GuidanceIconStyle = 0x7f0c0038;
		public static final int Widget_Leanback_GuidanceTitleStyle = 0x7f0c0039;
		public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 0x7f0c003a;
		public static final int Widget_Leanback_GuidedActionItemChevronStyle = 0x7f0c003b;
		public static final int Widget_Leanback_GuidedActionItemContainerStyle = 0x7f0c003c;
		public static final int Widget_Leanback_GuidedActionItemContentStyle = 0x7f0c003d;
		public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 0x7f0c003e;
		public static final int Widget_Leanback_GuidedActionItemIconStyle = 0x7f0c003f;
		public static final int Widget_Leanback_GuidedActionItemTitleStyle = 0x7f0c0040;
		public static final int Widget_Leanback_GuidedActionsContainerStyle = 0x7f0c0041;
		public static final int Widget_Leanback_GuidedActionsListStyle = 0x7f0c0042;
		public static final int Widget_Leanback_GuidedActionsSelectorStyle = 0x7f0c0043;
		public static final int Widget_Leanback_GuidedButtonActionsListStyle = 0x7f0c0044;
		public static final int Widget_Leanback_GuidedSubActionsListStyle = 0x7f0c0045;
		public static final int Widget_Leanback_Header = 0x7f0c0046;
		public static final int Widget_Leanback_Headers = 0x7f0c0047;
		public static final int Widget_Leanback_Headers_VerticalGridView = 0x7f0c0048;
		public static final int Widget_Leanback_ImageCardView = 0x7f0c0049;
		/**
		 * Listed before the ImageCardView_ names but numbered after them. As a character, S sorts
		 * before the underscore, so the name sorting puts ImageCardViewStyle first. Yet
		 * ImageCardView_BadgeStyle through ImageCardView_TitleStyle hold 0x004a to 0x004e, and
		 * this entry holds 0x004f.
		 */
		public static final int Widget_Leanback_ImageCardViewStyle = 0x7f0c004f;
		public static final int Widget_Leanback_ImageCardView_BadgeStyle = 0x7f0c004a;
		public static final int Widget_Leanback_ImageCardView_ContentStyle = 0x7f0c004b;
		public static final int Widget_Leanback_ImageCardView_ImageStyle = 0x7f0c004c;
		public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 0x7f0c004d;
		public static final int Widget_Leanback_ImageCardView_TitleStyle = 0x7f0c004e;
		public static final int Widget_Leanback_OnboardingDescriptionStyle = 0x7f0c0050;
		public static final int Widget_Leanback_OnboardingHeaderStyle = 0x7f0c0051;
		public static final int Widget_Leanback_OnboardingLogoStyle = 0x7f0c0052;
		public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 0x7f0c0053;
		public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 0x7f0c0054;
		public static final int Widget_Leanback_OnboardingStartButtonStyle = 0x7f0c0055;
		public static final int Widget_Leanback_OnboardingTitleStyle = 0x7f0c0056;
		public static final int Widget_Leanback_PlaybackControlLabelStyle = 0x7f0c0057;
		public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 0x7f0c0058;
		public static final int Widget_Leanback_PlaybackControlsButtonStyle = 0x7f0c0059;
		public static final int Widget_Leanback_PlaybackControlsTimeStyle = 0x7f0c005a;
		public static final int Widget_Leanback_Row = 0x7f0c005b;
		public static final int Widget_Leanback_Row_Header = 0x7f0c005c;
		public static final int Widget_Leanback_Row_HeaderDock = 0x7f0c005d;
		public static final int Widget_Leanback_Row_HorizontalGridView = 0x7f0c005e;
		public static final int Widget_Leanback_Row_HoverCardDescription = 0x7f0c005f;
		public static final int Widget_Leanback_Row_HoverCardTitle = 0x7f0c0060;
		public static final int Widget_Leanback_Rows = 0x7f0c0061;
		public static final int Widget_Leanback_Rows_VerticalGridView = 0x7f0c0062;
		public static final int Widget_Leanback_SearchOrbViewStyle = 0x7f0c0063;
		public static final int Widget_Leanback_Title = 0x7f0c0064;
		/**
		 * This entry has the same pattern as ImageCardViewStyle: TitleView sorts before Title_Icon
		 * and Title_Text by name. Its value, 0x0067, is still above their 0x0065 and 0x0066, and
		 * it is the highest in the group.
		 */
		public static final int Widget_Leanback_TitleView = 0x7f0c0067;
		public static final int Widget_Leanback_Title_Icon = 0x7f0c0065;
		public static final int Widget_Leanback_Title_Text = 0x7f0c0066;
	}
	/**
	 * Holds 18 values with upper half 0x7f06 and lower halves 0x0000 to 0x0011, in listed order.
	 * All of them carry the lb_ prefix.
	 */
	public static final class Transition {
		public static final int lb_browse_enter_transition = 0x7f060000;
		public static final int lb_browse_entrance_transition = 0x7f060001;
		public static final int lb_browse_headers_in = 0x7f060002;
		public static final int lb_browse_headers_out = 0x7f060003;
		public static final int lb_browse_return_transition = 0x7f060004;
		public static final int lb_details_enter_transition = 0x7f060005;
		public static final int lb_details_return_transition = 0x7f060006;
		public static final int lb_enter_transition = 0x7f060007;
		public static final int lb_guidedstep_activity_enter = 0x7f060008;
		public static final int lb_guidedstep_activity_enter_bottom = 0x7f060009;
		public static final int lb_return_transition = 0x7f06000a;
		public static final int lb_shared_element_enter_transition = 0x7f06000b;
		public static final int lb_shared_element_return_transition = 0x7f06000c;
		public static final int lb_title_in = 0x7f06000d;
		public static final int lb_title_out = 0x7f06000e;
		public static final int lb_vertical_grid_enter_transition = 0x7f06000f;
		public static final int lb_vertical_grid_entrance_transition = 0x7f060010;
		public static final int lb_vertical_grid_return_transition = 0x7f060011;
	}
	/**
	 * Holds 3 values with upper half 0x7f07 and lower halves 0x0000 to 0x0002, in listed order.
	 */
	public static final class Xml {
		public static final int headers_setting = 0x7f070000;
		public static final int preference_about = 0x7f070001;
		public static final int preference_settings = 0x7f070002;
	}
	/**
	 * Holds 25 values with upper half 0x7f05 and lower halves 0x0000 to 0x0018, in listed order.
	 * All of them carry the lb_ prefix.
	 */
	public static final class Animation2 {
		public static final int lb_decelerator_2 = 0x7f050000;
		public static final int lb_decelerator_4 = 0x7f050001;
		public static final int lb_guidedactions_item_pressed = 0x7f050002;
		public static final int lb_guidedactions_item_unpressed = 0x7f050003;
		public static final int lb_guidedstep_slide_down = 0x7f050004;
		public static final int lb_guidedstep_slide_up = 0x7f050005;
		public static final int lb_onboarding_description_enter = 0x7f050006;
		public static final int lb_onboarding_logo_enter = 0x7f050007;
		public static final int lb_onboarding_logo_exit = 0x7f050008;
		public static final int lb_onboarding_page_indicator_enter = 0x7f050009;
		public static final int lb_onboarding_page_indicator_fade_in = 0x7f05000a;
		public static final int lb_onboarding_page_indicator_fade_out = 0x7f05000b;
		public static final int lb_onboarding_start_button_fade_in = 0x7f05000c;
		public static final int lb_onboarding_start_button_fade_out = 0x7f05000d;
		public static final int lb_onboarding_title_enter = 0x7f05000e;
		public static final int lb_page_indicator_dot_hide = 0x7f05000f;
		public static final int lb_page_indicator_dot_show = 0x7f050010;
		public static final int lb_playback_bg_fade_in = 0x7f050011;
		public static final int lb_playback_bg_fade_out = 0x7f050012;
		public static final int lb_playback_controls_fade_in = 0x7f050013;
		public static final int lb_playback_controls_fade_out = 0x7f050014;
		public static final int lb_playback_description_fade_in = 0x7f050015;
		public static final int lb_playback_description_fade_out = 0x7f050016;
		public static final int lb_playback_rows_fade_in = 0x7f050017;
		public static final int lb_playback_rows_fade_out = 0x7f050018;
	}
	/**
	 * Holds 154 values with upper half 0x7f01 and lower halves 0x0000 to 0x0099. Every one of them
	 * appears exactly once across the Styleable arrays. Those arrays split the whole range into
	 * unbroken slices, so an Attr value can be found in Styleable by its lower half alone. For
	 * example, 0x7f010072 falls in lbBaseCardView's slice, 0x7f01006b to 0x7f010072.
	 */
	public static final class Attr {
		/**
		 * This holds 0x7f010072, the last entry of Styleable.lbBaseCardView.
		 * Styleable.lbBaseCardView_activatedAnimationDuration, which is 7, points at that entry.
		 */
		public static final int activatedAnimationDuration = 0x7f010072;
		public static final int baseCardViewStyle = 0x7f01004b;
		public static final int browsePaddingBottom = 0x7f01003c;
		public static final int browsePaddingEnd = 0x7f01003a;
		public static final int browsePaddingStart = 0x7f010039;
		public static final int browsePaddingTop = 0x7f01003b;
		public static final int browseRowsFadingEdgeLength = 0x7f01003f;
		public static final int browseRowsMarginStart = 0x7f01003d;
		public static final int browseRowsMarginTop = 0x7f01003e;
		public static final int browseTitleIconStyle = 0x7f010041;
		public static final int browseTitleTextStyle = 0x7f010040;
		public static final int browseTitleViewStyle = 0x7f010042;
		public static final int cardBackground = 0x7f01006c;
		public static final int cardForeground = 0x7f01006b;
		public static final int cardType = 0x7f01006d;
		public static final int closed_captioning = 0x7f01008d;
		/**
		 * columnWidth and numberOfColumns hold the two highest values, 0x7f010098 and 0x7f010099.
		 * Together they form the whole of Styleable.lbVerticalGridView.
		 */
		public static final int columnWidth = 0x7f010098;
		public static final int datePickerFormat = 0x7f01007a;
		public static final int defaultBrandColor = 0x7f01005b;
		public static final int defaultBrandColorDark = 0x7f01005c;
		public static final int defaultSearchBrightColor = 0x7f01005e;
		public static final int defaultSearchColor = 0x7f01005d;
		public static final int defaultSearchIcon = 0x7f010060;
		public static final int detailsActionButtonStyle = 0x7f010055;
		public static final int detailsDescriptionBodyStyle = 0x7f010054;
		public static final int detailsDescriptionSubtitleStyle = 0x7f010053;
		public static final int detailsDescriptionTitleStyle = 0x7f010052;
		public static final int errorMessageStyle = 0x7f01005a;
		public static final int extraVisibility = 0x7f01006f;
		public static final int fast_forward = 0x7f010081;
		public static final int focusOutEnd = 0x7f010075;
		public static final int focusOutFront = 0x7f010074;
		public static final int focusOutSideEnd = 0x7f010077;
		public static final int focusOutSideStart = 0x7f010076;
		public static final int guidanceBreadcrumbStyle = 0x7f010009;
		public static final int guidanceContainerStyle = 0x7f010006;
		public static final int guidanceDescriptionStyle = 0x7f010008;
		public static final int guidanceEntryAnimation = 0x7f010029;
		public static final int guidanceIconStyle = 0x7f01000a;
		public static final int guidanceTitleStyle = 0x7f010007;
		public static final int guidedActionCheckedAnimation = 0x7f01002d;
		public static final int guidedActionContentWidth = 0x7f01002f;
		public static final int guidedActionContentWidthNoIcon = 0x7f010030;
		public static final int guidedActionContentWidthWeight = 0x7f01001d;
		public static final int guidedActionContentWidthWeightTwoPanels = 0x7f01001e;
		public static final int guidedActionDescriptionMinLines = 0x7f010021;
		public static final int guidedActionDisabledChevronAlpha = 0x7f01001c;
		public static final int guidedActionEnabledChevronAlpha = 0x7f01001b;
		public static final int guidedActionItemCheckmarkStyle = 0x7f010013;
		public static final int guidedActionItemChevronStyle = 0x7f010018;
		public static final int guidedActionItemContainerStyle = 0x7f010012;
		public static final int guidedActionItemContentStyle = 0x7f010015;
		public static final int guidedActionItemDescriptionStyle = 0x7f010017;
		public static final int guidedActionItemIconStyle = 0x7f010014;
		public static final int guidedActionItemTitleStyle = 0x7f010016;
		public static final int guidedActionPressedAnimation = 0x7f010019;
		public static final int guidedActionTitleMaxLines = 0x7f010020;
		public static final int guidedActionTitleMinLines = 0x7f01001f;
		public static final int guidedActionUncheckedAnimation = 0x7f01002e;
		public static final int guidedActionUnpressedAnimation = 0x7f01001a;
		public static final int guidedActionVerticalPadding = 0x7f010022;
		public static final int guidedActionsBackground = 0x7f01000d;
		public static final int guidedActionsBackgroundDark = 0x7f01000e;
		public static final int guidedActionsContainerStyle = 0x7f010023;
		public static final int guidedActionsElevation = 0x7f01000c;
		public static final int guidedActionsEntryAnimation = 0x7f01002a;
		public static final int guidedActionsListStyle = 0x7f01000f;
		public static final int guidedActionsSelectorDrawable = 0x7f01000b;
		public static final int guidedActionsSelectorHideAnimation = 0x7f01002c;
		public static final int guidedActionsSelectorShowAnimation = 0x7f01002b;
		public static final int guidedActionsSelectorStyle = 0x7f010024;
		public static final int guidedButtonActionsListStyle = 0x7f010011;
		public static final int guidedStepBackground = 0x7f010003;
		public static final int guidedStepEntryAnimation = 0x7f010025;
		public static final int guidedStepExitAnimation = 0x7f010026;
		public static final int guidedStepHeightWeight = 0x7f010001;
		public static final int guidedStepImeAppearingAnimation = 0x7f010004;
		public static final int guidedStepImeDisappearingAnimation = 0x7f010005;
		public static final int guidedStepReentryAnimation = 0x7f010027;
		public static final int guidedStepReturnAnimation = 0x7f010028;
		/**
		 * This holds 0x7f010000, the lowest value in the group. It is the first entry of
		 * Styleable.LeanbackGuidedStepTheme, which matches that array's index constant of 0.
		 */
		public static final int guidedStepTheme = 0x7f010000;
		public static final int guidedStepThemeFlag = 0x7f010002;
		public static final int guidedSubActionsListStyle = 0x7f010010;
		public static final int headerStyle = 0x7f010044;
		public static final int headersVerticalGridStyle = 0x7f010043;
		public static final int high_quality = 0x7f01008c;
		public static final int horizontalMargin = 0x7f010078;
		public static final int imageCardViewBadgeStyle = 0x7f010050;
		public static final int imageCardViewContentStyle = 0x7f01004f;
		public static final int imageCardViewImageStyle = 0x7f01004d;
		public static final int imageCardViewInfoAreaStyle = 0x7f010051;
		public static final int imageCardViewStyle = 0x7f01004c;
		public static final int imageCardViewTitleStyle = 0x7f01004e;
		public static final int infoAreaBackground = 0x7f01007d;
		public static final int infoVisibility = 0x7f01006e;
		public static final int itemsVerticalGridStyle = 0x7f010059;
		public static final int layoutManager = 0x7f010067;
		public static final int layout_viewType = 0x7f010073;
		public static final int lbImageCardViewType = 0x7f01007e;
		/**
		 * This holds 0x7f010097, the only value from this group in Styleable.lbSlide. The other
		 * three entries of that array start with 0x0101.
		 */
		public static final int lb_slideEdge = 0x7f010097;
		public static final int maintainLineSpacing = 0x7f010090;
		public static final int numberOfColumns = 0x7f010099;
		public static final int numberOfRows = 0x7f01007c;
		public static final int onboardingDescriptionStyle = 0x7f010034;
		public static final int onboardingHeaderStyle = 0x7f010032;
		public static final int onboardingLogoStyle = 0x7f010038;
		public static final int onboardingNavigatorContainerStyle = 0x7f010035;
		public static final int onboardingPageIndicatorStyle = 0x7f010036;
		public static final int onboardingStartButtonStyle = 0x7f010037;
		public static final int onboardingTheme = 0x7f010031;
		public static final int onboardingTitleStyle = 0x7f010033;
		public static final int overlayDimActiveLevel = 0x7f010065;
		public static final int overlayDimDimmedLevel = 0x7f010066;
		public static final int overlayDimMaskColor = 0x7f010064;
		public static final int pause = 0x7f010080;
		public static final int play = 0x7f01007f;
		public static final int playbackControlButtonLabelStyle = 0x7f010057;
		public static final int playbackControlsActionIcons = 0x7f010063;
		public static final int playbackControlsButtonStyle = 0x7f010056;
		public static final int playbackControlsIconHighlightColor = 0x7f010062;
		public static final int playbackControlsTimeStyle = 0x7f010058;
		public static final int playbackProgressPrimaryColor = 0x7f010061;
		public static final int repeat = 0x7f010089;
		public static final int repeat_one = 0x7f01008a;
		public static final int resizeTrigger = 0x7f01008e;
		public static final int resizedPaddingAdjustmentBottom = 0x7f010092;
		public static final int resizedPaddingAdjustmentTop = 0x7f010091;
		public static final int resizedTextSize = 0x7f01008f;
		public static final int reverseLayout = 0x7f010069;
		public static final int rewind = 0x7f010082;
		public static final int rowHeaderDockStyle = 0x7f010048;
		public static final int rowHeaderStyle = 0x7f010047;
		public static final int rowHeight = 0x7f01007b;
		public static final int rowHorizontalGridStyle = 0x7f010046;
		public static final int rowHoverCardDescriptionStyle = 0x7f01004a;
		public static final int rowHoverCardTitleStyle = 0x7f010049;
		public static final int rowsVerticalGridStyle = 0x7f010045;
		public static final int searchOrbBrightColor = 0x7f010096;
		public static final int searchOrbColor = 0x7f010095;
		public static final int searchOrbIcon = 0x7f010093;
		public static final int searchOrbIconColor = 0x7f010094;
		public static final int searchOrbViewStyle = 0x7f01005f;
		public static final int selectedAnimationDelay = 0x7f010070;
		public static final int selectedAnimationDuration = 0x7f010071;
		public static final int shuffle = 0x7f01008b;
		public static final int skip_next = 0x7f010083;
		public static final int skip_previous = 0x7f010084;
		public static final int spanCount = 0x7f010068;
		public static final int stackFromEnd = 0x7f01006a;
		public static final int thumb_down = 0x7f010088;
		public static final int thumb_down_outline = 0x7f010087;
		public static final int thumb_up = 0x7f010086;
		public static final int thumb_up_outline = 0x7f010085;
		/**
		 * This holds 0x7f010079, the last entry of Styleable.lbBaseGridView. The matching index
		 * constant there is 6.
		 */
		public static final int verticalMargin = 0x7f010079;
	}
	/**
	 * Holds 4 values with upper half 0x7f08 and lower halves 0x0000 to 0x0003, in listed order.
	 * Names with the same lb_voice_ prefix do not appear in StringRes, which uses the separate
	 * upper half 0x7f09.
	 */
	public static final class VoiceString {
		public static final int lb_voice_failure = 0x7f080000;
		public static final int lb_voice_no_input = 0x7f080001;
		public static final int lb_voice_open = 0x7f080002;
		public static final int lb_voice_success = 0x7f080003;
	}
	/**
	 * Holds 111 values with upper half 0x7f09 and lower halves 0x0000 to 0x006e. The order is by
	 * name, with three breaks. The lb_ strings from 0x0000 to 0x0021 and orb_search_action at
	 * 0x0022 come before the about_ strings in value. The crash_dialog_ and crash_toast_ entries
	 * jump to 0x0060 to 0x0064. The lb_guidedactions_ and lb_guidedstep_ strings that end in alpha
	 * or weight sit at 0x0065 to 0x006e.
	 */
	public static final class StringRes {
		/**
		 * This holds 0x0023. It is the first of the run that continues to xdisplay_upgrade_not_now
		 * at 0x005f, apart from the crash entries.
		 */
		public static final int about_acknowledgements_title = 0x7f090023;
		public static final int about_app_summary = 0x7f090024;
		public static final int about_privacy_title = 0x7f090025;
		public static final int about_terms_title = 0x7f090026;
		public static final int about_version_summary = 0x7f090027;
		public static final int about_version_title = 0x7f090028;
		public static final int app_name = 0x7f090029;
		public static final int app_title = 0x7f09002a;
		public static final int banner_connection_problem = 0x7f09002b;
		public static final int contact_chooser_title = 0x7f09002c;
		public static final int contact_mail_default_body = 0x7f09002d;
		public static final int contact_mail_default_body_client_device = 0x7f09002e;
		public static final int contact_mail_default_body_client_version = 0x7f09002f;
		public static final int contact_mail_default_body_description = 0x7f090030;
		public static final int contact_mail_default_body_streamer_os = 0x7f090031;
		public static final int contact_mail_default_body_streamer_version = 0x7f090032;
		public static final int continue_button = 0x7f090033;
		public static final int cracked_warn_cancel = 0x7f090034;
		public static final int cracked_warn_desc = 0x7f090035;
		public static final int cracked_warn_header = 0x7f090036;
		public static final int cracked_warn_ok = 0x7f090037;
		/**
		 * These five crash entries take 0x0060 to 0x0064, well above free_hint at 0x0038 on the
		 * line after them.
		 */
		public static final int crash_dialog_comment_prompt = 0x7f090060;
		public static final int crash_dialog_ok_toast = 0x7f090061;
		public static final int crash_dialog_text = 0x7f090062;
		public static final int crash_dialog_title = 0x7f090063;
		public static final int crash_toast_text = 0x7f090064;
		public static final int free_hint = 0x7f090038;
		public static final int free_timeout = 0x7f090039;
		public static final int help_item_1 = 0x7f09003a;
		public static final int help_item_2 = 0x7f09003b;
		public static final int help_title = 0x7f09003c;
		/**
		 * This holds 0x0000, the lowest value in the group, though it is listed after the crash
		 * entries.
		 */
		public static final int lb_control_display_fast_forward_multiplier = 0x7f090000;
		public static final int lb_control_display_rewind_multiplier = 0x7f090001;
		public static final int lb_date_separator = 0x7f090002;
		public static final int lb_guidedaction_continue_title = 0x7f090003;
		public static final int lb_guidedaction_finish_title = 0x7f090004;
		/**
		 * This starts the block from 0x0065 to 0x006e, ten values, which sits above every other
		 * string here. lb_onboarding_accessibility_next then drops back to 0x0005.
		 */
		public static final int lb_guidedactions_item_disabled_chevron_alpha = 0x7f090065;
		public static final int lb_guidedactions_item_disabled_description_text_alpha = 0x7f090066;
		public static final int lb_guidedactions_item_disabled_text_alpha = 0x7f090067;
		public static final int lb_guidedactions_item_enabled_chevron_alpha = 0x7f090068;
		public static final int lb_guidedactions_item_unselected_description_text_alpha = 0x7f090069;
		public static final int lb_guidedactions_item_unselected_text_alpha = 0x7f09006a;
		public static final int lb_guidedactions_width_weight = 0x7f09006b;
		public static final int lb_guidedactions_width_weight_two_panels = 0x7f09006c;
		public static final int lb_guidedstep_height_weight = 0x7f09006d;
		public static final int lb_guidedstep_height_weight_translucent = 0x7f09006e;
		public static final int lb_onboarding_accessibility_next = 0x7f090005;
		public static final int lb_onboarding_get_started = 0x7f090006;
		public static final int lb_playback_controls_closed_captioning_disable = 0x7f090007;
		public static final int lb_playback_controls_closed_captioning_enable = 0x7f090008;
		public static final int lb_playback_controls_fast_forward = 0x7f090009;
		public static final int lb_playback_controls_fast_forward_multiplier = 0x7f09000a;
		public static final int lb_playback_controls_high_quality_disable = 0x7f09000b;
		public static final int lb_playback_controls_high_quality_enable = 0x7f09000c;
		public static final int lb_playback_controls_more_actions = 0x7f09000d;
		public static final int lb_playback_controls_pause = 0x7f09000e;
		public static final int lb_playback_controls_play = 0x7f09000f;
		public static final int lb_playback_controls_repeat_all = 0x7f090010;
		public static final int lb_playback_controls_repeat_none = 0x7f090011;
		public static final int lb_playback_controls_repeat_one = 0x7f090012;
		public static final int lb_playback_controls_rewind = 0x7f090013;
		public static final int lb_playback_controls_rewind_multiplier = 0x7f090014;
		public static final int lb_playback_controls_shuffle_disable = 0x7f090015;
		public static final int lb_playback_controls_shuffle_enable = 0x7f090016;
		public static final int lb_playback_controls_skip_next = 0x7f090017;
		public static final int lb_playback_controls_skip_previous = 0x7f090018;
		public static final int lb_playback_controls_thumb_down = 0x7f090019;
		public static final int lb_playback_controls_thumb_down_outline = 0x7f09001a;
		public static final int lb_playback_controls_thumb_up = 0x7f09001b;
		public static final int lb_playback_controls_thumb_up_outline = 0x7f09001c;
		public static final int lb_search_bar_hint = 0x7f09001d;
		public static final int lb_search_bar_hint_speech = 0x7f09001e;
		public static final int lb_search_bar_hint_with_title = 0x7f09001f;
		public static final int lb_search_bar_hint_with_title_speech = 0x7f090020;
		public static final int lb_time_separator = 0x7f090021;
		public static final int notification_busy_content = 0x7f09003d;
		public static final int notification_busy_info = 0x7f09003e;
		public static final int notification_busy_title = 0x7f09003f;
		public static final int notification_ready_content = 0x7f090040;
		public static final int notification_ready_info = 0x7f090041;
		public static final int notification_ready_title = 0x7f090042;
		public static final int oobe_2nd_target = 0x7f090043;
		public static final int oobe_2nd_title = 0x7f090044;
		public static final int oobe_3rd_button1 = 0x7f090045;
		public static final int oobe_3rd_button2 = 0x7f090046;
		public static final int oobe_3rd_title = 0x7f090047;
		public static final int oobe_3rd_tracking = 0x7f090048;
		/**
		 * This holds 0x0022, right after lb_time_separator at 0x0021 and right before
		 * about_acknowledgements_title at 0x0023.
		 */
		public static final int orb_search_action = 0x7f090022;
		public static final int progress = 0x7f090049;
		public static final int rating_bad = 0x7f09004a;
		public static final int rating_bad_desc = 0x7f09004b;
		public static final int rating_good = 0x7f09004c;
		public static final int rating_good_desc = 0x7f09004d;
		public static final int rating_title = 0x7f09004e;
		public static final int session_quit_cancel = 0x7f09004f;
		public static final int session_quit_message = 0x7f090050;
		public static final int session_quit_ok = 0x7f090051;
		public static final int session_quit_title = 0x7f090052;
		public static final int settings_compatible_mode = 0x7f090053;
		public static final int settings_compatible_mode_summary = 0x7f090054;
		public static final int settings_device_name = 0x7f090055;
		public static final int settings_device_name_summary = 0x7f090056;
		public static final int settings_disable_screen_dim = 0x7f090057;
		public static final int settings_disable_screen_dim_summary = 0x7f090058;
		public static final int settings_enable_debug_log = 0x7f090059;
		public static final int settings_enable_debug_log_summary = 0x7f09005a;
		public static final int settings_header_about = 0x7f09005b;
		public static final int settings_header_preferences = 0x7f09005c;
		public static final int usb_debugging_message = 0x7f09005d;
		public static final int xdisplay_upgrade_button = 0x7f09005e;
		public static final int xdisplay_upgrade_not_now = 0x7f09005f;
	}
	/**
	 * Pairs int arrays with index constants. Each index constant starts with the name of one array
	 * and gives a position in that array. Where the rest of the name matches an Attr constant, the
	 * entry at that position equals that Attr value. For example,
	 * LeanbackGuidedStepTheme_guidanceBreadcrumbStyle is 9, and LeanbackGuidedStepTheme[9] is
	 * 0x7f010009, which is Attr.guidanceBreadcrumbStyle. Each array is sorted in ascending order.
	 */
	public static final class Styleable {
		/**
		 * Together the 49 indexes with this prefix cover 0 to 48 with no repeats, one for each
		 * entry of LeanbackGuidedStepTheme. A trace: guidanceEntryAnimation is 41, which is 0x29,
		 * so the entry is 0x7f010000 plus 0x29, giving 0x7f010029, which is
		 * Attr.guidanceEntryAnimation.
		 */
		public static final int LeanbackGuidedStepTheme_guidanceBreadcrumbStyle = 9;
		public static final int LeanbackGuidedStepTheme_guidanceContainerStyle = 6;
		public static final int LeanbackGuidedStepTheme_guidanceDescriptionStyle = 8;
		public static final int LeanbackGuidedStepTheme_guidanceEntryAnimation = 41;
		public static final int LeanbackGuidedStepTheme_guidanceIconStyle = 10;
		public static final int LeanbackGuidedStepTheme_guidanceTitleStyle = 7;
		/**
		 * The highest index in this array is 48 on guidedActionContentWidthNoIcon. That lands on
		 * the last entry, 0x7f010030, which equals Attr.guidedActionContentWidthNoIcon.
		 */
		public static final int LeanbackGuidedStepTheme_guidedActionCheckedAnimation = 45;
		public static final int LeanbackGuidedStepTheme_guidedActionContentWidth = 47;
		public static final int LeanbackGuidedStepTheme_guidedActionContentWidthNoIcon = 48;
		public static final int LeanbackGuidedStepTheme_guidedActionContentWidthWeight = 29;
		public static final int LeanbackGuidedStepTheme_guidedActionContentWidthWeightTwoPanels = 30;
		public static final int LeanbackGuidedStepTheme_guidedActionDescriptionMinLines = 33;
		public static final int LeanbackGuidedStepTheme_guidedActionDisabledChevronAlpha = 28;
		public static final int LeanbackGuidedStepTheme_guidedActionEnabledChevronAlpha = 27;
		public static final int LeanbackGuidedStepTheme_guidedActionItemCheckmarkStyle = 19;
		public static final int LeanbackGuidedStepTheme_guidedActionItemChevronStyle = 24;
		public static final int LeanbackGuidedStepTheme_guidedActionItemContainerStyle = 18;
		public static final int LeanbackGuidedStepTheme_guidedActionItemContentStyle = 21;
		public static final int LeanbackGuidedStepTheme_guidedActionItemDescriptionStyle = 23;
		public static final int LeanbackGuidedStepTheme_guidedActionItemIconStyle = 20;
		public static final int LeanbackGuidedStepTheme_guidedActionItemTitleStyle = 22;
		public static final int LeanbackGuidedStepTheme_guidedActionPressedAnimation = 25;
		public static final int LeanbackGuidedStepTheme_guidedActionTitleMaxLines = 32;
		public static final int LeanbackGuidedStepTheme_guidedActionTitleMinLines = 31;
		public static final int LeanbackGuidedStepTheme_guidedActionUncheckedAnimation = 46;
		public static final int LeanbackGuidedStepTheme_guidedActionUnpressedAnimation = 26;
		public static final int LeanbackGuidedStepTheme_guidedActionVerticalPadding = 34;
		public static final int LeanbackGuidedStepTheme_guidedActionsBackground = 13;
		public static final int LeanbackGuidedStepTheme_guidedActionsBackgroundDark = 14;
		public static final int LeanbackGuidedStepTheme_guidedActionsContainerStyle = 35;
		public static final int LeanbackGuidedStepTheme_guidedActionsElevation = 12;
		public static final int LeanbackGuidedStepTheme_guidedActionsEntryAnimation = 42;
		public static final int LeanbackGuidedStepTheme_guidedActionsListStyle = 15;
		public static final int LeanbackGuidedStepTheme_guidedActionsSelectorDrawable = 11;
		public static final int LeanbackGuidedStepTheme_guidedActionsSelectorHideAnimation = 44;
		public static final int LeanbackGuidedStepTheme_guidedActionsSelectorShowAnimation = 43;
		public static final int LeanbackGuidedStepTheme_guidedActionsSelectorStyle = 36;
		public static final int LeanbackGuidedStepTheme_guidedButtonActionsListStyle = 17;
		public static final int LeanbackGuidedStepTheme_guidedStepBackground = 3;
		public static final int LeanbackGuidedStepTheme_guidedStepEntryAnimation = 37;
		public static final int LeanbackGuidedStepTheme_guidedStepExitAnimation = 38;
		public static final int LeanbackGuidedStepTheme_guidedStepHeightWeight = 1;
		public static final int LeanbackGuidedStepTheme_guidedStepImeAppearingAnimation = 4;
		public static final int LeanbackGuidedStepTheme_guidedStepImeDisappearingAnimation = 5;
		public static final int LeanbackGuidedStepTheme_guidedStepReentryAnimation = 39;
		public static final int LeanbackGuidedStepTheme_guidedStepReturnAnimation = 40;
		public static final int LeanbackGuidedStepTheme_guidedStepTheme = 0;
		public static final int LeanbackGuidedStepTheme_guidedStepThemeFlag = 2;
		public static final int LeanbackGuidedStepTheme_guidedSubActionsListStyle = 16;
		/**
		 * The eight onboarding indexes cover 0 to 7. LeanbackOnboardingTheme starts at 0x7f010031,
		 * so index 7 on onboardingLogoStyle gives 0x7f010038, which is Attr.onboardingLogoStyle.
		 */
		public static final int LeanbackOnboardingTheme_onboardingDescriptionStyle = 3;
		public static final int LeanbackOnboardingTheme_onboardingHeaderStyle = 1;
		public static final int LeanbackOnboardingTheme_onboardingLogoStyle = 7;
		public static final int LeanbackOnboardingTheme_onboardingNavigatorContainerStyle = 4;
		public static final int LeanbackOnboardingTheme_onboardingPageIndicatorStyle = 5;
		public static final int LeanbackOnboardingTheme_onboardingStartButtonStyle = 6;
		public static final int LeanbackOnboardingTheme_onboardingTheme = 0;
		public static final int LeanbackOnboardingTheme_onboardingTitleStyle = 2;
		/**
		 * The LeanbackTheme array starts at 0x7f010039, so an entry is that base plus the index.
		 * Here 18 is 0x12, and 0x39 plus 0x12 is 0x4b, which gives 0x7f01004b, or
		 * Attr.baseCardViewStyle. The indexes run from 0 to 45 to match the array's 46 entries.
		 */
		public static final int LeanbackTheme_baseCardViewStyle = 18;
		public static final int LeanbackTheme_browsePaddingBottom = 3;
		public static final int LeanbackTheme_browsePaddingEnd = 1;
		public static final int LeanbackTheme_browsePaddingStart = 0;
		public static final int LeanbackTheme_browsePaddingTop = 2;
		public static final int LeanbackTheme_browseRowsFadingEdgeLength = 6;
		public static final int LeanbackTheme_browseRowsMarginStart = 4;
		public static final int LeanbackTheme_browseRowsMarginTop = 5;
		public static final int LeanbackTheme_browseTitleIconStyle = 8;
		public static final int LeanbackTheme_browseTitleTextStyle = 7;
		public static final int LeanbackTheme_browseTitleViewStyle = 9;
		public static final int LeanbackTheme_defaultBrandColor = 34;
		public static final int LeanbackTheme_defaultBrandColorDark = 35;
		public static final int LeanbackTheme_defaultSearchBrightColor = 37;
		public static final int LeanbackTheme_defaultSearchColor = 36;
		public static final int LeanbackTheme_defaultSearchIcon = 39;
		public static final int LeanbackTheme_detailsActionButtonStyle = 28;
		public static final int LeanbackTheme_detailsDescriptionBodyStyle = 27;
		public static final int LeanbackTheme_detailsDescriptionSubtitleStyle = 26;
		public static final int LeanbackTheme_detailsDescriptionTitleStyle = 25;
		public static final int LeanbackTheme_errorMessageStyle = 33;
		public static final int LeanbackTheme_headerStyle = 11;
		public static final int LeanbackTheme_headersVerticalGridStyle = 10;
		public static final int LeanbackTheme_imageCardViewBadgeStyle = 23;
		public static final int LeanbackTheme_imageCardViewContentStyle = 22;
		public static final int LeanbackTheme_imageCardViewImageStyle = 20;
		public static final int LeanbackTheme_imageCardViewInfoAreaStyle = 24;
		public static final int LeanbackTheme_imageCardViewStyle = 19;
		public static final int LeanbackTheme_imageCardViewTitleStyle = 21;
		public static final int LeanbackTheme_itemsVerticalGridStyle = 32;
		/**
		 * These two are the top of the range. Index 44 gives 0x7f010065 and index 45 gives
		 * 0x7f010066, which equal Attr.overlayDimActiveLevel and Attr.overlayDimDimmedLevel.
		 */
		public static final int LeanbackTheme_overlayDimActiveLevel = 44;
		public static final int LeanbackTheme_overlayDimDimmedLevel = 45;
		public static final int LeanbackTheme_overlayDimMaskColor = 43;
		public static final int LeanbackTheme_playbackControlButtonLabelStyle = 30;
		public static final int LeanbackTheme_playbackControlsActionIcons = 42;
		public static final int LeanbackTheme_playbackControlsButtonStyle = 29;
		public static final int LeanbackTheme_playbackControlsIconHighlightColor = 41;
		public static final int LeanbackTheme_playbackControlsTimeStyle = 31;
		public static final int LeanbackTheme_playbackProgressPrimaryColor = 40;
		public static final int LeanbackTheme_rowHeaderDockStyle = 15;
		public static final int LeanbackTheme_rowHeaderStyle = 14;
		public static final int LeanbackTheme_rowHorizontalGridStyle = 13;
		public static final int LeanbackTheme_rowHoverCardDescriptionStyle = 17;
		public static final int LeanbackTheme_rowHoverCardTitleStyle = 16;
		public static final int LeanbackTheme_rowsVerticalGridStyle = 12;
		public static final int LeanbackTheme_searchOrbViewStyle = 38;
		/**
		 * Index 0 points at 0x010100c4. That value has no matching Attr constant, which is why
		 * these indexes start at 1 for the Attr values: layoutManager, 1, gives 0x7f010067.
		 */
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_stackFromEnd = 4;
		/**
		 * This index belongs to lbBaseCardView_Layout, not lbBaseCardView, because the array is
		 * picked by the longest name that matches. Index 0 gives 0x7f010073 in
		 * lbBaseCardView_Layout, but it would give 0x7f01006b, which is cardForeground, in
		 * lbBaseCardView.
		 */
		public static final int lbBaseCardView_Layout_layout_viewType = 0;
		/**
		 * Eight lbBaseCardView indexes cover 0 to 7 over 0x7f01006b to 0x7f010072. For example,
		 * cardType is 2, which gives 0x7f01006d, or Attr.cardType.
		 */
		public static final int lbBaseCardView_activatedAnimationDuration = 7;
		public static final int lbBaseCardView_cardBackground = 1;
		public static final int lbBaseCardView_cardForeground = 0;
		public static final int lbBaseCardView_cardType = 2;
		public static final int lbBaseCardView_extraVisibility = 4;
		public static final int lbBaseCardView_infoVisibility = 3;
		public static final int lbBaseCardView_selectedAnimationDelay = 5;
		public static final int lbBaseCardView_selectedAnimationDuration = 6;
		/**
		 * Index 0 points at 0x010100af, which has no Attr counterpart. The Attr entries for this
		 * array fill indexes 1 to 6: focusOutFront at 1 gives 0x7f010074, and verticalMargin at 6
		 * gives 0x7f010079.
		 */
		public static final int lbBaseGridView_android_gravity = 0;
		public static final int lbBaseGridView_focusOutEnd = 2;
		public static final int lbBaseGridView_focusOutFront = 1;
		public static final int lbBaseGridView_focusOutSideEnd = 4;
		public static final int lbBaseGridView_focusOutSideStart = 3;
		public static final int lbBaseGridView_horizontalMargin = 5;
		public static final int lbBaseGridView_verticalMargin = 6;
		/**
		 * In lbDatePicker, the first two positions hold values that start with 0x0101, with
		 * minDate at 0 and maxDate at 1. Only index 2 holds an Attr value, 0x7f01007a, which is
		 * Attr.datePickerFormat.
		 */
		public static final int lbDatePicker_android_maxDate = 1;
		public static final int lbDatePicker_android_minDate = 0;
		public static final int lbDatePicker_datePickerFormat = 2;
		/**
		 * Both of these two-entry arrays are indexed 0 and 1. rowHeight at 0 and numberOfRows at 1
		 * give 0x7f01007b and 0x7f01007c. The next array, lbImageCardView, continues at
		 * 0x7f01007d.
		 */
		public static final int lbHorizontalGridView_numberOfRows = 1;
		public static final int lbHorizontalGridView_rowHeight = 0;
		public static final int lbImageCardView_infoAreaBackground = 0;
		public static final int lbImageCardView_lbImageCardViewType = 1;
		/**
		 * This array's 15 indexes cover 0 to 14, though they are listed by name. A trace:
		 * closed_captioning is 14, and 0x7f01007f plus 0x0e is 0x7f01008d, which is
		 * Attr.closed_captioning. The outline forms of the thumb icons sit one before their filled
		 * forms: thumb_up_outline is 6 and thumb_up is 7.
		 */
		public static final int lbPlaybackControlsActionIcons_closed_captioning = 14;
		public static final int lbPlaybackControlsActionIcons_fast_forward = 2;
		public static final int lbPlaybackControlsActionIcons_high_quality = 13;
		public static final int lbPlaybackControlsActionIcons_pause = 1;
		public static final int lbPlaybackControlsActionIcons_play = 0;
		public static final int lbPlaybackControlsActionIcons_repeat = 10;
		public static final int lbPlaybackControlsActionIcons_repeat_one = 11;
		public static final int lbPlaybackControlsActionIcons_rewind = 3;
		public static final int lbPlaybackControlsActionIcons_shuffle = 12;
		public static final int lbPlaybackControlsActionIcons_skip_next = 4;
		public static final int lbPlaybackControlsActionIcons_skip_previous = 5;
		public static final int lbPlaybackControlsActionIcons_thumb_down = 9;
		public static final int lbPlaybackControlsActionIcons_thumb_down_outline = 8;
		public static final int lbPlaybackControlsActionIcons_thumb_up = 7;
		public static final int lbPlaybackControlsActionIcons_thumb_up_outline = 6;
		/**
		 * These five indexes cover 0 to 4 over 0x7f01008e to 0x7f010092. For example,
		 * maintainLineSpacing is 2, which gives 0x7f010090.
		 */
		public static final int lbResizingTextView_maintainLineSpacing = 2;
		public static final int lbResizingTextView_resizeTrigger = 0;
		public static final int lbResizingTextView_resizedPaddingAdjustmentBottom = 4;
		public static final int lbResizingTextView_resizedPaddingAdjustmentTop = 3;
		public static final int lbResizingTextView_resizedTextSize = 1;
		/**
		 * The search-orb indexes cover 0 to 3 over 0x7f010093 to 0x7f010096. searchOrbIcon is
		 * first at 0, and searchOrbBrightColor is last at 3.
		 */
		public static final int lbSearchOrbView_searchOrbBrightColor = 3;
		public static final int lbSearchOrbView_searchOrbColor = 2;
		public static final int lbSearchOrbView_searchOrbIcon = 0;
		public static final int lbSearchOrbView_searchOrbIconColor = 1;
		/**
		 * In lbSlide, indexes 0 to 2 point at values that start with 0x0101 and have no Attr
		 * counterpart. Only lb_slideEdge, at 3, maps to an Attr value, 0x7f010097.
		 */
		public static final int lbSlide_android_duration = 1;
		public static final int lbSlide_android_interpolator = 0;
		public static final int lbSlide_android_startDelay = 2;
		public static final int lbSlide_lb_slideEdge = 3;
		/**
		 * The last two Attr values, 0x7f010098 and 0x7f010099, sit at indexes 0 and 1 of
		 * lbVerticalGridView.
		 */
		public static final int lbVerticalGridView_columnWidth = 0;
		public static final int lbVerticalGridView_numberOfColumns = 1;
		/**
		 * There are 49 entries, from 0x7f010000 to 0x7f010030, each exactly 1 above the one before
		 * it. So position n holds 0x7f010000 plus n. An array initializer is not a constant
		 * expression, so unlike the scalars above, readers share this one array object at run time
		 * and do not copy its values in.
		 */
		public static final int[] LeanbackGuidedStepTheme = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
				0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
				0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
				0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
				0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
				0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030};
		/**
		 * There are eight consecutive entries, 0x7f010031 to 0x7f010038. They start right where
		 * LeanbackGuidedStepTheme ends.
		 */
		public static final int[] LeanbackOnboardingTheme = {0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
				0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038};
		/**
		 * There are 46 consecutive entries, 0x7f010039 to 0x7f010066. The indexes with the
		 * LeanbackTheme_ prefix cover 0 to 45.
		 */
		public static final int[] LeanbackTheme = {0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
				0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
				0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,
				0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055,
				0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
				0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065,
				0x7f010066};
		/**
		 * There are five entries in ascending order: first one value that starts with 0x0101, then
		 * the four Attr values 0x7f010067 to 0x7f01006a.
		 */
		public static final int[] RecyclerView = {0x010100c4, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a};
		/**
		 * There are eight consecutive entries, 0x7f01006b to 0x7f010072, matching the eight
		 * lbBaseCardView_ indexes that cover 0 to 7.
		 */
		public static final int[] lbBaseCardView = {0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f,
				0x7f010070, 0x7f010071, 0x7f010072};
		/**
		 * This array has one entry, 0x7f010073, so its only valid index is 0.
		 */
		public static final int[] lbBaseCardView_Layout = {0x7f010073};
		/**
		 * There are seven entries: one value that starts with 0x0101 at index 0, then 0x7f010074
		 * to 0x7f010079 at indexes 1 to 6.
		 */
		public static final int[] lbBaseGridView = {0x010100af, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077,
				0x7f010078, 0x7f010079};
		/**
		 * There are three entries in ascending order. The two values that start with 0x0101 differ
		 * by exactly 1 and are followed by 0x7f01007a.
		 */
		public static final int[] lbDatePicker = {0x0101033f, 0x01010340, 0x7f01007a};
		/**
		 * There are two entries, 0x7f01007b and 0x7f01007c, for rowHeight and numberOfRows in that
		 * order.
		 */
		public static final int[] lbHorizontalGridView = {0x7f01007b, 0x7f01007c};
		/**
		 * There are two entries, 0x7f01007d and 0x7f01007e. lbImageCardView_infoAreaBackground is
		 * 0 and lbImageCardView_lbImageCardViewType is 1.
		 */
		public static final int[] lbImageCardView = {0x7f01007d, 0x7f01007e};
		/**
		 * There are fifteen consecutive entries, 0x7f01007f to 0x7f01008d. Here the order differs
		 * from the listed order of the index constants: play, pause, fast_forward and rewind come
		 * first, and high_quality and closed_captioning come last.
		 */
		public static final int[] lbPlaybackControlsActionIcons = {0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082,
				0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a,
				0x7f01008b, 0x7f01008c, 0x7f01008d};
		/**
		 * There are five consecutive entries, 0x7f01008e to 0x7f010092, indexed by the five
		 * lbResizingTextView_ constants from 0 to 4.
		 */
		public static final int[] lbResizingTextView = {0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092};
		/**
		 * There are four consecutive entries, 0x7f010093 to 0x7f010096, indexed 0 to 3.
		 */
		public static final int[] lbSearchOrbView = {0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096};
		/**
		 * There are four ascending entries: three values that start with 0x0101 and are not
		 * consecutive, then 0x7f010097. Only the last has an Attr counterpart.
		 */
		public static final int[] lbSlide = {0x01010141, 0x01010198, 0x010103e2, 0x7f010097};
		/**
		 * There are two entries, 0x7f010098 and 0x7f010099. They close the Attr range, so together
		 * the arrays account for all 154 Attr values with none left over.
		 */
		public static final int[] lbVerticalGridView = {0x7f010098, 0x7f010099};
	}
}
