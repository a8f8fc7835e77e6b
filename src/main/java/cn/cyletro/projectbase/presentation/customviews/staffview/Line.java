package cn.cyletro.projectbase.presentation.customviews.staffview;

/**
 * One staff line, by the y where it is drawn.
 */
public class Line {
	float startY;

	public float getStartY() {
		return startY;
	}
}
