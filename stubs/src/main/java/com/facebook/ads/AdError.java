// Stand-in for Facebook Audience Network, which can't be reached here: an ad's error.
package com.facebook.ads;

public class AdError {
}
