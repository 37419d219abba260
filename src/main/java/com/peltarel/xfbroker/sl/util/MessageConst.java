/*
 * Integer message codes: MSG_START through MSG_COMPLETE run from 0 to 6, and MSG_CUSTOME is 1000,
 * well clear of them.
 */
package com.peltarel.xfbroker.sl.util;

public class MessageConst {
    public static final int MSG_CUSTOME=1000;

    public static final int MSG_START=0;
    public static final int MSG_STOP=1;
    public static final int MSG_REFRESH=2;
    public static final int MSG_LOAD=3;
    public static final int MSG_SLIDE=4;
    public static final int MSG_DOWNLOAD=5;
    public static final int MSG_COMPLETE=6;
}
