/*
 * Keeps app-wide settings and state in public static fields that any code can read or overwrite at
 * any time. Only sessionKey is final, and it is fixed once, when the class is first loaded, from
 * RequestSigner.getSignKey(). Everything else starts at the default shown and holds whatever value
 * was written last. Groups cover the session, the server and login state, the user, the device,
 * sync and UI modes.
 */
package com.ralvalix.jkezt.config;

import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.register.RequestSigner;

/**
 * 全局配置类 - 管理应用的全局配置和状态
 */
public final class GlobalConfig {
    
    // =========================== 会话相关 ===========================
    public static final String sessionKey = RequestSigner.getSignKey();
    
    // =========================== 核心配置 ===========================
    // APP标题
    public static String appTitle = "示例应用-监护版APP";
    // 首次运行标记
    public static boolean isFirstRun = true;
    // 应用是否离线
    public static boolean isOffline = false;
    // 服务器地址
    public static String serverHost = "test.server.example";
    // 用户名
    public static String userName;
    // 认证令牌
    public static String token;
    // 注册状态
    public static boolean isRegistered;
    // 连接状态
    public static boolean isConnected;
    // 状态码
    public static int statusCode;
    // 激活状态
    public static boolean isEnabled;
    
    // =========================== 用户信息 ===========================
    public static BsModel userSession = null;
    /**
     * Both user objects start as null and stay null until something assigns them, so readers must
     * check for null before using them.
     */
    public static UserInfo2 userProfile = null;
    
    // =========================== 设备信息 ===========================
    // 设备名称
    public static String deviceName = "";
    // 设备地址
    public static String deviceAddress = "";
    
    // =========================== 同步状态 ===========================
    // 是否正在同步
    public static boolean isSyncing = false;
    // 最后同步时间
    public static long lastSyncTime = 0;
    // 是否自动上传
    public static boolean autoUpload = true;
    
    // =========================== UI配置 ===========================
    // 刷新模式
    public static int refreshMode = 1;
    // 数据类型
    public static int dataType = 1;
    // 默认显示数据模式
    public static int viewMode = 1;
}
