/*
 * Maps one piece of music, described by a MusicBody, to the local file paths and download URLs
 * each display mode needs. It reports per mode whether those files are supported and present, and
 * lazily parses the local JSON event files into StaffCommandInfo. The MusicBody constructor fills
 * one path-to-URL map per mode and registers them in modePathPair under MODE_* keys;
 * getPathUrlPairByModes merges them by bit mask and getModesStatus checks them. Static helpers
 * turn URLs into paths and list the URLs whose files are not yet on disk.
 */
package cn.cyletro.projectbase.kernel;

import android.text.TextUtils;
import android.util.Pair;

import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.cyletro.projectbase.application.BaseApplication;
import cn.cyletro.projectbase.kernel.exceptions.FileParseException;
import cn.cyletro.projectbase.kernel.midiplayer.StaffCommandInfo;
import cn.cyletro.projectbase.kernel.model.EPianoMidiInfo;
import cn.cyletro.projectbase.storage.file.FileStorageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;

import us.nonda.util.FileUtils;

/**
 * e-piano文件相关
 */
public class EPianoFile {

	public static final String PREVIEW_END_SUFFIX = ".end.png";//"曲谱介绍尾部大图"
	public static final String PREVIEW_HEAD_SUFFIX = ".head.png";//"曲谱介绍头部大图"

	//e-piano各模式本地状态
	public static final int STATUS_IS_SUPPORT = 1;//支持该场景
	/**
	 * getModesStatus returns 0 (unsupported), 1 (supported, files missing) or 3, meaning both
	 * flags are set when every file exists.
	 */
	public static final int STATUS_IS_FILE_EXIST = 2;//该场景所需文件存在

	/**
	 * These are used as bit masks in getPathUrlPairByModes. Values 1, 2 and 4 are single bits, but
	 * 3 overlaps both 1 and 2, so a mask of MODE_STAFF also selects MODE_STAFF_PANEL_WATER_FALL.
	 * MODE_NONE (0) is never selected.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_STAFF = 1;//五线谱模式
	public static final int MODE_WATER_FALL = 2;//瀑布流模式
	public static final int MODE_STAFF_PANEL_WATER_FALL = 3;//琴键瀑布流模式
	public static final int MODE_VIDEO = 4;//视频模式
	private static final int NOTES_4 = 4;

	/**
	 * Receives the local cover path from getCoverUrl, or an empty string when the stored cover URL
	 * is empty.
	 */
	public interface CoverCallback {
		void result(String coverPath);
	}

	/**
	 * FileEncrypt appends this to a file name to make its working copy.
	 */
	public static final String FILE_DOWNLOAD_TEMP =".tmp";//下载临时文件
	public static final String MP4_1080P_FILE = "_video_1080p.mp4";//MP4 1080p格式文件
	public static final String MP4_4K_FILE = "_video_4k.mp4";//MP4 4k格式文件
	public static final String MP4_PREVIEW_FILE = "_video_preview.mp4";//MP4预览格式文件
	@Deprecated
	public static final String MP4_FILE = ".mp4";//MP4格式文件
	public static final String JSON_VIDEO_FILE = "_video.json";//视频说明JSON文件
	public static final String MP4_KEYBOARD_FILE = "_keyboard.json";
	public static final String KARAOKE_MIDI_FILE = "_karaoke.mid";

	@Deprecated
	public static final String MP4_MIDI_FILE = "_video.mid";
	@Deprecated
	public static final String MP4_PIANOKEY_FILE = "videonote.json";
	@Deprecated
	public static final String MP4_MIDI_TXT_FILE = "video.txt";

