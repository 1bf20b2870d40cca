package com.quarevan.financial.event;

/** EventBus event without data: the user logged out. */
public final class LogoutEvent {
}
