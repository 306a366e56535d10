package com.bridenix;

/**
 * The app's resources under the names the framework code uses: an alias of {@link R}, one nested
 * class per kind. Each field is the R constant it stands for.
 */
public final class AppResources {

    public static final class Styleable {
        public static final int[] RangeSeekBar = R.styleable.RangeSeekBar;
        public static final int RangeSeekBar_absoluteMinValue = R.styleable.RangeSeekBar_absoluteMinValue;
        public static final int RangeSeekBar_absoluteMaxValue = R.styleable.RangeSeekBar_absoluteMaxValue;
        public static final int RangeSeekBar_singleThumb = R.styleable.RangeSeekBar_singleThumb;
        public static final int[] PageIndicatorView = R.styleable.PageIndicatorView;
        public static final int PageIndicatorView_count = R.styleable.PageIndicatorView_count;
        public static final int[] ACTIONABLE_TEXT_INPUT_LAYOUT = R.styleable.ActionableTextInputLayout;
        public static final int HINT_TEXT = R.styleable.ActionableTextInputLayout_hintText;
        public static final int HINT_TEXT_COPY = R.styleable.ActionableTextInputLayout_hintTextCopy;
        public static final int START_ICON = R.styleable.ActionableTextInputLayout_startIcon;
        public static final int ACTION_ICON = R.styleable.ActionableTextInputLayout_actionIcon;
        public static final int STROKE_WIDTH = R.styleable.ActionableTextInputLayout_strokeWidth;
        public static final int BACKGROUND_COLOR = R.styleable.ActionableTextInputLayout_backgroundColor;
        public static final int FOCUSED_COLOR = R.styleable.ActionableTextInputLayout_focusedColor;
        public static final int UNFOCUSED_COLOR = R.styleable.ActionableTextInputLayout_unfocusedColor;
        public static final int OUTLINED = R.styleable.ActionableTextInputLayout_outlined;
    }

    public static final class Attr {
        public static final int FONT_FAMILY = R.attr.fontFamily;
        public static final int ICON_TINT = R.attr.iconTint;
        public static final int ACCENT_COLOR = R.attr.colorAccent;
        public static final int ICON_HIDE_PASSWORD = R.attr.iconHidePassword;
        public static final int ICON_SHOW_PASSWORD = R.attr.iconShowPassword;
    }

    public static final class Font {
        public static final int FONT_REGULAR = R.font.regular;
    }

