/*
 * Holds integer resource ids as compile-time constants in three nested holders: LayoutIds, ViewIds
 * and AttrIds. Nothing here reads or combines the values; they are plain lookup numbers for
 * callers. Each is a static final int set from a literal, so Java copies the number into every
 * class that uses it. A changed value therefore takes effect only after those callers are
 * recompiled. One name can appear in two holders with different values, and the holder named at
 * the use site decides which value is taken.
 */
package com.norrolor.widget.refreshendlesslistview;

/**
 * Resource ids of layouts, views and attributes used by this library.
 */
public final class ResourceIds {

    /**
     * Static nested, so callers write ResourceIds.LayoutIds.name with no outer instance. The
     * values are not contiguous, so an id can't be reached by adding one to its neighbour. For
     * example, abc_activity_chooser_view_list_item is 2130968584, while the next entry,
     * abc_alert_dialog_material, is 2130968586.
     */
    public static final class LayoutIds {

        public static final int abc_action_bar_title_item = 2130968576;

        public static final int abc_action_bar_up_container = 2130968577;

        public static final int abc_action_bar_view_list_nav_layout = 2130968578;

        public static final int abc_action_menu_item_layout = 2130968579;

        public static final int abc_action_menu_layout = 2130968580;

        public static final int abc_action_mode_bar = 2130968581;

        public static final int abc_action_mode_close_item_material = 2130968582;

        public static final int abc_activity_chooser_view = 2130968583;

        public static final int abc_activity_chooser_view_list_item = 2130968584;

        public static final int abc_alert_dialog_material = 2130968586;

        public static final int abc_dialog_title_material = 2130968588;

        public static final int abc_expanded_menu_layout = 2130968589;

        public static final int abc_list_menu_item_checkbox = 2130968590;

        public static final int abc_list_menu_item_icon = 2130968591;

        public static final int abc_list_menu_item_layout = 2130968592;

        public static final int abc_list_menu_item_radio = 2130968593;

        public static final int abc_popup_menu_item_layout = 2130968595;

        public static final int abc_screen_content_include = 2130968596;

        public static final int abc_screen_simple = 2130968597;

        public static final int abc_screen_simple_overlay_action_mode = 2130968598;

        public static final int abc_screen_toolbar = 2130968599;

        public static final int abc_search_dropdown_item_icons_2line = 2130968600;

        public static final int abc_search_view = 2130968601;

        public static final int abc_select_dialog_material = 2130968602;

        public static final int select_dialog_item_material = 2130968831;

        public static final int select_dialog_multichoice_material = 2130968832;

        public static final int select_dialog_singlechoice_material = 2130968833;

        public static final int support_simple_spinner_dropdown_item = 2130968841;

        /**
         * Has the same name as ViewIds.load_more_footer but a different value (2130968801 against
         * 2131755888). The qualifying holder must match the kind of id the call expects.
         */
        public static final int load_more_footer = 2130968801;

    }

    /**
     * Entries are kept in name order, not value order. Finding a name from a number means
     * searching the whole holder.
     */
    public static final class ViewIds {

        public static final int action_bar = 2131755145;

        public static final int action_bar_activity_content = 2131755008;

        public static final int action_bar_container = 2131755144;

        public static final int action_bar_root = 2131755140;

        public static final int action_bar_spinner = 2131755009;

        public static final int action_bar_subtitle = 2131755111;

        public static final int action_bar_title = 2131755110;

        public static final int action_context_bar = 2131755146;

        public static final int action_menu_divider = 2131755010;

        public static final int action_menu_presenter = 2131755011;

        public static final int action_mode_bar = 2131755142;

        public static final int action_mode_bar_stub = 2131755141;

        public static final int action_mode_close_button = 2131755112;

        public static final int activity_chooser_view_content = 2131755113;

        public static final int alertTitle = 2131755133;

        public static final int always = 2131755081;

        public static final int beginning = 2131755077;

        public static final int buttonPanel = 2131755120;

        public static final int checkbox = 2131755136;

        public static final int collapseActionView = 2131755082;

        public static final int contentPanel = 2131755123;

        public static final int custom = 2131755130;

        public static final int customPanel = 2131755129;

        public static final int decor_content_parent = 2131755143;

        public static final int default_activity_button = 2131755116;

        public static final int disableHome = 2131755034;

        public static final int edit_query = 2131755147;

        public static final int end = 2131755064;

        public static final int expand_activities_button = 2131755114;

