package com.peltarel.api.bean;

import java.io.Serializable;

/** The product of an article (HaiWai_DYR_WenZhangVm.Product); no field is read by the app. */
public class HW_DYR_ProductVm implements Serializable {
}
