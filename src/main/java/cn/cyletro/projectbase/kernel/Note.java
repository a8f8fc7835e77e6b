/*
 * Plain public-field record for a note. tag starts at 0 and every other field takes the Java
 * default.
 */
package cn.cyletro.projectbase.kernel;

public class Note  {

	public String strEleID;
	public boolean  isDownInStepping;
	public int tone;
	public int tag = 0;
	public int durationTick;
	public int startTick;
	public int line;
	public int position;
	public int bar;
	public int volity;
	public int iScorestatus;
	public int finger;

}
