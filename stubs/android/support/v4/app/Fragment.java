/* Stand-in for the old support library's Fragment, which ARouter 1.5.2 checks when it builds a fragment route: the AndroidX class under the old name. */
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
