package com.ellaren.pdftoolmodule;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int fontStyles = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int color_1D1E2C = 2131099733;
        public static final int color_3C3D4E = 2131099735;
        public static final int color_77CEFF = 2131099736;
        public static final int color_858585 = 2131099737;
        public static final int color_8DE8D2 = 2131099738;
        public static final int color_C7F3A4 = 2131099739;
        public static final int color_FDA7FF = 2131099741;
        public static final int color_FF9898 = 2131099742;
        public static final int color_FFAD32 = 2131099743;
        public static final int color_FFC759 = 2131099744;
        public static final int color_background = 2131099745;
        public static final int color_background_dialog = 2131099746;
        public static final int color_icon = 2131099747;
        public static final int color_text_default = 2131099753;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_bottom_sheet = 2131230906;
        public static final int bg_dialog = 2131230908;
        public static final int btn_background_fill = 2131230916;
        public static final int btn_background_fill_2 = 2131230917;
        public static final int btn_background_outline = 2131230918;
        public static final int circle_image = 2131230932;
        public static final int ic_tool_add = 2131231029;
        public static final int ic_tool_add_image = 2131231030;
        public static final int ic_tool_add_watermark = 2131231031;
        public static final int ic_tool_back = 2131231032;
        public static final int ic_tool_close_round = 2131231033;
        public static final int ic_tool_close_round_2 = 2131231034;
        public static final int ic_tool_delete = 2131231035;
        public static final int ic_tool_duplicate = 2131231036;
        public static final int ic_tool_extract = 2131231037;
        public static final int ic_tool_image_pdf = 2131231038;
        public static final int ic_tool_info_circle = 2131231039;
        public static final int ic_tool_invert = 2131231040;
        public static final int ic_tool_lock = 2131231041;
        public static final int ic_tool_merge = 2131231042;
        public static final int ic_tool_more = 2131231043;
        public static final int ic_tool_move_item = 2131231044;
        public static final int ic_tool_organize_page = 2131231045;
        public static final int ic_tool_pdf = 2131231046;
        public static final int ic_tool_remove_page = 2131231047;
        public static final int ic_tool_rotate = 2131231048;
        public static final int ic_tool_save = 2131231049;
        public static final int ic_tool_share = 2131231050;
        public static final int ic_tool_split = 2131231051;
        public static final int ic_tool_unlock = 2131231052;
        public static final int im_success = 2131231054;
        public static final int stroke_selected = 2131231098;

        private drawable() {
        }
    }

    public static final class font {
        public static final int poppins_medium = 2131296258;
        public static final int poppins_regular = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int bannerAd = 2131361914;
        public static final int card_file_info = 2131361954;
        public static final int card_top = 2131361955;
        public static final int cb_password = 2131361957;
        public static final int checkbox_view = 2131361967;
        public static final int choose_watermark_color = 2131361974;
        public static final int container = 2131361993;
        public static final int content = 2131361994;
        public static final int crv_top = 2131362004;
        public static final int edt_angle = 2131362048;
        public static final int edt_file_name = 2131362049;
        public static final int edt_font_size = 2131362050;
        public static final int edt_password = 2131362054;
        public static final int edt_password_layout = 2131362055;
        public static final int edt_search = 2131362056;
        public static final int edt_watermark_text = 2131362057;
        public static final int file_icon = 2131362069;
        public static final int input_angle = 2131362129;
        public static final int input_file_name_view = 2131362130;
        public static final int input_name = 2131362131;
        public static final int input_text = 2131362132;
        public static final int iv_add_file = 2131362139;
        public static final int iv_add_image = 2131362140;
        public static final int iv_back = 2131362141;
        public static final int iv_background = 2131362142;
        public static final int iv_clear_search = 2131362143;
        public static final int iv_close = 2131362144;
        public static final int iv_done = 2131362146;
        public static final int iv_icon = 2131362150;
        public static final int iv_info = 2131362151;
        public static final int iv_move = 2131362156;
        public static final int iv_photo = 2131362157;
        public static final int iv_photo_pdf = 2131362158;
        public static final int iv_remove = 2131362161;
        public static final int iv_remove_suggest = 2131362162;
        public static final int iv_selected = 2131362163;
        public static final int iv_share = 2131362164;
        public static final int iv_success = 2131362165;
        public static final int ln_suggest = 2131362183;
        public static final int nestedScrollView = 2131362273;
        public static final int parent = 2131362302;
        public static final int progressBar = 2131362316;
        public static final int radioGroup = 2131362321;
        public static final int rcv_file = 2131362325;
        public static final int rcv_function = 2131362327;
        public static final int rcv_list_file = 2131362329;
        public static final int rcv_page = 2131362330;
        public static final int rcv_photo = 2131362331;
        public static final int rd_180 = 2131362333;
        public static final int rd_270 = 2131362334;
        public static final int rd_90 = 2131362335;
        public static final int rd_selected = 2131362336;
        public static final int rn_end = 2131362356;
        public static final int rn_icon = 2131362357;
        public static final int spn_font = 2131362427;
        public static final int spn_style = 2131362428;
        public static final int swipeLayout = 2131362460;
        public static final int tv_create_date = 2131362520;
        public static final int tv_delete = 2131362521;
        public static final int tv_description = 2131362522;
        public static final int tv_done = 2131362526;
        public static final int tv_duplicate = 2131362527;
        public static final int tv_file_create_date = 2131362528;
        public static final int tv_file_title = 2131362529;
        public static final int tv_negative = 2131362531;
        public static final int tv_page = 2131362533;
        public static final int tv_password = 2131362534;
        public static final int tv_path = 2131362535;
        public static final int tv_positive = 2131362536;
        public static final int tv_step_1 = 2131362540;
        public static final int tv_step_2 = 2131362541;
        public static final int tv_title = 2131362542;
        public static final int watermarkColor = 2131362560;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_image = 2131558428;
        public static final int activity_extract = 2131558430;
        public static final int activity_image_to_pdf = 2131558431;
        public static final int activity_merge_file = 2131558433;
        public static final int activity_organize = 2131558434;
        public static final int activity_tool_success = 2131558441;
        public static final int bottom_select_file = 2131558444;
        public static final int dialog_add_watermark = 2131558467;
        public static final int dialog_tool_create_file = 2131558474;
        public static final int dialog_tool_password = 2131558475;
        public static final int dialog_tool_rotate = 2131558476;
        public static final int fragment_tool = 2131558480;
        public static final int item_file_success = 2131558484;
        public static final int item_function = 2131558485;
        public static final int item_page_pdf = 2131558487;
        public static final int item_tool_file = 2131558490;
        public static final int item_tool_image = 2131558491;

        private layout() {
        }
    }

    public static final class string {
        public static final int add = 2131886118;
        public static final int add_image = 2131886121;
        public static final int add_image_2 = 2131886122;
        public static final int add_image_step_1 = 2131886123;
        public static final int add_image_step_2 = 2131886124;
        public static final int add_password = 2131886125;
        public static final int add_watermark = 2131886126;
        public static final int angle_180 = 2131886139;
        public static final int angle_270 = 2131886140;
        public static final int angle_90 = 2131886141;
        public static final int cancel = 2131886172;
        public static final int choose_at_least = 2131886198;
        public static final int choose_color = 2131886199;
        public static final int choose_font_family = 2131886200;
        public static final int choose_style = 2131886201;
        public static final int close = 2131886208;
        public static final int decryption = 2131886262;
        public static final int delete = 2131886265;
        public static final int done_2 = 2131886280;
        public static final int duplicate = 2131886286;
        public static final int encryption = 2131886291;
        public static final int enter_angle = 2131886293;
        public static final int enter_file_name = 2131886294;
        public static final int enter_font_size = 2131886295;
        public static final int enter_page_split = 2131886298;
        public static final int enter_password = 2131886299;
        public static final int enter_text = 2131886300;
        public static final int error_invalid_input = 2131886304;
        public static final int error_page_number = 2131886305;
        public static final int error_page_range = 2131886306;
        public static final int extract_image = 2131886312;
        public static final int file_created_at = 2131886325;
        public static final int file_is_protected = 2131886327;
        public static final int file_not_protected = 2131886329;
        public static final int image_to_pdf = 2131886360;
        public static final int image_to_pdf_2 = 2131886361;
        public static final int info_add_image = 2131886365;
        public static final int info_extract = 2131886366;
        public static final int info_merge = 2131886367;
        public static final int info_organize = 2131886368;
        public static final int invalid_value = 2131886373;
        public static final int invert = 2131886374;
        public static final int invert_pdf = 2131886375;
        public static final int merge = 2131886423;
        public static final int merge_pdf = 2131886425;
        public static final int no_repetition_found = 2131886480;
        public static final int ok = 2131886493;
        public static final int open = 2131886494;
        public static final int organize_pages = 2131886500;
        public static final int password = 2131886505;
        public static final int please_select_image = 2131886520;
        public static final int please_select_pdf_file = 2131886521;
        public static final int remove = 2131886553;
        public static final int remove_duplicate_page = 2131886556;
        public static final int remove_password = 2131886557;
        public static final int remove_password_error = 2131886558;
        public static final int rotate = 2131886569;
        public static final int rotate_pages = 2131886570;
        public static final int save = 2131886579;
        public static final int search_file = 2131886586;
        public static final int select_image = 2131886595;
        public static final int split = 2131886608;
        public static final int split_pdf = 2131886609;
        public static final int split_suggest = 2131886610;
        public static final int success = 2131886622;
        public static final int text_to_pdf = 2131886629;
        public static final int tool_done = 2131886637;
        public static final int watermark = 2131886657;

        private string() {
        }
    }

    public static final class style {
        public static final int ToolTextDefault = 2131952178;
        public static final int ToolTextDefaultMedium = 2131952179;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132082690;

        private xml() {
        }
    }
}