    public static final class Id {
        public static final int account_drop_down = R.id.account_drop_down;
        public static final int account_name_text = R.id.account_name_text;
        public static final int account_number_text = R.id.account_number_text;
        public static final int account_spinner = R.id.account_spinner;
        public static final int account_text = R.id.account_text;
        public static final int ACTION_BAR_VIEW = R.id.action_bar_view;
        public static final int ACTION_BUTTON = R.id.action_button;
        public static final int ACTION_BUTTON_ID = R.id.action_button_id;
        public static final int address_text = R.id.address_text;
        public static final int alias_edit_button = R.id.alias_edit_button;
        public static final int alias_input = R.id.alias_input;
        public static final int alias_message = R.id.alias_message;
        public static final int alias_text = R.id.alias_text;
        public static final int amount = R.id.amount;
        public static final int AMOUNT_INPUT = R.id.amount_input;
        public static final int amount_input = R.id.amount_input;
        public static final int amount_picker = R.id.amount_picker;
        public static final int amount_table = R.id.amount_table;
        public static final int amount_view = R.id.amount_view;
        public static final int app_bar = R.id.app_bar;
        public static final int arrow = R.id.arrow;
        public static final int available_text = R.id.available_text;
        public static final int avatar_frame = R.id.avatar_frame;
        public static final int avatar_image = R.id.avatar_image;
        public static final int BACK_BUTTON = R.id.back_button;
        public static final int balance_text = R.id.balance_text;
        public static final int bank_button = R.id.bank_button;
        public static final int beneficiaries_action = R.id.beneficiaries_action;
        public static final int beneficiaries_add = R.id.beneficiaries_add;
        public static final int beneficiaries_indexer = R.id.beneficiaries_indexer;
        public static final int beneficiariesContent = R.id.beneficiariesContent;
        public static final int beneficiariesEmpty = R.id.beneficiariesEmpty;
        public static final int beneficiariesList = R.id.beneficiariesList;
        public static final int beneficiariesLoading = R.id.beneficiariesLoading;
        public static final int beneficiary_account_number = R.id.beneficiary_account_number;
        public static final int beneficiary_bank_name = R.id.beneficiary_bank_name;
        public static final int beneficiary_divider = R.id.beneficiary_divider;
        public static final int beneficiary_fab = R.id.beneficiary_fab;
        public static final int beneficiary_flag = R.id.beneficiary_flag;
        public static final int beneficiary_image = R.id.beneficiary_image;
        public static final int beneficiary_initials = R.id.beneficiary_initials;
        public static final int beneficiary_menu = R.id.beneficiary_menu;
        public static final int beneficiary_name = R.id.beneficiary_name;
        public static final int bill_number_text = R.id.bill_number_text;
        public static final int bill_title = R.id.bill_title;
        public static final int biller_name = R.id.biller_name;
        public static final int biller_type = R.id.biller_type;
        public static final int billers_list = R.id.billers_list;
        public static final int bottom_sheet = R.id.bottom_sheet;
        public static final int bsb_text = R.id.bsb_text;
        public static final int btn_accept = R.id.btn_accept;
        public static final int btn_add_bill = R.id.btn_add_bill;
        public static final int btn_done = R.id.btn_done;
        public static final int btn_next = R.id.btn_next;
        public static final int btn_primary = R.id.btn_primary;
        public static final int btn_refresh = R.id.btn_refresh;
        public static final int btn_submit = R.id.btn_submit;
        public static final int cancel_button = R.id.cancel_button;
        public static final int card_button = R.id.card_button;
        public static final int card_holder_input = R.id.card_holder_input;
        public static final int card_number_input = R.id.card_number_input;
        public static final int CARD_REISSUE_MESSAGE = R.id.card_reissue_message;
        public static final int categories_container = R.id.categories_container;
        public static final int categories_list = R.id.categories_list;
        public static final int category_icon = R.id.category_icon;
        public static final int category_input = R.id.category_input;
        public static final int category_list = R.id.category_list;
        public static final int category_name = R.id.category_name;
        public static final int categoryTitle = R.id.categoryTitle;
        public static final int checkMarkIcon = R.id.checkMarkIcon;
        public static final int cityInput = R.id.cityInput;
        public static final int click_area = R.id.click_area;
        public static final int close_button = R.id.close_button;
        public static final int code = R.id.code;
        public static final int comment_input = R.id.comment_input;
        public static final int confirm_button = R.id.confirm_button;
        public static final int CONFIRM_PIN_INPUT = R.id.confirm_pin_input;
        public static final int contact_initials = R.id.contact_initials;
        public static final int contact_name = R.id.contact_name;
        public static final int contact_phone = R.id.contact_phone;
        public static final int contact_picture = R.id.contact_picture;
        public static final int contacts_list = R.id.contacts_list;
        public static final int container = R.id.container;
        public static final int CONTENT_VIEW = R.id.content_view;
        public static final int content_view = R.id.content_view;
        public static final int converted_amount_view = R.id.converted_amount_view;
        public static final int COUNTER_TEXT = R.id.counter_text;
        public static final int countries = R.id.countries;
        public static final int countries_view = R.id.countries_view;
        public static final int country = R.id.country;
        public static final int country_list = R.id.country_list;
        public static final int country_name = R.id.country_name;
        public static final int crash_message_text = R.id.crash_message_text;
        public static final int date_header = R.id.date_header;
        public static final int date_label = R.id.date_label;
        public static final int date_text = R.id.date_text;
        public static final int delete_button = R.id.delete_button;
        public static final int delete_subtitle = R.id.delete_subtitle;
        public static final int delete_title = R.id.delete_title;
        public static final int description_text = R.id.description_text;
        public static final int detail_text = R.id.detail_text;
        public static final int dial_code = R.id.dial_code;
        public static final int dialog_content = R.id.dialog_content;
        public static final int dim_background = R.id.dim_background;
        public static final int dismiss_button = R.id.dismiss_button;
        public static final int districtInput = R.id.districtInput;
        public static final int divider = R.id.divider;
        public static final int DONE_BUTTON = R.id.done_button;
        public static final int done_button = R.id.done_button;
        public static final int edit_button = R.id.edit_button;
        public static final int EDIT_TEXT_ID = R.id.edit_text_id;
        public static final int empty_layout = R.id.empty_layout;
        public static final int empty_message = R.id.empty_message;
        public static final int empty_view = R.id.empty_view;
        public static final int enable_button = R.id.enable_button;
        public static final int exit_button = R.id.exit_button;
        public static final int expiry_input = R.id.expiry_input;
        public static final int extra_view = R.id.extra_view;
        public static final int f_amount = R.id.f_amount;
        public static final int f_category = R.id.f_category;
        public static final int f_date = R.id.f_date;
        public static final int f_day = R.id.f_day;
        public static final int f_description = R.id.f_description;
        public static final int f_icon = R.id.f_icon;
        public static final int f_time = R.id.f_time;
        public static final int fadeView = R.id.fadeView;
        public static final int favorite_icon = R.id.favorite_icon;
        public static final int fee_view = R.id.fee_view;
        public static final int first_label = R.id.first_label;
        public static final int first_text_input = R.id.first_text_input;
        public static final int flag = R.id.flag;
        public static final int footer_button = R.id.footer_button;
        public static final int fragment_container = R.id.fragment_container;
        public static final int header = R.id.header;
        public static final int header_amount = R.id.header_amount;
        public static final int header_title = R.id.header_title;
        public static final int header_view = R.id.header_view;
        public static final int hero_image = R.id.hero_image;
        public static final int highlight_view = R.id.highlight_view;
        public static final int iban_text = R.id.iban_text;
        public static final int ICON_VIEW = R.id.icon_view;
        public static final int index_list = R.id.index_list;
        public static final int indexer = R.id.indexer;
        public static final int indexImage = R.id.indexImage;
        public static final int indexText = R.id.indexText;
        public static final int item_click_helper = R.id.item_click_helper;
        public static final int item_root = R.id.item_root;
        public static final int iv_fab = R.id.iv_fab;
        public static final int iv_flag = R.id.iv_flag;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_image = R.id.iv_image;
        public static final int label_text = R.id.label_text;
        public static final int later_button = R.id.later_button;
        public static final int layout_active_card = R.id.layout_active_card;
        public static final int layout_empty = R.id.layout_empty;
        public static final int layout_expiry = R.id.layout_expiry;
        public static final int layout_inactive_card = R.id.layout_inactive_card;
        public static final int layout_list = R.id.layout_list;
        public static final int layout_locked_card = R.id.layout_locked_card;
        public static final int layout_unknown_card = R.id.layout_unknown_card;
        public static final int legal_web_view = R.id.legal_web_view;
        public static final int list_container = R.id.list_container;
        public static final int ll_categories_container = R.id.ll_categories_container;
        public static final int ll_faqs_container = R.id.ll_faqs_container;
        public static final int loading_view = R.id.loading_view;
        public static final int logo = R.id.logo;
        public static final int logo_image = R.id.logo_image;
        public static final int LOGO_VIEW = R.id.logo_view;
        public static final int memo_input = R.id.memo_input;
        public static final int MENU_BUTTON = R.id.menu_button;
        public static final int menu_button = R.id.menu_button;
        public static final int merchant_text = R.id.merchant_text;
        public static final int message_text = R.id.message_text;
        public static final int method_drop_down = R.id.method_drop_down;
        public static final int name = R.id.name;
        public static final int name_input = R.id.name_input;
        public static final int NAME_TEXT = R.id.name_text;
        public static final int name_text = R.id.name_text;
        public static final int navigation_tabs = R.id.navigation_tabs;
        public static final int no_result_text = R.id.no_result_text;
        public static final int NOTE_INPUT = R.id.note_input;
        public static final int note_text = R.id.note_text;
        public static final int OK_BUTTON = R.id.ok_button;
        public static final int overlay = R.id.overlay;
        public static final int phone_input = R.id.phone_input;
        public static final int PHONE_TEXT = R.id.phone_text;
        public static final int picture = R.id.picture;
        public static final int PIN_INPUT = R.id.pin_input;
        public static final int popup_action = R.id.popup_action;
        public static final int popupOptionDelete = R.id.popupOptionDelete;
        public static final int popupOptionDeletePrimary = R.id.popupOptionDeletePrimary;
        public static final int popupOptionEdit = R.id.popupOptionEdit;
        public static final int popupOptionFavorite = R.id.popupOptionFavorite;
        public static final int popupOptionMove = R.id.popupOptionMove;
        public static final int popupOptionPending = R.id.popupOptionPending;
        public static final int progress = R.id.progress;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_view = R.id.progress_view;
        public static final int QR_IMAGE = R.id.qr_image;
        public static final int recipient_input = R.id.recipient_input;
        public static final int reference_text = R.id.reference_text;
        public static final int regionInput = R.id.regionInput;
        public static final int RESET_SUCCESS_MESSAGE = R.id.reset_success_message;
        public static final int rv_categories = R.id.rv_categories;
        public static final int rv_faqs = R.id.rv_faqs;
        public static final int rv_indexer = R.id.rv_indexer;
        public static final int rv_transactions = R.id.rv_transactions;
        public static final int save_button = R.id.save_button;
        public static final int search_button = R.id.search_button;
        public static final int SEARCH_CONTAINER = R.id.search_container;
        public static final int SEARCH_VIEW = R.id.search_view;
        public static final int search_view = R.id.search_view;
        public static final int second_amount_input = R.id.second_amount_input;
        public static final int second_drop_down = R.id.second_drop_down;
        public static final int second_text_input = R.id.second_text_input;
        public static final int section_view = R.id.section_view;
        public static final int selected_text = R.id.selected_text;
        public static final int SESSION_EXPIRY_PANEL = R.id.session_expiry_panel;
        public static final int SHARE_BUTTON = R.id.share_button;
        public static final int share_button = R.id.share_button;
        public static final int share_message = R.id.share_message;
        public static final int SHEET_BODY = R.id.sheet_body;
        public static final int SHEET_BUTTON = R.id.sheet_button;
        public static final int SHEET_ICON = R.id.sheet_icon;
        public static final int SHEET_TITLE = R.id.sheet_title;
        public static final int skip_button = R.id.skip_button;
        public static final int snackbar_message = R.id.snackbar_message;
        public static final int snackbarAnchor = R.id.snackbarAnchor;
        public static final int snackbarFirstButton = R.id.snackbarFirstButton;
        public static final int snackbarMessage = R.id.snackbarMessage;
        public static final int snackbarSecondButton = R.id.snackbarSecondButton;
        public static final int source_amount_input = R.id.source_amount_input;
        public static final int splashImage = R.id.splashImage;
        public static final int START_ICON_ID = R.id.start_icon_id;
        public static final int statement_title = R.id.statement_title;
        public static final int statements_container = R.id.statements_container;
        public static final int statements_list = R.id.statements_list;
        public static final int status = R.id.status;
        public static final int status_text = R.id.status_text;
        public static final int streetInput = R.id.streetInput;
        public static final int submit_button = R.id.submit_button;
        public static final int subtitle = R.id.subtitle;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int summary_view = R.id.summary_view;
        public static final int tab_layout = R.id.tab_layout;
        public static final int third_amount_input = R.id.third_amount_input;
        public static final int third_drop_down = R.id.third_drop_down;
        public static final int ti_card_validation_param = R.id.ti_card_validation_param;
        public static final int ti_confirm_pin = R.id.ti_confirm_pin;
        public static final int ti_pin = R.id.ti_pin;
        public static final int time_text = R.id.time_text;
        public static final int title = R.id.title;
        public static final int title_container = R.id.title_container;
        public static final int TITLE_TEXT = R.id.title_text;
        public static final int title_text = R.id.title_text;
        public static final int TITLE_TEXT_VIEW = R.id.title_text_view;
        public static final int top_up_button = R.id.top_up_button;
        public static final int topic_selector = R.id.topic_selector;
        public static final int topic_text = R.id.topic_text;
        public static final int total_amount = R.id.total_amount;
        public static final int total_view = R.id.total_view;
        public static final int transaction_amount = R.id.transaction_amount;
        public static final int transaction_icon = R.id.transaction_icon;
        public static final int transaction_list = R.id.transaction_list;
        public static final int transaction_title = R.id.transaction_title;
        public static final int transactions_layout = R.id.transactions_layout;
        public static final int transactions_list = R.id.transactions_list;
        public static final int transfer_button = R.id.transfer_button;
        public static final int tv_account_number = R.id.tv_account_number;
        public static final int tv_answer = R.id.tv_answer;
        public static final int tv_bank_name = R.id.tv_bank_name;
        public static final int tv_card_expiry = R.id.tv_card_expiry;
        public static final int tv_card_number = R.id.tv_card_number;
        public static final int tv_category = R.id.tv_category;
        public static final int tv_category_title = R.id.tv_category_title;
        public static final int tv_empty_message = R.id.tv_empty_message;
        public static final int tv_holder_name = R.id.tv_holder_name;
        public static final int tv_initials = R.id.tv_initials;
        public static final int tv_letter = R.id.tv_letter;
        public static final int tv_message = R.id.tv_message;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_question = R.id.tv_question;
        public static final int type_text = R.id.type_text;
        public static final int undo_button = R.id.undo_button;
        public static final int v_category = R.id.v_category;
        public static final int web_view = R.id.web_view;
        public static final int btn_continue = R.id.btn_continue;
        public static final int dd_account = R.id.dd_account;
        public static final int dd_amount_options = R.id.dd_amount_options;
        public static final int dd_primary = R.id.dd_primary;
        public static final int dd_secondary = R.id.dd_secondary;
        public static final int input_amount = R.id.input_amount;
        public static final int input_converted_amount = R.id.input_converted_amount;
        public static final int input_layout = R.id.input_layout;
        public static final int input_notes = R.id.input_notes;
        public static final int input_reference = R.id.input_reference;
        public static final int ll_fields = R.id.ll_fields;
        public static final int rv_billers = R.id.rv_billers;
        public static final int tv_balance = R.id.tv_balance;
        public static final int tv_billers_title = R.id.tv_billers_title;
        public static final int tv_fee = R.id.tv_fee;
        public static final int tv_note = R.id.tv_note;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class id {
        public static final int btn_action = R.id.btn_action;
        public static final int btn_close = R.id.btn_close;
        public static final int btn_open_account = R.id.btn_open_account;
        public static final int btn_register = R.id.btn_register;
        public static final int cnt_actions = R.id.cnt_actions;
        public static final int cnt_pager = R.id.cnt_pager;
        public static final int cnt_tutorial = R.id.cnt_tutorial;
        public static final int cnt_welcome_actions = R.id.cnt_welcome_actions;
        public static final int img_first = R.id.img_first;
        public static final int img_logo = R.id.img_logo;
        public static final int img_second = R.id.img_second;
        public static final int layout_welcome = R.id.layout_welcome;
        public static final int tv_description = R.id.tv_description;
        public static final int tv_message = R.id.tv_message;
        public static final int tv_title = R.id.tv_title;
        public static final int v_dots = R.id.v_dots;
        public static final int web_view = R.id.web_view;
    }

