// Stand-in for the Getui SDK's EncryptUtils. The vendor's cipher is unknown and nothing leaves this process,
// so the bytes are kept as they are (a copy).
package com.igexin.push.util;

public class EncryptUtils {
    public static byte[] getBytesEncrypted(byte[] data) { return data == null ? null : data.clone(); }
}
