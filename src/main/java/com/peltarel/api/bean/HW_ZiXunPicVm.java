package com.peltarel.api.bean;

import java.io.Serializable;

/** A picture or video of an article (HaiWai_ZiXunVm.Pics); no field is read by the app. */
public class HW_ZiXunPicVm implements Serializable {
}
