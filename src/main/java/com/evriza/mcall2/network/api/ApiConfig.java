/*
 * Mutable static settings shared across the process: server URLs, the list of API hosts, expert
 * and live-head lists, and flags.
 */
package com.evriza.mcall2.network.api;

import com.evriza.mcall2.entity.bean.AppConfigBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ApiConfig {
    //api服务器地址
    public static String baseUrl = "http://apiserver.example/";
    //web服务器地址
    public static String webUrl = "https://web.example/";
    //api服务器地址列表
    public static List<String> hosts = new ArrayList<>();
    //专家列表
    public static List<AppConfigBean.OnlyOneDataBean.ExpertBean> experts = new ArrayList<>();
    public static List<LiveDetailBean.OnlyOneDataBean.HeadBean> liveHeads = new ArrayList<>();
    public static long thirdLoginTime = 0;
    public static boolean configReady = false;
    //启动时是否读取设备标识
    public static boolean deviceIdEnabled = true;
}
