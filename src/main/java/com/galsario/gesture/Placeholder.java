package com.galsario.gesture;

/**
 * Final class with no members; it holds no state and no behavior.
 */
public final class Placeholder {
}
