/*
 * Connects a ScoreHistoryActivity to its layout. bind looks up each of nineteen views by resource
 * id from the given source, casts it to the field's type and stores it on the target. It then
 * returns an unbinder that holds the target. Calling unbind on that unbinder sets all of those
 * fields back to null and forgets the target, so it can only be called once per bind.
 */
package cn.fenvifen.presentation.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;
import cn.cyletro.projectbase.presentation.customviews.ProgressView;
import cn.cyletro.projectbase.presentation.customviews.charts.BarChartView;
import cn.cyletro.projectbase.presentation.customviews.charts.PieChartView;

import com.fenvifen.frameworks.widget.TitleBar;

/**
 * The type parameter lets subclasses of ScoreHistoryActivity reuse the same assignments, since
 * every field set here is declared on ScoreHistoryActivity itself.
 */
public class ScoreHistoryActivity$$ViewBinder<T extends ScoreHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is protected, so a subclass binder
    // can return its own BindingUnbinder that clears extra fields.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // Every assignment follows one pattern. findRequiredView fails with an exception naming the
    // quoted field when the id is absent from the source, and castView fails with that same text
    // when the found view is not of the field's type. A layout mismatch therefore surfaces here
    // rather than as a later null.
    target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.pieChartView = (PieChartView) finder.castView((View) finder.findRequiredView(source, R.id.pie_chart, "field 'pieChartView'"), R.id.pie_chart, "field 'pieChartView'");
    target.barChartView = (BarChartView) finder.castView((View) finder.findRequiredView(source, R.id.bar_chart, "field 'barChartView'"), R.id.bar_chart, "field 'barChartView'");
    target.toneCountResultView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tone_count_result, "field 'toneCountResultView'"), R.id.tone_count_result, "field 'toneCountResultView'");
    target.perfectSizeResultView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tone_count_perfect, "field 'perfectSizeResultView'"), R.id.tone_count_perfect, "field 'perfectSizeResultView'");
    target.earlySizeResultView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tone_count_early, "field 'earlySizeResultView'"), R.id.tone_count_early, "field 'earlySizeResultView'");
    target.lateSizeResultView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tone_count_late, "field 'lateSizeResultView'"), R.id.tone_count_late, "field 'lateSizeResultView'");
    target.wrongSizeResultView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tone_count_wrong, "field 'wrongSizeResultView'"), R.id.tone_count_wrong, "field 'wrongSizeResultView'");
    target.missSizeResultView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tone_count_miss, "field 'missSizeResultView'"), R.id.tone_count_miss, "field 'missSizeResultView'");
    target.scoreResultView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tone_count_score, "field 'scoreResultView'"), R.id.tone_count_score, "field 'scoreResultView'");
    target.completionProgressView = (ProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progress_completion, "field 'completionProgressView'"), R.id.progress_completion, "field 'completionProgressView'");
    target.accuracyProgressView = (ProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progress_accuracy, "field 'accuracyProgressView'"), R.id.progress_accuracy, "field 'accuracyProgressView'");
    target.scoreProgressView = (ProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progress_score, "field 'scoreProgressView'"), R.id.progress_score, "field 'scoreProgressView'");
    target.completionValueView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value_completion, "field 'completionValueView'"), R.id.tv_value_completion, "field 'completionValueView'");
    target.accuracyValueView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value_accuracy, "field 'accuracyValueView'"), R.id.tv_value_accuracy, "field 'accuracyValueView'");
    target.scoreValueView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value_score, "field 'scoreValueView'"), R.id.tv_value_score, "field 'scoreValueView'");
    target.datasLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_datas, "field 'datasLayout'"), R.id.ll_datas, "field 'datasLayout'");
    target.errorLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_error, "field 'errorLayout'"), R.id.rl_error, "field 'errorLayout'");
    target.errorValueView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'errorValueView'"), R.id.tv_error, "field 'errorValueView'");
    // The caller keeps this unbinder so it can release the views later with unbind.
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks bindings that have already been
   * cleared.
   */
  protected static class BindingUnbinder<T extends ScoreHistoryActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws IllegalStateException instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing stops the unbinder from keeping the activity
      // reachable, and arms the check above for any repeat call.
      target = null;
    }

    /**
     * Must null the same nineteen fields that bind sets. A field added to bind but left out here
     * keeps pointing at its view after unbind.
     */
    protected void clearFields(T target) {
      target.titleBar = null;
      target.pieChartView = null;
      target.barChartView = null;
      target.toneCountResultView = null;
      target.perfectSizeResultView = null;
      target.earlySizeResultView = null;
      target.lateSizeResultView = null;
      target.wrongSizeResultView = null;
      target.missSizeResultView = null;
      target.scoreResultView = null;
      target.completionProgressView = null;
      target.accuracyProgressView = null;
      target.scoreProgressView = null;
      target.completionValueView = null;
      target.accuracyValueView = null;
      target.scoreValueView = null;
      target.datasLayout = null;
      target.errorLayout = null;
      target.errorValueView = null;
    }
  }
}
