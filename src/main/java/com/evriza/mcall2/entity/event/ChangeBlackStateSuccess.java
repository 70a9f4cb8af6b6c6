/*
 * Carries no fields, so its type alone is the whole message.
 */
package com.evriza.mcall2.entity.event;

/*
 *  拉黑状态
 */
public class ChangeBlackStateSuccess {
    public ChangeBlackStateSuccess() {

    }
}
