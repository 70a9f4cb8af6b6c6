/*
 * Stand-in for the Hyphenate chat SDK's EMLocationMessageBody (com.hyphenate.chat).
 */
package com.hyphenate.chat;

/**
 * Holds a location message's address and coordinates.
 */
public class EMLocationMessageBody extends EMMessageBody {
    private final String address;
    private final double latitude;
    private final double longitude;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "location:" + address + "(" + latitude + "," + longitude + ")";
    }
}
