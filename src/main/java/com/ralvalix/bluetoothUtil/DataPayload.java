package com.ralvalix.bluetoothUtil;

import java.io.Serializable;

/**
 * 服务和Activity传递数据的bean类
 */
public final class DataPayload implements Serializable {
}