    public static final class Layout {
        public static final int ACTION_BAR_LAYOUT = R.layout.action_bar;
        public static final int activity_main = R.layout.activity_main;
        public static final int BOTTOM_SHEET_LAYOUT = R.layout.bottom_sheet;
        public static final int splash = R.layout.splash;
        public static final int activity_new_beneficiary_success = R.layout.activity_new_beneficiary_success;
        public static final int country_code_picker = R.layout.country_code_picker;
        public static final int country_item = R.layout.country_item;
        public static final int country_picker_dialog = R.layout.country_picker_dialog;
        public static final int fragment_transactions = R.layout.fragment_transactions;
        public static final int item_bill = R.layout.item_bill;
        public static final int item_biller = R.layout.item_biller;
        public static final int item_card = R.layout.item_card;
        public static final int item_transaction = R.layout.item_transaction;
        public static final int item_transaction_header = R.layout.item_transaction_header;
        public static final int popup_transaction_menu = R.layout.popup_transaction_menu;
        public static final int activity_beneficiary_details = R.layout.activity_beneficiary_details;
        public static final int activity_delete_beneficiary = R.layout.activity_delete_beneficiary;
        public static final int activity_edit_alias = R.layout.activity_edit_alias;
        public static final int LAYOUT_CARD_REISSUE_SUCCESS = R.layout.activity_card_reissue_success;
        public static final int LAYOUT_REQUEST_MONEY = R.layout.activity_request_money;
        public static final int LAYOUT_RESET_PIN = R.layout.activity_reset_pin;
        public static final int LAYOUT_RESET_PIN_SUCCESS = R.layout.activity_reset_pin_success;
        public static final int LAYOUT_RESET_SUCCESS = R.layout.activity_reset_success;
        public static final int LAYOUT_SESSION_EXPIRY = R.layout.activity_session_expiry;
        public static final int activity_account_information = R.layout.activity_account_information;
        public static final int activity_add_comment = R.layout.activity_add_comment;
        public static final int activity_add_contact = R.layout.activity_add_contact;
        public static final int activity_beneficiaries = R.layout.activity_beneficiaries;
        public static final int activity_bill_payment_success = R.layout.activity_bill_payment_success;
        public static final int activity_biller_categories = R.layout.activity_biller_categories;
        public static final int activity_billers = R.layout.activity_billers;
        public static final int activity_bills = R.layout.activity_bills;
        public static final int activity_card_activation_success = R.layout.activity_card_activation_success;
        public static final int activity_card_credentials = R.layout.activity_card_credentials;
        public static final int activity_card_pin = R.layout.activity_card_pin;
        public static final int activity_card_top_up = R.layout.activity_card_top_up;
        public static final int activity_card_verification = R.layout.activity_card_verification;
        public static final int activity_change_alias = R.layout.activity_change_alias;
        public static final int activity_change_category = R.layout.activity_change_category;
        public static final int activity_confirm_refund = R.layout.activity_confirm_refund;
        public static final int activity_confirm_transfer = R.layout.activity_confirm_transfer;
        public static final int activity_country_list = R.layout.activity_country_list;
        public static final int activity_credit_card_payment = R.layout.activity_credit_card_payment;
        public static final int activity_enable_fingerprint = R.layout.activity_enable_fingerprint;
        public static final int activity_faq_details = R.layout.activity_faq_details;
        public static final int activity_faqs = R.layout.activity_faqs;
        public static final int activity_faqs_categories = R.layout.activity_faqs_categories;
        public static final int activity_leave_inquiry = R.layout.activity_leave_inquiry;
        public static final int activity_new_biller_details = R.layout.activity_new_biller_details;
        public static final int activity_payment_details = R.layout.activity_payment_details;
        public static final int activity_split_bill_share = R.layout.activity_split_bill_share;
        public static final int activity_terms_condition = R.layout.activity_terms_condition;
        public static final int activity_transfer_amount = R.layout.activity_transfer_amount;
        public static final int activity_transfer_beneficiaries = R.layout.activity_transfer_beneficiaries;
        public static final int amount_item = R.layout.amount_item;
        public static final int amount_picker = R.layout.amount_picker;
        public static final int drop_down_item = R.layout.drop_down_item;
        public static final int itemBeneficiaryCategory = R.layout.item_beneficiary_category;
        public static final int itemIndexer = R.layout.item_indexer;
        public static final int item_account_statement = R.layout.item_account_statement;
        public static final int item_beneficiary = R.layout.item_beneficiary;
        public static final int item_bill_share = R.layout.item_bill_share;
        public static final int item_biller_category = R.layout.item_biller_category;
        public static final int item_biller_search = R.layout.item_biller_search;
        public static final int item_card_spinner = R.layout.item_card_spinner;
        public static final int item_country_code = R.layout.item_country_code;
        public static final int item_dropdown = R.layout.item_dropdown;
        public static final int item_faq = R.layout.item_faq;
        public static final int item_faq_category = R.layout.item_faq_category;
        public static final int item_transfer_beneficiary = R.layout.item_transfer_beneficiary;
        public static final int popupBeneficiaryOptions = R.layout.popup_beneficiary_options;
        public static final int snackbarSingleAction = R.layout.snackbar_single_action;
        public static final int snackbarTwoActions = R.layout.snackbar_two_actions;
        public static final int spinner_card_item = R.layout.spinner_card_item;
    }

