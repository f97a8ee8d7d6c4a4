// Stand-in for Facebook Audience Network, which can't be reached here: an ad, of which none loads.
package com.facebook.ads;

public interface Ad {
}