	public static final String HTML_FILE = ".html";//"html说明文件"
	public static final String JSON_FILE = ".json";//"json琴键信息文件"
	public static final String TXT_FILE = ".txt";//"txt和弦文件"
	@Deprecated
	public static final String MIDI_FILE = ".mid";//"midi文件"
	@Deprecated
	public static final String MP3_FILE = ".mp3";//"mp3音频文件"
	public static final String IMG_MOBILE_TITLE_FILE = "_mobile_title.png";//"手机大banner图片"
	public static final String IMG_PIANO_TITLE_FILE = "_piano_title.png";//"琴键界面大图"
	public static final String MP3_ACCOMPANY_PRE_FILE = "_accompany_preview.mp3";//"预览伴奏音频文件"
	public static final String MP3_ACCOMPANY_FILE = "_accompany.mp3";//"伴奏音频文件"

	/**
	 * Keyed by MODE_* value; each inner map goes from local file path to download URL. Only the
	 * MusicBody constructor fills it, so the other two constructors leave every mode without
	 * entries.
	 */
	private Map<Integer,Map<String, String>> modePathPair = new HashMap();//模式和文件映射
	private Map<String, String> waterFallPathPair = new HashMap();
	private Map<String, String> staffPathPair = new HashMap();
	private Map<String, String> staffWaterFallPathPair = new HashMap();
	private Map<String, String> videoPathPair = new HashMap();//视频模式映射关系
	private Map<String, String> imgTitlePathPair = new HashMap();//大图地址映射关系

	private String musicId;
	private String musicName;
	private MusicBody musicBody;

	public String getMusicId() {
		return musicId;
	}

	public String getMusicName() {
		return musicName;
	}

	public EPianoFile() {
	}

	/**
	 * Sets only the id and name. musicBody stays null, so the instance getFilePathByType and any
	 * method reading musicBody need an instance built from a MusicBody.
	 */
	public EPianoFile(String musicId, String musicName) throws FileParseException {
		this.musicId= musicId;
		this.musicName = musicName;
	}


	/**
	 * musicId and musicName must be set before any getFilePathByType call, because they form the
	 * keys. The three score modes all get the same JSON and HTML entries, while video mode gets
	 * the video JSON plus the chosen MP4.
	 */
	public EPianoFile(MusicBody item) {
		musicBody = item;
		musicId = item.getMusicId();
		musicName = item.getName();

		// Keys are local paths and values are remote URLs. For example, with id 42, name Song and
		// used index 0, the JSON key is the external dir path followed by 42/Song-0.json.
		waterFallPathPair.put(getFilePathByType(JSON_FILE), musicBody.getFile().getsJson().getUrl());//瀑布流json
		waterFallPathPair.put(getFilePathByType(HTML_FILE), musicBody.getFile().getsHtml().getUrl());//瀑布流html

		staffPathPair.put(getFilePathByType(JSON_FILE), musicBody.getFile().getsJson().getUrl());//五线谱json
		staffPathPair.put(getFilePathByType(HTML_FILE), musicBody.getFile().getsHtml().getUrl());//五线谱html

		staffWaterFallPathPair.put(getFilePathByType(JSON_FILE), musicBody.getFile().getsJson().getUrl());//五线谱+瀑布流json
		staffWaterFallPathPair.put(getFilePathByType(HTML_FILE), musicBody.getFile().getsHtml().getUrl());//五线谱+瀑布流html

		// Image URLs are stored as given; getCoverUrl treats an empty value as no cover.
		imgTitlePathPair.put(getFilePathByType(IMG_MOBILE_TITLE_FILE), musicBody.getFile().getMobileTitleImg());//手机大banner图
		imgTitlePathPair.put(getFilePathByType(IMG_PIANO_TITLE_FILE), musicBody.getFile().getPianoTitleImg());//钢琴界面大图

		videoPathPair.put(getFilePathByType(JSON_VIDEO_FILE), musicBody.getFile().getsJsonV().getUrl());//视频模式文件
		Pair<String, String> videoPair =  getDefaultVideoPath();
		videoPathPair.put(videoPair.first, videoPair.second);

		// The maps are stored by reference, so later changes from setAccompanySupport show through
		// here.
		modePathPair.put(MODE_NONE, new HashMap<>());
		modePathPair.put(MODE_STAFF, staffPathPair);
		modePathPair.put(MODE_WATER_FALL, waterFallPathPair);
		modePathPair.put(MODE_STAFF_PANEL_WATER_FALL, staffWaterFallPathPair);
		modePathPair.put(MODE_VIDEO, videoPathPair);
	}

