package com.evriza.mcall2.entity.event;

/**
 * Carries a phone number filled in elsewhere, for the login screen's account field.
 */
public class PhoneNumberEvent {
    private final String phonenumber;

    public PhoneNumberEvent(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getPhonenumber() {
        return phonenumber;
    }
}
