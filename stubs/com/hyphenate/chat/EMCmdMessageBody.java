/*
 * Stand-in for the Hyphenate chat SDK's EMCmdMessageBody (com.hyphenate.chat): the action of a
 * command message (call signalling and other notices that are not shown as chat rows).
 */
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
