package com.meltebex.utils.comment;

/**
 * 配置
 */
public class Config {
    /**
     * 接口地址，系统属性 meltebex.api 可以改写
     */
    public static String BASE_URL = System.getProperty("meltebex.api", "http://127.0.0.1:8080");
    /**
     * 分享用的 logo
     */
    public static String logoUrl = "http://www.app-download.example/logo.png";
}
