package com.jalvotra.financessdk.manager;

/**
 * Marker interface with no members.
 */
public interface FinanceLinkManager$Host {
}
