// Stand-in for Google Play services' LocationRequest: how often updates are wanted. The real and
// the shortened setter names both work.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval = 3600000L;
    long fastestInterval = 600000L;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public void setInterval(long millis) {
        interval = millis;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** setInterval under its shortened name. */
    public void a(long millis) {
        setInterval(millis);
    }

    /** setFastestInterval under its shortened name. */
    public void b(long millis) {
        setFastestInterval(millis);
    }

    /** setPriority under its shortened name. */
    public void a(int priority) {
        setPriority(priority);
    }
}
