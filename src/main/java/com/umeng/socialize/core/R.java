package com.umeng.socialize.core;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int umeng_socialize_back_icon = 2131165296;
        public static final int umeng_socialize_btn_bg = 2131165297;
        public static final int umeng_socialize_copy = 2131165298;
        public static final int umeng_socialize_copyurl = 2131165299;
        public static final int umeng_socialize_delete = 2131165300;
        public static final int umeng_socialize_edit_bg = 2131165301;
        public static final int umeng_socialize_menu_default = 2131165303;
        public static final int umeng_socialize_more = 2131165304;
        public static final int umeng_socialize_share_music = 2131165307;
        public static final int umeng_socialize_share_video = 2131165308;
        public static final int umeng_socialize_share_web = 2131165309;
    }

    public static final class id {
        private id() {}

        public static final int progress_bar_parent = 2131230842;
        public static final int root = 2131230848;
        public static final int socialize_image_view = 2131230869;
        public static final int socialize_text_view = 2131230870;
        public static final int umeng_back = 2131230907;
        public static final int umeng_del = 2131230908;
        public static final int umeng_image_edge = 2131230909;
        public static final int umeng_share_btn = 2131230910;
        public static final int umeng_share_icon = 2131230911;
        public static final int umeng_socialize_follow = 2131230912;
        public static final int umeng_socialize_follow_check = 2131230913;
        public static final int umeng_socialize_share_bottom_area = 2131230914;
        public static final int umeng_socialize_share_edittext = 2131230915;
        public static final int umeng_socialize_share_titlebar = 2131230916;
        public static final int umeng_socialize_share_word_num = 2131230917;
        public static final int umeng_socialize_titlebar = 2131230918;
        public static final int umeng_title = 2131230919;
        public static final int umeng_web_title = 2131230920;
        public static final int webView = 2131230930;
    }

    public static final class layout {
        private layout() {}

        public static final int socialize_share_menu_item = 2131427378;
        public static final int umeng_socialize_oauth_dialog = 2131427382;
        public static final int umeng_socialize_share = 2131427383;
    }

    public static final class string {
        private string() {}

        public static final int umeng_socialize_sharetodouban = 2131623990;
        public static final int umeng_socialize_sharetolinkin = 2131623991;
        public static final int umeng_socialize_sharetorenren = 2131623992;
        public static final int umeng_socialize_sharetosina = 2131623993;
        public static final int umeng_socialize_sharetotencent = 2131623994;
        public static final int umeng_socialize_sharetotwitter = 2131623995;
    }

    public static final class style {
        private style() {}

        public static final int Theme_UMDefault = 2131689745;
        public static final int umeng_socialize_popup_dialog = 2131689830;
    }
}
