package com.jalvotra.financessdk.event;

/**
 * Posted on EventBus when the user's sign-in state changed, so pages can refresh.
 */
public class SignEvent {
}