    public static final class layout {
        public static final int activity_welcome = R.layout.activity_welcome;
        public static final int item_welcome_page = R.layout.item_welcome_page;
        public static final int activity_web_payment = R.layout.activity_web_payment;
    }

    public static final class StringRes {
        public static final int bill_payment = R.string.bill_payment;
        public static final int about_us = R.string.about_us;
        public static final int add_alias_label = R.string.add_alias_label;
        public static final int edit_alias_hint = R.string.edit_alias_hint;
        public static final int edit_alias_label = R.string.edit_alias_label;
        public static final int edit_alias_title = R.string.edit_alias_title;
        public static final int exchange_rate_summary = R.string.exchange_rate_summary;
        public static final int privacy_policy = R.string.privacy_policy;
        public static final int terms_and_conditions = R.string.terms_and_conditions;
        public static final int transfer_amount_error = R.string.transfer_amount_error;
        public static final int account_information_title = R.string.account_information_title;
        public static final int account_locked = R.string.account_locked;
        public static final int account_name_label = R.string.account_name_label;
        public static final int account_number_label = R.string.account_number_label;
        public static final int account_type_credit = R.string.account_type_credit;
        public static final int account_type_prepaid = R.string.account_type_prepaid;
        public static final int availableBalanceLabel = R.string.availableBalanceLabel;
        public static final int balance_label = R.string.balance_label;
        public static final int bank_button_caption = R.string.bank_button_caption;
        public static final int bank_name_label = R.string.bank_name_label;
        public static final int beneficiaries_empty = R.string.beneficiaries_empty;
        public static final int beneficiaries_favorites = R.string.beneficiaries_favorites;
        public static final int beneficiaries_message = R.string.beneficiaries_message;
        public static final int beneficiaries_title = R.string.beneficiaries_title;
        public static final int beneficiariesSnackbarMessage = R.string.beneficiariesSnackbarMessage;
        public static final int beneficiariesTitle = R.string.beneficiaries_title;
        public static final int beneficiary_details = R.string.beneficiary_details;
        public static final int beneficiary_header = R.string.beneficiary_header;
        public static final int beneficiary_success_title = R.string.beneficiary_success_title;
        public static final int beneficiarySnackbarMessage = R.string.beneficiarySnackbarMessage;
        public static final int bill_label = R.string.bill_label;
        public static final int bill_message_format = R.string.bill_message_format;
        public static final int bill_payment_title = R.string.bill_payment_title;
        public static final int bills_category = R.string.bills_category;
        public static final int bills_empty_message = R.string.bills_empty_message;
        public static final int bills_favorites = R.string.bills_favorites;
        public static final int bills_title = R.string.bills_title;
        public static final int card_activation_title = R.string.card_activation_title;
        public static final int card_button_caption = R.string.card_button_caption;
        public static final int card_top_up_share_header = R.string.card_top_up_share_header;
        public static final int card_top_up_title = R.string.card_top_up_title;
        public static final int changePasswordConfirmLabel = R.string.changePasswordConfirmLabel;
        public static final int changePasswordScreenTitle = R.string.changePasswordScreenTitle;
        public static final int changePasswordTitle = R.string.changePasswordTitle;
        public static final int confirm_message = R.string.confirm_message;
        public static final int confirm_refund_title = R.string.confirm_refund_title;
        public static final int confirm_title = R.string.confirm_title;
        public static final int confirm_transfer_title = R.string.confirm_transfer_title;
        public static final int credit_account_name = R.string.credit_account_name;
        public static final int credit_card_payment_title = R.string.credit_card_payment_title;
        public static final int CREDIT_TOP_UP_TITLE = R.string.credit_top_up_title;
        public static final int creditCardLabel = R.string.creditCardLabel;
        public static final int currentPasswordHint = R.string.currentPasswordHint;
        public static final int default_category = R.string.default_category;
        public static final int defaultDescription = R.string.defaultDescription;
        public static final int error_email_invalid = R.string.error_email_invalid;
        public static final int error_empty_alias = R.string.error_empty_alias;
        public static final int error_invalid_mobile = R.string.error_invalid_mobile;
        public static final int error_no_accounts = R.string.error_no_accounts;
        public static final int error_no_paying_accounts = R.string.error_no_paying_accounts;
        public static final int ERROR_TITLE = R.string.error_title;
        public static final int error_unsupported_country = R.string.error_unsupported_country;
        public static final int exchange_rate_format = R.string.exchange_rate_format;
        public static final int faq_category_1 = R.string.faq_category_1;
        public static final int faq_category_2 = R.string.faq_category_2;
        public static final int faq_category_3 = R.string.faq_category_3;
        public static final int faq_category_4 = R.string.faq_category_4;
        public static final int faq_category_5 = R.string.faq_category_5;
        public static final int faq_search_hint = R.string.faq_search_hint;
        public static final int faqs_title = R.string.faqs_title;
        public static final int favorite_added = R.string.favorite_added;
        public static final int favorite_removed = R.string.favorite_removed;
        public static final int favorite_snackbar = R.string.favorite_snackbar;
        public static final int favoriteAdded = R.string.favorite_added;
        public static final int favoriteRemoved = R.string.favorite_removed;
        public static final int favorites = R.string.favorites;
        public static final int generic_error = R.string.generic_error;
        public static final int genericError = R.string.generic_error;
        public static final int incorrect_otp = R.string.incorrect_otp;
        public static final int inquiry_category_complaint = R.string.inquiry_category_complaint;
        public static final int inquiry_category_compliment = R.string.inquiry_category_compliment;
        public static final int inquiry_category_support = R.string.inquiry_category_support;
        public static final int inquiry_leave_inquiry = R.string.inquiry_leave_inquiry;
        public static final int invalid_credentials = R.string.invalid_credentials;
        public static final int max_otp_attempts_message = R.string.max_otp_attempts_message;
        public static final int max_otp_attempts_title = R.string.max_otp_attempts_title;
        public static final int minimumAmountLabel = R.string.minimumAmountLabel;
        public static final int new_beneficiary_title = R.string.new_beneficiary_title;
        public static final int newPasswordFormatMessage = R.string.newPasswordFormatMessage;
        public static final int nicknameDescription = R.string.nicknameDescription;
        public static final int NO_CONNECTIVITY = R.string.no_connectivity;
        public static final int no_transactions = R.string.no_transactions;
        public static final int not_settled = R.string.not_settled;
        public static final int OK_BUTTON = R.string.ok;
        public static final int onboarding_otp_expired = R.string.onboarding_otp_expired;
        public static final int otp_expired = R.string.otp_expired;
        public static final int passwordFormatMessage = R.string.passwordFormatMessage;
        public static final int passwordHint = R.string.passwordHint;
        public static final int passwordRulesMessage = R.string.passwordRulesMessage;
        public static final int pay_bill_title = R.string.pay_bill_title;
        public static final int pending = R.string.pending;
        public static final int pendingCategory = R.string.pendingCategory;
        public static final int positiveButton = R.string.ok;
        public static final int prepaid_account_name = R.string.prepaid_account_name;
        public static final int prepaidCardLabel = R.string.prepaidCardLabel;
        public static final int requiredField = R.string.requiredField;
        public static final int resetPasswordConfirmLabel = R.string.resetPasswordConfirmLabel;
        public static final int resetPasswordOldHint = R.string.resetPasswordOldHint;
        public static final int search_country_hint = R.string.search_country_hint;
        public static final int search_hint = R.string.search_hint;
        public static final int select_country_title = R.string.select_country_title;
        public static final int settled = R.string.settled;
        public static final int share_account_info_title = R.string.share_account_info_title;
        public static final int share_chooser_title = R.string.share_chooser_title;
        public static final int share_label_account_number = R.string.share_label_account_number;
        public static final int share_label_branch_name = R.string.share_label_branch_name;
        public static final int share_label_iban = R.string.share_label_iban;
        public static final int share_label_name = R.string.share_label_name;
        public static final int share_label_routing_number = R.string.share_label_routing_number;
        public static final int share_receipt_title = R.string.share_receipt_title;
        public static final int share_via = R.string.share_via;
        public static final int split_bill_me = R.string.split_bill_me;
        public static final int split_bill_share_message = R.string.split_bill_share_message;
        public static final int split_bill_share_title = R.string.split_bill_share_title;
        public static final int SSL_PINNING_CAUSE_ERROR = R.string.ssl_pinning_cause_error;
        public static final int SSL_PINNING_ERROR = R.string.ssl_pinning_error;
        public static final int swift_code_label = R.string.swift_code_label;
        public static final int SYNTAX_ERROR = R.string.syntax_error;
        public static final int tab_bills = R.string.tab_bills;
        public static final int tab_refunds = R.string.tab_refunds;
        public static final int TITLE = R.string.title;
        public static final int title_add_contact = R.string.title_add_contact;
        public static final int title_biller_categories = R.string.title_biller_categories;
        public static final int title_cashback_program = R.string.title_cashback_program;
        public static final int title_draw_tickets = R.string.title_draw_tickets;
        public static final int title_invite_friend_details = R.string.title_invite_friend_details;
        public static final int today = R.string.today;
        public static final int TOP_UP_TITLE = R.string.top_up_title;
        public static final int totalAmountLabel = R.string.totalAmountLabel;
        public static final int transfer_amount_title = R.string.transfer_amount_title;
        public static final int transfer_beneficiaries_title = R.string.transfer_beneficiaries_title;
        public static final int UNKNOWN_ERROR = R.string.unknown_error;
    }

