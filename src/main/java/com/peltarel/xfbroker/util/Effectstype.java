package com.peltarel.xfbroker.util;

/**
 * NiftyDialogBuilder的弹出动画
 */
public enum Effectstype {
    /** 从上方滑入 */
    Slidetop
}
