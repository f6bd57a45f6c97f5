/*
 * Empty event class; its type alone is the message subscribers receive.
 */
package com.melteren.watermeter.event;

public class FinishTYPageEvent {
}
