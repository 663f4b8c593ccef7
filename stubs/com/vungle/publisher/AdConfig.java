// Stand-in for the ad SDK's play options, which no registry serves.
package com.vungle.publisher;

public class AdConfig {

    private boolean videoCanCrop;

    public void setVideoCanCrop(boolean videoCanCrop) {
        this.videoCanCrop = videoCanCrop;
    }
}
