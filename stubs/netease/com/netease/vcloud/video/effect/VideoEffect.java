// Stand-in for the NetEase live-streaming SDK: the video filter names (no filter is applied).
package com.netease.vcloud.video.effect;

public class VideoEffect {

    public enum FilterType {
        clean
    }
}
