/*
 * Event reporting an activity state as one int. The constants 1001 to 1006 follow lifecycle order,
 * from created to destroyed.
 */
package com.evriza.mcall2.entity.event;

public class CurrentActivityLifeCycle {
    public static final int ACTIVITY_CREATED = 1001;
    public static final int ACTIVITY_STARTED = 1002;
    public static final int ACTIVITY_RESUMED = 1003;
    public static final int ACTIVITY_PAUSED = 1004;
    public static final int ACTIVITY_STOPPED = 1005;
    public static final int ACTIVITY_DESTROYED = 1006;
    /**
     * Any int is accepted here; nothing checks it against the constants.
     */
    public int activityState;

    public CurrentActivityLifeCycle(int activityState) {
        this.activityState = activityState;
    }
}
