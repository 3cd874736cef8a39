package com.selmetix.pos;

public final class R {

  private R() {}

  public static final class color {
    public static final int amber = 0x7f05001b;

    public static final int backOverlay = 0x7f05001e;

    public static final int black = 0x7f050023;

    public static final int blue1 = 0x7f050024;

    public static final int blue2 = 0x7f050025;

    public static final int blue3 = 0x7f050026;

    public static final int blue4 = 0x7f050027;

    public static final int colorAccent = 0x7f050036;

    public static final int colorPrimary = 0x7f050037;

    public static final int colorPrimaryDark = 0x7f050038;

    public static final int credit_backgrund = 0x7f050039;

    public static final int credit_text = 0x7f05003a;

    public static final int dark_blue1 = 0x7f05003b;

    public static final int dark_blue2 = 0x7f05003c;

    public static final int dark_gray = 0x7f05003d;

    public static final int green = 0x7f05006c;

    public static final int green2 = 0x7f05006d;

    public static final int lightBlack = 0x7f050070;

    public static final int light_gray = 0x7f050071;

    public static final int main_anim_green = 0x7f050222;

    public static final int orange = 0x7f050300;

    public static final int purple_200 = 0x7f050309;

    public static final int purple_500 = 0x7f05030a;

    public static final int purple_700 = 0x7f05030b;

    public static final int red = 0x7f05030c;

    public static final int teal_200 = 0x7f050319;

    public static final int teal_700 = 0x7f05031a;

    public static final int textBlack = 0x7f05031b;

    public static final int textColor = 0x7f05031c;

    public static final int trans = 0x7f05031f;

    public static final int white = 0x7f050320;

    private color() {}
  }

  public static final class dimen {
    public static final int fab_margin = 0x7f060090;

    private dimen() {}
  }

  public static final class drawable {
    public static final int advice_indicator = 0x7f070078;

    public static final int back_circle_gray = 0x7f07007b;

    public static final int back_round_black = 0x7f07007c;

    public static final int back_round_gray = 0x7f07007d;

    public static final int back_round_primary = 0x7f07007e;

    public static final int back_round_red = 0x7f07007f;

    public static final int baseline_lock_24 = 0x7f070080;

    public static final int baseline_settings_24 = 0x7f070081;

    public static final int bill = 0x7f070082;

    public static final int btn = 0x7f070083;

    public static final int btn_gray = 0x7f070088;

    public static final int btn_gray_normal = 0x7f070089;

    public static final int btn_gray_pressed = 0x7f07008a;

    public static final int btn_green = 0x7f07008b;

    public static final int btn_green_normal = 0x7f07008c;

    public static final int btn_green_pressed = 0x7f07008d;

    public static final int btn_normal = 0x7f07008e;

    public static final int btn_pressed = 0x7f07008f;

    public static final int btn_red = 0x7f070094;

    public static final int btn_red_normal = 0x7f070095;

    public static final int btn_red_pressed = 0x7f070096;

    public static final int btn_redb = 0x7f070097;

    public static final int btn_redb_normal = 0x7f070098;

    public static final int btn_redb_pressed = 0x7f070099;

    public static final int btn_white = 0x7f07009a;

    public static final int btn_white_normal = 0x7f07009b;

    public static final int btn_white_pressed = 0x7f07009c;

    public static final int cart = 0x7f07009d;

    public static final int charge = 0x7f07009e;

    public static final int chart = 0x7f07009f;

    public static final int checklist = 0x7f0700a0;

    public static final int cloud_down = 0x7f0700a1;

    public static final int cloud_up = 0x7f0700a2;

    public static final int credit_card = 0x7f0700a3;

    public static final int custom_radio = 0x7f0700a4;

    public static final int custom_radio_checked = 0x7f0700a5;

    public static final int custom_radio_unchecked = 0x7f0700a6;

    public static final int dashed_line = 0x7f0700a7;

    public static final int day = 0x7f0700a8;

    public static final int delete_file = 0x7f0700a9;

