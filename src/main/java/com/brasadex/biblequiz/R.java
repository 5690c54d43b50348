package com.brasadex.biblequiz;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int leftright=0x7f040002;
        public static final int rightleft=0x7f040003;
    }
    public static final class attr {}
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060001;
        public static final int activity_vertical_margin=0x7f060000;
    }
    public static final class drawable {
        public static final int background2=0x7f020000;
        public static final int bg_dialog=0x7f020001;
        public static final int black_button=0x7f020002;
        public static final int btn_green=0x7f020003;
        public static final int btn_white=0x7f020004;
        public static final int btn_white_shadow=0x7f020005;
        public static final int button_selector=0x7f020006;
        public static final int check=0x7f020007;
        public static final int checked=0x7f020008;
        public static final int checked_backup=0x7f020009;
        public static final int custom_progressbar=0x7f02000a;
        public static final int fg=0x7f02000b;
        public static final int fg1=0x7f02000c;
        public static final int fg2=0x7f02000d;
        public static final int green_button=0x7f02000e;
        public static final int green_radio_buttons=0x7f02000f;
        public static final int heart_icon=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int icon_warning=0x7f020013;
        public static final int linegreen=0x7f020014;
        public static final int logo4=0x7f020015;
        public static final int minus=0x7f020016;
        public static final int openbook=0x7f020017;
        public static final int paper=0x7f020018;
        public static final int pic_bible=0x7f020019;
        public static final int star=0x7f02001a;
        public static final int stars=0x7f02001b;
        public static final int trophy=0x7f02001c;
        public static final int unchecked=0x7f02001d;
        public static final int unchecked_backup=0x7f02001e;
        public static final int web_hi_res_512=0x7f02001f;
        public static final int wrong=0x7f020020;
    }
    public static final class id {
        public static final int ImageView01=0x7f090034;
        public static final int ImageView03=0x7f090036;
        public static final int ImageView04=0x7f09003d;
        public static final int LinearLayout1=0x7f090009;
        public static final int RelativeLayout01=0x7f090033;
        public static final int RelativeLayout02=0x7f090035;
        public static final int RelativeLayout03=0x7f090038;
        public static final int RelativeLayout1=0x7f090008;
        public static final int RelativeLayout2=0x7f090023;
        public static final int ScrollView01=0x7f090000;
        public static final int TextView02=0x7f09000a;
        public static final int TextView04=0x7f09000d;
        public static final int answer1=0x7f09002c;
        public static final int answer2=0x7f09002d;
        public static final int answer3=0x7f09002e;
        public static final int answer4=0x7f09002f;
        public static final int answers=0x7f090001;
        public static final int backBtn=0x7f09001f;
        public static final int btnpause=0x7f090027;
        public static final int cancel=0x7f090010;
        public static final int color=0x7f09003f;
        public static final int endgameResult=0x7f09000c;
        public static final int exitBtn=0x7f090019;
        public static final int finishBtn=0x7f090002;
        public static final int group1=0x7f09002b;
        public static final int highscore=0x7f09003e;
        public static final int imageView1=0x7f090003;
        public static final int imageView2=0x7f09001a;
        public static final int layoutleft=0x7f090030;
        public static final int layoutminus=0x7f09003c;
        public static final int leaderboard=0x7f090018;
        public static final int linearLayout1=0x7f090004;
        public static final int listView1=0x7f090012;
        public static final int minus=0x7f09003b;
        public static final int mixed=0x7f090046;
        public static final int name=0x7f09000f;
        public static final int newbtn=0x7f090045;
        public static final int nextBtn=0x7f090029;
        public static final int no=0x7f090007;
        public static final int numq=0x7f090025;
        public static final int ok=0x7f090011;
        public static final int old=0x7f090044;
        public static final int optionsBtn=0x7f090017;
        public static final int pb=0x7f090024;
        public static final int playBtn=0x7f090016;
        public static final int question=0x7f09002a;
        public static final int quit=0x7f090021;
        public static final int quitBtn=0x7f090028;
        public static final int rank=0x7f090047;
        public static final int resume=0x7f090020;
        public static final int rw=0x7f090040;
        public static final int score=0x7f090026;
        public static final int scrollView1=0x7f090042;
        public static final int soundCheckBox=0x7f09001d;
        public static final int t1=0x7f090013;
        public static final int t2=0x7f090014;
        public static final int t3=0x7f090015;
        public static final int text=0x7f090043;
        public static final int textView1=0x7f090005;
        public static final int textView2=0x7f090041;
        public static final int timerValue=0x7f090022;
        public static final int timescore=0x7f09000b;
        public static final int total=0x7f09000e;
        public static final int tvcorrect=0x7f090037;
        public static final int tvhearts=0x7f090031;
        public static final int tvhs=0x7f09001b;
        public static final int tvscore=0x7f090032;
        public static final int tvwrong=0x7f09003a;
        public static final int tvwrongimg=0x7f090039;
        public static final int volumeSeekBar=0x7f09001e;
        public static final int welcome=0x7f09001c;
        public static final int yes=0x7f090006;
    }
    public static final class layout {
        public static final int answers=0x7f030000;
        public static final int confirmquit=0x7f030001;
        public static final int endgame=0x7f030002;
        public static final int entername=0x7f030003;
        public static final int first=0x7f030004;
        public static final int leaderboard=0x7f030005;
        public static final int maininterface=0x7f030006;
        public static final int name=0x7f030007;
        public static final int options=0x7f030008;
        public static final int pausedaw=0x7f030009;
        public static final int question=0x7f03000a;
        public static final int questionmix=0x7f03000b;
        public static final int reference=0x7f03000c;
        public static final int selectcategory=0x7f03000d;
        public static final int tabitem=0x7f03000e;
    }
    public static final class raw {
        public static final int button_click=0x7f050000;
        public static final int completeanswer=0x7f050001;
        public static final int correct_sound=0x7f050002;
        public static final int tick=0x7f050003;
        public static final int wings=0x7f050004;
        public static final int wings2=0x7f050005;
        public static final int wrong=0x7f050006;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int hello=0x7f070000;
        public static final int rules=0x7f070002;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int blinkText=0x7f080002;
        public static final int normalText=0x7f080001;
    }
}
