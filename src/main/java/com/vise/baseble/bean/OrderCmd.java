/*
 * Describes one outgoing command. The frame bytes and result are fixed at construction, while
 * type, pwd and cmdS can be replaced later through setters.
 */
package com.vise.baseble.bean;

import com.vise.baseble.enmu.MsgSendType;

/**
 * @Description: 待发送的指令：cmd 为整帧字节，result 为设备应答将带回的流水号
 */
public class OrderCmd {
    private final byte[] cmd;
    private final int result;
    private MsgSendType type;
    private String pwd;
    private String cmdS;
    /**
     * Not set by the constructor, so it stays false until setNormalCode(true) is called.
     */
    private boolean normalCode;

    public OrderCmd(byte[] cmd, int result, MsgSendType type, String pwd, String cmdS) {
        this.cmd = cmd;
        this.result = result;
        this.type = type;
        this.pwd = pwd;
        this.cmdS = cmdS;
    }

    public byte[] getCmd() {
        // Hands out the constructor's array itself, so changing it changes the command this object
        // carries.
        return cmd;
    }

    public int getResult() {
        return result;
    }

    public MsgSendType getType() {
        return type;
    }

    public void setType(MsgSendType type) {
        this.type = type;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCmdS() {
        return cmdS;
    }

    public void setCmdS(String cmdS) {
        this.cmdS = cmdS;
    }

    public boolean isNormalCode() {
        return normalCode;
    }

    public void setNormalCode(boolean normalCode) {
        this.normalCode = normalCode;
    }
}
