package com.quarevan.financial.data;

/**
 * One permission the permission dialog is shown for (the values of its map, keyed by permission).
 */
public class PermissionObject {
}
