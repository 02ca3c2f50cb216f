package com.Quamedex.cashify;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission name string; it must match the declared permission exactly.
         */
        public static final String JPUSH_MESSAGE="com.Quamedex.cashify.permission.JPUSH_MESSAGE";
    }
}
