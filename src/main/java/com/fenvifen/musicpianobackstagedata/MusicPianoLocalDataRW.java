/*
 * Small file helpers: one creates a directory under external storage, one writes a string to a
 * file, and one reads a file back as text. WriteJSON and ReadJSON take full paths, not paths
 * relative to the directory Createfile makes, so callers must build matching paths themselves.
 */
package com.fenvifen.musicpianobackstagedata;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Class description
 * TODO 文件操作工具类
 * <p>
 * <p>
 */
public class MusicPianoLocalDataRW {
    /**
     * Method description
     * TODO 在外部存储下创建本地目录
     *
     * @param strfilePath 相对目录
     * @return 是否新建成功
     */
    public Boolean Createfile(String strfilePath) {
        Boolean bState = false;
        // The full path is the external storage root, then "/HPApiano/", then the argument;
        // "scores" becomes "<root>/HPApiano/scores".
        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HPApiano/" + strfilePath;
        File dirlocal = new File(fullPath);
        // Returns false both when the directory already exists and when mkdirs fails, so false
        // alone does not mean the directory is missing.
        if (!dirlocal.exists()) {
            bState = dirlocal.mkdirs();
        }
        return bState;
    }
    /**
     * Method description
     * TODO 把数据写入本地的文件，非 .txt/.log 结尾的路径补上 .txt
     *
     * @param strfilePath 文件路径
     * @param jsondata    写入的数据
     * @throws IOException
     * @return
     */
    public int WriteJSON(String strfilePath, String jsondata) throws IOException {
        File file;
        // Example: "data/list" becomes "data/list.txt", while "run.log" is kept unchanged.
        if (strfilePath.endsWith(".txt") || strfilePath.endsWith(".log")) {
            file = new File(strfilePath);
        } else {
            file = new File(strfilePath + ".txt");
        }

        // createNewFile does not create parent directories; if the parent is missing it throws
        // IOException.
        if (!file.exists()) {
            file.createNewFile();
        }
        try {
            // FileOutputStream truncates the file, so earlier contents are replaced. The writer
            // uses the platform default charset.
            OutputStream outputStream = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(outputStream);
            osw.write(jsondata);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
            // After printing the trace, the exception is rethrown, so 0 is returned only when the
            // write succeeded.
            throw e;
        }
        return 0;
    }
    /**
     * Method description
     * TODO 读取本地的文件的数据
     *
     * @param strfilePath 文件路径
     * @return
     */
    public String ReadJSON(String strfilePath) {
        String strRJSON = "";
        File file = new File(strfilePath);
        // A missing path is not a directory, so it enters the try; FileNotFoundException is then
        // ignored and "" is returned.
        if (!file.isDirectory()) {
            try {
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);

                    String line;
                    while ((line = buffreader.readLine()) != null) {
                        // Each line gets "\n" appended, so the result ends with a newline even
                        // when the file did not, and "\r\n" line endings come back as "\n".
                        strRJSON += line + "\n";
                    }
                    instream.close();
                }
            } catch (FileNotFoundException e1) {
            } catch (IOException e) {
                e.printStackTrace();
                // On a read error, any text gathered so far is discarded and "" is returned.
                strRJSON = "";
            }
        }
        return strRJSON;
    }

}
