package keep.annotation;

/**
 * Stand-in for the shrinker's marker annotation of the same name, which cannot be had: it only
 * marks code that must survive shrinking.
 */
public @interface KeepMembers {
}
