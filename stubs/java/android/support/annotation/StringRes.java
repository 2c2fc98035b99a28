// Stand-in for the support annotations' StringRes.
package android.support.annotation;

public @interface StringRes {
}
