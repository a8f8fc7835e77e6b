package cn.cyletro.projectbase.presentation.customviews.staffview;

/**
 * The Canvas staff that NotePainter draws for; only its drawing tag is used here.
 */
public class StaffView {

	/**
	 * How a note is drawn: as the target (the note to play) or as the key actually pressed, and
	 * whether drawing a target calls NotePainter's OnTargetToneDraw.
	 */
	public static class OnDrawTag {
		boolean target;
		boolean needCallBack;

		public boolean isTarget() {
			return target;
		}

		public boolean isNeedCallBack() {
			return needCallBack;
		}
	}
}
