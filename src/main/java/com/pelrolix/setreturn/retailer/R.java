package com.pelrolix.setreturn.retailer;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background = 2131034141;
        public static int black = 2131034146;
        public static int blue = 2131034147;
        public static int blue_10 = 2131034148;
        public static int blue_100 = 2131034149;
        public static int blue_30 = 2131034150;
        public static int blue_dark = 2131034151;
        public static int blue_light = 2131034152;
        public static int blue_light_10 = 2131034153;
        public static int blue_normal = 2131034154;
        public static int blue_x = 2131034155;
        public static int dark_10 = 2131034181;
        public static int dark_100 = 2131034182;
        public static int dark_20 = 2131034183;
        public static int dark_200 = 2131034184;
        public static int dark_30 = 2131034185;
        public static int dark_5 = 2131034186;
        public static int dark_50 = 2131034187;
        public static int dark_500 = 2131034188;
        public static int dark_70 = 2131034189;
        public static int dark_green = 2131034190;
        public static int gray = 2131034239;
        public static int green = 2131034240;
        public static int light = 2131034244;
        public static int m_light = 2131034852;
        public static int main_dark = 2131034853;
        public static int main_gray = 2131034854;
        public static int main_green = 2131034855;
        public static int main_light = 2131034856;
        public static int orange_normal = 2131035078;
        public static int over_green = 2131035079;
        public static int pink_lite = 2131035080;
        public static int purple_200 = 2131035089;
        public static int purple_500 = 2131035090;
        public static int purple_700 = 2131035091;
        public static int red = 2131035092;
        public static int red_500 = 2131035093;
        public static int red_700 = 2131035094;
        public static int teal_200 = 2131035107;
        public static int teal_700 = 2131035108;
        public static int white = 2131035151;
        public static int yellow = 2131035152;
        public static int yellow_10 = 2131035153;
        public static int yellow_100 = 2131035154;
        public static int yellow_50 = 2131035155;
        public static int yellow_70 = 2131035156;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_home_white = 2131165306;
        public static int bg_main = 2131165307;
        public static int bg_plan_h = 2131165308;
        public static int bg_plan_point = 2131165309;
        public static int bg_r_10 = 2131165310;
        public static int bg_r_20 = 2131165311;
        public static int bg_r_5 = 2131165312;
        public static int bg_rt_0_rb_10 = 2131165313;
        public static int bg_save_mode_alert_1 = 2131165314;
        public static int bg_save_mode_alert_2 = 2131165315;
        public static int bg_save_mode_alert_3 = 2131165316;
        public static int bg_search = 2131165317;
        public static int bg_st_icon_r = 2131165318;
        public static int bg_transparent = 2131165319;
        public static int flashlight = 2131165358;
        public static int ic_launcher_background = 2131165374;
        public static int ic_launcher_foreground = 2131165375;
        public static int ic_qr_code = 2131165386;
        public static int ic_setting = 2131165388;
        public static int ic_user = 2131165390;
        public static int ic_whatsapp = 2131165391;
        public static int icon_add = 2131165392;
        public static int icon_check = 2131165393;
        public static int icon_clock = 2131165394;
        public static int icon_close = 2131165395;
        public static int icon_danger = 2131165396;
        public static int icon_dealer = 2131165397;
        public static int icon_device_safe_mode = 2131165398;
        public static int icon_flashlight_off = 2131165399;
        public static int icon_image = 2131165400;
        public static int icon_iphone = 2131165401;
        public static int icon_key = 2131165402;
        public static int icon_location = 2131165403;
        public static int icon_phone_call = 2131165404;
        public static int icon_premium = 2131165405;
        public static int icon_premium_b = 2131165406;
        public static int icon_premium_f = 2131165407;
        public static int icon_professional = 2131165408;
        public static int icon_search = 2131165409;
        public static int icon_setting = 2131165410;
        public static int icon_shopping = 2131165411;
        public static int icon_smartphone = 2131165412;
        public static int icon_store = 2131165413;
        public static int icon_wallet = 2131165414;
        public static int logo_set_return = 2131165415;
        public static int p_1 = 2131165489;
        public static int p_2 = 2131165490;
        public static int p_3 = 2131165491;
        public static int padlock = 2131165492;
        public static int padlock_unlock = 2131165493;
        public static int qr_overlay_corners = 2131165494;
        public static int round_arrow_back_ios_24 = 2131165495;
        public static int round_keyboard_arrow_left_24 = 2131165496;
        public static int zman = 2131165528;

        private drawable() {
        }
    }

    public static final class font {
        public static int jost_bold = 2131230720;
        public static int jost_medium = 2131230721;
        public static int jost_regular = 2131230722;
        public static int jost_semibold = 2131230723;

        private font() {
        }
    }

    public static final class id {
        public static int action = 2131296305;
        public static int action_add_balance = 2131296309;
        public static int action_add_device = 2131296310;
        public static int action_add_product = 2131296311;
        public static int action_back = 2131296312;
        public static int action_btn = 2131296320;
        public static int action_buy_membership = 2131296321;
        public static int action_call = 2131296322;
        public static int action_close = 2131296323;
        public static int action_delete = 2131296326;
        public static int action_edit = 2131296328;
        public static int action_login = 2131296330;
        public static int action_my_store = 2131296336;
        public static int action_pay_1 = 2131296337;
        public static int action_pay_2 = 2131296338;
        public static int action_pay_3 = 2131296339;
        public static int action_pay_4 = 2131296340;
        public static int action_pay_5 = 2131296341;
        public static int action_pay_6 = 2131296342;
        public static int action_pay_7 = 2131296343;
        public static int action_pay_8 = 2131296344;
        public static int action_pay_9 = 2131296345;
        public static int action_register = 2131296346;
        public static int action_share = 2131296347;
        public static int action_torch = 2131296349;
        public static int active_device = 2131296351;
        public static int amount = 2131296362;
        public static int app_action = 2131296371;
        public static int balance_view = 2131296384;
        public static int company_dropdown = 2131296427;
        public static int company_name = 2131296428;
        public static int contact = 2131296433;
        public static int contact_details_view = 2131296434;
        public static int contact_number = 2131296435;
        public static int date = 2131296452;
        public static int description = 2131296460;
        public static int description_view = 2131296461;
        public static int device_id = 2131296467;
        public static int emi_availability_dropdown = 2131296497;
        public static int expire_date = 2131296508;
        public static int gift_availability_dropdown = 2131296531;
        public static int icon = 2131296557;
        public static int id = 2131296560;
        public static int imageSlider = 2131296565;
        public static int input_id = 2131296576;
        public static int input_password = 2131296577;
        public static int input_search = 2131296578;
        public static int layout_activeMembership = 2131296588;
        public static int layout_visibility_switch = 2131296592;
        public static int loader = 2131296604;
        public static int location = 2131296605;
        public static int main = 2131296611;
        public static int materialSwitch = 2131296617;
        public static int membership_status = 2131296639;
        public static int message_view = 2131296643;
        public static int model_name_view = 2131296646;
        public static int msg = 2131296655;
        public static int name = 2131296679;
        public static int number = 2131296701;
        public static int pi_layout = 2131296738;
        public static int pit_layout = 2131296740;
        public static int previewView = 2131296744;
        public static int price = 2131296745;
        public static int price_view = 2131296746;
        public static int profile_action = 2131296748;
        public static int progress_bar = 2131296750;
        public static int qrcode_action = 2131296753;
        public static int qrcode_view = 2131296754;
        public static int ram_view = 2131296756;
        public static int recycler_view = 2131296759;
        public static int storage_view = 2131296842;
        public static int swipeRefreshLayout = 2131296848;
        public static int switch_store_visibility = 2131296849;
        public static int textView = 2131296873;
        public static int time = 2131296887;
        public static int title = 2131296888;
        public static int total_device_count_view = 2131296897;
        public static int total_product = 2131296898;
        public static int type = 2131296913;
        public static int upload_image_1 = 2131296921;
        public static int upload_image_10 = 2131296922;
        public static int upload_image_11 = 2131296923;
        public static int upload_image_12 = 2131296924;
        public static int upload_image_2 = 2131296925;
        public static int upload_image_3 = 2131296926;
        public static int upload_image_4 = 2131296927;
        public static int upload_image_5 = 2131296928;
        public static int upload_image_6 = 2131296929;
        public static int upload_image_7 = 2131296930;
        public static int upload_image_8 = 2131296931;
        public static int upload_image_9 = 2131296932;
        public static int whatsapp_action = 2131296948;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_add_and_update_product = 2131492892;
        public static int activity_add_device = 2131492893;
        public static int activity_app_address = 2131492894;
        public static int activity_create_account = 2131492895;
        public static int activity_device_id_scanner = 2131492896;
        public static int activity_login = 2131492897;
        public static int activity_main = 2131492898;
        public static int activity_member_details = 2131492899;
        public static int activity_membership_plans = 2131492900;
        public static int activity_my_profile = 2131492901;
        public static int activity_my_store = 2131492902;
        public static int activity_my_wallet = 2131492903;
        public static int activity_product = 2131492904;
        public static int activity_withdrawal = 2131492905;
        public static int dialog_loading_view = 2131492923;
        public static int item_blance_history = 2131492927;
        public static int item_device = 2131492928;
        public static int item_device_membership_history = 2131492929;
        public static int item_membership_plan = 2131492930;
        public static int item_mobile_phone_name = 2131492931;
        public static int item_my_product = 2131492932;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int loading_animation_blue = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886109;
        public static int s_app_name = 2131886274;

        private string() {
        }
    }

    public static final class style {
        public static int AppBottomSheetDialogTheme = 2131951627;
        public static int AppModalStyle = 2131951628;
        public static int TextAppearanceGiftTab = 2131952210;
        public static int TextAppearanceTab = 2131952211;
        public static int Theme_App = 2131952212;
        public static int Theme_AppCompat_Translucent = 2131952235;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int network_security_config = 2132082696;

        private xml() {
        }
    }
}
