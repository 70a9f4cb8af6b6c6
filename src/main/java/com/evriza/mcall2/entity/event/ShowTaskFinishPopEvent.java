/*
 * Carries one message string; passing null replaces the empty-string default with null.
 */
package com.evriza.mcall2.entity.event;

public class ShowTaskFinishPopEvent {
    public String msg = "";

    public ShowTaskFinishPopEvent(String msg) {
        this.msg = msg;
    }
}
