/*
 * Holds the baseutils library's Android resource ids as int constants, grouped into nested classes
 * by resource kind: attributes, colors, drawables, view ids, layouts, mipmaps, one style and
 * styleable attribute sets. Every field is a static final constant, and every nested class has a
 * private constructor, so the classes act only as namespaces. The styleable arrays are built from
 * the attr constants. Each array is paired with int index constants that give each attribute's
 * position inside it, so a value read by position from a styled-attributes lookup can be matched
 * back to its attribute.
 */
package com.ixleno.baseutils;

public final class R {
	/**
	 * Private so that code outside R cannot create an instance; callers only read the static
	 * fields of the nested classes.
	 */
	private R() {
	}

    /**
     * Attribute ids, referenced by name from the styleable arrays below. Each is a compile-time
     * constant int, so Java copies the value into every class that uses it, and a changed id
     * reaches those callers only after they are recompiled.
     */
    public static final class attr {

        public static final int contentColor = 2130968872;

        public static final int contentSize = 2130968889;

        public static final int endColor = 2130969004;

        public static final int image = 2130969157;

        public static final int image_height = 2130969159;

        public static final int image_widget = 2130969160;

        public static final int pressEndColor = 2130969594;

        public static final int pressStartColor = 2130969595;

        public static final int pressTextColor = 2130969596;

        public static final int startColor = 2130969789;

        public static final int strokeColor = 2130969804;
        /**
         * A second run of constants starts here. Declaration order in this class has no effect,
         * because fields are read by name and only the styleable arrays below depend on ordering.
         */
        public static final int baselineColor = 2130968694;
        public static final int centerColor = 2130968748;
        public static final int contentMarginLeft = 2130968880;
        public static final int content_gravity = 2130968891;
        public static final int contents = 2130968892;
        public static final int indicatorRadius = 2130969168;
        public static final int invalidateTime = 2130969173;
        public static final int ios = 2130969174;
        public static final int isShowPress = 2130969189;
        public static final int itemSpacing = 2130969218;
        public static final int leftSwipe = 2130969309;
        public static final int left_bottom_radius = 2130969310;
        public static final int left_top_radius = 2130969311;
        public static final int maxValue = 2130969432;
        public static final int miv_border_color = 2130969448;
        public static final int miv_border_overlay = 2130969449;
        public static final int miv_border_width = 2130969450;
        public static final int miv_corner_radius = 2130969451;
        public static final int miv_fill_color = 2130969452;
        public static final int miv_rotate_angle = 2130969453;
        public static final int miv_sides = 2130969454;
        public static final int nts_active_color = 2130969511;
        public static final int nts_animation_duration = 2130969512;
        public static final int nts_bold = 2130969513;
        public static final int nts_color = 2130969514;
        public static final int nts_corners_radius = 2130969515;
        public static final int nts_factor = 2130969516;
        public static final int nts_gravity = 2130969517;
        public static final int nts_inactive_color = 2130969518;
        public static final int nts_size = 2130969519;
        public static final int nts_titles = 2130969520;
        public static final int nts_type = 2130969521;
        public static final int nts_typeface = 2130969522;
        public static final int nts_weight = 2130969523;
        public static final int radius = 2130969611;
        public static final int rectHeight = 2130969616;
        public static final int right_bottom_radius = 2130969629;
        public static final int right_top_radius = 2130969630;
        public static final int round_left_bottom_radius = 2130969634;
        public static final int round_left_top_radius = 2130969635;
        public static final int round_radius = 2130969636;
        public static final int round_right_bottom_radius = 2130969637;
        public static final int round_right_top_radius = 2130969638;
        public static final int selectedColor = 2130969659;
        public static final int space = 2130969702;
        public static final int swipeEnable = 2130969844;
        public static final int type = 2130970049;
        public static final int unselectedColor = 2130970051;
        public static final int vpi_orientation = 2130970064;
        public static final int vpi_rtl = 2130970065;
        public static final int vpi_slide_mode = 2130970066;
        public static final int vpi_slider_checked_color = 2130970067;
        public static final int vpi_slider_normal_color = 2130970068;
        public static final int vpi_slider_radius = 2130970069;
        public static final int vpi_style = 2130970070;
        public static final int waveColor = 2130970072;
        public static final int waveStokeWidth = 2130970077;

