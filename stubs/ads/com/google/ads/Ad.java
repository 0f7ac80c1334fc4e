/* Stand-in for the ad service's SDK (com.google.ads), which is not rebuilt here: an ad as its listener sees it. */
package com.google.ads;

public interface Ad {
}
