/*
 * Reads a whole asset file into a string, one line at a time. readLine drops line breaks, so the
 * lines are joined with nothing between them. On an I/O failure the stack trace is printed and
 * whatever was read so far, possibly nothing, is returned; the reader is closed in finally.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets中的json数据
 */

public class GetJsonDataUtil {

    /**
     * 从asset路径下读取对应文件转String输出
     */
    public  String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

}
