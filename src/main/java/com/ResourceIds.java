/*
 * Holds fixed integer constants grouped into four nested classes named after resource kinds:
 * drawables, view ids, layouts and colors. No logic runs here; other code reads a value by its
 * qualified name, such as ResourceIds.id.ep_play, and the grouping keeps names from different
 * kinds apart even when they look alike.
 */
package com;

/**
 * Every field is a static final int set from a literal, so Java copies each value into any class
 * that reads it at compile time; after changing a value, those readers must be recompiled as well.
 */
public final class ResourceIds {
    /**
     * Within this group no two constants share a value, and the same holds inside each of the
     * other groups.
     */
    public final static class Drawable2 {
        public final static int pause_btn_small = 2130838177;
        public final static int play_btn_large = 2130838195;
        public final static int setting_btn = 2130838262;
        public final static int play_btn_small = 2130838197;
        public final static int play_dot_active = 2130838199;
        public final static int ep_back_button = 2130837957;
        public final static int ep_seekbar = 2130837959;
        public final static int ep_btn_expland = 2130837958;
        public final static int ep_shadow = 2130837961;
        public final static int ep_shadow_reverse = 2130837962;
        public final static int pause_btn_large = 2130838175;
        public final static int play_dot = 2130838198;
        public final static int expand_btn_active = 2130837966;
        public final static int ep_seekbar_thumb = 2130837960;
        public final static int expand_btn = 2130837965;
    }

    /**
     * The seventeen values in this group are all distinct and form one unbroken run of consecutive
     * integers.
     */
    public final static class id {
        public final static int ep_root = 2131755560;
        public final static int ep_play = 2131755567;
        public final static int ep_image_view_btn_left = 2131755564;
        public final static int ep_time = 2131755570;
        public final static int ep_seek = 2131755571;
        public final static int ep_play_btn_center = 2131755565;
        public final static int ep_shutter = 2131755562;
        public final static int ep_quality_control = 2131755572;
        public final static int ep_player_layout = 2131755566;
        public final static int ep_player_holder_view = 2131755563;
        public final static int ep_expand = 2131755569;
        public final static int ep_surface_view = 2131755561;
        public final static int ep_frame = 2131755568;
        public final static int ep_header_layout = 2131755573;
        public final static int ep_time_end = 2131755576;
        public final static int ep_time_start = 2131755575;
        public final static int ep_title = 2131755574;
    }

    /**
     * The two layout values are consecutive integers.
     */
    public final static class layout {
        public final static int ep_view_exoplayer = 2130968704;
        public final static int ep_view_exoplayer_a = 2130968705;
    }

    public final static class Color2 {
        public final static int player_seek_progress = 2131689734;
        public final static int player_seek_bg = 2131689733;
        public final static int player_bg_black = 2131689732;
        public final static int ep_font_text1 = 2131689651;
        public final static int ep_font_text2 = 2131689652;
    }
}
