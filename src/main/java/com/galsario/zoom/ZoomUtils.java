/*
 * Declares an empty final class that has no members.
 */
package com.galsario.zoom;

public final class ZoomUtils {
}
