package com.seltazo.basetool;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int close_id = 2131296557;
        public static final int content_view_image = 2131296566;
        public static final int content_view_progress = 2131296567;
        public static final int content_view_text1 = 2131296568;
        public static final int dialog = 2131296603;
        public static final int im_id = 2131296796;
        public static final int install_id = 2131296822;
        public static final int loadingImageView = 2131296910;
        public static final int tvForToast = 2131297756;
        public static final int tv_id = 2131297796;
        public static final int update_tip_id = 2131297869;

        private id() {
        }
    }

    public static final class color {
        public static final int zwkj_basetool_bg_titlebar = 2131099973;
        public static final int zwkj_basetool_bg_titlebar_99 = 2131099974;
        public static final int zwkj_basetool_black = 2131099975;
        public static final int zwkj_basetool_bt_select_change = 2131099976;
        public static final int zwkj_basetool_bt_select_change1 = 2131099977;
        public static final int zwkj_basetool_dialog_tv = 2131099978;
        public static final int zwkj_basetool_grey = 2131099979;
        public static final int zwkj_basetool_line_grey = 2131099980;
        public static final int zwkj_basetool_news_text_title_color = 2131099981;
        public static final int zwkj_basetool_pancel_bg = 2131099982;
        public static final int zwkj_basetool_press_btn_bg = 2131099983;
        public static final int zwkj_basetool_transparent = 2131099984;
        public static final int zwkj_basetool_white = 2131099985;

        private color() {
        }
    }

    public static final class drawable {
        public static final int zwkj_basetool_dialog_bg = 2131231513;
        public static final int zwkj_basetool_download_ico = 2131231514;
        public static final int zwkj_basetool_loading_gif1 = 2131231515;
        public static final int zwkj_basetool_loading_gif2 = 2131231516;
        public static final int zwkj_basetool_mytoast_bg = 2131231517;
        public static final int zwkj_basetool_pay_logo1 = 2131231518;
        public static final int zwkj_basetool_pay_logo2 = 2131231519;
        public static final int zwkj_basetool_progress = 2131231520;
        public static final int zwkj_basetool_toast_ico = 2131231521;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int zwkj_basetool_customprogressdialog = 2131427745;
        public static final int zwkj_basetool_toast = 2131427746;
        public static final int zwkj_basetool_update_apk_activity = 2131427747;
        public static final int zwkj_basetool_updateapk_floatwin = 2131427748;
        public static final int zwkj_basetool_updateapk_notification = 2131427749;

        private layout() {
        }
    }

    public static final class style {
        public static final int zwkj_basttool_NetDialog = 2131689906;
        public static final int zwkj_basttool_UpdateApkDialog = 2131689907;

        private style() {
        }
    }

    public static final class anim {
        public static final int slide_in_from_bottom = 2130771998;
        public static final int slide_in_from_top = 2130771999;
        public static final int slide_out_to_bottom = 2130772000;
        public static final int slide_out_to_top = 2130772001;

        private anim() {
        }
    }

    public static final class string {
        public static final int file_null = 2131624024;
        public static final int gson_error = 2131624028;
        public static final int libname = 2131624042;
        public static final int nohttp_error_parse_data_error = 2131624075;
        public static final int nohttp_error_unknow = 2131624076;
        public static final int responsecode_no_200 = 2131624741;
        public static final int upload_fail = 2131625093;
        public static final int zwkj_basttool__notifyMsg = 2131625097;
        public static final int zwkj_basttool__notifyTitle = 2131625098;
        public static final int zwkj_basttool__setting = 2131625099;
        public static final int zwkj_basttool__wait_dialog_title = 2131625100;
        public static final int zwkj_basttool_loading_dialog_title = 2131625101;

        private string() {
        }
    }
}
