// Stand-in for Facebook Audience Network, which can't be reached here: a banner's size.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();
}
