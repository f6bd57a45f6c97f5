package com.galvotra.fisheye.h;

/**
 * How a dome (ceiling) fisheye picture is shown: the first or second dome scene, or the
 * horizontal one.
 */
public enum DomeMode {
    DOME1, DOME2, DOME_HOR_NORMAL
}
