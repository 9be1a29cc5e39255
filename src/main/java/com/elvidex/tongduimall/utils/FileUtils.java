/*
 * Reads a whole file into memory as a byte array.
 */
package com.elvidex.tongduimall.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /** 读取整个文件为字节数组，读取失败返回空数组 */
    public static byte[] File2byte(String filePath) {
        // Grows as needed, so file size is limited only by available memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, including a missing file, gives an empty array, so callers cannot
            // tell an empty file from an error by the result alone.
            return new byte[0];
        }
        return out.toByteArray();
    }
}
