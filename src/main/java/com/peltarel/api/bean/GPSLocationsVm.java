package com.peltarel.api.bean;

import java.io.Serializable;

/** A GPS point of a listing (list element of ESFDetailVm.GPSLocations); no field is read by the app. */
public class GPSLocationsVm implements Serializable {
}