        public static final int expanded_menu = 2131755135;

        public static final int home = 2131755015;

        public static final int homeAsUp = 2131755035;

        /**
         * Differs from AttrIds.icon (2131755118 here, 2130771995 there). The unqualified name
         * alone doesn't say which one is meant.
         */
        public static final int icon = 2131755118;

        public static final int ifRoom = 2131755083;

        public static final int image = 2131755115;

        public static final int listMode = 2131755032;

        public static final int list_item = 2131755117;

        /**
         * These two adjacent names also have adjacent values, 2131755888 and 2131755889. Most
         * name-order neighbours in this holder are not adjacent in value.
         */
        public static final int load_more_footer = 2131755888;
        public static final int load_more_progressBar = 2131755889;

        public static final int middle = 2131755078;

        public static final int multiply = 2131755047;

        public static final int never = 2131755084;

        public static final int none = 2131755036;

        public static final int normal = 2131755031;

        public static final int parentPanel = 2131755122;

        public static final int progress_circular = 2131755019;

        public static final int progress_horizontal = 2131755020;

        public static final int radio = 2131755138;

        public static final int screen = 2131755048;

        public static final int scrollView = 2131755125;

        public static final int search_badge = 2131755149;

        public static final int search_bar = 2131755148;

        public static final int search_button = 2131755150;

        public static final int search_close_btn = 2131755155;

        public static final int search_edit_frame = 2131755151;

        public static final int search_go_btn = 2131755157;

        public static final int search_mag_icon = 2131755152;

        public static final int search_plate = 2131755153;

        public static final int search_src_text = 2131755154;

        public static final int search_voice_btn = 2131755158;

        public static final int select_dialog_listview = 2131755159;

        public static final int shortcut = 2131755137;

        public static final int showCustom = 2131755037;

        public static final int showHome = 2131755038;

        public static final int showTitle = 2131755039;

        public static final int split_action_bar = 2131755021;

        public static final int src_atop = 2131755049;

        public static final int src_in = 2131755050;

        public static final int src_over = 2131755051;

        public static final int submit_area = 2131755156;

        public static final int tabMode = 2131755033;

        public static final int textSpacerNoButtons = 2131755127;

        /**
         * Differs from AttrIds.title (2131755119 here, 2130771986 there), so an import of the
         * wrong holder silently yields the other number.
         */
        public static final int title = 2131755119;

        public static final int title_template = 2131755132;

        public static final int topPanel = 2131755131;

        public static final int up = 2131755027;

        public static final int useLogo = 2131755040;

        public static final int withText = 2131755085;

        public static final int wrap_content = 2131755052;

    }

    /**
     * Attribute ids, again listed in name order. As in the other holders, each value is fixed at
     * compile time in the code that reads it.
     */
    public static final class AttrIds {

        public static final int actionBarDivider = 2130772057;

        public static final int actionBarItemBackground = 2130772058;

        public static final int actionBarPopupTheme = 2130772051;

        public static final int actionBarSize = 2130772056;

        public static final int actionBarSplitStyle = 2130772053;

        public static final int actionBarStyle = 2130772052;

        public static final int actionBarTabBarStyle = 2130772047;

        public static final int actionBarTabStyle = 2130772046;

        public static final int actionBarTabTextStyle = 2130772048;

        public static final int actionBarTheme = 2130772054;

        public static final int actionBarWidgetTheme = 2130772055;

        public static final int actionButtonStyle = 2130772084;

        public static final int actionDropDownStyle = 2130772080;

        public static final int actionLayout = 2130772300;

        public static final int actionMenuTextAppearance = 2130772059;

        public static final int actionMenuTextColor = 2130772060;

        public static final int actionModeBackground = 2130772063;

        public static final int actionModeCloseButtonStyle = 2130772062;

        public static final int actionModeCloseDrawable = 2130772065;

        public static final int actionModeCopyDrawable = 2130772067;

        public static final int actionModeCutDrawable = 2130772066;

        public static final int actionModeFindDrawable = 2130772071;

        public static final int actionModePasteDrawable = 2130772068;

        public static final int actionModePopupWindowStyle = 2130772073;

        public static final int actionModeSelectAllDrawable = 2130772069;

        public static final int actionModeShareDrawable = 2130772070;

        public static final int actionModeSplitBackground = 2130772064;

        public static final int actionModeStyle = 2130772061;

        public static final int actionModeWebSearchDrawable = 2130772072;

