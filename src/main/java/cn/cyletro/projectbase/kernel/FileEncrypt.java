/*
 * Recovers the plain text of a masked .json or .html file. It copies the file to a sibling .tmp
 * file and strips a header from that copy with FileHeaderMasker, repeating until the text parses
 * as JSON or, for .html, starts with an XML declaration. The copy is then deleted. Other
 * extensions return an empty string. On an exception the trace is printed and the last text read,
 * initially empty, is returned. Calls are serialized across the class, so no two calls work on the
 * same .tmp copy at once.
 */
package cn.cyletro.projectbase.kernel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvifen.frameworks.async.FileHeaderMasker;
import com.altevan.basekit.LogKit;

import java.io.File;

import us.nonda.util.FileUtils;

public class FileEncrypt {

	/**
	 * 解密逻辑（在临时副本上反复去除加密头，直到内容有效）
	 */
	public static synchronized String decrypt(String fileName) {
		String retContent = "";
		File file = new File(fileName);
		// Only this copy is changed, never the original; for example, song.json is worked on as
		// song.json.tmp.
		file = new File(fileName.concat(EPianoFile.FILE_DOWNLOAD_TEMP));
		try {
			file.createNewFile();
			String tmpfName = file.getAbsolutePath();

			FileUtils.copyFile(new File(fileName), file);

			if (fileName.endsWith(EPianoFile.JSON_FILE)) {
				// Each pass strips one more header layer, so content masked several times needs
				// several passes.
				do {
					FileHeaderMasker.unmaskHeader(tmpfName);
					retContent = FileUtils.readFile(tmpfName);
				} while (!isJson(retContent));
			} else if (fileName.endsWith(EPianoFile.HTML_FILE)) {
				do {
					FileHeaderMasker.unmaskHeader(tmpfName);
					retContent = (FileUtils.readFile(tmpfName));
				} while (!retContent.startsWith("<?xml version="));
			}
			LogKit.d("解密文件："+fileName);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The temp copy is removed on every path, including after an exception.
			file.delete();
		}
		return retContent;
	}

    /**
     * 判断内容是否为有效json
     */
    private static boolean isJson(String jsonFileContent) {
        if (TextUtils.isEmpty(jsonFileContent)) {
            return false;
        }
        try {
            JSON.parseObject(jsonFileContent);//解析
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