    public static final class string {
        public static final int allBillers = R.string.allBillers;
        public static final int banks = R.string.banks;
        public static final int communications = R.string.communications;
        public static final int error_code_weak = R.string.error_code_weak;
        public static final int error_different = R.string.error_different;
        public static final int error_length = R.string.error_length;
        public static final int error_pin_invalid = R.string.error_pin_invalid;
        public static final int error_pin_used = R.string.error_pin_used;
        public static final int hashSalt = R.string.hashSalt;
        public static final int ministriesAndCommissions = R.string.ministriesAndCommissions;
        public static final int moi = R.string.moi;
        public static final int municipalities = R.string.municipalities;
        public static final int otherBillers = R.string.otherBillers;
        public static final int postPaid = R.string.postPaid;
        public static final int publicServices = R.string.publicServices;
        public static final int recharge = R.string.recharge;
        public static final int share_chooser_title = R.string.share_chooser_title;
        public static final int transfer_success_title = R.string.transfer_success_title;
        public static final int welcome_description_1 = R.string.welcome_description_1;
        public static final int welcome_description_2 = R.string.welcome_description_2;
        public static final int welcome_description_3 = R.string.welcome_description_3;
        public static final int welcome_description_4 = R.string.welcome_description_4;
        public static final int welcome_title_1 = R.string.welcome_title_1;
        public static final int welcome_title_2 = R.string.welcome_title_2;
        public static final int welcome_title_3 = R.string.welcome_title_3;
        public static final int welcome_title_4 = R.string.welcome_title_4;
    }