	//视频文件的映射关系（4k/1080p）
	public Pair getDefaultVideoPath() {
		// 4k takes precedence over 1080p here, as in pickVideoUrl. If neither exists,
		// the pair is (null, null), and the video mode then reports status 0.
		String videoUrl = null;
		String videoPath = null;
		if (musicBody.getFile().getmMp44k().isEntity()) {//4k文件存在
			videoUrl = musicBody.getFile().getmMp44k().getUrl();
			videoPath =getFilePathByType(MP4_4K_FILE);
		}else if (musicBody.getFile().getmMp41080p().isEntity()) {//1080p文件存在
			videoUrl = musicBody.getFile().getmMp41080p().getUrl();
			videoPath = getFilePathByType(MP4_1080P_FILE);
		}
		// The local path comes first and the URL second, matching the key/value layout of the mode
		// maps.
		return new Pair<>(videoPath, videoUrl);
	}



	/**
	 * 设置是否有伴奏（大多数曲目没有伴奏，只有特定曲目才会有播放伴奏的需求）
	 * @param isEnable
	 */
	public void setAccompanySupport(boolean isEnable) {
		// Enabling adds the accompaniment MP3 only to the staff and waterfall maps, and only when
		// hasAccompanyFile is true. From then on, getModesStatus for those modes also needs the
		// MP3 on disk. Disabling removes the entry. Repeating either call has no further effect,
		// since put and remove are idempotent.
		if (isEnable) {
			if (hasAccompanyFile()) {//伴奏文件存在
				staffPathPair.put(getFilePathByType(MP3_ACCOMPANY_FILE), musicBody.getFile().getaMp3().getUrl());
				waterFallPathPair.put(getFilePathByType(MP3_ACCOMPANY_FILE), musicBody.getFile().getaMp3().getUrl());
			}
		}else {
			staffPathPair.remove(getFilePathByType(MP3_ACCOMPANY_FILE));
			waterFallPathPair.remove(getFilePathByType(MP3_ACCOMPANY_FILE));
		}
	}


	/**
	 * 伴奏文件是否存在
	 */
	public boolean hasAccompanyFile() {
		// Reads the server-side entity flag, not whether the MP3 exists locally.
		return musicBody.getFile().getaMp3().isEntity();
	}

	/**
	 * 获取指定的模式状态
	 * @param modes 模式
	 */
	public int getModesStatus(int modes) {
		int status = 0;
		Map<String, String> pathUrlMap = getPathUrlPairByModes(modes);
		// Keys and values are flattened into two arrays. The overload checks each array on its
		// own, so it does not rely on their pairing.
		String[] pathArray = pathUrlMap.keySet().toArray(new String[pathUrlMap.size()]);
		String[] urlArray = pathUrlMap.values().toArray(new String[pathUrlMap.size()]);
		status += getModesStatus(pathArray, urlArray);
		return status;
	}

	/**
	 * 获取一组分离的模式url地址
	 */
	public Map<String, String> getPathUrlPairByModes(int modes) {
		Map<String, String> needPathMap = new HashMap<>();
		// Example: modes = 5 (MODE_STAFF | MODE_VIDEO) selects modes 1, 3 (since 3 & 5 = 1) and 4,
		// but not 2 (since 2 & 5 = 0).
		for (int mode : modePathPair.keySet()) {
			if ( (modes & mode) >0 ) {//扫描指定的模式
				// putAll collapses identical path keys from several modes into one entry, so a
				// shared file such as the common JSON is checked once.
				needPathMap.putAll(modePathPair.get(mode));
			}
		}
		return needPathMap;
	}

