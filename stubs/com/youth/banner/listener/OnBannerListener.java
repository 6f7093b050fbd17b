// Stand-in for youth Banner 1.4.10 OnBannerListener (com.youth.banner.listener), not served by any
// registry: told the position (0-based, in the list given to setImages) of a tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
