package com.solnevik.pictureselector;

public final class R {
    public static final class color {
        public static int color_1a324058=0x7f06006f;
        public static int color_324058=0x7f060076;
        public static int color_40324058=0x7f06007a;
        public static int color_4dffffff=0x7f060080;
        public static int color_80324058=0x7f06008b;
        public static int color_black=0x7f060099;
        public static int color_f0ffffff=0x7f0600b0;
        public static int color_f8f8f8=0x7f0600ba;
        public static int color_f9f9f9=0x7f0600bb;
        public static int color_fcda6a=0x7f0600bd;
        public static int color_transparent=0x7f0600cf;
        public static int color_white=0x7f0600d0;
        public static int selector_crop_ratio_text_color=0x7f060429;

        private color() {}
    }
    public static final class drawable {
        public static int ic_arrow_down=0x7f080242;
        public static int ic_close=0x7f0802ba;
        public static int ic_crop_close=0x7f0802e5;
        public static int ic_crop_ok=0x7f0802e6;
        public static int ic_image_selected=0x7f08034c;
        public static int ic_preview_image_selected=0x7f080411;
        public static int ic_preview_image_unselected=0x7f080412;
        public static int layer_list_album_folder_selected=0x7f080741;
        public static int selector_album_folder_item=0x7f080866;
        public static int selector_crop_ratio=0x7f08086b;
        public static int selector_image_select_button_bg=0x7f08086c;
        public static int selector_preview_image_select_button_bg=0x7f080870;
        public static int shape_ensure_button_selected_background=0x7f080891;
        public static int shape_ensure_button_unselected_background=0x7f080892;
        public static int shape_preview_gallery_background=0x7f080897;
        public static int shape_preview_gallery_frame=0x7f080898;

        private drawable() {}
    }
    public static final class PictureSelectorIds {
        public static int first_image=0x7f0a024d;
        public static int ivEditor=0x7f0a02e1;
        public static int ivImage=0x7f0a02e3;
        public static int ivPlay=0x7f0a02e7;
        public static int iv_close=0x7f0a030f;
        public static int iv_ok=0x7f0a036a;
        public static int rb_1_1=0x7f0a0807;
        public static int rb_3_4=0x7f0a0808;
        public static int rb_9_16=0x7f0a0809;
        public static int rb_f=0x7f0a080a;
        public static int rb_o=0x7f0a0812;
        public static int rg_ratio=0x7f0a0825;
        public static int tv_folder_name=0x7f0a0b4b;
        public static int tv_select_tag=0x7f0a0bf7;
        public static int viewBorder=0x7f0a0c8f;

        private PictureSelectorIds() {}
    }
    public static final class layout {
        public static int activity_custom_ucrop=0x7f0d0033;
        public static int album_folder_item=0x7f0d006a;
        public static int preview_gallery_item=0x7f0d02ca;

        private layout() {}
    }
    public static final class string {
        public static int all=0x7f1300ef;
        public static int ensure=0x7f1302a3;
        public static int free=0x7f130332;
        public static int nine_sixteen=0x7f1304c6;
        public static int one_one=0x7f1304f7;
        public static int original=0x7f130509;
        public static int preview=0x7f130584;
        public static int preview_num=0x7f130585;
        public static int send_num=0x7f130727;
        public static int three_four=0x7f1307dd;

        private string() {}
    }

}
