package com.Quamedex.cashify.Weight.UnLock.LockPower;

/**
 * Lockfragment3 only declares a static field of this type; nothing calls into it.
 */
public class StatusViewManager {
}
