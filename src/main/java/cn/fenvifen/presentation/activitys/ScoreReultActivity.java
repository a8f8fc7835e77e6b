/*
 * Shows the outcome of one piano performance: the scorer result arrives as JSON in the launching
 * intent, is copied into count and ratio fields, and drives a pie chart of note outcomes, three
 * progress bars and a row of count texts. For a logged-in user the result is uploaded, then the
 * stored history for the same piece is fetched and drawn as a bar chart of the latest ten records.
 * Otherwise, or when either request fails, the bar chart shows only the current result. onCreate
 * runs progress views before texts because the texts use the format string that the progress step
 * loads.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.request.ScoreRecordUploadRequest;
import cn.fenvifen.httpservice.request.body.ScoreRecord;
import cn.fenvifen.httpservice.response.ScoreRecordUploadResponse;
import cn.fenvifen.httpservice.response.StatisticsResponse;
import cn.cyletro.projectbase.data.ScoreBarData;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResult;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResultDetail;
import cn.cyletro.projectbase.presentation.customviews.ProgressView;
import cn.cyletro.projectbase.presentation.customviews.charts.BarChartView;
import cn.cyletro.projectbase.presentation.customviews.charts.ChartItem;
import cn.cyletro.projectbase.presentation.customviews.charts.ChartItemDetail;
import cn.cyletro.projectbase.presentation.customviews.charts.PieChartView;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;
import cn.cyletro.projectbase.utils.DateUtils;
import cn.cyletro.projectbase.utils.NumberUtils;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class ScoreReultActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    protected TitleBar titleBar;
    //成绩图字效果
    @BindView(R.id.pie_chart)
    protected PieChartView pieChartView;
    //成绩历史图字效果
    @BindView(R.id.bar_chart)
    protected BarChartView barChartView;

    //音符记录统计
    @BindView(R.id.tone_count_result)
    protected TextView toneCountResultView;
    @BindView(R.id.tone_count_perfect)
    protected TextView perfectSizeResultView;
    @BindView(R.id.tone_count_early)
    protected TextView earlySizeResultView;
    @BindView(R.id.tone_count_late)
    protected TextView lateSizeResultView;
    @BindView(R.id.tone_count_wrong)
    protected TextView wrongSizeResultView;
    @BindView(R.id.tone_count_miss)
    protected TextView missSizeResultView;
    @BindView(R.id.tone_count_score)
    protected TextView scoreResultView;

    @BindView(R.id.progress_completion)
    protected ProgressView completionProgressView;//完成度
    @BindView(R.id.progress_accuracy)
    protected ProgressView accuracyProgressView;//准确度
    @BindView(R.id.progress_score)
    protected ProgressView scoreProgressView;//得分

    @BindView(R.id.tv_value_completion)
    protected TextView completionValueView;//完成度
    @BindView(R.id.tv_value_accuracy)
    protected TextView accuracyValueView;//准确度
    @BindView(R.id.tv_value_score)
    protected TextView scoreValueView;//得分

    //演奏成绩
    private EPianoScorerResult scorerResult;
    //记录
    private float completion;//完成度
    private float accuracy;//准确度
    private int score; //得分
    private int perfectCount;
    private int earlyCount;
    private int lateCount;
    private int missCount;
    private int wrongCount;
    private int rightCount;
    /**
     * Also scales two progress bars: scoreProgressView's maximum is totalCount * 2, and the
     * accuracy bar divides rightCount by it.
     */
    private int totalCount;
    /**
     * Divisor for the pie chart percentages, kept separate from totalCount.
     */
    private int dataTotal;
    private int hand;
    private int scene;
    private float speed;
    private int scoreMode;
    private long duration;
    /**
     * Null until updateProgressViews loads it from resources, so updateResultTexts has to run
     * after that.
     */
    private String countResultFormat;
    /**
     * Parsed with Long.valueOf for both requests, so it has to be a decimal number string.
     */
    private String musicId;

    @Override
    public int layout() {
        return R.layout.activity_score_result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; the titleBar calls just below need them already set.
        ButterKnife.bind(this);

        titleBar.enableBackNavigation(this);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras there is nothing to show, so the activity finishes and returns before any
        // view is touched.
        if (getIntent().getExtras() != null) {
            String result = getIntent().getExtras().getString("SCORE_RESULT");
            scorerResult = new Gson().fromJson(result, EPianoScorerResult.class);
            // Stamps the result with the current time, which buildCurrentBars formats into the
            // date and time labels of the local bar.
            scorerResult.setTime(System.currentTimeMillis());

            musicId = scorerResult.getMusicId();
            // Each detail's getValue() is narrowed by the casts: counts, score, hand, scene and
            // scoreMode to int, accuracy, completion and speed to float, and duration to long.
            totalCount = (int) scorerResult.getTotal().getValue();
            rightCount = (int) scorerResult.getRight().getValue();
            perfectCount = (int) scorerResult.getPerfect().getValue();
            earlyCount = (int) scorerResult.getEarly().getValue();
            lateCount = (int) scorerResult.getLate().getValue();
            missCount = (int) scorerResult.getMiss().getValue();
            wrongCount = (int) scorerResult.getWrong().getValue();
            score = (int) scorerResult.getScore().getValue();
            accuracy = (float) scorerResult.getAccuracy().getValue();
            completion = (float) scorerResult.getCompletion().getValue();
            dataTotal = (int) scorerResult.getDataTotal().getValue();
            hand = (int) scorerResult.getHand().getValue();
            scene = (int) scorerResult.getScene().getValue();
            speed = (float) scorerResult.getSpeed().getValue();
            scoreMode = (int) scorerResult.getScoreMode().getValue();
            duration = (long) scorerResult.getDuration().getValue();
        } else {
            finish();
            return;
        }
        // This order fixes the slice order and so the colors at indexes 0 to 4 in
        // buildPieChartItems: perfect, early, late, miss, wrong.
        EPianoScorerResultDetail[] yQValues =
                new EPianoScorerResultDetail[]{
                        scorerResult.getPerfect(),
                        scorerResult.getEarly(),
                        scorerResult.getLate(),
                        scorerResult.getMiss(),
                        scorerResult.getWrong()};
        //成绩饼形图
        pieChartView.setChartDatas(buildPieChartItems(yQValues));

        // Both branches fill the bar chart. Logged in, it is filled through upload and then the
        // history fetch, with the local bar on any error; otherwise it is filled right away with
        // the current result alone.
        if (UserPrefs.isLogin()) {
            //已经登录：每次成绩都上传服务器
            uploadScoreRecord();
        } else {
            //尚未登录：将本地成绩显示在图标上
            showLocalResult();
            Toast(getString(R.string.txt_alert_without_login));
        }

        // Must come before updateResultTexts, which formats with the countResultFormat that is set
        // inside updateProgressViews.
        updateProgressViews();
        updateResultTexts();
    }

    /**
     * Bar chart with a single bar for the current result. It is used when the user is not logged
     * in and as the fallback after a failed request.
     */
    private void showLocalResult() {
        List<ScoreBarData> localScoreRecords = buildCurrentBars(scorerResult);
        List<ChartItem> currentBarItems = buildBarChartItems(localScoreRecords);
        barChartView.setChartDatas(currentBarItems);
    }


    //提交演奏成绩
    private void uploadScoreRecord() {

        Header header = HttpService.getStatisticsService(this).getHeader("statistics.uploadData");
        // This ScoreRecord only serves to derive the storage key below. The upload call itself
        // sends the same values as separate arguments.
        ScoreRecord scoreRecord = new ScoreRecord();
        scoreRecord.setMusicId(String.valueOf(musicId));
        scoreRecord.setCount(String.valueOf(totalCount));
        scoreRecord.setPerfect(String.valueOf(perfectCount));
        scoreRecord.setEarly(String.valueOf(earlyCount));
        scoreRecord.setLate(String.valueOf(lateCount));
        scoreRecord.setLack(String.valueOf(missCount));
        scoreRecord.setExceed(String.valueOf(wrongCount));
        // Completion and accuracy are truncated, so 87.6 becomes "87". Speed keeps its float text,
        // such as "1.0".
        scoreRecord.setCompletion(String.valueOf((int) completion));
        scoreRecord.setAccuracy(String.valueOf((int) accuracy));
        scoreRecord.setHand(String.valueOf(hand));
        scoreRecord.setStyle(String.valueOf(scene));
        scoreRecord.setScore(String.valueOf(score));
        scoreRecord.setSpeed(String.valueOf(speed));
        scoreRecord.setStepon(String.valueOf(scoreMode));
        scoreRecord.setDuration(String.valueOf(duration));
        ScoreRecordUploadRequest requestParams = new ScoreRecordUploadRequest(header, scoreRecord);

        // The key is the MD5 hex of BASE_URL followed by the request JSON, so any changed field
        // gives another key. Any Hawk entry under it is removed before uploading.
        String md5Key = ByteString.encodeUtf8(Constants.BASE_URL + requestParams.toJSON()).md5().hex();
        Hawk.delete(md5Key);
        // call() performs the upload. Its return value reaches onDate as an IResponse and is cast
        // back to ScoreRecordUploadResponse.
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return requestUpload();
            }

            public ScoreRecordUploadResponse requestUpload() {
                // Long.valueOf throws NumberFormatException when musicId is not numeric.
                // Completion and accuracy go out truncated to int, as in the record above.
                return HttpService.getStatisticsService(ScoreReultActivity.this).uploadData(Long.valueOf(musicId), totalCount, perfectCount,
                        earlyCount, lateCount, missCount, wrongCount, (int) completion, (int) accuracy, hand, scene, score, speed, scoreMode, duration);
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse output) {
                onUploadSuccess((ScoreRecordUploadResponse) output);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed upload still shows the current score as a single bar.
                showLocalResult();
            }

            public void onUploadSuccess(ScoreRecordUploadResponse response) {
                // Chains the second request, so history is loaded only after an upload has
                // succeeded.
                loadStatistics();
            }
        });

    }

    /**
     * Fetches the stored records for musicId, with 0L as the second argument, and replaces the bar
     * chart with bars for the latest ten; on error the single local bar is shown instead.
     */
    private void loadStatistics() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return requestStatistics();
            }

            public StatisticsResponse requestStatistics() {
                return HttpService.getStatisticsService(ScoreReultActivity.this).getData(Long.valueOf(musicId), 0L);
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onDate(IResponse output) {
                onStatisticsLoaded((StatisticsResponse) output);
            }

            @Override
            public void onError(int errorCode, String msg) {
                showLocalResult();
            }

            public void onStatisticsLoaded(StatisticsResponse response) {
                // Requires the body, the statistics data and the record list all to be non-null.
                List<ScoreRecord> historyRecords = response.getBody().getStatisticsData().getScoreRecord();
                barChartView.setChartDatas(buildBarChartItems(buildHistoryBars(historyRecords)));
            }
        });
    }

    private List<ScoreBarData> buildHistoryBars(List<ScoreRecord> records) {
        // The server history takes over the chart, so any locally saved score history is removed
        // first.
        if (SharedPrefManager.getInstance().getScoreResultHistory() != null) {//清除本地保存的演奏成绩历史记录
            SharedPrefManager.getInstance().removeScoreResultHistory(this);
        }
        List<ScoreBarData> itemDatas = new ArrayList<>();
        //只取最近的10条记录
        int totalNum = records.size();
        // Keeps the last ten entries. 25 records give startIndex 15 and indexes 15 to 24; 4
        // records give -6, clamped to 0, so all four are used. An empty list yields no bars.
        int startIndex = totalNum - 10;
        startIndex = startIndex < 0 ? 0 : startIndex;
        for (int i = startIndex; i < totalNum; i++) {
            ScoreRecord record = records.get(i);
            ScoreBarData data = new ScoreBarData();
            // completeTime is parsed as a long. score is parsed as a float and then truncated, so
            // "92.5" becomes 92. Text that is not numeric throws NumberFormatException.
            long time = Long.valueOf(record.getCompleteTime());
            data.setScore((int) Float.valueOf(record.getScore()).floatValue());
            data.setDate(DateUtils.formatTime(time, DateUtils.FORMAT_TYPE_1));
            data.setTime(DateUtils.formatTime(time, DateUtils.FORMAT_TYPE_2));
            itemDatas.add(data);
        }
        return itemDatas;
    }

    /**
     * Builds a one-element list from the in-memory result, dated by the time that onCreate stamped
     * on it.
     */
    private List<ScoreBarData> buildCurrentBars(EPianoScorerResult result) {
        List<ScoreBarData> itemDatas = new ArrayList<>();
        ScoreBarData data = new ScoreBarData();
        long time = result.getTime();
        data.setDate(DateUtils.formatTime(time, DateUtils.FORMAT_TYPE_1));
        data.setTime(DateUtils.formatTime(time, DateUtils.FORMAT_TYPE_2));
        data.setScore((int) result.getScore().getValue());
        itemDatas.add(data);
        return itemDatas;
    }

    private void updateResultTexts() {
        // countResultFormat receives totalCount and then rightCount, for example 60 and 45.
        toneCountResultView.setText(String.format(countResultFormat, totalCount, rightCount));
        perfectSizeResultView.setText("" + perfectCount);
        earlySizeResultView.setText("" + earlyCount);
        lateSizeResultView.setText("" + lateCount);
        missSizeResultView.setText("" + missCount);
        wrongSizeResultView.setText("" + wrongCount);
        scoreResultView.setText("" + score);
    }

    private void updateProgressViews() {
        countResultFormat = getResources().getString(R.string.text_count_result);
        // The detail's name serves as the format pattern for the value text. For example, a
        // completion of 87.5 is passed in as "87.5%".
        completionValueView.setText(String.format(scorerResult.getCompletion().getName(), completion + "%"));
        accuracyValueView.setText(String.format(scorerResult.getAccuracy().getName(), accuracy + "%"));
        scoreValueView.setText(String.format(scorerResult.getScore().getName(), score));

        completionProgressView.setMax(100);
        // Completion is treated as a 0–100 percentage and truncated, so 87.9 fills 87 of 100.
        completionProgressView.setProgress((int) completion);
        accuracyProgressView.setMax(100);
        // The accuracy bar is recomputed from the counts rather than the accuracy field: 45 right
        // of 60 gives 0.75 * 100 = 75.
        accuracyProgressView.setProgress((int) (((float) rightCount) / totalCount * 100));
        // The maximum is twice the note count, so 60 notes allow 120 and a score of 90 fills three
        // quarters of the bar.
        scoreProgressView.setMax(totalCount * 2);
        scoreProgressView.setProgress(score);
    }

    /**
     * Makes one ChartItem per record, with the score as its value and two labels. The first label
     * is the date, in the big size and axis color; the second is the time, in the small size and
     * result text color. Only indexes 0 and 1 of textSizes and textColors are filled, matching
     * those two labels.
     */
    private List<ChartItem> buildBarChartItems(List<ScoreBarData> itemDatas) {
        List<ChartItem> items = new ArrayList<>();
        int[] textSizes = new int[5];
        int[] textColors = new int[5];
        int[] colors = new int[]{
                getResources().getColor(R.color.color_progress_score),
                getResources().getColor(R.color.color_progress_completion),
                getResources().getColor(R.color.color_progress_accuracy),
                getResources().getColor(R.color.color_score_result_miss),
                getResources().getColor(R.color.color_score_result_wrong)
        };
        textSizes[0] = getResources().getDimensionPixelOffset(R.dimen.result_bar_chart_text_size_big);
        textSizes[1] = getResources().getDimensionPixelOffset(R.dimen.result_bar_chart_text_size_small);
        textColors[0] = getResources().getColor(R.color.color_bar_chart_axis);
        textColors[1] = getResources().getColor(R.color.color_score_result_text_color);
        for (int i = 0; i < itemDatas.size(); i++) {
            ScoreBarData data = itemDatas.get(i);
            ChartItem item = new ChartItem();
            item.setValue(data.getScore());
            // The index is i % 4, so colors cycle through the first four entries. For example, ten
            // bars get 0,1,2,3,0,1,2,3,0,1.
            item.setColor(colors[i % (colors.length - 1)]);
            item.setId(i);
            List<ChartItemDetail> details = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                ChartItemDetail detail = new ChartItemDetail();
                detail.setText(data.getDate());
                detail.setTextColor(textColors[j]);
                detail.setTextSize(textSizes[j]);
                if (j == 0) {
                    detail.setText(data.getDate());
                } else if (j == 1) {
                    detail.setText(data.getTime());
                }
                details.add(detail);
            }
            item.setDetails(details);
            items.add(item);
        }
        return items;
    }

    /**
     * Builds one slice per detail, labelled with the detail's name and its share of dataTotal. The
     * color follows the slice index, while every label shares one text color and one size.
     */
    private List<ChartItem> buildPieChartItems(EPianoScorerResultDetail[] yQValues) {
        List<ChartItem> items = new ArrayList<>();
        int[] textColors = new int[5];
        float[] textSizes = new float[5];
        int[] colors = new int[5];
        for (int i = 0; i < textColors.length; i++) {
            textColors[i] = getResources().getColor(R.color.color_score_result_text_color);
        }
        for (int i = 0; i < textSizes.length; i++) {
            textSizes[i] = getResources().getDimension(R.dimen.result_pie_chart_text_size);
        }
        colors[0] = getResources().getColor(R.color.color_progress_score);
        colors[1] = getResources().getColor(R.color.color_progress_completion);
        colors[2] = getResources().getColor(R.color.color_progress_accuracy);
        colors[3] = getResources().getColor(R.color.color_score_result_miss);
        colors[4] = getResources().getColor(R.color.color_score_result_wrong);
        for (int i = 0; i < yQValues.length; i++) {
            ChartItem item = new ChartItem();
            EPianoScorerResultDetail detail = yQValues[i];
            // The slice size is the detail value truncated to int.
            item.setValue((int) detail.getValue());
            int color = colors[i];
            item.setLineColor(textColors[i]);
            item.setColor(color);
            item.setId(i);
            List<ChartItemDetail> detailDescriptions = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                ChartItemDetail description = new ChartItemDetail();
                if (j == 0) {
                    description.setText(detail.getName());
                } else {
                    // The share uses the truncated value over dataTotal. For example, 30 of 64
                    // gives 46.875, which is passed to roundHarfUp with 1 before "%" is appended.
                    description.setText(NumberUtils.roundHarfUp(((float) (int) detail.getValue()) / dataTotal * 100, 1) + "%");
                }
                description.setTextColor(textColors[i]);
                description.setTextSize(textSizes[i]);
                detailDescriptions.add(description);
            }
            item.setDetails(detailDescriptions);
            items.add(item);
        }
        return items;
    }
}
