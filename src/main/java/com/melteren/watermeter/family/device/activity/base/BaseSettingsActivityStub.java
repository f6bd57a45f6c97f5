/*
 * Declares an abstract class with no members and no behaviour.
 */
package com.melteren.watermeter.family.device.activity.base;

public abstract class BaseSettingsActivityStub {
}