        public static final int actionOverflowButtonStyle = 2130772049;

        public static final int actionOverflowMenuStyle = 2130772050;

        public static final int actionProviderClass = 2130772302;

        public static final int actionViewClass = 2130772301;

        public static final int activityChooserViewStyle = 2130772092;

        public static final int alertDialogButtonGroupStyle = 2130772128;

        public static final int alertDialogCenterButtons = 2130772129;

        public static final int alertDialogStyle = 2130772127;

        public static final int alertDialogTheme = 2130772130;

        public static final int autoCompleteTextViewStyle = 2130772135;

        public static final int background = 2130771998;

        public static final int backgroundSplit = 2130772000;

        public static final int backgroundStacked = 2130771999;

        public static final int backgroundTint = 2130772457;

        public static final int backgroundTintMode = 2130772458;

        public static final int buttonBarButtonStyle = 2130772086;

        public static final int buttonBarNegativeButtonStyle = 2130772133;

        public static final int buttonBarNeutralButtonStyle = 2130772134;

        public static final int buttonBarPositiveButtonStyle = 2130772132;

        public static final int buttonBarStyle = 2130772085;

        public static final int buttonPanelSideLayout = 2130772020;

        public static final int buttonStyle = 2130772136;

        public static final int buttonStyleSmall = 2130772137;

        public static final int checkboxStyle = 2130772138;

        public static final int checkedTextViewStyle = 2130772139;

        public static final int closeIcon = 2130772353;

        public static final int closeItemLayout = 2130772016;

        public static final int collapseContentDescription = 2130772445;

        public static final int collapseIcon = 2130772444;

        public static final int color = 2130772223;

        public static final int colorAccent = 2130772119;

        public static final int colorButtonNormal = 2130772123;

        public static final int colorControlActivated = 2130772121;

        public static final int colorControlHighlight = 2130772122;

        public static final int colorControlNormal = 2130772120;

        public static final int colorPrimary = 2130772117;

        public static final int colorPrimaryDark = 2130772118;

        public static final int colorSwitchThumbNormal = 2130772124;

        public static final int commitIcon = 2130772358;

        public static final int contentInsetEnd = 2130772009;

        public static final int contentInsetLeft = 2130772010;

        public static final int contentInsetRight = 2130772011;

        public static final int contentInsetStart = 2130772008;

        public static final int customNavigationLayout = 2130772001;

        public static final int dialogPreferredPadding = 2130772078;

        public static final int dialogTheme = 2130772077;

        public static final int displayOptions = 2130771991;

        public static final int divider = 2130771997;

        public static final int dividerHorizontal = 2130772091;

        public static final int dividerPadding = 2130772295;

        public static final int dividerVertical = 2130772090;

        public static final int drawableSize = 2130772225;

        public static final int drawerArrowStyle = 2130771969;

        public static final int dropDownListViewStyle = 2130772109;

        public static final int dropdownListPreferredItemHeight = 2130772081;

        public static final int editTextBackground = 2130772098;

        public static final int editTextColor = 2130772097;

        public static final int editTextStyle = 2130772140;

        public static final int elevation = 2130772014;

        public static final int expandActivityOverflowButtonDrawable = 2130772018;

        public static final int gapBetweenBars = 2130772226;

        public static final int goIcon = 2130772354;

        public static final int height = 2130771970;

        public static final int hideOnContentScroll = 2130772007;

        public static final int homeAsUpIndicator = 2130772083;

        public static final int homeLayout = 2130772002;

        /**
         * Counterpart of ViewIds.icon, with a different value. Code that mixes the two holders
         * must qualify the name.
         */
        public static final int icon = 2130771995;

        public static final int iconifiedByDefault = 2130772350;

        public static final int indeterminateProgressStyle = 2130772004;

        public static final int initialActivityCount = 2130772017;

        public static final int isLightTheme = 2130771975;

        public static final int itemPadding = 2130772006;

        public static final int layout = 2130772349;

        public static final int listChoiceBackgroundIndicator = 2130772116;

        public static final int listDividerAlertDialog = 2130772079;

        public static final int listItemLayout = 2130772024;

        public static final int listLayout = 2130772021;

        public static final int listPopupWindowStyle = 2130772110;

        public static final int listPreferredItemHeight = 2130772104;

        public static final int listPreferredItemHeightLarge = 2130772106;

        public static final int listPreferredItemHeightSmall = 2130772105;

