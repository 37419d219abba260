/*
 * Server and partner base addresses; URL_BASE alone is not final and can be reassigned while
 * running, and URL_SHENGYI is empty.
 */
package com.peltarel.xfbroker.sl.util;

public class Constant {

    public static String URL_BASE = "http://base.example/";
    public static final String URL_SHENGYI = "";
    public static final String URL_GOUFANG = "http://wap.partner-a.example";
    public static final String URL_LIAN = "http://wap.partner-b.example";
}
