// Stand-in for the ad SDK's event listener, which no registry serves.
package com.vungle.publisher.banner;

public interface VBAdEventListener {

    void onAdStart();

    void onVideoEnd();

    void onAdEnd();
}
