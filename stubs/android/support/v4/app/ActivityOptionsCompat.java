/* Stand-in for the old support library's ActivityOptionsCompat, which ARouter 1.5.2's Postcard uses: the AndroidX class under the old name. */
package android.support.v4.app;

public class ActivityOptionsCompat extends androidx.core.app.ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }
}
