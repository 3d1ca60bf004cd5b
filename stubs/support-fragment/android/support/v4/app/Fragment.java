/*
 * Stand-in for the support library's Fragment type (com.android.support, which no registry here
 * serves). ARouter 1.5.2 tests a fragment route's instance against this type after testing it
 * against android.app.Fragment; the app's fragments are AndroidX ones, and with no Jetifier to
 * rewrite ARouter the type must exist for that test to answer "no" and the instance to be returned.
 */
package android.support.v4.app;

public class Fragment {
}