    public static final int et_amount = 0x7f0700af;

    public static final int exclamation = 0x7f0700b0;

    public static final int fail = 0x7f0700b1;

    public static final int gradiant_back = 0x7f0700b2;

    public static final int ic_alarm = 0x7f0700b3;

    public static final int ic_back = 0x7f0700b5;

    public static final int ic_backspace = 0x7f0700b6;

    public static final int ic_baseline_timer = 0x7f0700b7;

    public static final int ic_cancel = 0x7f0700be;

    public static final int ic_check = 0x7f0700bf;

    public static final int ic_check_circle = 0x7f0700c0;

    public static final int ic_clear = 0x7f0700c1;

    public static final int ic_error = 0x7f0700c4;

    public static final int ic_get_info = 0x7f0700c5;

    public static final int ic_info = 0x7f0700c6;

    public static final int ic_launcher_background = 0x7f0700c8;

    public static final int ic_launcher_foreground = 0x7f0700c9;

    public static final int ic_money = 0x7f0700cd;

    public static final int ic_phone = 0x7f0700d2;

    public static final int ic_pin = 0x7f0700d3;

    public static final int ic_print = 0x7f0700d4;

    public static final int ic_question = 0x7f0700d5;

    public static final int ic_radio_mci_checked = 0x7f0700d6;

    public static final int ic_radio_mci_normal = 0x7f0700d7;

    public static final int ic_radio_mtn_checked = 0x7f0700d8;

    public static final int ic_radio_mtn_normal = 0x7f0700d9;

    public static final int ic_radio_rightel_checked = 0x7f0700da;

    public static final int ic_radio_rightel_normal = 0x7f0700db;

    public static final int ic_radio_talia_checked = 0x7f0700dc;

    public static final int ic_radio_talia_normal = 0x7f0700dd;

    public static final int ic_search = 0x7f0700de;

    public static final int ic_success = 0x7f0700e0;

    public static final int ic_tick = 0x7f0700e1;

    public static final int invoice = 0x7f0700e2;

    public static final int key = 0x7f0700e3;

    public static final int key_change = 0x7f0700e4;

    public static final int lock = 0x7f0700e5;

    public static final int logo = 0x7f0700e6;

    public static final int low_battery = 0x7f0700e7;

    public static final int main_background = 0x7f0700f3;

    public static final int no_battery = 0x7f070124;

    public static final int no_network = 0x7f070125;

    public static final int online = 0x7f070133;

    public static final int paper = 0x7f070134;

    public static final int pass = 0x7f070135;

    public static final int placeholder = 0x7f070136;

    public static final int pos = 0x7f070137;

    public static final int printer = 0x7f070138;

    public static final int radio_mci = 0x7f070139;

    public static final int radio_mtn = 0x7f07013a;

    public static final int radio_rightel = 0x7f07013b;

    public static final int radio_talia = 0x7f07013c;

    public static final int restore = 0x7f07013d;

    public static final int reverse_indicator = 0x7f07013e;

    public static final int rial = 0x7f07013f;

    public static final int round_rect_border = 0x7f070140;

    public static final int save = 0x7f070141;

    public static final int search = 0x7f070142;

    public static final int setting = 0x7f070143;

    public static final int shaparak = 0x7f070144;

    public static final int shaparak_vector = 0x7f070145;

    public static final int sim_card = 0x7f070146;

    public static final int specs = 0x7f070147;

    public static final int success = 0x7f070148;

    public static final int swipe = 0x7f070149;

    public static final int swipe2 = 0x7f07014a;

    public static final int sync = 0x7f07014b;

    public static final int tap = 0x7f07014c;

    public static final int time_shift = 0x7f07014e;

    public static final int transaction = 0x7f070152;

    public static final int update = 0x7f070153;

    public static final int wallet = 0x7f070154;

    private drawable() {}
  }

  public static final class font {
    public static final int black = 0x7f080000;

    public static final int bold = 0x7f080001;

    public static final int extra_bold = 0x7f080002;

    public static final int extra_light = 0x7f080003;