	/**
	 * 是否支持视频模式
	 */
	public boolean isVideoEnable() {
		return musicBody.showVideo();
	}

	/**
	 * 是否支持伴奏模式
	 */
	public boolean isAccompanyEnable() {
		return musicBody.showAccompany();
	}


	/**
	 * 文件组件是否存在指定模式
	 */
	protected int getModesStatus(String[] desirePaths, String[] desireUrls) {
		// Starts at 3. Any null or empty URL returns 0 at once, even if files exist; otherwise the
		// first missing local file returns 1. Empty arrays leave 3.
		int status = 3;
		for (String url : desireUrls) {//URL地址有效性判断
			if (TextUtils.isEmpty(url)) {//不支持该场景
				status = 0;
				return status;
			}
		}
		for (String path : desirePaths) {//文件地址
			if (!FileUtils.isFileExist(path)) {
				status = 1;//支持该场景
				return status;
			}
		}
		return status;
	}

	/**
	 * 是否有事件
	 */
	public boolean hasEvents() {
		// Triggers the lazy parse in getStaffMidiInfo, so the first call may read and decrypt the
		// JSON file.
		return getStaffMidiInfo()!=null;
	}


	/**
	 * Each is cached after its first successful parse. A null result, from a missing or unparsable
	 * file, is not cached, so later calls try again.
	 */
	private StaffCommandInfo staffMidiInfo;
	private StaffCommandInfo staffVideoInfo;

	/**
	 * 获取MIDI音频文件信息
	 */
	public StaffCommandInfo getStaffMidiInfo() {
		if (staffMidiInfo == null) {
			String midPath = getFilePathByType(JSON_FILE);
			if (FileUtils.isFileExist(midPath)) {
				staffMidiInfo = parseJson(midPath);
			}
		}
		return  staffMidiInfo;
	}

	/**
	 * 获取视频文件信息
	 */
	public StaffCommandInfo getStaffVideoInfo() {
		if (staffVideoInfo == null) {
			String videoPath = getFilePathByType(JSON_VIDEO_FILE);
			if (FileUtils.isFileExist(videoPath)) {
				staffVideoInfo = parseJson(videoPath);
			}
		}
		return staffVideoInfo;
	}

	/**
	 * 获取文件路径
	 */
	public static String getFilePathByType(String musicId, String musicName, String type) {
		// The two legacy type names go straight under the external dir without a musicId folder;
		// every other type goes into a per-music folder. Example: id 42, name Song-0, type .html
		// gives the dir path plus 42/Song-0.html, while type video.txt gives the dir path plus
		// Song-0video.txt.
		if ("videonote.json".equals(type) || "video.txt".equals(type)) {
			return FileStorageManager.getInstance().getExternalDirPath() + musicName + type;//视频扩展JSON文件
		} else {
			return FileStorageManager.getInstance().getExternalDirPath() + musicId+  File.separatorChar + musicName +  type;
		}
	}
	/**
	 * Appends a hyphen and the body's used file index to the name, so a different index changes
	 * every path. This needs a non-null musicBody.
	 */
	public String getFilePathByType(String type) {
		return getFilePathByType(musicId,
				musicName.concat("-").concat(String.valueOf(musicBody.getUsedFileIndex())),
				type);
	}

