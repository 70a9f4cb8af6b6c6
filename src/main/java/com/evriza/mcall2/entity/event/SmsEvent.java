package com.evriza.mcall2.entity.event;

/**
 * A received verification SMS, for the register screen: its text.
 */
public class SmsEvent {
    public String content;
}