    public static final int light = 0x7f080004;

    public static final int medium = 0x7f080005;

    public static final int regular = 0x7f080006;

    public static final int semi_bold = 0x7f080007;

    public static final int thin = 0x7f080008;

    public static final int vazir = 0x7f080009;

    private font() {}
  }

  public static final class id {
    public static final int action_drawer = 0x7f09003d;

    public static final int action_header = 0x7f09003e;

    public static final int action_title = 0x7f090046;

    public static final int btn_api_cancel = 0x7f090066;

    public static final int btn_backup = 0x7f090067;

    public static final int btn_balance = 0x7f090068;

    public static final int btn_bill = 0x7f090069;

    public static final int btn_bill_cancel = 0x7f09006a;

    public static final int btn_bill_check = 0x7f09006b;

    public static final int btn_bill_pay = 0x7f09006c;

    public static final int btn_charge_cancel = 0x7f09006d;

    public static final int btn_charge_ok = 0x7f09006e;

    public static final int btn_charge_topup = 0x7f09006f;

    public static final int btn_charge_voucher = 0x7f090070;

    public static final int btn_dialog_confirm_cancel = 0x7f090071;

    public static final int btn_dialog_confirm_submit = 0x7f090072;

    public static final int btn_dialog_msg_submit = 0x7f090073;

    public static final int btn_dialog_print_report_abort = 0x7f090074;

    public static final int btn_dialog_print_report_cancel = 0x7f090075;

    public static final int btn_dialog_print_report_submit = 0x7f090076;

    public static final int btn_dialog_transaction_cancel = 0x7f090077;

    public static final int btn_dialog_transaction_submit = 0x7f090078;

    public static final int btn_direct_mobile = 0x7f090079;

    public static final int btn_get_master = 0x7f09007a;

    public static final int btn_inject_master = 0x7f09007b;

    public static final int btn_merchant_change_pass = 0x7f09007c;

    public static final int btn_merchant_daily_transactions = 0x7f09007d;

    public static final int btn_merchant_delete_transactions = 0x7f09007e;

    public static final int btn_merchant_menu = 0x7f09007f;

    public static final int btn_merchant_print_last_transaction = 0x7f090080;

    public static final int btn_merchant_print_specs = 0x7f090081;

    public static final int btn_merchant_report = 0x7f090082;

    public static final int btn_merchant_search = 0x7f090083;

    public static final int btn_merchant_select_transaction = 0x7f090084;

    public static final int btn_merchant_shift = 0x7f090085;

    public static final int btn_merchant_system = 0x7f090086;

    public static final int btn_merchant_terminal_setting = 0x7f090087;

    public static final int btn_merchant_transactions = 0x7f090088;

    public static final int btn_msg_cancel = 0x7f090089;

    public static final int btn_msg_ok = 0x7f09008a;

    public static final int btn_payment = 0x7f09008b;

    public static final int btn_print_customer_no = 0x7f09008c;

    public static final int btn_print_customer_yes = 0x7f09008d;

    public static final int btn_print_merchant_no = 0x7f09008e;

    public static final int btn_print_merchant_yes = 0x7f09008f;

    public static final int btn_print_remaining = 0x7f090090;

    public static final int btn_report_end = 0x7f090091;

    public static final int btn_report_print = 0x7f090092;

    public static final int btn_report_start = 0x7f090093;

    public static final int btn_searchTransaction = 0x7f090094;

    public static final int btn_searchTransactionPrint = 0x7f090095;

    public static final int btn_settings = 0x7f090096;

    public static final int btn_settings_clear = 0x7f090097;

    public static final int btn_settings_delete_approve_advice = 0x7f090098;

    public static final int btn_settings_get_info = 0x7f090099;

    public static final int btn_settings_key_change = 0x7f09009a;

    public static final int btn_settings_key_injection = 0x7f09009b;

    public static final int btn_settings_print_specs = 0x7f09009c;

    public static final int btn_settings_save = 0x7f09009d;

    public static final int btn_settings_sync = 0x7f09009e;