        private attr() {
        }
    }

    /**
     * Color resource ids. The int values are resource ids, not color values, and must be resolved
     * through the platform resources to get a color; names such as color_323232 are used as they
     * stand.
     */
    public static final class color {
		
		private color() {
		}

        public static final int bocop_dialog_bg = 2131099691;
        public static final int color_323232 = 2131099735;
        public static final int color_d8d8d8 = 2131099736;
        public static final int color_e84515 = 2131099737;
        public static final int color_transparent = 2131099738;
        public static final int gray = 2131099805;
        public static final int gray2 = 2131099806;
        public static final int pink = 2131100285;
        public static final int province_line_border = 2131100296;
        public static final int speed_line = 2131100316;
        public static final int speed_outline = 2131100317;
        public static final int speed_text = 2131100318;
        public static final int white = 2131100350;
    }

    /**
     * Drawable resource ids, resolved to images through the platform resources.
     */
    public static final class drawable {

		private drawable() {
		}

        public static final int circle_gray_head = 2131231382;
        public static final int wheel_bg = 2131232321;
        public static final int wheel_val = 2131232322;
    }

    /**
     * Id resources used by this library, kept under the class name ids; the values are not in
     * ascending order, so code must look them up by name.
     */
    public static final class ids {
		
		private ids() {
		}
		
		public static final int easy_progress_bar              = 2131362174;
		
		public static final int easy_progress_dialog_message   = 2131362175;
        public static final int dash = 2131362100;
        public static final int horizontal = 2131362338;
        public static final int line = 2131362453;
        public static final int normal = 2131362917;
        public static final int point = 2131362998;
        public static final int round_rect = 2131363077;
        public static final int rtl = 2131363080;
        public static final int scale = 2131363101;
        public static final int smooth = 2131363161;
        public static final int vertical = 2131363929;
        public static final int worm = 2131363965;
        public static final int bottom = 2131361980;
        public static final int btn1 = 2131361988;
        public static final int btn2 = 2131361989;
        public static final int btn3 = 2131361990;
        public static final int btn4 = 2131361991;
        public static final int btn5 = 2131361992;
        public static final int circle = 2131362042;
        public static final int color = 2131362060;
        public static final int top = 2131363294;
	}

	/**
	 * Layout resource ids, each naming a layout that can be inflated.
	 */
	public static final class layout {

		private layout() {
		}
		
        public static final int nim_easy_progress_dialog = 2131559331;
        public static final int test = 2131559379;
        public static final int view_listview_empty = 2131559404;
	}

	/**
	 * Mipmap resource ids for icons and images.
	 */
	public static final class mipmap {

		private mipmap() {
		}

        public static final int clear = 2131689521;
        public static final int icon_defult_head = 2131689864;
        public static final int icon_defult_personal = 2131689866;
        public static final int icon_defult_pic = 2131689867;
        public static final int icon_edittext_clear = 2131689887;
        public static final int loading = 2131690186;
        public static final int nim_dialog_toast_bg = 2131690259;
	}
	
	/**
	 * A single style resource id.
	 */
	public static final class style {

		private style() {
		}

        public static final int easy_dialog_style = 2131952729;
    }
	
	/**
	 * Attribute sets for custom views. Each int[] lists attr ids and is passed as a whole when
	 * styled attributes are read, and the Name_attr constants after it give each attribute's slot
	 * in that array and in the values returned. In every array here the ids appear in ascending
	 * numeric order, so inserting a new attr in its sorted place shifts the index of each entry
	 * after it, and those index constants must move with it.
	 */
	public static final class styleable {
        private styleable() {
		}
		
		/**
		 * Twenty-two entries, indexes 0 to 21. The first 21 are named attr constants, and the last
		 * is a literal id, 2130969805, that has no constant in the attr class but still sits in
		 * ascending order after strokeColor (2130969804).
		 */
		public static final int[] gradientView            = { 
				R.attr.centerColor,
				R.attr.contentColor,
				R.attr.contentMarginLeft,
				R.attr.contentSize,
				R.attr.content_gravity,
				R.attr.contents,
				R.attr.endColor,
				R.attr.image,
				R.attr.image_height,
				R.attr.image_widget,
				R.attr.isShowPress,
				R.attr.left_bottom_radius,
				R.attr.left_top_radius,
				R.attr.pressEndColor,
				R.attr.pressStartColor,
				R.attr.pressTextColor,
				R.attr.radius,
				R.attr.right_bottom_radius,
				R.attr.right_top_radius,
				R.attr.startColor,
				R.attr.strokeColor,
                2130969805,
		};

