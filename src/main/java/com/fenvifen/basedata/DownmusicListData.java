/*
 * Entry for one piece available to download: its metadata, separate download states for its xml
 * and mid files, and its local and total sizes.
 */
package com.fenvifen.basedata;

public class DownmusicListData {
   public String strdegree = "";
    public Boolean bisFree = false;
    public String strbookNames = "";
    public String strname = "";
    public int imusicId = -1;
    public String strType = "";
    public String strauthor = "";
    public int ixmldownloadid = -1;// -1创建但是未添加到下载队列  0未启动 1已启动 2正在下载
    public int imiddownloadid = -1;// -1创建但是未添加到下载队列  0未启动 1已启动 2正在下载
    /**
     * Both sizes start at -1 until they are known.
     */
    public int ilocalsize = -1;
    public int itotalsize = -1;
    public String strVersion = "";
}