    public static final class Strings {
        public static final int ok = R.string.ok;
    }

    public static final class Text {
        public static final int ACCOUNT_LABEL = R.string.account_label;
        public static final int NOTE_HINT = R.string.note_hint;
        public static final int SHARE_AMOUNT_FORMAT = R.string.share_amount_format;
        public static final int SHARE_CHOOSER_TITLE = R.string.share_chooser_title;
        public static final int TITLE_CARD_REISSUE_SUCCESS = R.string.title_card_reissue_success;
        public static final int TITLE_REQUEST_MONEY = R.string.title_request_money;
        public static final int TITLE_RESET_PIN = R.string.title_reset_pin;
    }

    public static final class Drawable {
        public static final int ic_back = R.drawable.ic_back;
        public static final int ic_faq_category_1 = R.drawable.ic_faq_category_1;
        public static final int ic_faq_category_2 = R.drawable.ic_faq_category_2;
        public static final int ic_faq_category_3 = R.drawable.ic_faq_category_3;
        public static final int ic_faq_category_4 = R.drawable.ic_faq_category_4;
        public static final int ic_faq_category_5 = R.drawable.ic_faq_category_5;
        public static final int ic_favorite_off = R.drawable.ic_favorite_off;
        public static final int ic_favorite_on = R.drawable.ic_favorite_on;
        public static final int icIndexFavorite = R.drawable.ic_index_favorite;
        public static final int icIndexPending = R.drawable.ic_index_pending;
    }

