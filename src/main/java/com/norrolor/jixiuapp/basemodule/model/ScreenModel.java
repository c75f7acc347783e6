/*
 * Collects named int codes for screens and layouts, plus a two-field holder pairing a screen id
 * with a name. The constants are compile-time values, so code that uses them inlines the numbers,
 * and changing one needs a rebuild of every class that refers to it.
 */
package com.norrolor.jixiuapp.basemodule.model;

/**
 * The class for get screen info
 */
public class ScreenModel {
	/**
	 * The two largest codes, 9999 and 9996, sit far above every other range in this class.
	 */
	public static final int FLOATING_BTN = 9999;
	public static final int EXTRAL_MENU = 9996;

	/**
	 * Codes from 100 to 170 are declared here. EVENT_CACU (111) and FOOTBALL_PLAYER_LIST (121) sit
	 * one above EVENT (110) and NORMAL_LIST (120).
	 */
	public static final int HOME = 100;
	public static final int EVENT = 110;
	public static final int EVENT_CACU = 111;
	public static final int EVENT_ACTIVITY = 170;
	public static final int NORMAL_LIST = 120;
	public static final int FOOTBALL_PLAYER_LIST = 121;
	public static final int TEAM_INFORMATION_LIST = 122;
	public static final int CIRCLE = 130;
	public static final int VIDEO = 140;
	public static final int PHOTO_ALBUM = 141;
	public static final int SOCIETY = 150;
	public static final int PROFILE = 160;

	/**
	 * Layout codes run from 0 to 25 with gaps. They share the low number space with the WBW_, WYN_
	 * and the polling, group and mission codes further down. In 0 to 31, only 1, 2, 10 to 12, 23
	 * and 27 are taken by no constant in this class.
	 */
	public static final int GUILD_VIEW_LAYOUT = 0;
	public static final int PHOTO_VIEW_LAYOUT = 3;
	public static final int VIDEO_VIEW_LAYOUT = 4;
	public static final int MUSIC_VIEW_LAYOUT = 5;
	public static final int FORUM_VIEW_LAYOUT = 6;
	public static final int ACTIVITY_VIEW_LAYOUT = 7;
	public static final int CHATROOM_VIEW_LAYOUT = 8;
	public static final int ONE_TO_ONE_MESSSAGE_VIEW_LAYOUT = 9;
	public static final int CARD_VIEW_LAYOUT = 13;
	public static final int PHOTOOVERLY_VIEW_LAYOUT = 14;
	public static final int PROFILE_VIEW_LAYOUT = 15;

	public static final int SHAN_CHEN_LAYOUT = 16;
	public static final int FLAPPY_BIRD_GAME_LAYOUT = 17;
	public static final int LUCKY_DRAW_LAYOUT = 18;
	public static final int CHECK_IN_LAYOUT = 19;
	public static final int GAME_LISTING = 24;
	public static final int GAME_AQUARIUM = 25;

	/**
	 * Codes 200 to 240 carry the VAV_ prefix plus the FOOTBALL_ and INTERACTIVE_ entries, and the
	 * low WBW_ codes 30 and 31 are declared among them. They are listed out of numeric order, so
	 * scan the whole class for a free number before adding one.
	 */
	public static final int VAV_WALL = 200;
	public static final int VAV_SCHEDULE = 201;
	public static final int VAV_PHOTO_ALBUM = 202;
	public static final int VAV_VIDEO_ALBUM = 203;
	public static final int VAV_FEATURELIST = 210;
	public static final int VAV_MALL = 211;
	public static final int VAV_GAME_LIST = 212;
	public static final int VAV_FORUM = 213;
	public static final int VAV_CHATROOM = 214;
	public static final int VAV_PROFILE = 230;
	public static final int VAV_CHECKIN = 233;
	public static final int VAV_GIFT = 234;
	public static final int FOOTBALL_SCHEDULE = 235;
	public static final int FOOTBALL_TASK = 236;
	public static final int INTERACTIVE_MV = 217;
	public static final int INTERACTIVE_VIDEO_LIST = 240;
	public static final int VAV_TASK = 231;
	public static final int VAV_MAILING = 232;
	public static final int WBW_MYORDER = 30;
	public static final int WBW_FEEDBACK = 31;
    
    public static final int VAV_FANGROUP =215;
    public static final int VAV_GROUP_CHATROOM =216;
	/**
	 * VAV2_ codes use two ranges, 500 to 515 and 8003 to 8012. The entries ending in _PARENT
	 * (8006, 8011) sit in the upper range, while VAV2_NEWS and VAV2_VIDEO (508, 503) sit in the
	 * lower one.
	 */
	public static final int VAV_TAB1 = 8003;
	public static final int VAV2_NEWS = 508;
	public static final int VAV2_NEWS_PARENT = 8006;
	public static final int VAV2_SONG = 8012;
	public static final int VAV2_VIDEO = 503;
	public static final int VAV2_VIDEO_PARENT = 8011;
	public static final int VAV2_PROFILE = 8007;

	public static final int VAV2_ALL = 506;
	public static final int VAV2_SCHEDULE = 501;
	public static final int VAV2_DAILY = 500;
	public static final int VAV2_NOTICE = 507;
	public static final int VAV2_ALBUM = 502;
	public static final int VAV2_MEMBERS_PROFILE = 509;
	
	public static final int VAV2_WEBTOON = 513;
	public static final int VAV2_BROADCAST_VIDEO = 514;
	public static final int VAV2_SONG_ALBUM = 515;
	
	public static final int WBW_MYPOSTS = 28;
	public static final int WBW_OFFLINEVIDEO = 29;
	
	public static final int WYN_GAME_LINK = 26;
	public static final int WYN_SETTING = 15;

	public static final int GROUP_LAYOUT = 21;
	public static final int POLLING_LAYOUT = 20;
	public static final int MISSION_LAYOUT = 22;

	
	/**
	 * These WBW_ codes continue the upper range, from 8016 to 8021, just after VAV2_SONG at 8012.
	 * They are separate from the low WBW_ codes 28 to 31.
	 */
	public static final int WBW_DAIY= 8016;
	public static final int WBW_INTERACTIVE= 8017;
	public static final int WBW_MEDIA= 8018;
	public static final int WBW_STORE= 8019;
	public static final int WBW_CHATROOM= 8020;
	public static final int WBW_MY= 8021;

	/**
	 * Per-instance data: a screen's numeric id and its name. The fields are public and have no
	 * accessors, so they are read and written directly.
	 */
	public int ScreenId;
	public String Name;
}
