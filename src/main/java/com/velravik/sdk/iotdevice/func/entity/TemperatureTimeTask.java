/*
 * Temperature timer that turns into one ";"-separated text item and back; TimeTaskResult joins
 * several of these with "|". The fields are plain and not range-checked, so out-of-range values
 * are encoded as given.
 */
package com.velravik.sdk.iotdevice.func.entity;

/**
 * A timer of a temperature controller: at a time of day (minutes), on some week days (bits, Monday
 * = bit 0), set a temperature, or switch off.
 */
public class TemperatureTimeTask {

    /**
     * Minutes since midnight: 480 is 08:00 and 1320 is 22:00.
     */
    private int minuteOfDay;
    /**
     * Bit mask of days: 31 sets bits 0 to 4, and 127 sets all seven.
     */
    private int weekDays;
    private double temperature;
    private boolean switchOff;
    /**
     * Enabled unless the caller says otherwise, including with the no-arg constructor.
     */
    private boolean enabled = true;

    public TemperatureTimeTask() {
    }

    public TemperatureTimeTask(int minuteOfDay, int weekDays, double temperature, boolean switchOff, boolean enabled) {
        this.minuteOfDay = minuteOfDay;
        this.weekDays = weekDays;
        this.temperature = temperature;
        this.switchOff = switchOff;
        this.enabled = enabled;
    }

    public int getMinuteOfDay() { return minuteOfDay; }
    public void setMinuteOfDay(int minuteOfDay) { this.minuteOfDay = minuteOfDay; }
    public int getWeekDays() { return weekDays; }
    public void setWeekDays(int weekDays) { this.weekDays = weekDays; }
    public double getTemperature() { return temperature; }
    public void setTemperature(double temperature) { this.temperature = temperature; }
    public boolean isSwitchOff() { return switchOff; }
    public void setSwitchOff(boolean switchOff) { this.switchOff = switchOff; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /** minute;weekdays;temperature;off;enabled */
    public String encode() {
        // For example "480;31;21.5;0;1"; the temperature is printed as a double, so 21 is written
        // as "21.0".
        return minuteOfDay + ";" + weekDays + ";" + temperature + ";" + (switchOff ? 1 : 0) + ";" + (enabled ? 1 : 0);
    }

    public static TemperatureTimeTask decode(String text) {
        String[] parts = text.split(";");
        // Fewer than five fields gives null; fields after the fifth are ignored.
        if (parts.length < 5) {
            return null;
        }
        try {
            // A flag is true only for exactly "1" after trimming; "0", "true" or "" give false.
            return new TemperatureTimeTask(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Double.parseDouble(parts[2].trim()), "1".equals(parts[3].trim()), "1".equals(parts[4].trim()));
        } catch (NumberFormatException e) {
            // A bad number gives null rather than an exception, so TimeTaskResult.decode drops
            // that item.
            return null;
        }
    }
}
