/*
 * Models one music item: display text fields tied to view names by @DataBind, purchase state in
 * the have map, and a list of PlayFile variants that each hold per-format file references. The
 * index usedFileIndex picks which variant getFile returns, and getMusicId prefers that variant's
 * id over the item's own. setDefaultIndex picks the index by matching a style id against the
 * current files, so calling it before setFiles leaves the index at 0. The buy, has and show
 * methods read have by the keys base, accompany and video, with 1 meaning bought and a missing key
 * reported as -1.
 */
package cn.fenvifen.httpservice.response.body;

import android.util.ArrayMap;

import com.altevan.basekit.util.ListUtils;
import com.altevan.viewbind.annotation.DataBind;

import java.util.List;

@SuppressWarnings("ALL")
public class MusicBody extends Cover
{


	/**
	 * DataBind ties this field to the binding name tvName; the other annotated fields work the
	 * same way.
	 */
	@DataBind(name = "tvName")
	String name;
	@DataBind(name = "tvDesc")
	String desc;
	String authorName;
	String copyright;
	String musicId;
	String url;
	/**
	 * Both flags default to false, so an item never given these values reads as not collected and
	 * not in a practice clip.
	 */
	boolean collection = false;
	boolean isInPracticeClip = false;
	/**
	 * Kept as text; isFree() treats only the exact string "1" as free, so null, "0" or "true" all
	 * read as not free, while getIsFree returns the raw value.
	 */
	String isFree;
	int type;

	public boolean isSelfCreate() {
		return selfCreate;
	}

	public void setSelfCreate(boolean selfCreate) {
		this.selfCreate = selfCreate;
	}

	boolean selfCreate;


	public void setCollection(boolean collection)
	{
		this.collection = collection;
	}
	
	public boolean isCollection()
	{
		return collection;
	}
	
	String permitRegions;
    
    public String getPermitRegions() {
		return permitRegions;
	}

