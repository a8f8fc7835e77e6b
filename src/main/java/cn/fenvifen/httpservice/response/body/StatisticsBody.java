/*
 * Nests the ScoreRecord list one level down, so readers call getStatisticsData and then
 * getScoreRecord, and either can be null when the reply lacks that part.
 */
package cn.fenvifen.httpservice.response.body;

import cn.fenvifen.httpservice.request.body.ScoreRecord;

import java.util.List;

/**
 * Score history of one music, oldest first.
 */
public class StatisticsBody {
	StatisticsData statisticsData;

	public StatisticsData getStatisticsData() {
		return statisticsData;
	}

	public static class StatisticsData {
		List<ScoreRecord> scoreRecord;

		public List<ScoreRecord> getScoreRecord() {
			return scoreRecord;
		}
	}
}
