package com.solnevik.indicatorseekbar;

public final class R {
    public static final class attr {
        public static int isb_clear_default_padding=0x7f0402e0;
        public static int isb_indicator_color=0x7f0402e1;
        public static int isb_indicator_content_layout=0x7f0402e2;
        public static int isb_indicator_text_color=0x7f0402e3;
        public static int isb_indicator_text_size=0x7f0402e4;
        public static int isb_indicator_top_content_layout=0x7f0402e5;
        public static int isb_max=0x7f0402e6;
        public static int isb_min=0x7f0402e7;
        public static int isb_only_thumb_draggable=0x7f0402e8;
        public static int isb_progress=0x7f0402e9;
        public static int isb_progress_value_float=0x7f0402ea;
        public static int isb_r2l=0x7f0402eb;
        public static int isb_seek_smoothly=0x7f0402ec;
        public static int isb_show_indicator=0x7f0402ed;
        public static int isb_show_thumb_text=0x7f0402ee;
        public static int isb_show_tick_marks_type=0x7f0402ef;
        public static int isb_show_tick_texts=0x7f0402f0;
        public static int isb_thumb_adjust_auto=0x7f0402f1;
        public static int isb_thumb_color=0x7f0402f2;
        public static int isb_thumb_drawable=0x7f0402f3;
        public static int isb_thumb_size=0x7f0402f4;
        public static int isb_thumb_text_color=0x7f0402f5;
        public static int isb_tick_marks_color=0x7f0402f6;
        public static int isb_tick_marks_drawable=0x7f0402f7;
        public static int isb_tick_marks_ends_hide=0x7f0402f8;
        public static int isb_tick_marks_size=0x7f0402f9;
        public static int isb_tick_marks_swept_hide=0x7f0402fa;
        public static int isb_tick_texts_array=0x7f0402fb;
        public static int isb_tick_texts_color=0x7f0402fc;
        public static int isb_tick_texts_size=0x7f0402fd;
        public static int isb_tick_texts_typeface=0x7f0402fe;
        public static int isb_ticks_count=0x7f0402ff;
        public static int isb_track_background_color=0x7f040300;
        public static int isb_track_background_size=0x7f040301;
        public static int isb_track_progress_color=0x7f040302;
        public static int isb_track_progress_size=0x7f040303;
        public static int isb_track_rounded_corners=0x7f040304;
        public static int isb_user_seekable=0x7f040305;

        private attr() {}
    }
    public static final class color {
        public static int isb_selector_tick_marks_color=0x7f060128;
        public static int isb_selector_tick_texts_color=0x7f060129;

        private color() {}
    }
    public static final class drawable {
        public static int isb_indicator_rounded_corners=0x7f080640;
        public static int isb_indicator_square_corners=0x7f080641;

        private drawable() {}
    }
    public static final class IndicatorSeekBarIds {
        public static int circular_bubble=0x7f0a018e;
        public static int custom=0x7f0a01d1;
        public static int divider=0x7f0a01f9;
        public static int indicator_arrow=0x7f0a02ce;
        public static int indicator_container=0x7f0a02cf;
        public static int isb_progress=0x7f0a02d8;
        public static int monospace=0x7f0a074e;
        public static int none=0x7f0a078b;
        public static int normal=0x7f0a078c;
        public static int oval=0x7f0a07b8;
        public static int rectangle=0x7f0a0817;
        public static int rounded_rectangle=0x7f0a0879;
        public static int sans=0x7f0a0894;
        public static int serif=0x7f0a09de;
        public static int square=0x7f0a0a0f;

        private IndicatorSeekBarIds() {}
    }
    public static final class layout {
        public static int isb_indicator=0x7f0d016b;

        private layout() {}
    }
    public static final class styleable {
        public static int[] IndicatorSeekBar ={
                0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3,
                0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7,
                0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402eb,
                0x7f0402ec, 0x7f0402ed, 0x7f0402ee, 0x7f0402ef,
                0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3,
                0x7f0402f4, 0x7f0402f5, 0x7f0402f6, 0x7f0402f7,
                0x7f0402f8, 0x7f0402f9, 0x7f0402fa, 0x7f0402fb,
                0x7f0402fc, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff,
                0x7f040300, 0x7f040301, 0x7f040302, 0x7f040303,
                0x7f040304, 0x7f040305
        };
        public static int IndicatorSeekBar_isb_clear_default_padding=0x0000000;
        public static int IndicatorSeekBar_isb_indicator_color=0x0000001;
        public static int IndicatorSeekBar_isb_indicator_content_layout=0x0000002;
        public static int IndicatorSeekBar_isb_indicator_text_color=0x0000003;
        public static int IndicatorSeekBar_isb_indicator_text_size=0x0000004;
        public static int IndicatorSeekBar_isb_indicator_top_content_layout=0x0000005;
        public static int IndicatorSeekBar_isb_max=0x0000006;
        public static int IndicatorSeekBar_isb_min=0x0000007;
        public static int IndicatorSeekBar_isb_only_thumb_draggable=0x0000008;
        public static int IndicatorSeekBar_isb_progress=0x0000009;
        public static int IndicatorSeekBar_isb_progress_value_float=0x000000a;
        public static int IndicatorSeekBar_isb_r2l=0x000000b;
        public static int IndicatorSeekBar_isb_seek_smoothly=0x000000c;
        public static int IndicatorSeekBar_isb_show_indicator=0x000000d;
        public static int IndicatorSeekBar_isb_show_thumb_text=0x000000e;
        public static int IndicatorSeekBar_isb_show_tick_marks_type=0x000000f;
        public static int IndicatorSeekBar_isb_show_tick_texts=0x0000010;
        public static int IndicatorSeekBar_isb_thumb_adjust_auto=0x0000011;
        public static int IndicatorSeekBar_isb_thumb_color=0x0000012;
        public static int IndicatorSeekBar_isb_thumb_drawable=0x0000013;
        public static int IndicatorSeekBar_isb_thumb_size=0x0000014;
        public static int IndicatorSeekBar_isb_thumb_text_color=0x0000015;
        public static int IndicatorSeekBar_isb_tick_marks_color=0x0000016;
        public static int IndicatorSeekBar_isb_tick_marks_drawable=0x0000017;
        public static int IndicatorSeekBar_isb_tick_marks_ends_hide=0x0000018;
        public static int IndicatorSeekBar_isb_tick_marks_size=0x0000019;
        public static int IndicatorSeekBar_isb_tick_marks_swept_hide=0x000001a;
        public static int IndicatorSeekBar_isb_tick_texts_array=0x000001b;
        public static int IndicatorSeekBar_isb_tick_texts_color=0x000001c;
        public static int IndicatorSeekBar_isb_tick_texts_size=0x000001d;
        public static int IndicatorSeekBar_isb_tick_texts_typeface=0x000001e;
        public static int IndicatorSeekBar_isb_ticks_count=0x000001f;
        public static int IndicatorSeekBar_isb_track_background_color=0x0000020;
        public static int IndicatorSeekBar_isb_track_background_size=0x0000021;
        public static int IndicatorSeekBar_isb_track_progress_color=0x0000022;
        public static int IndicatorSeekBar_isb_track_progress_size=0x0000023;
        public static int IndicatorSeekBar_isb_track_rounded_corners=0x0000024;
        public static int IndicatorSeekBar_isb_user_seekable=0x0000025;

        private styleable() {}
    }

}
