package com.lanrovan.android.neutron.router;

/**
 * Declares no members, so implementing it adds no required methods.
 */
public interface IBundle {
}