		/**
		 * Index constants for gradientView, each equal to its attribute's position in the array;
		 * for example, gradientView_radius is 16 and gradientView[16] is R.attr.radius.
		 */
		public static final int gradientView_centerColor              = 0;
		
		public static final int gradientView_contentColor             = 1;

        public static final int gradientView_contentMarginLeft = 2;

        public static final int gradientView_contentSize = 3;

        public static final int gradientView_content_gravity = 4;

        public static final int gradientView_contents = 5;

        public static final int gradientView_endColor = 6;

        public static final int gradientView_image = 7;

        public static final int gradientView_image_height = 8;

        public static final int gradientView_image_widget = 9;

        public static final int gradientView_isShowPress = 10;

        public static final int gradientView_left_bottom_radius = 11;

        public static final int gradientView_left_top_radius = 12;

        public static final int gradientView_pressEndColor = 13;

        public static final int gradientView_pressStartColor = 14;

        public static final int gradientView_pressTextColor = 15;

        public static final int gradientView_radius = 16;

        public static final int gradientView_right_bottom_radius = 17;

        public static final int gradientView_right_top_radius = 18;

        public static final int gradientView_startColor = 19;

        public static final int gradientView_strokeColor = 20;

		/**
		 * Selects slot 21, the final literal id in gradientView, so it is the only gradientView
		 * index with no matching constant in attr.
		 */
		public static final int gradientView_strokeSize               = 21;

        /**
         * Seven vpi_ attributes in ascending id order, indexed 0 to 6 by the constants that
         * follow.
         */
        public static final int[] IndicatorView = {
                R.attr.vpi_orientation,
                R.attr.vpi_rtl,
                R.attr.vpi_slide_mode,
                R.attr.vpi_slider_checked_color,
                R.attr.vpi_slider_normal_color,
                R.attr.vpi_slider_radius,
                R.attr.vpi_style,
        };

        /**
         * Each index matches array position; for example, position 3 reads
         * vpi_slider_checked_color, the fourth entry of IndicatorView.
         */
        public static final int IndicatorView_vpi_orientation = 0;
        public static final int IndicatorView_vpi_rtl = 1;
        public static final int IndicatorView_vpi_slide_mode = 2;
        public static final int IndicatorView_vpi_slider_checked_color = 3;
        public static final int IndicatorView_vpi_slider_normal_color = 4;
        public static final int IndicatorView_vpi_slider_radius = 5;
        public static final int IndicatorView_vpi_style = 6;

        /**
         * Five attributes with no shared name prefix, ordered by id, which here happens to match
         * alphabetical order.
         */
        public static final int[] IndicatorViewV2 = {
                R.attr.indicatorRadius,
                R.attr.itemSpacing,
                R.attr.rectHeight,
                R.attr.selectedColor,
                R.attr.unselectedColor,
        };

        /**
         * unselectedColor is last at index 4 because its id, 2130970051, is the largest in the
         * set.
         */
        public static final int IndicatorViewV2_indicatorRadius = 0;
        public static final int IndicatorViewV2_itemSpacing = 1;
        public static final int IndicatorViewV2_rectHeight = 2;
        public static final int IndicatorViewV2_selectedColor = 3;
        public static final int IndicatorViewV2_unselectedColor = 4;

        /**
         * Eight entries: the seven miv_ attributes followed by type, whose id 2130970049 is larger
         * than any miv_ id and so comes last.
         */
        public static final int[] MultiImageView = {
                R.attr.miv_border_color,
                R.attr.miv_border_overlay,
                R.attr.miv_border_width,
                R.attr.miv_corner_radius,
                R.attr.miv_fill_color,
                R.attr.miv_rotate_angle,
                R.attr.miv_sides,
                R.attr.type,
        };