    public static final int btn_settings_system = 0x7f09009f;

    public static final int btn_settings_terminal_setting = 0x7f0900a0;

    public static final int btn_settings_tms = 0x7f0900a1;

    public static final int btn_shift_end = 0x7f0900a2;

    public static final int btn_shift_start = 0x7f0900a3;

    public static final int btn_shift_transactions = 0x7f0900a4;

    public static final int btn_start = 0x7f0900a5;

    public static final int btn_test = 0x7f0900a6;

    public static final int btn_tms_retry_connect = 0x7f0900a7;

    public static final int btn_tms_retry_download = 0x7f0900a8;

    public static final int btn_topup_cancel = 0x7f0900a9;

    public static final int btn_topup_ok = 0x7f0900aa;

    public static final int btn_transaction_end = 0x7f0900ab;

    public static final int btn_transaction_print = 0x7f0900ac;

    public static final int btn_transaction_start = 0x7f0900ad;

    public static final int btn_voucher = 0x7f0900ae;

    public static final int chk_plugin_direct = 0x7f0900be;

    public static final int chk_ssl = 0x7f0900bf;

    public static final int et_bill_bill_id = 0x7f090106;

    public static final int et_bill_payment_id = 0x7f090107;

    public static final int et_searchTransaction = 0x7f090108;

    public static final int et_settings_ip = 0x7f090109;

    public static final int et_settings_port = 0x7f09010a;

    public static final int et_settings_tms_ip = 0x7f09010b;

    public static final int et_settings_tms_port = 0x7f09010c;

    public static final int et_topup_mobile = 0x7f09010d;

    public static final int imageView2 = 0x7f090137;

    public static final int imageView3 = 0x7f090138;

    public static final int imageView4 = 0x7f090139;

    public static final int img_msg = 0x7f09013a;

    public static final int input_pass_amount = 0x7f09013f;

    public static final int input_payment_amount = 0x7f090140;

    public static final int iv_advice_indicator = 0x7f090145;

    public static final int iv_backup = 0x7f090146;

    public static final int iv_dialog_battery = 0x7f090147;

    public static final int iv_dialog_message_type = 0x7f090148;

    public static final int iv_dialog_transaction_type = 0x7f090149;

    public static final int iv_get_info_type = 0x7f09014a;

    public static final int iv_icon = 0x7f09014b;

    public static final int iv_key_exchange = 0x7f09014c;

    public static final int iv_reverse_indicator = 0x7f09014d;

    public static final int iv_search_transaction_type = 0x7f09014e;

    public static final int iv_settings_clear = 0x7f09014f;

    public static final int iv_settings_sync = 0x7f090150;

    public static final int iv_tms_status = 0x7f090151;

    public static final int linear_dialog_progress = 0x7f09015c;

    public static final int linear_pin = 0x7f09015d;

    public static final int ll_back = 0x7f090160;

    public static final int ll_backup = 0x7f090161;

    public static final int ll_bill_inputs = 0x7f090162;

    public static final int ll_bill_result = 0x7f090163;

    public static final int ll_dialog_voucher_amount = 0x7f090164;

    public static final int ll_direct_mobile = 0x7f090165;

    public static final int ll_get_info = 0x7f090166;

    public static final int ll_header = 0x7f090167;

    public static final int ll_home = 0x7f090168;

    public static final int ll_menu = 0x7f090169;

    public static final int ll_msg = 0x7f09016a;

    public static final int ll_msg_result = 0x7f09016b;

    public static final int ll_pass_backspace = 0x7f09016c;

    public static final int ll_pass_cancel = 0x7f09016d;

    public static final int ll_pass_number0 = 0x7f09016e;

    public static final int ll_pass_number1 = 0x7f09016f;

    public static final int ll_pass_number2 = 0x7f090170;

    public static final int ll_pass_number3 = 0x7f090171;

    public static final int ll_pass_number4 = 0x7f090172;

    public static final int ll_pass_number5 = 0x7f090173;

    public static final int ll_pass_number6 = 0x7f090174;

