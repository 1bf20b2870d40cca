/*
 * Groups two empty nested marker interfaces, PostType and ListType, which declare no members.
 */
package com.evnotia.module.post;

public interface TypeConfig {
    interface PostType {}

    interface ListType {}
}
