/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.quarevan.financial.data;

public abstract interface IDbData {}