    public static final class Drawable2 {
        public static final int bg_card = R.drawable.bg_card;
        public static final int bg_card_overlay = R.drawable.bg_card_overlay;
        public static final int bg_credit_card = R.drawable.bg_credit_card;
        public static final int bg_credit_card_overlay = R.drawable.bg_credit_card_overlay;
        public static final int checkMark = R.drawable.check_mark;
        public static final int confirm_icon = R.drawable.confirm_icon;
        public static final int HOME_ICON = R.drawable.ic_home;
        public static final int ic_beneficiary_success = R.drawable.ic_beneficiary_success;
        public static final int ic_close = R.drawable.ic_close;
        public static final int ic_home = R.drawable.ic_home;
        public static final int ICON = R.drawable.ic_launcher;
        public static final int seekBarThumb = R.drawable.seek_bar_thumb;
    }

    public static final class drawable {
        public static final int ic_menu_action = R.drawable.ic_menu_action;
        public static final int welcome_1_first = R.drawable.welcome_1_first;
        public static final int welcome_1_second = R.drawable.welcome_1_second;
        public static final int welcome_2_first = R.drawable.welcome_2_first;
        public static final int welcome_2_second = R.drawable.welcome_2_second;
        public static final int welcome_3_first = R.drawable.welcome_3_first;
        public static final int welcome_3_second = R.drawable.welcome_3_second;
        public static final int welcome_4_first = R.drawable.welcome_4_first;
        public static final int welcome_4_second = R.drawable.welcome_4_second;
    }

