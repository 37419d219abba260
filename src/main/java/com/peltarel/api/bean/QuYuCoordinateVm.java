/*
 * Holds an X and Y pair and an emptiness flag, all as nullable wrappers, with no check that the
 * flag agrees with the coordinates.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class QuYuCoordinateVm implements Serializable {
    private Boolean IsEmpty;
    private Double X;
    private Double Y;

    public Boolean getEmpty() {
        return IsEmpty;
    }

    public void setEmpty(Boolean empty) {
        IsEmpty = empty;
    }

    public Double getX() {
        return X;
    }

    public void setX(Double x) {
        X = x;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double y) {
        Y = y;
    }
}
