/*
 * String constants kept in one class so that code writing and reading JSON fields and other keyed
 * values uses identical spellings.
 */
package com.zenviro.zenviro.models;

/**
 * Shared string keys. DATA, TITLE, SINGER, DURATION and LINK are the JSON fields that parse()
 * reads.
 */
public class Key {
    public static final String VIDEO_DATA = "video_data";
    public static final String AUDIO_DATA = "audio_data";
    /**
     * The parsers require this field to hold an array; otherwise they list nothing.
     */
    public static final String DATA = "data";
    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";
    public static final String TITLE = "title";
    public static final String SINGER = "singer";
    public static final String DURATION = "duration";
    public static final String LINK = "link";
    public static final String INDEX = "index";
    public static final String RESUME = "resume";
    public static final String REPEAT = "repeat";
    public static final String PLAYING = "playing";
    public static final String SUCCESS = "success";
    public static final String MESSAGE = "message";
}
