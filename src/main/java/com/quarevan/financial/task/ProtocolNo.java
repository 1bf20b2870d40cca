package com.quarevan.financial.task;

/**
 * Has no fields or methods.
 */
public class ProtocolNo {
}