    public static final class Color {
        public static final int category_icon_tint = R.color.category_icon_tint;
        public static final int menu_active = R.color.menu_active;
        public static final int menu_default = R.color.menu_default;
        public static final int menu_icon_tint = R.color.menu_icon_tint;
        public static final int menu_icon_tint_active = R.color.menu_icon_tint_active;
        public static final int picker_content = R.color.picker_content;
        public static final int popupAnchorTint = R.color.popupAnchorTint;
        public static final int selectedText = R.color.selectedText;
        public static final int snackbar_background = R.color.snackbar_background;
        public static final int snackbarBackground = R.color.snackbar_background;
    }

    public static final class ColorRes {
        public static final int accent = R.color.colorAccent;
        public static final int axisLabel = R.color.axisLabel;
        public static final int credit = R.color.credit;
        public static final int debit = R.color.debit;
        public static final int ERROR_TEXT = R.color.error_text;
        public static final int menu_icon_active = R.color.menu_icon_active;
        public static final int menu_icon_default = R.color.menu_icon_default;
        public static final int pending = R.color.pending;
        public static final int time_text = R.color.time_text;
    }

    public static final class Colors {
        public static final int ACCENT = R.color.colorAccent;
        public static final int drawableText = R.color.drawableText;
        public static final int indicatorForeground = R.color.indicatorForeground;
        public static final int seekBarRange = R.color.seekBarRange;
        public static final int seekBarTrack = R.color.seekBarTrack;
    }

    public static final class Dimen {
        public static final int avatar_gap = R.dimen.avatar_gap;
        public static final int avatar_max_size = R.dimen.avatar_max_size;
        public static final int avatar_min_size = R.dimen.avatar_min_size;
        public static final int avatar_offset = R.dimen.avatar_offset;
        public static final int snackbar_padding = R.dimen.snackbar_padding;
        public static final int snackbar_padding_bottom = R.dimen.snackbar_padding_bottom;
        public static final int snackbarPadding = R.dimen.snackbar_padding;
        public static final int snackbarPaddingBottom = R.dimen.snackbar_padding_bottom;
        public static final int toolbar_height = R.dimen.toolbar_height;
    }

    public static final class Dimens {
        public static final int swipeRefreshOffset = R.dimen.swipeRefreshOffset;
    }

    public static final class Style {
        public static final int BOTTOM_SHEET_THEME = R.style.AppBottomSheetDialogTheme;
        public static final int bottomSheetTheme = R.style.AppBottomSheetDialogTheme;
        public static final int country_picker_dialog = R.style.country_picker_dialog;
        public static final int DIALOG_THEME = R.style.DialogTheme;
        public static final int DialogTheme = R.style.DialogTheme;
        public static final int dialogTheme = R.style.DialogTheme;
        public static final int HINT_TEXT_APPEARANCE = R.style.HintTextAppearance;
        public static final int MainTheme = R.style.MainTheme;
    }

    public static final class AnimationIds {
        public static final int dialog_enter = R.anim.dialog_enter;
        public static final int dialog_exit = R.anim.dialog_exit;
        public static final int ENTER_FROM_BOTTOM = R.anim.enter_from_bottom;
        public static final int ENTER_FROM_END = R.anim.enter_from_end;
        public static final int ENTER_FROM_START = R.anim.enter_from_start;
        public static final int ENTER_FROM_TOP = R.anim.enter_from_top;
        public static final int EXIT_TO_BOTTOM = R.anim.exit_to_bottom;
        public static final int EXIT_TO_END = R.anim.exit_to_end;
        public static final int EXIT_TO_START = R.anim.exit_to_start;
        public static final int EXIT_TO_TOP = R.anim.exit_to_top;
        public static final int NO_TRANSITION = R.anim.no_transition;
        public static final int PAUSE_ENTER_END = R.anim.pause_enter_end;
        public static final int PAUSE_ENTER_START = R.anim.pause_enter_start;
        public static final int PAUSE_EXIT_END = R.anim.pause_exit_end;
        public static final int PAUSE_EXIT_START = R.anim.pause_exit_start;
        public static final int slide_up = R.anim.slide_up;
    }

    public static final class Anim {
        public static final int PANEL_SLIDE_IN = R.anim.panel_slide_in;
        public static final int PANEL_SLIDE_OUT = R.anim.panel_slide_out;
    }

    public static final class raw {
        public static final int countries = R.raw.countries;
    }
}
