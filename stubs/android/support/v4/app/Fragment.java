package android.support.v4.app;

/**
 * Stands in for the old support library's Fragment, which ARouter 1.5.2 checks a fragment route's
 * instance against: the AndroidX Fragment under that name.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
