/*
 * Holds a name and a picture source string, with no accessors.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class Wap_FangYuan_KeFuVm implements Serializable {
    private String Name;
    private String PirSrc;
}
