package com.evriza.mcall2.entity.event;

/**
 * Asks the voice-show lists to reload; the message says why ("success_public" after publishing,
 * "" when not given).
 */
public class RefreshVoiceNewListEvent {
    private final String message;

    public RefreshVoiceNewListEvent() {
        this("");
    }

    public RefreshVoiceNewListEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
