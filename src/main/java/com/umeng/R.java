package com.umeng;

public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int root = 2131232316;
        public static final int webView = 2131232955;
        public static final int umeng_socialize_follow = 2131232871;
        public static final int umeng_socialize_follow_check = 2131232872;
        public static final int umeng_web_title = 2131232879;
        public static final int progress_bar_parent = 2131232101;
        public static final int umeng_back = 2131232866;
        public static final int umeng_del = 2131232867;
        public static final int socialize_text_view = 2131232458;
        public static final int umeng_socialize_share_bottom_area = 2131232873;
        public static final int umeng_socialize_share_word_num = 2131232876;
        public static final int umeng_socialize_share_edittext = 2131232874;
        public static final int umeng_share_icon = 2131232870;
        public static final int umeng_socialize_titlebar = 2131232877;
        public static final int umeng_socialize_share_titlebar = 2131232875;
        public static final int umeng_title = 2131232878;
        public static final int umeng_image_edge = 2131232868;
        public static final int umeng_share_btn = 2131232869;
        public static final int socialize_image_view = 2131232457;
    }

    public static final class layout {

        private layout() {
        }

        public static final int umeng_socialize_share = 2131427916;
        public static final int socialize_share_menu_item = 2131427812;
        public static final int umeng_socialize_oauth_dialog = 2131427915;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int umeng_socialize_share_video = 2131165642;
        public static final int umeng_socialize_more = 2131165640;
        public static final int umeng_socialize_menu_default = 2131165639;
        public static final int umeng_socialize_share_web = 2131165643;
        public static final int umeng_socialize_delete = 2131165637;
        public static final int umeng_socialize_copy = 2131165635;
        public static final int umeng_socialize_back_icon = 2131165633;
        public static final int umeng_socialize_share_music = 2131165641;
        public static final int umeng_socialize_copyurl = 2131165636;
        public static final int umeng_socialize_btn_bg = 2131165634;
        public static final int umeng_socialize_edit_bg = 2131165638;
    }

    public static final class string {

        private string() {
        }

        public static final int umeng_socialize_sharetotwitter = 2131820794;
        public static final int umeng_socialize_sharetolinkin = 2131820790;
        public static final int umeng_socialize_sharetosina = 2131820792;
        public static final int app_name = 2131820624;
        public static final int umeng_socialize_sharetorenren = 2131820791;
        public static final int umeng_socialize_sharetodouban = 2131820789;
        public static final int umeng_socialize_sharetotencent = 2131820793;
    }

    public static final class style {

        private style() {
        }

        public static final int Theme_UMDefault = 2131886569;
        public static final int umeng_socialize_popup_dialog = 2131886935;
    }
}
