/*
 * Holds audio mode constants, where NORMAL_MODE and HEADSET_MODE are ints while SPEAKER_MODE is a
 * string key.
 */
package com.bupt.pharmacyclient;

public final class BuptConstantDef {
    private final String Tag = BuptConstantDef.class.getSimpleName();

    public final static int NORMAL_MODE = 0;// 免提模式
    public final static String SPEAKER_MODE = "speaker_mode";// speaker 播放模式
    public final static int HEADSET_MODE = 1;// 耳机模式

    public final static int DEFAULT_ROUND_PIX = 6;
}
