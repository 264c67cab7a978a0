package androidx.vectordrawable;

public final class R {
    public static final class attr {
        public static final int alpha = com.star.union.elvator.R.attr.alpha;
        public static final int font = com.star.union.elvator.R.attr.font;
        public static final int fontProviderAuthority = com.star.union.elvator.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = com.star.union.elvator.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = com.star.union.elvator.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = com.star.union.elvator.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = com.star.union.elvator.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = com.star.union.elvator.R.attr.fontProviderQuery;
        public static final int fontStyle = com.star.union.elvator.R.attr.fontStyle;
        public static final int fontVariationSettings = com.star.union.elvator.R.attr.fontVariationSettings;
        public static final int fontWeight = com.star.union.elvator.R.attr.fontWeight;
        public static final int ttcIndex = com.star.union.elvator.R.attr.ttcIndex;
    }

    public static final class color {
        public static final int notification_action_color_filter = com.star.union.elvator.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = com.star.union.elvator.R.color.notification_icon_bg_color;
        public static final int ripple_material_light = com.star.union.elvator.R.color.ripple_material_light;
        public static final int secondary_text_default_material_light = com.star.union.elvator.R.color.secondary_text_default_material_light;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = com.star.union.elvator.R.dimen.compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material = com.star.union.elvator.R.dimen.compat_button_inset_vertical_material;
        public static final int compat_button_padding_horizontal_material = com.star.union.elvator.R.dimen.compat_button_padding_horizontal_material;
        public static final int compat_button_padding_vertical_material = com.star.union.elvator.R.dimen.compat_button_padding_vertical_material;
        public static final int compat_control_corner_material = com.star.union.elvator.R.dimen.compat_control_corner_material;
        public static final int compat_notification_large_icon_max_height = com.star.union.elvator.R.dimen.compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width = com.star.union.elvator.R.dimen.compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = com.star.union.elvator.R.dimen.notification_action_icon_size;
        public static final int notification_action_text_size = com.star.union.elvator.R.dimen.notification_action_text_size;
        public static final int notification_big_circle_margin = com.star.union.elvator.R.dimen.notification_big_circle_margin;
        public static final int notification_content_margin_start = com.star.union.elvator.R.dimen.notification_content_margin_start;
        public static final int notification_large_icon_height = com.star.union.elvator.R.dimen.notification_large_icon_height;
        public static final int notification_large_icon_width = com.star.union.elvator.R.dimen.notification_large_icon_width;
        public static final int notification_main_column_padding_top = com.star.union.elvator.R.dimen.notification_main_column_padding_top;
        public static final int notification_media_narrow_margin = com.star.union.elvator.R.dimen.notification_media_narrow_margin;
        public static final int notification_right_icon_size = com.star.union.elvator.R.dimen.notification_right_icon_size;
        public static final int notification_right_side_padding_top = com.star.union.elvator.R.dimen.notification_right_side_padding_top;
        public static final int notification_small_icon_background_padding = com.star.union.elvator.R.dimen.notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large = com.star.union.elvator.R.dimen.notification_small_icon_size_as_large;
        public static final int notification_subtext_size = com.star.union.elvator.R.dimen.notification_subtext_size;
        public static final int notification_top_pad = com.star.union.elvator.R.dimen.notification_top_pad;
        public static final int notification_top_pad_large_text = com.star.union.elvator.R.dimen.notification_top_pad_large_text;
    }

    public static final class drawable {
        public static final int notification_action_background = com.star.union.elvator.R.drawable.notification_action_background;
        public static final int notification_bg = com.star.union.elvator.R.drawable.notification_bg;
        public static final int notification_bg_low = com.star.union.elvator.R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = com.star.union.elvator.R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = com.star.union.elvator.R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = com.star.union.elvator.R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = com.star.union.elvator.R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = com.star.union.elvator.R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = com.star.union.elvator.R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = com.star.union.elvator.R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = com.star.union.elvator.R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = com.star.union.elvator.R.drawable.notify_panel_notification_icon_bg;
    }

