package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.request.ScoreRecordUploadRequest;
import cn.fenvifen.httpservice.request.StatisticsRequest;
import cn.fenvifen.httpservice.response.ScoreRecordUploadResponse;
import cn.fenvifen.httpservice.response.StatisticsResponse;

import com.altevan.basekit.gson.GsonUtils;

/**
 * StatisticsRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class StatisticsRest_ extends RestClient_ implements StatisticsRest {

    public StatisticsRest_(Context context) {
    }

    @Override
    public StatisticsResponse getData(StatisticsRequest request) {
        return post(request, StatisticsResponse.class);
    }

    @Override
    public ScoreRecordUploadResponse uploadData(ScoreRecordUploadRequest request) {
        return post(request, ScoreRecordUploadResponse.class);
    }

}
