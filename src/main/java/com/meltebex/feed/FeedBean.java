package com.meltebex.feed;

import java.io.Serializable;

/**
 * 动态
 */
public class FeedBean implements Serializable {
}