    public static final class id {
        public static final int action_container = com.star.union.elvator.R.id.action_container;
        public static final int action_divider = com.star.union.elvator.R.id.action_divider;
        public static final int action_image = com.star.union.elvator.R.id.action_image;
        public static final int action_text = com.star.union.elvator.R.id.action_text;
        public static final int actions = com.star.union.elvator.R.id.actions;
        public static final int async = com.star.union.elvator.R.id.async;
        public static final int blocking = com.star.union.elvator.R.id.blocking;
        public static final int chronometer = com.star.union.elvator.R.id.chronometer;
        public static final int forever = com.star.union.elvator.R.id.forever;
        public static final int icon = com.star.union.elvator.R.id.icon;
        public static final int icon_group = com.star.union.elvator.R.id.icon_group;
        public static final int info = com.star.union.elvator.R.id.info;
        public static final int italic = com.star.union.elvator.R.id.italic;
        public static final int line1 = com.star.union.elvator.R.id.line1;
        public static final int line3 = com.star.union.elvator.R.id.line3;
        public static final int normal = com.star.union.elvator.R.id.normal;
        public static final int notification_background = com.star.union.elvator.R.id.notification_background;
        public static final int notification_main_column = com.star.union.elvator.R.id.notification_main_column;
        public static final int notification_main_column_container = com.star.union.elvator.R.id.notification_main_column_container;
        public static final int right_icon = com.star.union.elvator.R.id.right_icon;
        public static final int right_side = com.star.union.elvator.R.id.right_side;
        public static final int tag_transition_group = com.star.union.elvator.R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager = com.star.union.elvator.R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners = com.star.union.elvator.R.id.tag_unhandled_key_listeners;
        public static final int text = com.star.union.elvator.R.id.text;
        public static final int text2 = com.star.union.elvator.R.id.text2;
        public static final int time = com.star.union.elvator.R.id.time;
        public static final int title = com.star.union.elvator.R.id.title;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = com.star.union.elvator.R.integer.status_bar_notification_info_maxnum;
    }

    public static final class layout {
        public static final int notification_action = com.star.union.elvator.R.layout.notification_action;
        public static final int notification_action_tombstone = com.star.union.elvator.R.layout.notification_action_tombstone;
        public static final int notification_template_custom_big = com.star.union.elvator.R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group = com.star.union.elvator.R.layout.notification_template_icon_group;
        public static final int notification_template_part_chronometer = com.star.union.elvator.R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = com.star.union.elvator.R.layout.notification_template_part_time;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = com.star.union.elvator.R.string.status_bar_notification_info_overflow;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = com.star.union.elvator.R.style.TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Line2 = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Line2;
        public static final int TextAppearance_Compat_Notification_Time = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Title = com.star.union.elvator.R.style.TextAppearance_Compat_Notification_Title;
        public static final int Widget_Compat_NotificationActionContainer = com.star.union.elvator.R.style.Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText = com.star.union.elvator.R.style.Widget_Compat_NotificationActionText;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = com.star.union.elvator.R.styleable.ColorStateListItem;
        public static final int[] FontFamily = com.star.union.elvator.R.styleable.FontFamily;
        public static final int[] FontFamilyFont = com.star.union.elvator.R.styleable.FontFamilyFont;
        public static final int[] GradientColor = com.star.union.elvator.R.styleable.GradientColor;
        public static final int[] GradientColorItem = com.star.union.elvator.R.styleable.GradientColorItem;
        public static final int ColorStateListItem_alpha = com.star.union.elvator.R.styleable.ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha = com.star.union.elvator.R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color = com.star.union.elvator.R.styleable.ColorStateListItem_android_color;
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
        public static final int GradientColorItem_android_color = com.star.union.elvator.R.styleable.GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset = com.star.union.elvator.R.styleable.GradientColorItem_android_offset;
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
    }
}
