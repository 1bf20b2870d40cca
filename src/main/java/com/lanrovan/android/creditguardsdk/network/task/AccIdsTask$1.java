package com.lanrovan.android.creditguardsdk.network.task;

/**
 * Declares no members and carries no behavior of its own.
 */
class AccIdsTask$1 {
}
