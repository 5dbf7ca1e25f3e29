package com.meltebex.game;

import java.io.Serializable;

/**
 * 用户最近玩的游戏
 */
public class UserdetailGame implements Serializable {
}
