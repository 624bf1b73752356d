/*
 * Reads a UTF-8 text file from the app's assets and joins its lines with no separator, so a file
 * holding "a", a newline, then "b" comes back as "ab".
 */
package org.zenvenix.common.a;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 用于读取assets文件中的内容
 */
public class AssetReader {
    /**
     * 读取assets目录中指定文件的内容
     *
     * @param context  context
     * @param filePath assets中的文件路径
     * @return 读取到的文件内容，或者为null
     */
    public static String readAsset(Context context, String filePath) {
        BufferedReader reader = null;
        String line;
        StringBuffer buffer = new StringBuffer();
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filePath), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();
        } catch (IOException e) {
            Log.e("SDKLOG", "resouces asset read failed \uff1a" + filePath, e);
            // A missing file or any read error is logged and becomes null, which callers treat as
            // absent content.
            return null;
        } finally {
            if (reader != null) {
                try {
                    // This runs on every path; a close failure is only logged and does not change
                    // the value already returned.
                    reader.close();
                } catch (IOException e) {
                    Log.e("SDKLOG", "resouces asset read failed \uff1a" + filePath, e);
                }
            }
        }
    }
}
