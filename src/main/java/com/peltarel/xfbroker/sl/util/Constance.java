/*
 * Shared string keys, relative storage paths, and integer request codes used across the app.
 */
package com.peltarel.xfbroker.sl.util;

import android.os.Environment;

public class Constance {


    /**
     * Keys for stored window width, height and first-run state.
     */
    public static class INFO {
        public static final String WINDOW_W = "window_w";
        public static final String WINDOW_H = "window_h";
        public static final String IS_FRIST = "is_frist";
    }

    /**
     * Paths are joined once, at class load. The fields are not final, so reassigning
     * COMMON_PACKAGE later leaves the derived ones unchanged. For example, PICTURE is
     * "/fangmeng/picture" and LOG_TXT is "/fangmeng/log/log.txt".
     */
    public static class PACKAGE {
        public static String COMMON_PACKAGE = "/fangmeng/";
        public static String PICTURE = COMMON_PACKAGE + "picture";
        public static String VIDEO = COMMON_PACKAGE + "video";
        public static String WORD = COMMON_PACKAGE + "word";
        public static String LOG = COMMON_PACKAGE + "log";
        public static String LOG_TXT = LOG + "/log.txt";
        public static String DBPACKAGE = COMMON_PACKAGE + "dbs";
    }
    //文件路径
    public static String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/fangmentOa";


    /**
     * Key names for stored or passed values; FANGYUANUP is the only int, and every other field
     * holds a string key.
     */
    public static class SHAREP {
        public static String CITY = "city";
        public static String SHAREDSAVE = "save";
        public static String DINGDIAN1 = "dingdian1";
        public static String DINGDIAN2 = "dingdian2";
        public static String CUTPIC = "cutpic";
        public static String PHOTOTYPE = "phototype";
        //        0不上传 1上传
        public static int FANGYUANUP = 1;
        /**
         * The key under which the FANGYUANUP flag is saved.
         */
        public static String FANGYUANUPSAVE = "fangyuanUp";
        public static String GENGJIN = "genjin";
        public static String SHOUTU = "shoutu"; //收徒跳转
        public static String XIASHU = "xiashu"; //下属
        public static String PUBLISH = "publish"; //拓客动态
        public static String IDCARDPIC1 = "idCardPic1";
        public static String IDCARDPIC2 = "idCardPic2";
        public static String WEB = "web";  //跳转到web
        public static String EXTERNAL = "external"; //外链
        public static String CAIJIOK = "caijiok";

        public static String REFRESHCAIJILIST = "refreshCaijiList"; //刷新采集列表
    }

    /**
     * Keys for the last longitude and latitude.
     */
    public static final String LASTLON = "lon";
    public static final String LASTLAT = "lat";
    /**
     * Holds the same string as SHAREP.SHAREDSAVE, so both name the same key.
     */
    public static final String SAVE = "save";

    /**
     * 公司管理地图地址请求标志
     */
    public static final int COMPENYMANAGEMAP = 1;
    /**
     * 添加新公司地图地址请求标志
     */
    public static final int ADDNEWCOMPENY = 2;
    /**
     * 维护地址地图地址请求标志
     */
    public static final int MAINTAINMAP = 3;
    /**
     * 搜索地址地图地址请求标志
     */
    public static final int SEARCHMAP = 4;

}
