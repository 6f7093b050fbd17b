/*
 * Holds the custom push-messaging permission names as string constants, grouped in a nested class
 * for reference from code.
 */
package com.calronix.fanyong;

public final class PermissionNames {
    /**
     * Push permissions.
     */
    public static final class PushPermissions {
        public static final String MESSAGE_PERMISSION = "com.calronix.fanyong.push.permission.MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = "com.calronix.fanyong.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.calronix.fanyong.permission.MIPUSH_RECEIVE";
    }
}
