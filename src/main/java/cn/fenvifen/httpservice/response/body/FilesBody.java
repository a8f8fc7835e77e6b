package cn.fenvifen.httpservice.response.body;

import java.util.List;

/**
 * Files stored by an upload, in the order of the parts sent.
 */
public class FilesBody {
	List<FileBody> files;

	public List<FileBody> getFiles() {
		return files;
	}
}
