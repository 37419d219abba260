package com.youth.picker;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int slide_in_from_bottom = 2130772030;
        public static final int slide_out_to_bottom = 2130772032;
    }

    public static final class color {
        private color() {
        }

        public static final int picker_border_color = 2131100058;
        public static final int picker_select_text_color = 2131100059;
        public static final int picker_text_color = 2131100060;
        public static final int picker_title_text_color = 2131100061;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int picker_close = 2131231236;
        public static final int tab_indicator = 2131231305;
        public static final int tab_indicator_selector = 2131231306;
        public static final int text_selecter = 2131231311;
        public static final int white_background = 2131231393;
    }

    public static final class id {
        private id() {
        }

        public static final int data_text;
        public static final int empty_data_hints;
        public static final int groupSelect;
        public static final int mTextFirst;
        public static final int mTextFourth;
        public static final int mTextSecond;
        public static final int mTextThird;
        public static final int pickerConfirm;
        public static final int pickerList;
        public static final int pickerTitleName;
        public static final int picker_list_empty_data;

        static {
            data_text = 2131296682;
            empty_data_hints = 2131297010;
            groupSelect = 2131297104;
            mTextFirst = 2131297842;
            mTextFourth = 2131297843;
            mTextSecond = 2131297844;
            mTextThird = 2131297845;
            pickerConfirm = 2131297947;
            pickerList = 2131297948;
            pickerTitleName = 2131297949;
            picker_list_empty_data = 2131297950;
        }
    }

    public static final class layout {
        private layout() {
        }

        public static final int data_textview;
        public static final int picker_view;

        static {
            data_textview = 2131493017;
            picker_view = 2131493348;
        }
    }

    public static final class string {
        private string() {
        }

        public static final int text_no_song = 2131821370;
    }

    public static final class style {
        private style() {
        }

        public static final int AnimBottom;

        static {
            AnimBottom = 2131886084;
        }
    }
}
