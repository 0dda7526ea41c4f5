package com.lorbenia.fhsq.w6kw;

public final class R {

    public static final class attr {
        public static final int bg_drawable = 2130771968;
        public static final int max_progress = 2130771971;
        public static final int orientation = 2130771972;
        public static final int progress = 2130771970;
        public static final int progress_drawable = 2130771969;
    }

    public static final class color {
        public static final int colorAccent = 2131034112;
        public static final int colorPrimary = 2131034113;
        public static final int colorPrimaryDark = 2131034114;
        public static final int txtcolor = 2131034115;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
        public static final int textview_bottom_space = 2130968578;
    }

    public static final class drawable {
        public static final int back_web = 2130837504;
        public static final int close_web = 2130837505;
        public static final int icon = 2130837506;
        public static final int jrldi = 2130837507;
        public static final int jrload = 2130837508;
        public static final int loading1024x768 = 2130837509;
        public static final int loading1242x2208 = 2130837510;
        public static final int loading1536x2048 = 2130837511;
        public static final int loading2208x1242 = 2130837512;
        public static final int loading320x480 = 2130837513;
        public static final int loading640x1136 = 2130837514;
        public static final int loading640x960 = 2130837515;
        public static final int loading750x1334 = 2130837516;
        public static final int loading768x1024 = 2130837517;
        public static final int loading960x640 = 2130837518;
        public static final int rect_gray = 2130837519;
        public static final int sbg = 2130837520;
        public static final int xzfu = 2130837521;
    }

    public static final class id {
        public static final int activity_main = 2131230724;
        public static final int background = 2131230726;
        public static final int bottom = 2131230720;
        public static final int close = 2131230729;
        public static final int hintLayer = 2131230730;
        public static final int left = 2131230721;
        public static final int progress = 2131230731;
        public static final int rect = 2131230727;
        public static final int right = 2131230722;
        public static final int rootLayout = 2131230725;
        public static final int top = 2131230723;
        public static final int txt_dot_textview1 = 2131230733;
        public static final int txt_dot_textview2 = 2131230734;
        public static final int txt_dot_textview3 = 2131230735;
        public static final int txt_textview = 2131230732;
        public static final int view = 2131230736;
        public static final int web = 2131230728;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int welcome = 2130903041;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int title_activity_progress_bar = 2131099649;
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
    }

    public static final class styleable {
        public static final int MyProgress_bg_drawable = 0;
        public static final int MyProgress_max_progress = 3;
        public static final int MyProgress_orientation = 4;
        public static final int MyProgress_progress = 2;
        public static final int MyProgress_progress_drawable = 1;
        public static final int[] MyProgress = {R.attr.bg_drawable, R.attr.progress_drawable, R.attr.progress, R.attr.max_progress, R.attr.orientation};
    }
}
