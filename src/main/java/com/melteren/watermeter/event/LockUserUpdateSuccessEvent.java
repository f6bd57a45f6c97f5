package com.melteren.watermeter.event;

/**
 * 门锁用户信息更新成功通知
 */
public class LockUserUpdateSuccessEvent {
}
