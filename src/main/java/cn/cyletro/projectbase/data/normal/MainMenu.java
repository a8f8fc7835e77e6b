/*
 * Plain bean for one main-menu entry, serializable through BaseData: a view type, three int values
 * for the span's name, icon and background resource, and a string tag, each with a getter and
 * setter and no checks.
 */
package cn.cyletro.projectbase.data.normal;

public class MainMenu extends BaseData {

	private int viewType;
	private int SpanName;
	private int SpanIcon;
	private int SpanbackgroundRes;
	private String tag;

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public int getSpanName() {
		return SpanName;
	}

	public void setSpanName(int SpanName) {
		this.SpanName = SpanName;
	}

	public int getSpanIcon() {
		return SpanIcon;
	}

	public void setSpanIcon(int SpanIcon) {
		this.SpanIcon = SpanIcon;
	}

	public int getSpanbackgroundRes() {
		return SpanbackgroundRes;
	}

	public void setSpanbackgroundRes(int SpanbackgroundRes) {
		this.SpanbackgroundRes = SpanbackgroundRes;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
