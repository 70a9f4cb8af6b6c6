/*
 * Event with a permission flag and an int type, both set in the constructor.
 */
package com.evriza.mcall2.entity.event;

/*
  获取悬浮窗权限的事件
 */
public class FloatingPermissionEvent {
    public boolean isFloatingPermission;
    public int floating_type;

    public FloatingPermissionEvent(boolean isFloatingPermission, int floating_type) {
        this.isFloatingPermission = isFloatingPermission;
        this.floating_type = floating_type;
    }
}