	public void setPermitRegions(String permitRegions) {
		this.permitRegions = permitRegions;
	}
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }

    public String getDesc() {
		return desc;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getAuthorName() {
		return authorName;
	}
	
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	
	public String getCopyright() {
		return copyright;
	}
	
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
    
    /**
     * A selected PlayFile's musicId wins even when that id is null; the item's own field is used
     * only when files is null, empty, or the selected entry is null.
     */
    public String getMusicId() {
    	if(getFile() == null)
    		return musicId;
        return getFile().getMusicId();
    }
    
    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public boolean isInPracticeClip()
    {
        return isInPracticeClip;
    }
    
    public void setInPracticeClip(boolean isInPracticeClip)
    {
        this.isInPracticeClip = isInPracticeClip;
    }
    
    public boolean isFree()
    {
        return "1".equals(isFree);
    }


    public void setIsFree(String isFree)
    {
        this.isFree = isFree;
    }

    /**
     * A separate field from name; neither accessor falls back to the other.
     */
    String musicName;
    public String getMusicName()
    {
    	return musicName;
    }
    
    public void setMusicName(String musicName)
    {
    	this.musicName = musicName;
    }

	public String getIsFree() {
		return isFree;
	}

	/**
	 * These flags are set independently of whether the selected PlayFile has a 1080p or 4k file.
	 */
	boolean isVideo1080p;

	public boolean isVideo1080p() {
		return isVideo1080p;
	}

	public void setVideo1080p(boolean video1080p) {
		isVideo1080p = video1080p;
	}

	boolean isVideo4k;

	public boolean isVideo4k() {
		return isVideo4k;
	}

	public void setVideo4k(boolean video4k) {
		isVideo4k = video4k;
	}

	/**
	 * setDefaultIndex takes such an int and compares its decimal text with PlayFile.styleId, so
	 * STYLE_RELAX matches a styleId of "2".
	 */
	public interface StyleID
	{
		int STYLE_PLAY = 1;
		int STYLE_RELAX = 2;
	}

	@DataBind(name = "tvBook")
	String bookName;

    /**
     * 所属册
     */
	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	String practiceTime;
	public String getPracticeTime() {
		return practiceTime;
	}

	public void setPracticeTime(String practiceTime) {
		this.practiceTime = practiceTime;
	}

	@DataBind(name = "tvAdapt")
	String adapt;
	
	public String getAdapt() {
		return adapt;
	}

	public void setAdapt(String adapt) {
		this.adapt = adapt;
	}

   

	String bookId;//专辑

	@DataBind(name = "tvCountry")
	String country; //地区

	@DataBind(name = "tvEasyLevel")
	String level;//难度

	@DataBind(name = "tvComposer")
	String composer;//作曲

	@DataBind(name = "tvPeriod")
	String period;//时间段
    
	/**
	 * The pattern sits on the binding only; the field stays the raw string as set.
	 */
	@DataBind(name = "tvUpdateTime", pattern = "yyyy-MM-dd HH:mm")
    String time;//创建时间

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getComposer() {
		return composer;
	}

	public void setComposer(String composer) {
		this.composer = composer;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	List<MusicExternalLink> extraLinks;

	public List<MusicExternalLink> getExtraLinks() {
		return extraLinks;
	}

	public void setExtraLinks(List<MusicExternalLink> extraLinks) {
		this.extraLinks = extraLinks;
	}

	MusicPrice price;

	public MusicPrice getPrice() {
		return price;
	}

	public void setPrice(MusicPrice price) {
		this.price = price;
	}

	/**
	 * The buy and show methods dereference this map directly, so it must be set before they run,
	 * and a null value for a looked-up key fails when unboxed to int.
	 */
	ArrayMap<String, Integer> have;

	public ArrayMap<String, Integer> getHave() {
		return have;
	}

	public void setHave(ArrayMap<String, Integer> have) {
		this.have = have;
	}

	List<PlayFile> files;
	/**
	 * Defaults to 0 and must stay below files.size(), since getFile indexes the list without a
	 * range check.
	 */
	int usedFileIndex;
    
    /**
     * One playable variant, told apart by styleId; every FileBody field stays null unless set.
     */
    public static class PlayFile {

		FileBody aMp3 ;
		
		FileBody aMp3Pre;
        
		FileBody bMid;

		FileBody bXml;

		FileBody mMid;

		FileBody mMp44k;
		FileBody mMp41080p;
		FileBody mMp4Pre;

		FileBody hMidKk;
		FileBody hJsonKb;
		FileBody sHtml;
		FileBody sJson;
		FileBody sJsonV;

        String musicId;

        /**
         * Matched as exact text against String.valueOf(int), so "02" or " 2" never match a style
         * id of 2.
         */
        String styleId;



        public String getMusicId() {
            return musicId;
        }

        public void setMusicId(String musicId) {
            this.musicId = musicId;
        }

        public String getStyleId() {
            return styleId;
        }

        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }

		public FileBody getaMp3() {
			return aMp3;
		}

		public void setaMp3(FileBody aMp3) {
			this.aMp3 = aMp3;
		}

		public FileBody getaMp3Pre() {
			return aMp3Pre;
		}

		public void setaMp3Pre(FileBody aMp3Pre) {
			this.aMp3Pre = aMp3Pre;
		}

		public FileBody getbMid() {
			return bMid;
		}

		public void setbMid(FileBody bMid) {
			this.bMid = bMid;
		}

		public FileBody getbXml() {
			return bXml;
		}

		public void setbXml(FileBody bXml) {
			this.bXml = bXml;
		}

		public FileBody getmMid() {
			return mMid;
		}

		public void setmMid(FileBody mMid) {
			this.mMid = mMid;
		}

		public FileBody getmMp44k() {
			return mMp44k;
		}

		public void setmMp44k(FileBody mMp44k) {
			this.mMp44k = mMp44k;
		}

		public FileBody getmMp41080p() {
			return mMp41080p;
		}

		public void setmMp41080p(FileBody mMp41080p) {
			this.mMp41080p = mMp41080p;
		}

		public FileBody getmMp4Pre() {
			return mMp4Pre;
		}

		public void setmMp4Pre(FileBody mMp4Pre) {
			this.mMp4Pre = mMp4Pre;
		}

		public FileBody gethMidKk() {
			return hMidKk;
		}

		public void sethMidKk(FileBody hMidKk) {
			this.hMidKk = hMidKk;
		}

		public FileBody gethJsonKb() {
			return hJsonKb;
		}

		public void sethJsonKb(FileBody hJsonKb) {
			this.hJsonKb = hJsonKb;
		}

		public FileBody getsHtml() {
			return sHtml;
		}

		public void setsHtml(FileBody sHtml) {
			this.sHtml = sHtml;
		}

		public FileBody getsJson() {
			return sJson;
		}

		public void setsJson(FileBody sJson) {
			this.sJson = sJson;
		}

		public FileBody getsJsonV() {
			return sJsonV;
		}

		public void setsJsonV(FileBody sJsonV) {
			this.sJsonV = sJsonV;
		}

		/**
		 * Both title images default to empty strings, so an unset value reads as "" rather than
		 * null.
		 */
		String mobileTitleImg = "";

		public String getMobileTitleImg() {
			return mobileTitleImg;
		}

		public void setMobileTitleImg(String mobileTitleImg) {
			this.mobileTitleImg = mobileTitleImg;
		}

		String pianoTitleImg = "";

		public String getPianoTitleImg() {
			return pianoTitleImg;
		}

		public void setPianoTitleImg(String pianoTitleImg) {
			this.pianoTitleImg = pianoTitleImg;
		}
	}

	public int getUsedFileIndex() {
		return usedFileIndex;
	}

	public void setUsedFileIndex(int usedFileIndex) {
		this.usedFileIndex = usedFileIndex;
	}

	public List<PlayFile> getFiles() {
		return files;
	}

	/**
	 * Returns null when files is null or empty; an index at or past the end makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	public PlayFile getFile() {

		if (getFiles() != null&&getFiles().size()!=0)
			return getFiles().get(usedFileIndex);
		return null;
	}

	public void setFiles(List<PlayFile> files) {
		this.files = files;
	}

	/**
	 * With files styled "1" and "2" and i = 2, the index becomes 1; with no match, one file or no
	 * files it becomes 0.
	 */
	public void setDefaultIndex(int i)
	{
		setUsedFileIndex(getIndexByStyleId(String.valueOf(i)));
	}

	/**
	 * A single-entry list returns 0 without checking its style, and when styles repeat the first
	 * match wins.
	 */
	private int getIndexByStyleId(String styleId) {
		if (!ListUtils.isEmpty(getFiles()))
		{
			if(getFiles().size() == 1)
			{
				return 0;
			}
			for (int i = 0; i < getFiles().size(); i++)
				if (styleId.equals(getFiles().get(i).getStyleId()))
					return i;
		}
		return 0;
	}
    
    /**
     * 没买
     */
	public boolean buyNot() {

		// Stops at the first key mapped to 1; with have {base: 1, video: 0} this returns false,
		// and an empty map returns true.
		for (String key : have.keySet())
		{
			if(getKey(key) == 1)
			{
				return false;
			}
		}
		return  true;
	}
    
    /**
     * 买了全部
     */
    public boolean buyAll() {

		// An empty map also returns true here, so buyNot and buyAll can both be true at once;
		// {base: 1, video: 0} returns false.
		for (String key : have.keySet())
		{
			if(getKey(key) != 1)
			{
				return false;
			}
		}
		return  true;
	}

	/**
	 * -1 marks an absent key, while stored values such as 0 or 1 come back unchanged.
	 */
	private int getKey(String key)
	{
		if(have.containsKey(key))
			return getHave().get(key);
		return -1;
	}
	
	public int getBaseBuy()
	{
		return getKey("base");
	}

	public int getAccompanyBuy()
	{
		return getKey("accompany");
	}
	public int getVideoBuy()
	{
		return getKey("video");
	}
    
    /**
     * 是否包含 base 项
     */
	public boolean hasBase()
	{
		// Compares against the -1 that getKey gives for a missing key, so a stored 0 still counts
		// as present; hasVideo and hasAccompany follow the same rule.
		return getBaseBuy() != -1;
	}
	
	public boolean hasVideo()
	{
		return getVideoBuy() != -1;
	}
	public boolean hasAccompany()
	{
		return getAccompanyBuy() != -1;
	}
	
	public boolean showVideo()
	{
		// && binds tighter than ||, so this is (free and has a video key) or video bought; a
		// non-free item with video = 0 gives false, a free one gives true.
		return isFree() && hasVideo() || getVideoBuy() == 1;
	}
	
	public boolean showAccompany()
	{
		// Same rule as showVideo: a free item with accompany = 0 gives true, while a non-free one
		// needs accompany = 1.
		return isFree() && hasAccompany() || getAccompanyBuy() == 1;
	}
	


}