	/**
	 * Runs on AsyncLoader. It resolves the local path for the cover type and returns an empty
	 * string without downloading when the stored URL is empty. Otherwise it downloads through
	 * Glide only when the file is missing, copies Glide's cached file to the path and deletes the
	 * cached copy. Download exceptions are printed and the path is still returned, so the callback
	 * may get a path with no file. Errors AsyncLoader reports are dropped.
	 */
	public void getCoverUrl(final String type, final CoverCallback coverCallback) {
		AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<String>() {
			@Override
			public String call() {
				String coverPath = getFilePathByType(type);
				if (TextUtils.equals(imgTitlePathPair.get(coverPath), "")) {
					return "";//不下载
				}
				if (!FileUtils.isFileExist(coverPath)) {//封面文件不存在的时候
					try {
						int[] size = getImgTitleSize(type);
						// get() blocks the worker thread until Glide finishes; the width and
						// height come from getImgTitleSize.
						File cacheFile = Glide.with(BaseApplication.getContext()).load(imgTitlePathPair.get(coverPath)).downloadOnly(size[0],size[1]).get();
						FileUtils.copyFile(cacheFile, new File(coverPath));
						cacheFile.delete();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return coverPath;
			}

		}).subscribe(new AsyncLoader.ResultListener<String>() {
			@Override
			public void onSuccess(String result) {
				coverCallback.result(result);
			}

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable error) {

			}
		});
	}

	/**
	 * Returns {1341, 496} for the mobile title and {841, 944} for the piano title; any other type
	 * gives {0, 0}.
	 */
	private int[] getImgTitleSize(String type) {
		int[] size = new int[2];
		if (TextUtils.equals(type, IMG_MOBILE_TITLE_FILE)) {
			size[0] = 1341;
			size[1] =124*4;
		}
		if (TextUtils.equals(type, IMG_PIANO_TITLE_FILE)) {
			size[0] = 841;
			size[1] = 118*8;
		}
		return size;
	}