    public static final int ll_pass_number7 = 0x7f090175;

    public static final int ll_pass_number8 = 0x7f090176;

    public static final int ll_pass_number9 = 0x7f090177;

    public static final int ll_pass_submit = 0x7f090178;

    public static final int ll_payment_backspace = 0x7f090179;

    public static final int ll_payment_cancel = 0x7f09017a;

    public static final int ll_payment_number0 = 0x7f09017b;

    public static final int ll_payment_number00 = 0x7f09017c;

    public static final int ll_payment_number000 = 0x7f09017d;

    public static final int ll_payment_number1 = 0x7f09017e;

    public static final int ll_payment_number2 = 0x7f09017f;

    public static final int ll_payment_number3 = 0x7f090180;

    public static final int ll_payment_number4 = 0x7f090181;

    public static final int ll_payment_number5 = 0x7f090182;

    public static final int ll_payment_number6 = 0x7f090183;

    public static final int ll_payment_number7 = 0x7f090184;

    public static final int ll_payment_number8 = 0x7f090185;

    public static final int ll_payment_number9 = 0x7f090186;

    public static final int ll_payment_submit = 0x7f090187;

    public static final int ll_pin_backspace = 0x7f090188;

    public static final int ll_pin_cancel = 0x7f090189;

    public static final int ll_pin_number0 = 0x7f09018a;

    public static final int ll_pin_number1 = 0x7f09018b;

    public static final int ll_pin_number2 = 0x7f09018c;

    public static final int ll_pin_number3 = 0x7f09018d;

    public static final int ll_pin_number4 = 0x7f09018e;

    public static final int ll_pin_number5 = 0x7f09018f;

    public static final int ll_pin_number6 = 0x7f090190;

    public static final int ll_pin_number7 = 0x7f090191;

    public static final int ll_pin_number8 = 0x7f090192;

    public static final int ll_pin_number9 = 0x7f090193;

    public static final int ll_pin_submit = 0x7f090194;

    public static final int ll_print_customer = 0x7f090195;

    public static final int ll_print_merchant = 0x7f090196;

    public static final int ll_search_transaction = 0x7f090197;

    public static final int ll_sum = 0x7f090198;

    public static final int ll_timer = 0x7f090199;

    public static final int ll_tms_download = 0x7f09019a;

    public static final int ll_topup_amount = 0x7f09019b;

    public static final int ll_topup_type = 0x7f09019c;

    public static final int payment_ll_keyboard = 0x7f09020e;

    public static final int progress_circular = 0x7f090216;

    public static final int progress_circular_backup = 0x7f090217;

    public static final int progress_circular_clear = 0x7f090218;

    public static final int progress_circular_key_exchange = 0x7f090219;

    public static final int progress_circular_sync = 0x7f09021a;

    public static final int progress_tms_percent = 0x7f09021c;

    public static final int rb_charge_10 = 0x7f09021f;

    public static final int rb_charge_100 = 0x7f090220;

    public static final int rb_charge_1000 = 0x7f090221;

    public static final int rb_charge_20 = 0x7f090222;

    public static final int rb_charge_200 = 0x7f090223;

    public static final int rb_charge_50 = 0x7f090224;

    public static final int rb_charge_500 = 0x7f090225;

    public static final int rb_charge_mci = 0x7f090226;

    public static final int rb_charge_mtn = 0x7f090227;

    public static final int rb_charge_rightel = 0x7f090228;

    public static final int rb_charge_talia = 0x7f090229;

    public static final int rb_setting_print_customer_no = 0x7f09022a;

    public static final int rb_setting_print_customer_yes = 0x7f09022b;

    public static final int rb_setting_print_merchant_no = 0x7f09022c;

    public static final int rb_setting_print_merchant_yes = 0x7f09022d;

    public static final int rb_setting_print_type_black = 0x7f09022e;

    public static final int rb_setting_print_type_white = 0x7f09022f;

    public static final int rb_topup_10 = 0x7f090230;

    public static final int rb_topup_100 = 0x7f090231;

