/*
 * Holds the top-left drawing corner of one icon, which CirclePicker sets while drawing and reads
 * back when hit-testing taps.
 */
package cn.fenvifen.presentation.customview.circleview;

import java.io.Serializable;

public class ImagePosition implements Serializable{

	private float posX;
	
	private float posY;

	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}
}
