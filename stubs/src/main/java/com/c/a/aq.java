// Stand-in for Picasso's LoadedFrom (shortened name com.c.a.aq): where a picture came from.
package com.c.a;

public enum aq {
    DISK,
    NETWORK
}
