package androidx.fragment;

public final class R {
    public static final class attr {
        public final static int alpha = com.star.union.elvator.R.attr.alpha;
        public final static int coordinatorLayoutStyle = com.star.union.elvator.R.attr.coordinatorLayoutStyle;
        public final static int font = com.star.union.elvator.R.attr.font;
        public final static int fontProviderAuthority = com.star.union.elvator.R.attr.fontProviderAuthority;
        public final static int fontProviderCerts = com.star.union.elvator.R.attr.fontProviderCerts;
        public final static int fontProviderFetchStrategy = com.star.union.elvator.R.attr.fontProviderFetchStrategy;
        public final static int fontProviderFetchTimeout = com.star.union.elvator.R.attr.fontProviderFetchTimeout;
        public final static int fontProviderPackage = com.star.union.elvator.R.attr.fontProviderPackage;
        public final static int fontProviderQuery = com.star.union.elvator.R.attr.fontProviderQuery;
        public final static int fontStyle = com.star.union.elvator.R.attr.fontStyle;
        public final static int fontVariationSettings = com.star.union.elvator.R.attr.fontVariationSettings;
        public final static int fontWeight = com.star.union.elvator.R.attr.fontWeight;
        public final static int keylines = com.star.union.elvator.R.attr.keylines;
        public final static int layout_anchor = com.star.union.elvator.R.attr.layout_anchor;
        public final static int layout_anchorGravity = com.star.union.elvator.R.attr.layout_anchorGravity;
        public final static int layout_behavior = com.star.union.elvator.R.attr.layout_behavior;
        public final static int layout_dodgeInsetEdges = com.star.union.elvator.R.attr.layout_dodgeInsetEdges;
        public final static int layout_insetEdge = com.star.union.elvator.R.attr.layout_insetEdge;
        public final static int layout_keyline = com.star.union.elvator.R.attr.layout_keyline;
        public final static int statusBarBackground = com.star.union.elvator.R.attr.statusBarBackground;
        public final static int ttcIndex = com.star.union.elvator.R.attr.ttcIndex;
    }
    public static final class color {
        public final static int notification_action_color_filter = com.star.union.elvator.R.color.notification_action_color_filter;
        public final static int notification_icon_bg_color = com.star.union.elvator.R.color.notification_icon_bg_color;
        public final static int ripple_material_light = com.star.union.elvator.R.color.ripple_material_light;
        public final static int secondary_text_default_material_light = com.star.union.elvator.R.color.secondary_text_default_material_light;
    }
    public static final class dimen {
        public final static int compat_button_inset_horizontal_material = com.star.union.elvator.R.dimen.compat_button_inset_horizontal_material;
        public final static int compat_button_inset_vertical_material = com.star.union.elvator.R.dimen.compat_button_inset_vertical_material;
        public final static int compat_button_padding_horizontal_material = com.star.union.elvator.R.dimen.compat_button_padding_horizontal_material;
        public final static int compat_button_padding_vertical_material = com.star.union.elvator.R.dimen.compat_button_padding_vertical_material;
        public final static int compat_control_corner_material = com.star.union.elvator.R.dimen.compat_control_corner_material;
        public final static int compat_notification_large_icon_max_height = com.star.union.elvator.R.dimen.compat_notification_large_icon_max_height;
        public final static int compat_notification_large_icon_max_width = com.star.union.elvator.R.dimen.compat_notification_large_icon_max_width;
        public final static int notification_action_icon_size = com.star.union.elvator.R.dimen.notification_action_icon_size;
        public final static int notification_action_text_size = com.star.union.elvator.R.dimen.notification_action_text_size;
        public final static int notification_big_circle_margin = com.star.union.elvator.R.dimen.notification_big_circle_margin;
        public final static int notification_content_margin_start = com.star.union.elvator.R.dimen.notification_content_margin_start;
        public final static int notification_large_icon_height = com.star.union.elvator.R.dimen.notification_large_icon_height;
        public final static int notification_large_icon_width = com.star.union.elvator.R.dimen.notification_large_icon_width;
        public final static int notification_main_column_padding_top = com.star.union.elvator.R.dimen.notification_main_column_padding_top;
        public final static int notification_media_narrow_margin = com.star.union.elvator.R.dimen.notification_media_narrow_margin;
        public final static int notification_right_icon_size = com.star.union.elvator.R.dimen.notification_right_icon_size;
        public final static int notification_right_side_padding_top = com.star.union.elvator.R.dimen.notification_right_side_padding_top;
        public final static int notification_small_icon_background_padding = com.star.union.elvator.R.dimen.notification_small_icon_background_padding;
        public final static int notification_small_icon_size_as_large = com.star.union.elvator.R.dimen.notification_small_icon_size_as_large;
        public final static int notification_subtext_size = com.star.union.elvator.R.dimen.notification_subtext_size;
        public final static int notification_top_pad = com.star.union.elvator.R.dimen.notification_top_pad;
        public final static int notification_top_pad_large_text = com.star.union.elvator.R.dimen.notification_top_pad_large_text;
    }
    public static final class drawable {
        public final static int notification_action_background = com.star.union.elvator.R.drawable.notification_action_background;
        public final static int notification_bg = com.star.union.elvator.R.drawable.notification_bg;
        public final static int notification_bg_low = com.star.union.elvator.R.drawable.notification_bg_low;
        public final static int notification_bg_low_normal = com.star.union.elvator.R.drawable.notification_bg_low_normal;
        public final static int notification_bg_low_pressed = com.star.union.elvator.R.drawable.notification_bg_low_pressed;
        public final static int notification_bg_normal = com.star.union.elvator.R.drawable.notification_bg_normal;
        public final static int notification_bg_normal_pressed = com.star.union.elvator.R.drawable.notification_bg_normal_pressed;
        public final static int notification_icon_background = com.star.union.elvator.R.drawable.notification_icon_background;
        public final static int notification_template_icon_bg = com.star.union.elvator.R.drawable.notification_template_icon_bg;
        public final static int notification_template_icon_low_bg = com.star.union.elvator.R.drawable.notification_template_icon_low_bg;
        public final static int notification_tile_bg = com.star.union.elvator.R.drawable.notification_tile_bg;
        public final static int notify_panel_notification_icon_bg = com.star.union.elvator.R.drawable.notify_panel_notification_icon_bg;
    }
    public static final class id {
        public final static int action_container = com.star.union.elvator.R.id.action_container;
        public final static int action_divider = com.star.union.elvator.R.id.action_divider;
        public final static int action_image = com.star.union.elvator.R.id.action_image;
        public final static int action_text = com.star.union.elvator.R.id.action_text;
        public final static int actions = com.star.union.elvator.R.id.actions;
        public final static int async = com.star.union.elvator.R.id.async;
        public final static int blocking = com.star.union.elvator.R.id.blocking;
        public final static int bottom = com.star.union.elvator.R.id.bottom;
        public final static int chronometer = com.star.union.elvator.R.id.chronometer;
        public final static int end = com.star.union.elvator.R.id.end;
        public final static int forever = com.star.union.elvator.R.id.forever;
        public final static int icon = com.star.union.elvator.R.id.icon;
        public final static int icon_group = com.star.union.elvator.R.id.icon_group;
        public final static int info = com.star.union.elvator.R.id.info;
        public final static int italic = com.star.union.elvator.R.id.italic;
        public final static int left = com.star.union.elvator.R.id.left;
        public final static int line1 = com.star.union.elvator.R.id.line1;
        public final static int line3 = com.star.union.elvator.R.id.line3;
        public final static int none = com.star.union.elvator.R.id.none;
        public final static int normal = com.star.union.elvator.R.id.normal;
        public final static int notification_background = com.star.union.elvator.R.id.notification_background;
        public final static int notification_main_column = com.star.union.elvator.R.id.notification_main_column;
        public final static int notification_main_column_container = com.star.union.elvator.R.id.notification_main_column_container;
        public final static int right = com.star.union.elvator.R.id.right;
        public final static int right_icon = com.star.union.elvator.R.id.right_icon;
        public final static int right_side = com.star.union.elvator.R.id.right_side;
        public final static int start = com.star.union.elvator.R.id.start;
        public final static int tag_transition_group = com.star.union.elvator.R.id.tag_transition_group;
        public final static int tag_unhandled_key_event_manager = com.star.union.elvator.R.id.tag_unhandled_key_event_manager;
        public final static int tag_unhandled_key_listeners = com.star.union.elvator.R.id.tag_unhandled_key_listeners;
        public final static int text = com.star.union.elvator.R.id.text;
        public final static int text2 = com.star.union.elvator.R.id.text2;
        public final static int time = com.star.union.elvator.R.id.time;
        public final static int title = com.star.union.elvator.R.id.title;
        public final static int top = com.star.union.elvator.R.id.top;
    }
    public static final class integer {
        public final static int status_bar_notification_info_maxnum = com.star.union.elvator.R.integer.status_bar_notification_info_maxnum;
    }
    public static final class layout {
        public final static int notification_action = com.star.union.elvator.R.layout.notification_action;
        public final static int notification_action_tombstone = com.star.union.elvator.R.layout.notification_action_tombstone;
        public final static int notification_template_custom_big = com.star.union.elvator.R.layout.notification_template_custom_big;
        public final static int notification_template_icon_group = com.star.union.elvator.R.layout.notification_template_icon_group;
        public final static int notification_template_part_chronometer = com.star.union.elvator.R.layout.notification_template_part_chronometer;
        public final static int notification_template_part_time = com.star.union.elvator.R.layout.notification_template_part_time;
    }
    public static final class string {
        public final static int status_bar_notification_info_overflow = com.star.union.elvator.R.string.status_bar_notification_info_overflow;
    }
    public static final class style {
        public final static int TextAppearance_Compat_Notification = com.star.union.elvator.R.style.TextAppearance_Compat_Notification;
        public final static int TextAppearance_Compat_Notification_Info = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Info;
        public final static int TextAppearance_Compat_Notification_Line2 = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Line2;
        public final static int TextAppearance_Compat_Notification_Time = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Time;
        public final static int TextAppearance_Compat_Notification_Title = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Title;
        public final static int Widget_Compat_NotificationActionContainer = com.star.union.elvator.R.style.Widget_Compat_NotificationActionContainer;
        public final static int Widget_Compat_NotificationActionText = com.star.union.elvator.R.style.Widget_Compat_NotificationActionText;
        public final static int Widget_Support_CoordinatorLayout = com.star.union.elvator.R.style.Widget_Support_CoordinatorLayout;
    }
    public static final class styleable {
        public static final int[] ColorStateListItem = com.star.union.elvator.R.styleable.ColorStateListItem;
        public static final int ColorStateListItem_android_alpha = com.star.union.elvator.R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color = com.star.union.elvator.R.styleable.ColorStateListItem_android_color;
        public static final int ColorStateListItem_alpha = com.star.union.elvator.R.styleable.ColorStateListItem_alpha;
        public static final int[] CoordinatorLayout = com.star.union.elvator.R.styleable.CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline = com.star.union.elvator.R.styleable.CoordinatorLayout_Layout_layout_keyline;
        public static final int CoordinatorLayout_keylines = com.star.union.elvator.R.styleable.CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground = com.star.union.elvator.R.styleable.CoordinatorLayout_statusBarBackground;
        public static final int[] FontFamily = com.star.union.elvator.R.styleable.FontFamily;
        public static final int[] FontFamilyFont = com.star.union.elvator.R.styleable.FontFamilyFont;
        public static final int FontFamilyFont_android_font = com.star.union.elvator.R.styleable.FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle = com.star.union.elvator.R.styleable.FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings = com.star.union.elvator.R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight = com.star.union.elvator.R.styleable.FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex = com.star.union.elvator.R.styleable.FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font = com.star.union.elvator.R.styleable.FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle = com.star.union.elvator.R.styleable.FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings = com.star.union.elvator.R.styleable.FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight = com.star.union.elvator.R.styleable.FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex = com.star.union.elvator.R.styleable.FontFamilyFont_ttcIndex;
        public static final int FontFamily_fontProviderAuthority = com.star.union.elvator.R.styleable.FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts = com.star.union.elvator.R.styleable.FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy = com.star.union.elvator.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout = com.star.union.elvator.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage = com.star.union.elvator.R.styleable.FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery = com.star.union.elvator.R.styleable.FontFamily_fontProviderQuery;
        public static final int[] GradientColor = com.star.union.elvator.R.styleable.GradientColor;
        public static final int GradientColor_android_centerColor = com.star.union.elvator.R.styleable.GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX = com.star.union.elvator.R.styleable.GradientColor_android_centerX;
        public static final int GradientColor_android_centerY = com.star.union.elvator.R.styleable.GradientColor_android_centerY;
        public static final int GradientColor_android_endColor = com.star.union.elvator.R.styleable.GradientColor_android_endColor;
        public static final int GradientColor_android_endX = com.star.union.elvator.R.styleable.GradientColor_android_endX;
        public static final int GradientColor_android_endY = com.star.union.elvator.R.styleable.GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius = com.star.union.elvator.R.styleable.GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor = com.star.union.elvator.R.styleable.GradientColor_android_startColor;
        public static final int GradientColor_android_startX = com.star.union.elvator.R.styleable.GradientColor_android_startX;
        public static final int GradientColor_android_startY = com.star.union.elvator.R.styleable.GradientColor_android_startY;
        public static final int GradientColor_android_tileMode = com.star.union.elvator.R.styleable.GradientColor_android_tileMode;
        public static final int GradientColor_android_type = com.star.union.elvator.R.styleable.GradientColor_android_type;
        public static final int[] GradientColorItem = com.star.union.elvator.R.styleable.GradientColorItem;
        public static final int GradientColorItem_android_color = com.star.union.elvator.R.styleable.GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset = com.star.union.elvator.R.styleable.GradientColorItem_android_offset;
    };
}
