/*
 * Holds named int constants in a nested Attr class, so other code can use a field name instead of
 * a literal value. Most fields are set in their declarations, so they are compile-time constants
 * that javac copies into every class that reads them. The four state_date_ fields are instead
 * assigned in a static initializer, so code that reads them loads the values from Attr at run
 * time, once Attr has been initialized.
 */
package com.norrolor.jixiuapp.customcalendar;

/**
 * Declared final and holding only a static nested class, so its constants are reached as
 * CustomCalendarR.Attr.name and the class is never subclassed.
 */
public final class CustomCalendarR {
    /**
     * Each field is public static final, so no code can reassign it once Attr is initialized.
     * Because javac inlines constant fields, a changed declaration value reaches other classes
     * only when those classes are recompiled too.
     */
    public static final class Attr {
        /**
         * Fields are listed in order of name, not value, and the values are not contiguous.
         * Placing a new entry at its name's position therefore does not require changing any other
         * entry.
         */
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
        public static final int background = 2130771998;
        public static final int backgroundSplit = 2130772000;
        public static final int backgroundStacked = 2130771999;
        public static final int buttonBarButtonStyle = 2130772086;
        public static final int buttonBarStyle = 2130772085;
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
        public static final int elevation = 2130772014;
        public static final int expandActivityOverflowButtonDrawable = 2130772018;
        public static final int gapBetweenBars = 2130772226;
        public static final int goIcon = 2130772354;
        public static final int height = 2130771970;
        public static final int hideOnContentScroll = 2130772007;
        public static final int homeAsUpIndicator = 2130772083;
        public static final int homeLayout = 2130772002;
        public static final int icon = 2130771995;
        public static final int iconifiedByDefault = 2130772350;
        public static final int indeterminateProgressStyle = 2130772004;
        public static final int initialActivityCount = 2130772017;
        public static final int isLightTheme = 2130771975;
        public static final int itemPadding = 2130772006;
        public static final int layout = 2130772349;
        public static final int listChoiceBackgroundIndicator = 2130772116;
        public static final int listPopupWindowStyle = 2130772110;
        public static final int listPreferredItemHeight = 2130772104;
        public static final int listPreferredItemHeightLarge = 2130772106;
        public static final int listPreferredItemHeightSmall = 2130772105;
        public static final int listPreferredItemPaddingLeft = 2130772107;
        public static final int listPreferredItemPaddingRight = 2130772108;
        public static final int logo = 2130771996;
        public static final int maxButtonHeight = 2130772442;
        public static final int measureWithLargestChild = 2130772293;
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
        public static final int searchIcon = 2130772355;
        public static final int searchViewStyle = 2130772103;
        public static final int selectableItemBackground = 2130772087;
        public static final int selectableItemBackgroundBorderless = 2130772088;
        public static final int showAsAction = 2130772299;
        public static final int showDividers = 2130772294;
        public static final int showText = 2130772391;
        public static final int spinBars = 2130772224;
        public static final int spinnerDropDownItemStyle = 2130772082;
        public static final int spinnerStyle = 2130772146;
        public static final int splitTrack = 2130772390;
        public static final int state_above_anchor = 2130772325;
        /**
         * These four are blank finals with no initializer. Java requires each to be assigned
         * exactly once in the static block below before Attr finishes initializing. They are not
         * constant expressions, so a switch case label cannot use them, while every
         * inline-initialized field above can.
         */
        public static final int state_date_disabled;
        public static final int state_date_prev_next_month;
        public static final int state_date_selected;
        public static final int state_date_today;
        /**
         * The eight styleCaldroid fields hold consecutive values, 2130771978 through 2130771985,
         * in the same order as their names.
         */
        public static final int styleCaldroidGridView = 2130771978;
        public static final int styleCaldroidLeftArrow = 2130771979;
        public static final int styleCaldroidMonthName = 2130771980;
        public static final int styleCaldroidNormalCell = 2130771981;
        public static final int styleCaldroidRightArrow = 2130771982;
        public static final int styleCaldroidSquareCell = 2130771983;
        public static final int styleCaldroidViewLayout = 2130771984;
        public static final int styleCaldroidWeekdayView = 2130771985;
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
        public static final int textColorSearchUrl = 2130772102;
        public static final int theme = 2130772456;
        public static final int thickness = 2130772230;
        public static final int thumbTextPadding = 2130772386;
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

        static {
            // Values set here are read at run time, so a change takes effect in other classes
            // without recompiling them. The assignment order has no effect, because none of the
            // four depends on another. By value the order is today, selected, disabled, then
            // prev_next_month, running from 2130772216 to 2130772219.
            state_date_disabled = 2130772218;
            state_date_prev_next_month = 2130772219;
            state_date_selected = 2130772217;
            state_date_today = 2130772216;
        }
    }
}
