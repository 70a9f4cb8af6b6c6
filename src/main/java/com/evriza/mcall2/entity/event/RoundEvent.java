package com.evriza.mcall2.entity.event;

import java.util.Set;

/**
 * Posted by the call-time dial when an hour is ticked or unticked; carries the hours now chosen.
 */
public class RoundEvent {
    private final Set<Integer> set;

    public RoundEvent(Set<Integer> set) {
        this.set = set;
    }

    public Set<Integer> getSet() {
        return set;
    }
}