	/**
	 * 解析JSON配置文件
	 */
	private StaffCommandInfo parseJson(String midPath) {
		// Decrypts first, since the stored file has a masked header. Returns a StaffCommandInfo
		// only when at least one event exists; otherwise, and on JSON or MIDI data errors (which
		// are printed), it returns null.
		String midData = FileEncrypt.decrypt(midPath);
		try {
			EPianoMidiInfo emi = JSON.parseObject(midData, EPianoMidiInfo.class);
			if (emi != null && emi.events != null && emi.events.size() > 0) {//本地文件存在
				// InvalidMidiDataException is checked and can only come from this constructor
				// inside the try block.
				return new StaffCommandInfo(checkTempos(emi));
			}
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * 检查并修正速度信息
     */
    private EPianoMidiInfo checkTempos(EPianoMidiInfo emi) {
        // Forces the first tempo to start at tick 0: a first tempo at tick 480 is moved to 0. A
        // null or empty list is left unchanged. The same object is changed in place and returned.
        if (emi.tempos != null && !emi.tempos.isEmpty()) {
            emi.tempos.get(0).tick = 0;
        }
        return emi;
    }


	/**
	 * 返回可用的视频fileUrl
     */
	public static String pickVideoUrl(MusicBody item) {
		// Checks each file entry for null. Prefers a non-empty 4k URL, then a non-empty 1080p URL,
		// and otherwise returns null.
		String url4k = null;
		String url1080p = null;

		if (item.getFile().getmMp44k() != null) {
			url4k = item.getFile().getmMp44k().getUrl();
		}

		if (item.getFile().getmMp41080p() != null) {
			url1080p = item.getFile().getmMp41080p().getUrl();
		}

		if (!TextUtils.isEmpty(url4k)) {
			return url4k;
		}

		if (!TextUtils.isEmpty(url1080p)) {
			return url1080p;
		}

		return null;
	}

	/**
	 * 获取没有本地化的文件列表
     */
	public static String[] getUrlsWithoutLocalFile(MusicBody item, boolean isOnlyVideoFile) {
		// Builds candidate URLs: either the picked video URL or ten asset URLs. It skips empty
		// ones, maps each to a local path with urlConvertFilePath, and keeps those whose file is
		// missing. Returns null, not an empty array, when nothing is missing.
		String musicId = item.getMusicId();
		String musicName = item.getName();

		List<String> result = new ArrayList<>();
		List<String> urlList = new ArrayList<>();
		if (isOnlyVideoFile) {//仅检测视频文件
			// pickVideoUrl may return null here; the empty check in the loop skips it.
			urlList.add(pickVideoUrl(item));
		}else {
			urlList.add(item.getFile().getaMp3().getUrl());//Mp3伴奏
			urlList.add(item.getFile().getaMp3Pre().getUrl());//Mp3试听

			urlList.add(item.getFile().getbMid().getUrl());//Bmid
			urlList.add(item.getFile().getbXml().getUrl());//BXML
			urlList.add(item.getFile().getmMid().getUrl());//Mmid
			urlList.add(item.getFile().gethMidKk().getUrl());//Hmid
			urlList.add(item.getFile().gethJsonKb().getUrl());//KBjson
			urlList.add(item.getFile().getsHtml().getUrl());//SBhtml

			urlList.add(item.getFile().getsJson().getUrl());//SBjson

			urlList.add(item.getFile().getsJsonV().getUrl());//SVjson
		}

		for (int i=0; i<urlList.size(); i++) {
			String url = urlList.get(i);
			if (!TextUtils.isEmpty(url)) {
				String filePath = urlConvertFilePath(url, musicId, musicName);
				if (!FileUtils.isFileExist(filePath)) {
					result.add(url);
				}
			}
		}

		String[] urls = null;
		if (result.size() > 0) {
			urls = result.toArray(new String[result.size()]);
		}
		return urls;
	}

	/**
	 * url转化成文件地址
     */
	public static String urlConvertFilePath(String url, String musicId, String musicName) {
		// Splits the URL on the URL-encoded music name, keeps the text after its last occurrence
		// and drops any query string. What remains is used as the type suffix. Example: name Song
		// and a URL ending in /Song_video_4k.mp4?t=1 give _video_4k.mp4, so the path is the dir
		// plus 42/Song_video_4k.mp4 for id 42. If the name is absent, the whole URL before any
		// query string is used.
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String encodeMusicName = URLEncoder.encode(musicName);
		String[] parts = url.split(Pattern.quote(encodeMusicName));
		String picName = parts[parts.length - 1];
		String name = picName.split("\\?")[0];
		return EPianoFile.getFilePathByType(musicId, musicName, name);
	}

	public static String getIdFromFilePath(String filePath) {
		// Returns the second-to-last slash-separated segment, the folder holding the file.
		// Example: a path ending in /42/Song-0.json gives 42. Fewer than three segments give null.
		String[] tmp = filePath.split("/");
		if (tmp != null && tmp.length > 2) {
			return tmp[tmp.length - 2];
		}

		return null;
	}

	@Deprecated
	private String[] getUrlsWithoutLocalFile(MusicBody item, String[] prefixIgnores) {
		List<String> result = new ArrayList<>();

		String musicId = item.getMusicId();
		String musicName = item.getName();
		String musicNameEncode = URLEncoder.encode(musicName);

		// Calls every public getter whose name starts with get, except getClass, and treats its
		// result as a URL. A getter that returns a non-String, or that needs arguments, throws;
		// the exception is caught and that getter is skipped. A derived path containing any
		// prefixIgnores string is also skipped, and null skips none.
		Class clazz = item.getFile().getClass();
		Method[] methods = clazz.getMethods();
		for (Method method : methods) {
			if (!method.getName().startsWith("get") || method.getName().equals("getClass")) {
				continue;
			}

			try {
				String methodName = method.getName();
				String url = (String) method.invoke(item.getFile());
				if (TextUtils.isEmpty(url)) {
					continue;
				}

				String filePath = urlConvertFilePath(url, musicId, musicName);

				boolean needBreak = false;
				if (prefixIgnores != null) {
					for (String prefixName : prefixIgnores) {
						if (filePath.contains(prefixName)) {
							needBreak = true;
							break;
						}
					}
				}
				if (needBreak) {
					continue;
				}

				if (!FileUtils.isFileExist(filePath)) {
					result.add(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String[] urls = null;
		if (result.size() > 0) {
			urls = result.toArray(new String[result.size()]);
		}
		return urls;
	}
}