    public static final int rb_topup_1000 = 0x7f090232;

    public static final int rb_topup_20 = 0x7f090233;

    public static final int rb_topup_200 = 0x7f090234;

    public static final int rb_topup_50 = 0x7f090235;

    public static final int rb_topup_500 = 0x7f090236;

    public static final int rb_topup_mci = 0x7f090237;

    public static final int rb_topup_mtn = 0x7f090238;

    public static final int rb_topup_normal = 0x7f090239;

    public static final int rb_topup_rightel = 0x7f09023a;

    public static final int rb_topup_shegeftangiz = 0x7f09023b;

    public static final int rb_topup_shoorangiz = 0x7f09023c;

    public static final int rel = 0x7f09023e;

    public static final int rg_charge_amount = 0x7f090241;

    public static final int rg_charge_operator = 0x7f090242;

    public static final int rg_setting_print_customer = 0x7f090243;

    public static final int rg_setting_print_merchant = 0x7f090244;

    public static final int rg_setting_print_type = 0x7f090245;

    public static final int rg_topup_amount = 0x7f090246;

    public static final int rg_topup_operator = 0x7f090247;

    public static final int rg_topup_type = 0x7f090248;

    public static final int rv_merchant = 0x7f090250;

    public static final int rv_shift = 0x7f090251;

    public static final int rv_transactions = 0x7f090252;

    public static final int sl_setting_timeout = 0x7f090273;

    public static final int textField = 0x7f0902a4;

    public static final int textView5 = 0x7f0902a9;

    public static final int textView_pass_number0 = 0x7f0902aa;

    public static final int textView_pass_number1 = 0x7f0902ab;

    public static final int textView_pass_number2 = 0x7f0902ac;

    public static final int textView_pass_number3 = 0x7f0902ad;

    public static final int textView_pass_number4 = 0x7f0902ae;

    public static final int textView_pass_number5 = 0x7f0902af;

    public static final int textView_pass_number6 = 0x7f0902b0;

    public static final int textView_pass_number7 = 0x7f0902b1;

    public static final int textView_pass_number8 = 0x7f0902b2;

    public static final int textView_pass_number9 = 0x7f0902b3;

    public static final int textView_payment_number0 = 0x7f0902b4;

    public static final int textView_payment_number00 = 0x7f0902b5;

    public static final int textView_payment_number000 = 0x7f0902b6;

    public static final int textView_payment_number1 = 0x7f0902b7;

    public static final int textView_payment_number2 = 0x7f0902b8;

    public static final int textView_payment_number3 = 0x7f0902b9;

    public static final int textView_payment_number4 = 0x7f0902ba;

    public static final int textView_payment_number5 = 0x7f0902bb;

    public static final int textView_payment_number6 = 0x7f0902bc;

    public static final int textView_payment_number7 = 0x7f0902bd;

    public static final int textView_payment_number8 = 0x7f0902be;

    public static final int textView_payment_number9 = 0x7f0902bf;

    public static final int textview_pass_pass = 0x7f0902c9;

    public static final int textview_payment_amount = 0x7f0902ca;

    public static final int tv_bill_amount = 0x7f0902dc;

    public static final int tv_bill_bill_id = 0x7f0902dd;

    public static final int tv_bill_payment_id = 0x7f0902de;

    public static final int tv_bill_type = 0x7f0902df;

    public static final int tv_dialog_battery_msg = 0x7f0902e0;

    public static final int tv_dialog_battery_title = 0x7f0902e1;

    public static final int tv_dialog_confirm_text = 0x7f0902e2;

    public static final int tv_dialog_confirm_title = 0x7f0902e3;

    public static final int tv_dialog_msg_text = 0x7f0902e4;

    public static final int tv_dialog_msg_title = 0x7f0902e5;

    public static final int tv_dialog_pass_msg = 0x7f0902e6;

    public static final int tv_dialog_pass_title = 0x7f0902e7;

    public static final int tv_dialog_print_report_text = 0x7f0902e8;

