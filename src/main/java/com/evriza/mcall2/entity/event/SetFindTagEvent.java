/*
 * Carries one integer tag chosen by the sender; the constructor does not validate it.
 */
package com.evriza.mcall2.entity.event;

/**
 * 切换找一找Fragment的MyFragmentStateAdapter事件
 */
public class SetFindTagEvent {
    public int tag = 0;

    public SetFindTagEvent(int tag) {
        this.tag = tag;
    }
}
