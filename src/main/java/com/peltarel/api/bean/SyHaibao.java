package com.peltarel.api.bean;

import java.io.Serializable;

/** A poster; HBaoItemView keeps one but reads no field. */
public class SyHaibao implements Serializable {
}
