/*
 * Abstract class with no members of its own.
 */
package com.quarevan.financial.task;

public abstract class XmlTags {

}
