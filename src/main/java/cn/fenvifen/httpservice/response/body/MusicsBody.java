package cn.fenvifen.httpservice.response.body;

import java.util.List;

/**
 * One page of musics and the total count; getCollection fills collectionList instead.
 */
public class MusicsBody {
	List<MusicBody> musicList;
	List<MusicBody> collectionList;
	int sum;

	public MusicsBody() {
	}

	public List<MusicBody> getMusicList() {
		return musicList;
	}

	public void setMusicList(List<MusicBody> musicList) {
		this.musicList = musicList;
	}

	public List<MusicBody> getCollectionList() {
		return collectionList;
	}

	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}
}
