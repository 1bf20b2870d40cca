package com.quarevan.financial.event;

/** EventBus event without data: something every page may refresh on happened (the main screen posts it when created). */
public final class EmptyEvent {
}
