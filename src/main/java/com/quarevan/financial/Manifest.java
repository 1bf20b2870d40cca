/*
 * Holds an empty nested permission class; declares no constants or methods.
 */
package com.quarevan.financial;

public final class Manifest {

    public final static class permission {
    }
}
