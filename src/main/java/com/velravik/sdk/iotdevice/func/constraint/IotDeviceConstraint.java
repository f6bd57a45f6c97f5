/*
 * Range that one command argument must fall in, given as minimum, maximum and step, fixed once
 * built.
 */
package com.velravik.sdk.iotdevice.func.constraint;

/**
 * The range a device accepts for one command's argument.
 */
public class IotDeviceConstraint {

    private double min;
    private double max;
    private double step;

    public IotDeviceConstraint(double min, double max, double step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getStep() {
        return step;
    }

    /**
     * Both ends are inclusive and the step is not checked: with min 5, max 35 and step 0.5, both
     * 35 and 20.3 pass, while 35.5 fails.
     */
    public boolean accept(double value) {
        return value >= min && value <= max;
    }
}
