package com.cyvotro;

import android.app.Activity;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A score file named by a Uri (a plain file path or a content/file Uri) with its display title.
 */
public class FileUri {
	private final Uri uri;
	private final String title;

	public FileUri(Uri uri, String title) {
		this.uri = uri;
		this.title = title;
	}

	/** The whole file as bytes. */
	public byte[] getData(Activity activity) throws IOException {
		InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
				: activity.getContentResolver().openInputStream(uri);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	@Override
	public String toString() {
		return title;
	}
}
