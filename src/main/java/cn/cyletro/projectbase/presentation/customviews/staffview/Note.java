package cn.cyletro.projectbase.presentation.customviews.staffview;

/**
 * A note head placed on the staff: its tone and the top-left corner of its icon.
 */
public class Note {
	private int tone;
	private float x;
	private float y;

	/**
	 * Two note heads collide when they are less than a line gap apart both across and down.
	 */
	public static boolean isOverlap(Note a, Note b, float gap) {
		return Math.abs(a.x - b.x) < gap && Math.abs(a.y - b.y) < gap;
	}

	public int getTone() {
		return tone;
	}

	public void setTone(int tone) {
		this.tone = tone;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
