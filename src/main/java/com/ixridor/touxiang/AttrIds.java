/*
 * Holds a single public constant array of four int values.
 */
package com.ixridor.touxiang;

public final class AttrIds {
    public static final int[] attrs = { 16842976, 16843049, 16843685, 2130903295 };
}
