/*
 * Holds two empty nested marker classes, NAME and ID, with no members.
 */
package com.finance.home.presentation;

public interface ActionRecord {
    class NAME {
    }

    class ID {
    }
}
