/*
 * An empty marker type with no fields, so only its class carries meaning.
 */
package com.evriza.mcall2.entity.event;

public class OpenMatchingEvent {
}
