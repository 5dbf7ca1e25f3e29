package com.meltebex.utils.event;

/**
 * 消息数变化（未读数需要刷新）
 */
public class MsgEvent {
}
