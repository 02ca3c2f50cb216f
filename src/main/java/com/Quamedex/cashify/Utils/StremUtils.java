/*
 * Reads a stream to its end in 512-byte chunks and decodes all bytes with the platform default
 * charset. It returns null on IOException and does not close the stream.
 */
package com.Quamedex.cashify.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StremUtils {
    public static String parsestream(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // 退出循环了，代表已经读取完流中的数据了
            // 把内存输出流转成字符串
            return new String(baos.toByteArray());

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
