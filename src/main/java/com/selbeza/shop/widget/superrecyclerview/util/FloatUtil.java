/*
 * Tests float equality within a fixed absolute tolerance of 1e-8.
 */
package com.selbeza.shop.widget.superrecyclerview.util;

public class FloatUtil {
	private static final float EPSILON = 1.0E-8F;

	public static boolean compareFloats(float f1, float f2) {
		// Float spacing near 1.0 is about 1.19e-7, so at that size and above this amounts to exact
		// equality.
		return (float) Math.abs(f1 - f2) <= EPSILON;
	}
}
