package com.peltarel.api.bean;

import java.io.Serializable;

/** The state of one row in a list's batch-select mode; the adapters keep one entry per row. */
public class BulkModificationStateVm implements Serializable {
}