    public static final int tv_dialog_print_report_title = 0x7f0902e9;

    public static final int tv_dialog_progress_msg = 0x7f0902ea;

    public static final int tv_dialog_transaction_amount = 0x7f0902eb;

    public static final int tv_dialog_transaction_card = 0x7f0902ec;

    public static final int tv_dialog_transaction_date = 0x7f0902ed;

    public static final int tv_dialog_transaction_extra = 0x7f0902ee;

    public static final int tv_dialog_transaction_reference = 0x7f0902ef;

    public static final int tv_dialog_transaction_title = 0x7f0902f0;

    public static final int tv_dialog_transaction_tracking = 0x7f0902f1;

    public static final int tv_get_info_connection = 0x7f0902f2;

    public static final int tv_get_info_imei = 0x7f0902f3;

    public static final int tv_get_info_merchant = 0x7f0902f4;

    public static final int tv_get_info_phone = 0x7f0902f5;

    public static final int tv_get_info_result = 0x7f0902f6;

    public static final int tv_get_info_serial = 0x7f0902f7;

    public static final int tv_get_info_store = 0x7f0902f8;

    public static final int tv_get_info_switch = 0x7f0902f9;

    public static final int tv_get_info_terminal = 0x7f0902fa;

    public static final int tv_get_info_title = 0x7f0902fb;

    public static final int tv_get_info_tms = 0x7f0902fc;

    public static final int tv_get_info_version = 0x7f0902fd;

    public static final int tv_main_merchant = 0x7f0902fe;

    public static final int tv_main_shop = 0x7f0902ff;

    public static final int tv_main_terminal = 0x7f090300;

    public static final int tv_msg = 0x7f090301;

    public static final int tv_msg_amount = 0x7f090302;

    public static final int tv_msg_bank = 0x7f090303;

    public static final int tv_msg_card = 0x7f090304;

    public static final int tv_msg_merchant = 0x7f090305;

    public static final int tv_msg_rrn = 0x7f090306;

    public static final int tv_msg_terminal = 0x7f090307;

    public static final int tv_msg_tracking = 0x7f090308;

    public static final int tv_pin_amount = 0x7f090309;

    public static final int tv_pin_msg = 0x7f09030a;

    public static final int tv_pin_number0 = 0x7f09030b;

    public static final int tv_pin_number1 = 0x7f09030c;

    public static final int tv_pin_number2 = 0x7f09030d;

    public static final int tv_pin_number3 = 0x7f09030e;

    public static final int tv_pin_number4 = 0x7f09030f;

    public static final int tv_pin_number5 = 0x7f090310;

    public static final int tv_pin_number6 = 0x7f090311;

    public static final int tv_pin_number7 = 0x7f090312;

    public static final int tv_pin_number8 = 0x7f090313;

    public static final int tv_pin_number9 = 0x7f090314;

    public static final int tv_pin_pin = 0x7f090315;

    public static final int tv_report_bill_qty = 0x7f090316;

    public static final int tv_report_bill_sum = 0x7f090317;

    public static final int tv_report_payment_qty = 0x7f090318;

    public static final int tv_report_payment_sum = 0x7f090319;

    public static final int tv_report_voucher_qty = 0x7f09031a;

    public static final int tv_report_voucher_sum = 0x7f09031b;

    public static final int tv_result = 0x7f09031c;

    public static final int tv_searchTransaction = 0x7f09031d;

    public static final int tv_search_transaction_amount = 0x7f09031e;

    public static final int tv_search_transaction_card = 0x7f09031f;

    public static final int tv_search_transaction_date = 0x7f090320;

    public static final int tv_search_transaction_extra = 0x7f090321;

    public static final int tv_search_transaction_reference = 0x7f090322;

    public static final int tv_search_transaction_title = 0x7f090323;

    public static final int tv_search_transaction_tracking = 0x7f090324;

    public static final int tv_setting_timer = 0x7f090325;

    public static final int tv_shift_date = 0x7f090326;

    public static final int tv_shift_num = 0x7f090327;

