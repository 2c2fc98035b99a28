// Stand-in for the support annotations' ColorInt.
package android.support.annotation;

public @interface ColorInt {
}
