// Stand-in for GSYVideoPlayer's OrientationUtils: only passed along, holds nothing.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
}
