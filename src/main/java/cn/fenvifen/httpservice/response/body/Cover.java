package cn.fenvifen.httpservice.response.body;

import android.text.TextUtils;

import com.altevan.viewbind.annotation.DataBind;
import com.altevan.viewbind.bind.DataType;

/**
 * Cover image of a book, music or home entry.
 */
public class Cover {

	@DataBind(name = "imgCover", dataType = DataType.IMG)
	String coverSmall;
	/**
	 * The only cover field older servers send.
	 */
	String cover;

	public String getCoverSmall() {
		return coverSmall;
	}

	/**
	 * Falls back to the old-version cover when no small cover came.
	 */
	public void backOldVersion() {
		if (TextUtils.isEmpty(coverSmall)) {
			coverSmall = cover;
		}
	}
}