    public static final int tv_shift_status = 0x7f090328;

    public static final int tv_shift_transaction_title = 0x7f090329;

    public static final int tv_test = 0x7f09032a;

    public static final int tv_timer = 0x7f09032b;

    public static final int tv_title = 0x7f09032c;

    public static final int tv_tms_msg = 0x7f09032d;

    public static final int tv_tms_percent = 0x7f09032e;

    public static final int tv_tms_progress = 0x7f09032f;

    public static final int tv_tms_title = 0x7f090330;

    public static final int tv_transaction_action_daily = 0x7f090331;

    public static final int tv_transaction_amount = 0x7f090332;

    public static final int tv_transaction_date = 0x7f090333;

    public static final int tv_transaction_result = 0x7f090334;

    public static final int tv_transaction_total = 0x7f090335;

    public static final int tv_transaction_type = 0x7f090336;

    private id() {}
  }

  public static final class layout {
    public static final int activity_api = 0x7f0c001c;

    public static final int activity_api_location = 0x7f0c001d;

    public static final int activity_api_mifare = 0x7f0c001e;

    public static final int activity_api_printer = 0x7f0c001f;

    public static final int activity_get_info = 0x7f0c0020;

    public static final int activity_key_injecttion = 0x7f0c0021;

    public static final int activity_main = 0x7f0c0022;

    public static final int activity_main2 = 0x7f0c0023;

    public static final int activity_merchant_menu = 0x7f0c0024;

    public static final int activity_report = 0x7f0c0025;

    public static final int activity_search_transaction = 0x7f0c0026;

    public static final int activity_select_transaction = 0x7f0c0027;

    public static final int activity_settings = 0x7f0c0028;

    public static final int activity_shift_transactions = 0x7f0c0029;

    public static final int activity_shifts = 0x7f0c002a;

    public static final int activity_terminal_settings = 0x7f0c002b;

    public static final int activity_tms = 0x7f0c002c;

    public static final int activity_transactions = 0x7f0c002d;

    public static final int dialog_amount = 0x7f0c003e;

    public static final int dialog_battery = 0x7f0c003f;

    public static final int dialog_bill = 0x7f0c0040;

    public static final int dialog_charge = 0x7f0c0041;

    public static final int dialog_confirm = 0x7f0c0042;

    public static final int dialog_connection = 0x7f0c0043;

    public static final int dialog_direct = 0x7f0c0044;

    public static final int dialog_pass = 0x7f0c0045;

    public static final int dialog_pin = 0x7f0c0047;

    public static final int dialog_print_report = 0x7f0c0048;

    public static final int dialog_printer = 0x7f0c0049;

    public static final int dialog_topup = 0x7f0c004a;

    public static final int dialog_transaction = 0x7f0c004b;

    public static final int dialog_voucher = 0x7f0c004c;

    public static final int shift_item = 0x7f0c008b;

    public static final int transaction_item = 0x7f0c008e;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_foreground = 0x7f0e0001;

    public static final int ic_launcher_round = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class raw {
    public static final int beep = 0x7f100000;

    public static final int error = 0x7f100001;

    public static final int success = 0x7f100002;

    public static final int swipe = 0x7f100003;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 0x7f11001c;

    private string() {}
  }

  public static final class style {
    public static final int BodyMaterialAlertDialog_MaterialComponents_Body_Text = 0x7f12011f;

    public static final int DialogFull = 0x7f120123;

    public static final int DialogMsg = 0x7f120124;

    public static final int MaterialAlert = 0x7f120125;

    public static final int ProgressMaterial = 0x7f120148;

    public static final int Theme_MyApplication = 0x7f120276;

    public static final int Theme_MyApplication_AppBarOverlay = 0x7f120277;

    public static final int Theme_MyApplication_NoActionBar = 0x7f120278;

    public static final int Theme_MyApplication_PopupOverlay = 0x7f120279;

    public static final int Theme_Transparent = 0x7f12027a;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    public static final int file_paths = 0x7f140002;

    private xml() {}
  }
}