        public static final int listPreferredItemPaddingLeft = 2130772107;

        public static final int listPreferredItemPaddingRight = 2130772108;

        public static final int logo = 2130771996;

        public static final int maxButtonHeight = 2130772442;

        public static final int measureWithLargestChild = 2130772293;

        public static final int multiChoiceItemLayout = 2130772022;

        public static final int navigationContentDescription = 2130772447;

        public static final int navigationIcon = 2130772446;

        public static final int navigationMode = 2130771990;

        public static final int overlapAnchor = 2130772324;

        public static final int paddingEnd = 2130772455;

        public static final int paddingStart = 2130772454;

        public static final int panelBackground = 2130772113;

        public static final int panelMenuListTheme = 2130772115;

        public static final int panelMenuListWidth = 2130772114;

        public static final int popupMenuStyle = 2130772095;

        public static final int popupTheme = 2130772015;

        public static final int popupWindowStyle = 2130772096;

        public static final int preserveIconSpacing = 2130772303;

        public static final int progressBarPadding = 2130772005;

        public static final int progressBarStyle = 2130772003;

        public static final int queryBackground = 2130772360;

        public static final int queryHint = 2130772351;

        public static final int radioButtonStyle = 2130772141;

        public static final int ratingBarStyle = 2130772142;

        public static final int searchHintIcon = 2130772356;

        public static final int searchIcon = 2130772355;

        public static final int searchViewStyle = 2130772103;

        public static final int selectableItemBackground = 2130772087;

        public static final int selectableItemBackgroundBorderless = 2130772088;

        public static final int showAsAction = 2130772299;

        public static final int showDividers = 2130772294;

        public static final int showText = 2130772391;

        public static final int singleChoiceItemLayout = 2130772023;

        public static final int spinBars = 2130772224;

        public static final int spinnerDropDownItemStyle = 2130772082;

        public static final int spinnerStyle = 2130772146;

        public static final int splitTrack = 2130772390;

        public static final int state_above_anchor = 2130772325;

        public static final int submitBackground = 2130772361;

        public static final int subtitle = 2130771992;

        public static final int subtitleTextAppearance = 2130772435;

        public static final int subtitleTextStyle = 2130771994;

        public static final int suggestionRowLayout = 2130772359;

        public static final int switchMinWidth = 2130772388;

        public static final int switchPadding = 2130772389;

        public static final int switchStyle = 2130772147;

        public static final int switchTextAppearance = 2130772387;

        public static final int textAllCaps = 2130772035;

        public static final int textAppearanceLargePopupMenu = 2130772074;

        public static final int textAppearanceListItem = 2130772111;

        public static final int textAppearanceListItemSmall = 2130772112;

        public static final int textAppearanceSearchResultSubtitle = 2130772101;

        public static final int textAppearanceSearchResultTitle = 2130772100;

        public static final int textAppearanceSmallPopupMenu = 2130772075;

        public static final int textColorAlertDialogListItem = 2130772131;

        public static final int textColorSearchUrl = 2130772102;

        public static final int theme = 2130772456;

        public static final int thickness = 2130772230;

        public static final int thumbTextPadding = 2130772386;

        /**
         * Counterpart of ViewIds.title, with a different value. Keep the qualification when moving
         * code between holders.
         */
        public static final int title = 2130771986;

        public static final int titleMarginBottom = 2130772440;

        public static final int titleMarginEnd = 2130772438;

        public static final int titleMarginStart = 2130772437;

        public static final int titleMarginTop = 2130772439;

        public static final int titleMargins = 2130772441;

        public static final int titleTextAppearance = 2130772434;

        public static final int titleTextStyle = 2130771993;

        public static final int toolbarNavigationButtonStyle = 2130772094;

        public static final int toolbarStyle = 2130772093;

        public static final int track = 2130772383;

        public static final int voiceIcon = 2130772357;

        public static final int windowActionBar = 2130772036;

        public static final int windowActionBarOverlay = 2130772038;

        public static final int windowActionModeOverlay = 2130772039;

        public static final int windowFixedHeightMajor = 2130772043;

        public static final int windowFixedHeightMinor = 2130772041;

        public static final int windowFixedWidthMajor = 2130772040;

        public static final int windowFixedWidthMinor = 2130772042;

        public static final int windowMinWidthMajor = 2130772044;

        public static final int windowMinWidthMinor = 2130772045;

        public static final int windowNoTitle = 2130772037;

    }
}
