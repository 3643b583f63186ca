package com.example.androidutil;

public final class R {

    public static final class anim {
        public static final int recommend_isntall_animation_exit = 2130968576;
        public static final int recommend_isntall_animation_show = 2130968577;
    }

    public static final class attr {
        public static final int border_inside_color = 2130771969;
        public static final int border_outside_color = 2130771970;
        public static final int border_thickness = 2130771968;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837534;
    }

    public static final class id {
    }

    public static final class layout {
        public static final int activity_main = 2130903042;
        public static final int fragment_main = 2130903046;
    }

    public static final class string {
        public static final int action_settings = 2131099650;
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099649;
    }

    public static final class style {
        public static final int recommend_isntall_animation = 2131165185;
        public static final int recommend_isntall_style = 2131165184;
    }

    public static final class styleable {
        public static final int roundedimageview_border_inside_color = 1;
        public static final int roundedimageview_border_outside_color = 2;
        public static final int roundedimageview_border_thickness = 0;
        public static final int[] roundedimageview = {R.attr.border_thickness, R.attr.border_inside_color, R.attr.border_outside_color};
    }
}
