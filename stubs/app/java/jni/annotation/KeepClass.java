package jni.annotation;

/**
 * Stand-in for the JNI build's marker annotation of the same name, which cannot be had: it only
 * marks what native code reaches, so that a shrinker keeps it.
 */
public @interface KeepClass {
}
