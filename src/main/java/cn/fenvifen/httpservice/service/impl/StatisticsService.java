/*
 * Statistics calls: getData asks for data between start and end, and uploadData sends one practice
 * result as a ScoreRecord. Both use "statistics.*" header keys from getHeader and return the
 * StatisticsRest proxy's response unchanged.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import cn.fenvifen.httpservice.request.ScoreRecordUploadRequest;
import cn.fenvifen.httpservice.request.StatisticsRequest;
import cn.fenvifen.httpservice.request.body.ScoreRecord;
import cn.fenvifen.httpservice.request.body.StatisticsBody;
import cn.fenvifen.httpservice.response.ScoreRecordUploadResponse;
import cn.fenvifen.httpservice.response.StatisticsResponse;
import cn.fenvifen.httpservice.restful.StatisticsRest;
import cn.fenvifen.httpservice.service.IStatisticsService;

public class StatisticsService extends BaseService<StatisticsRest> implements IStatisticsService {
    public StatisticsService(Context context) {
        super(context);
    }

    @Override
    public StatisticsResponse getData(long start, long end) {
        StatisticsBody body = new StatisticsBody(start, end);
        StatisticsRequest request = new StatisticsRequest(getHeader("statistics.getData"), body);
        return rest.getData(request);
    }

    @Override
    public ScoreRecordUploadResponse uploadData(long musicId, int practiceMode, int perfect, int early, int late, int lack, int exceed, int score, int tempo, int hand, int style, int grade, float timesSpeed, int autoSkip, long start) {
        ScoreRecord body = new ScoreRecord();
        body.setMusicId(String.valueOf(musicId));
        body.setCount(String.valueOf(practiceMode));
        body.setPerfect(String.valueOf(perfect));
        body.setEarly(String.valueOf(early));
        body.setLate(String.valueOf(late));
        body.setLack(String.valueOf(lack));
        body.setExceed(String.valueOf(exceed));
        body.setCompletion(String.valueOf(score));
        body.setAccuracy(String.valueOf(tempo));
        body.setHand(String.valueOf(hand));
        body.setStyle(String.valueOf(style));
        body.setScore(String.valueOf(grade));
        body.setSpeed(String.valueOf(timesSpeed));
        body.setStepon(String.valueOf(autoSkip));
        body.setDuration(String.valueOf(start));

        ScoreRecordUploadRequest request = new ScoreRecordUploadRequest(getHeader("statistics.uploadData"), body);
        return rest.uploadData(request);
    }
}