        public static final int MultiImageView_miv_border_color = 0;
        public static final int MultiImageView_miv_border_overlay = 1;
        public static final int MultiImageView_miv_border_width = 2;
        public static final int MultiImageView_miv_corner_radius = 3;
        public static final int MultiImageView_miv_fill_color = 4;
        public static final int MultiImageView_miv_rotate_angle = 5;
        public static final int MultiImageView_miv_sides = 6;
        /**
         * Index 7 reads the shared type attribute, which has no miv_ prefix.
         */
        public static final int MultiImageView_type = 7;

        /**
         * Thirteen nts_ attributes in ascending id order, indexed 0 to 12.
         */
        public static final int[] NavigationTabStrip = {
                R.attr.nts_active_color,
                R.attr.nts_animation_duration,
                R.attr.nts_bold,
                R.attr.nts_color,
                R.attr.nts_corners_radius,
                R.attr.nts_factor,
                R.attr.nts_gravity,
                R.attr.nts_inactive_color,
                R.attr.nts_size,
                R.attr.nts_titles,
                R.attr.nts_type,
                R.attr.nts_typeface,
                R.attr.nts_weight,
        };

        /**
         * Each index matches the entry's position; for instance, nts_titles at 9 is the tenth
         * entry.
         */
        public static final int NavigationTabStrip_nts_active_color = 0;
        public static final int NavigationTabStrip_nts_animation_duration = 1;
        public static final int NavigationTabStrip_nts_bold = 2;
        public static final int NavigationTabStrip_nts_color = 3;
        public static final int NavigationTabStrip_nts_corners_radius = 4;
        public static final int NavigationTabStrip_nts_factor = 5;
        public static final int NavigationTabStrip_nts_gravity = 6;
        public static final int NavigationTabStrip_nts_inactive_color = 7;
        public static final int NavigationTabStrip_nts_size = 8;
        public static final int NavigationTabStrip_nts_titles = 9;
        public static final int NavigationTabStrip_nts_type = 10;
        public static final int NavigationTabStrip_nts_typeface = 11;
        public static final int NavigationTabStrip_nts_weight = 12;

        /**
         * Five round_ corner-radius attributes, indexed 0 to 4, separate from the left_ and right_
         * radius attributes used by gradientView.
         */
        public static final int[] RoundCornerImageView = {
                R.attr.round_left_bottom_radius,
                R.attr.round_left_top_radius,
                R.attr.round_radius,
                R.attr.round_right_bottom_radius,
                R.attr.round_right_top_radius,
        };

        public static final int RoundCornerImageView_round_left_bottom_radius = 0;
        public static final int RoundCornerImageView_round_left_top_radius = 1;
        public static final int RoundCornerImageView_round_radius = 2;
        public static final int RoundCornerImageView_round_right_bottom_radius = 3;
        public static final int RoundCornerImageView_round_right_top_radius = 4;

        /**
         * Three attributes; ios comes first because its id, 2130969174, is the smallest of the
         * three.
         */
        public static final int[] SwipeMenuLayout = {
                R.attr.ios,
                R.attr.leftSwipe,
                R.attr.swipeEnable,
        };

        /**
         * Indexes 0 to 2 follow the array order: ios, leftSwipe, swipeEnable.
         */
        public static final int SwipeMenuLayout_ios = 0;
        public static final int SwipeMenuLayout_leftSwipe = 1;
        public static final int SwipeMenuLayout_swipeEnable = 2;

        /**
         * Six attributes ordered by id, from baselineColor (2130968694) up to waveStokeWidth
         * (2130970077).
         */
        public static final int[] WaveView = {
                R.attr.baselineColor,
                R.attr.invalidateTime,
                R.attr.maxValue,
                R.attr.space,
                R.attr.waveColor,
                R.attr.waveStokeWidth,
        };

        /**
         * WaveView_space is 3 because space is the fourth entry of WaveView.
         */
        public static final int WaveView_baselineColor = 0;
        public static final int WaveView_invalidateTime = 1;
        public static final int WaveView_maxValue = 2;
        public static final int WaveView_space = 3;
        public static final int WaveView_waveColor = 4;
        public static final int WaveView_waveStokeWidth = 5;
	}
}
