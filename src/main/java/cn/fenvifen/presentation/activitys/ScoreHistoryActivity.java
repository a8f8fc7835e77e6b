/*
 * Shows one user's score history for a single piece of music. onCreate reads the music id from the
 * intent extras and closes the screen when the extras are absent, the id is empty or the user is
 * not logged in; otherwise loadHistory fetches statistics through AsyncLoader. With at least one
 * record, the screen draws a bar chart of up to the last ten scores. It then re-scores only the
 * final record through EPianoScorer and feeds that result to the pie chart, progress bars and
 * count labels. With no records, or on a request error, it shows the error panel instead. The show
 * methods read counts that parseRecord stores in fields, so they must run after it.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.request.body.ScoreRecord;
import cn.fenvifen.httpservice.response.StatisticsResponse;
import cn.cyletro.projectbase.data.ScoreBarData;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResult;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResultDetail;
import cn.cyletro.projectbase.presentation.customviews.ProgressView;
import cn.cyletro.projectbase.presentation.customviews.charts.BarChartView;
import cn.cyletro.projectbase.presentation.customviews.charts.ChartItem;
import cn.cyletro.projectbase.presentation.customviews.charts.ChartItemDetail;
import cn.cyletro.projectbase.presentation.customviews.charts.PieChartView;
import cn.cyletro.projectbase.utils.DateUtils;
import cn.cyletro.projectbase.utils.NumberUtils;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import us.nonda.util.HexUtils;

public class ScoreHistoryActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    protected TitleBar titleBar;
    @BindView(R.id.pie_chart)
    protected PieChartView pieChartView;
    @BindView(R.id.bar_chart)
    protected BarChartView barChartView;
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
    protected ProgressView completionProgressView;
    @BindView(R.id.progress_accuracy)
    protected ProgressView accuracyProgressView;
    @BindView(R.id.progress_score)
    protected ProgressView scoreProgressView;

    @BindView(R.id.tv_value_completion)
    protected TextView completionValueView;
    @BindView(R.id.tv_value_accuracy)
    protected TextView accuracyValueView;
    @BindView(R.id.tv_value_score)
    protected TextView scoreValueView;

    @BindView(R.id.ll_datas)
    protected LinearLayout datasLayout;
    @BindView(R.id.rl_error)
    protected RelativeLayout errorLayout;
    @BindView(R.id.tv_error)
    protected TextView errorValueView;

    /**
     * Counts and settings are copied from the final record by parseRecord. exceedCount is
     * displayed as wrong notes and lackCount as missed ones.
     */
    private int perfectCount, earlyCount, lateCount, exceedCount, lackCount, toneCount, dataTotal, hand, style, stepon, score;
    private long duration;
    private float speed, accuracy, completion;
    private String musicId;
    /**
     * Scorer output for the final record. parseRecord reads its right and data totals, and
     * showProgress uses its names as format patterns.
     */
    private EPianoScorerResult scorerResult;
    /**
     * Pattern filled with the tone count and right count; it is loaded in showProgress and used in
     * showResultCounts.
     */
    private String countResultFormat;
    private int rightCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras there is no music id to query, so the activity closes at once. The return
        // keeps loadHistory from running after finish.
        if (getIntent().getExtras() != null) {
            musicId = getIntent().getExtras().getString("SCORE_HISTORY_MUSIC_ID");
            // Closes when HexUtils.isEmpty reports the id empty or UserPrefs reports no login; in
            // either case nothing is requested.
            if (HexUtils.isEmpty(musicId) || !UserPrefs.isLogin()) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }

        loadHistory(musicId);
    }


    /**
     * Runs the statistics request through AsyncLoader and routes its outcome to the HttpResult
     * callbacks, which update the views.
     */
    private void loadHistory(final String musicId) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return fetchStatistics();
            }

            public StatisticsResponse fetchStatistics() {
                // musicId must be a decimal number string, because Long.valueOf throws
                // NumberFormatException otherwise. The second argument is always passed as 0.
                return HttpService.getStatisticsService(ScoreHistoryActivity.this).getData(Long.valueOf(musicId), 0L);
            }
        }).subscribe(new HttpResult() {

            // A failed request hides the data panel and shows the error panel with the
            // load-failure text.
            @Override
            public void onError(int code, String msg) {
                datasLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorValueView.setText(getString(R.string.text_score_history_error));
            }

            // Successful results are cast to StatisticsResponse, the type that fetchStatistics
            // returns.
            @Override
            public void onDate(IResponse result) {
                applyStatistics((StatisticsResponse) result);
            }

            // The steps are ordered. parseRecord must fill the count fields before showProgress
            // runs, and showProgress must load countResultFormat before showResultCounts formats
            // with it.
            public void applyStatistics(StatisticsResponse volumeReponse) {
                List<ScoreRecord> data = volumeReponse.getBody().getStatisticsData().getScoreRecord();
                // The last entry of the list alone feeds the pie chart, progress bars and counts,
                // while the bar chart shows the final ten entries. An empty list shows the
                // no-record message instead of empty charts.
                if (data.size() > 0) {
                    datasLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showBarChart(toBarData(data));
                    showPieChart(parseRecord(data.get(data.size() - 1)));
                    showProgress();
                    showResultCounts();
                } else {
                    datasLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorValueView.setText(getString(R.string.text_score_history_no_record));
                }
            }
        });
    }

    private void showBarChart(List<ScoreBarData> data) {
        List<ChartItem> chartDatas = buildBarItems(data);
        barChartView.setChartDatas(chartDatas);
    }

    /**
     * Slices go in a fixed order (perfect, early, late, miss, wrong), which buildPieItems pairs
     * index by index with its colour table.
     */
    private void showPieChart(EPianoScorerResult lastRecordResult) {
        EPianoScorerResultDetail tmp[] = new EPianoScorerResultDetail[5];
        tmp[0] = lastRecordResult.getPerfect();
        tmp[1] = lastRecordResult.getEarly();
        tmp[2] = lastRecordResult.getLate();
        tmp[3] = lastRecordResult.getMiss();
        tmp[4] = lastRecordResult.getWrong();
        List<ChartItem> chartDatas = buildPieItems(tmp);
        pieChartView.setChartDatas(chartDatas);
    }

    /**
     * Parses the record's string fields into the shared fields; any non-numeric string throws
     * NumberFormatException here.
     */
    private EPianoScorerResult parseRecord(ScoreRecord data) {
        perfectCount = Integer.parseInt(data.getPerfect());
        exceedCount = Integer.parseInt(data.getExceed());
        lackCount = Integer.parseInt(data.getLack());
        lateCount = Integer.parseInt(data.getLate());
        earlyCount = Integer.parseInt(data.getEarly());

        toneCount = Integer.parseInt(data.getCount());
        // The score may arrive as a decimal string, so it is parsed as a float and truncated
        // toward zero. For example, "87.6" becomes 87.
        score = (int) Float.parseFloat(data.getScore());

        hand = Integer.parseInt(data.getHand());
        style = Integer.parseInt(data.getStyle());
        stepon = Integer.parseInt(data.getStepon());
        speed = Float.parseFloat(data.getSpeed());
        accuracy = Float.parseFloat(data.getAccuracy());
        completion = Float.parseFloat(data.getCompletion());

        speed = Float.parseFloat(data.getSpeed());
        duration = Long.parseLong(data.getDuration());

        // Re-scores the record from its raw counts. Speed is truncated to int here, so 1.5 is
        // passed as 1.
        scorerResult = EPianoScorer.scoreResult(musicId, style, hand, (int) speed,
                toneCount, lackCount, exceedCount, earlyCount, lateCount, perfectCount, duration);

        rightCount = (int) scorerResult.getRight().getValue();   //正确音符总数

        dataTotal = (int) scorerResult.getDataTotal().getValue();  //记分音符总数
        return scorerResult;
    }

    /**
     * Keeps only the last ten records, in list order, for the bar chart.
     */
    private List<ScoreBarData> toBarData(List<ScoreRecord> data) {
        List<ScoreBarData> result = new ArrayList<>();
        int size = data.size();
        int offset = 0;
        // Example: 14 records give offset 4 and bars for records 4 to 13, while 6 records give
        // offset 0 and all six bars.
        if ((size - 10) >= 0) {
            offset = (size - 10);
        }
        for (int i = offset; i < size; i++) {
            ScoreRecord record = data.get(i);
            ScoreBarData barData = new ScoreBarData();
            // One timestamp yields both the date line and the time line of a bar, through the two
            // DateUtils formats.
            long completeTime = Long.valueOf(record.getCompleteTime());
            barData.setScore((int) Float.valueOf(record.getScore()).floatValue());
            barData.setDate(DateUtils.formatTime(completeTime, DateUtils.FORMAT_TYPE_1));
            barData.setTime(DateUtils.formatTime(completeTime, DateUtils.FORMAT_TYPE_2));
            result.add(barData);
        }
        return result;
    }

    /**
     * Relies on countResultFormat and the counts set earlier. Calling it before showProgress would
     * pass a null pattern to String.format.
     */
    private void showResultCounts() {
        toneCountResultView.setText(String.format(countResultFormat, toneCount, rightCount));
        perfectSizeResultView.setText(perfectCount + "");
        earlySizeResultView.setText(earlyCount + "");
        lateSizeResultView.setText(lateCount + "");
        missSizeResultView.setText(lackCount + "");
        wrongSizeResultView.setText(exceedCount + "");
        scoreResultView.setText(score + "");
    }

    /**
     * Each scorer name is used as a format pattern. Completion and accuracy get the value followed
     * by a percent sign (for example, 85.5 gives "85.5%"), and the score gets the integer score.
     */
    private void showProgress() {
        countResultFormat = getResources().getString(R.string.text_count_result);

        completionValueView.setText(String.format(scorerResult.getCompletion().getName(), completion + "%"));
        accuracyValueView.setText(String.format(scorerResult.getAccuracy().getName(), accuracy + "%"));
        scoreValueView.setText(String.format(scorerResult.getScore().getName(), score));

        completionProgressView.setMax(100);
        completionProgressView.setProgress((int) completion);

        accuracyProgressView.setMax(100);
        // The accuracy bar is right notes over total tones, not the parsed accuracy field. For
        // example, 18 right of 24 gives 0.75, so the bar shows 75.
        accuracyProgressView.setProgress((int) (((float) rightCount / (float) toneCount) * 100));

        // The score bar's maximum is twice the tone count. For example, 24 tones give a range of 0
        // to 48 for the score.
        scoreProgressView.setMax(toneCount * 2);
        scoreProgressView.setProgress(score);
    }


    /**
     * Turns each bar entry into a chart item with its score as the value and two text lines: the
     * date in the big size with the axis colour, and the time in the small size with the result
     * text colour.
     */
    private List<ChartItem> buildBarItems(List<ScoreBarData> datas) {
        List<ChartItem> result = null;
        // Only the first two font sizes and line colours are filled, matching the two detail lines
        // per bar.
        int lineFontSizes[] = new int[5];
        int lineColors[] = new int[5];
        int colors[] = new int[5];
        colors[0] = (getResources().getColor(R.color.color_progress_score));
        colors[1] = (getResources().getColor(R.color.color_progress_completion));
        colors[2] = (getResources().getColor(R.color.color_progress_accuracy));
        colors[3] = (getResources().getColor(R.color.color_score_result_miss));
        colors[4] = (getResources().getColor(R.color.color_score_result_wrong));

        lineFontSizes[0] = getResources().getDimensionPixelOffset(R.dimen.result_bar_chart_text_size_big);
        lineFontSizes[1] = getResources().getDimensionPixelOffset(R.dimen.result_bar_chart_text_size_small);

        lineColors[0] = (getResources().getColor(R.color.color_bar_chart_axis));
        lineColors[1] = (getResources().getColor(R.color.color_score_result_text_color));

        result = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ScoreBarData item = datas.get(i);
            ChartItem chartItem = new ChartItem();
            chartItem.setValue(item.getScore());
            // i % 4 cycles through the first four colours, so bars 0 to 9 take colours 0, 1, 2, 3,
            // 0, 1, 2, 3, 0, 1.
            chartItem.setColor(colors[i % (colors.length - 1)]);
            chartItem.setId(i);

            List<ChartItemDetail> itemDetails = new ArrayList<>();
            // j picks the style and the text: 0 is the date line and 1 is the time line.
            for (int j = 0; j < 2; j++) {
                ChartItemDetail detail = new ChartItemDetail();
                detail.setText(item.getDate());
                detail.setTextColor(lineColors[j]);
                detail.setTextSize(lineFontSizes[j]);
                if (j == 0) {
                    detail.setText(item.getDate());
                } else if (j == 1) {
                    detail.setText(item.getTime());
                }
                itemDetails.add(detail);
            }
            chartItem.setDetails(itemDetails);
            result.add(chartItem);
        }
        return result;
    }

    /**
     * Builds one slice per detail, coloured by its position and labelled with its name and its
     * share of dataTotal. Every slice uses the same text colour and size.
     */
    private List<ChartItem> buildPieItems(EPianoScorerResultDetail[] details) {
        List<ChartItem> result = null;
        int lineColors[] = new int[5];
        float lineFontSizes[] = new float[5];
        int colors[] = new int[5];
        for (int i = 0; i < lineColors.length; i++) {
            lineColors[i] = (getResources().getColor(R.color.color_score_result_text_color));
        }

        for (int i = 0; i < lineFontSizes.length; i++) {
            lineFontSizes[i] = getResources().getDimension(R.dimen.result_pie_chart_text_size);
        }
        colors[0] = (getResources().getColor(R.color.color_progress_score));
        colors[1] = (getResources().getColor(R.color.color_progress_completion));
        colors[2] = (getResources().getColor(R.color.color_progress_accuracy));
        colors[3] = (getResources().getColor(R.color.color_score_result_miss));
        colors[4] = (getResources().getColor(R.color.color_score_result_wrong));

        result = new ArrayList<>();
        for (int i = 0; i < details.length; i++) {
            ChartItem chartItem = new ChartItem();
            EPianoScorerResultDetail item = details[i];
            chartItem.setValue((int) item.getValue());
            int color = colors[i];
            chartItem.setLineColor(lineColors[i]);
            chartItem.setColor(color);
            chartItem.setId(i);
            List<ChartItemDetail> itemDetails = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                ChartItemDetail detail = new ChartItemDetail();
                if (j == 0) {

                    detail.setText(item.getName());
                } else {
                    // The share is the value divided by dataTotal, times 100, rounded to one place
                    // by NumberUtils.roundHarfUp. For example, a value of 7 with a dataTotal of 20
                    // gives 35 before rounding, with a percent sign appended.
                    detail.setText(NumberUtils.roundHarfUp((float) ((int) item.getValue() / (float) dataTotal) * 100, 1) + "%");
                }

                detail.setTextColor(lineColors[i]);
                detail.setTextSize(lineFontSizes[i]);

                itemDetails.add(detail);
            }
            chartItem.setDetails(itemDetails);
            result.add(chartItem);
        }
        return result;
    }

    /**
     * Supplies the layout resource that holds every view bound above.
     */
    @Override
    public int layout() {
        return R.layout.activity_score_history;
    }
}
