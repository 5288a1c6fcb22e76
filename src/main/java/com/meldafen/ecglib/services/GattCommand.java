/*
 * Immutable pair of a command byte and a time-update flag; the one-argument constructor sets the
 * flag to false. SYNC_START is the byte 0xFF, written as -1 because Java bytes are signed.
 */
package com.meldafen.ecglib.services;

/**
 * 写给记录仪的单字节命令；timeUpdate 标记时间同步包的首尾。
 */
public class GattCommand {
    /** 时间同步的起始命令字节 */
    public static final byte SYNC_START = -1;
    private final byte command;
    private final boolean timeUpdate;

    public GattCommand(byte command) {
        this(command, false);
    }

    public GattCommand(byte command, boolean timeUpdate) {
        this.command = command;
        this.timeUpdate = timeUpdate;
    }

    public byte getCommand() {
        return command;
    }

    public boolean isTimeUpdate() {
        return timeUpdate;
    }
}
