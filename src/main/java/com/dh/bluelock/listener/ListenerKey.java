package com.dh.bluelock.listener;

/**
 * DH lock SDK: the key type under which LockKeyManager keeps its result listeners.
 */
public interface ListenerKey {
}
