/*
 * Practice statistics: getData takes a start and an end long, and uploadData sends one record as
 * fifteen positional values.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.response.ScoreRecordUploadResponse;
import cn.fenvifen.httpservice.response.StatisticsResponse;

public interface IStatisticsService extends IBaseService {

    StatisticsResponse getData(long start, long end);

    /**
     * Twelve of the fifteen parameters are int, so a swapped pair compiles silently; timesSpeed is
     * the only float.
     */
    ScoreRecordUploadResponse uploadData(long musicId, int practiceMode, int perfect, int early, int late, int lack, int exceed, int score, int tempo, int hand, int style, int grade, float timesSpeed, int autoSkip, long start);
}
