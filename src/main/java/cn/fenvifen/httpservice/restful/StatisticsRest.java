package cn.fenvifen.httpservice.restful;

import cn.fenvifen.httpservice.request.ScoreRecordUploadRequest;
import cn.fenvifen.httpservice.request.StatisticsRequest;
import cn.fenvifen.httpservice.response.ScoreRecordUploadResponse;
import cn.fenvifen.httpservice.response.StatisticsResponse;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Every call is a POST of the JSON {header, body} to the root URL; the server tells the calls
 * apart by header.cmd only.
 */
@Rest(converters = GsonHttpMessageConverter.class)
public interface StatisticsRest extends RestClientRootUrl, RestClientSupport {

    @Post("")
    StatisticsResponse getData(@Body StatisticsRequest request);

    @Post("")
    ScoreRecordUploadResponse uploadData(@Body ScoreRecordUploadRequest request);
}
