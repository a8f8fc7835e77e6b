/*
 * Binds the sixteen views of ScoreReultActivity's layout into its fields and returns an unbinder
 * that clears them again. bind first creates the unbinder around the target, then looks up each
 * view by resource id through the Finder, casts it to the field's declared type and assigns it.
 * The unbinder holds the target until unbind is called; unbindViews then nulls every field that
 * bind set. The held reference is dropped afterwards, so only the first unbind does work and a
 * second one throws.
 */
package cn.fenvifen.presentation.activitys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class ScoreReultActivity$$ViewBinder<T extends ScoreReultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any field is assigned and wraps the same target that the
        // following lines fill.
        ScoreResultUnbinder<T> unbinder = createUnbinder(target);
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
        target.pieChartView = finder.castView(finder.findRequiredView(source, R.id.pie_chart, "field 'pieChartView'"), R.id.pie_chart, "field 'pieChartView'");
        target.barChartView = finder.castView(finder.findRequiredView(source, R.id.bar_chart, "field 'barChartView'"), R.id.bar_chart, "field 'barChartView'");
        target.toneCountResultView = finder.castView(finder.findRequiredView(source, R.id.tone_count_result, "field 'toneCountResultView'"), R.id.tone_count_result, "field 'toneCountResultView'");
        target.perfectSizeResultView = finder.castView( finder.findRequiredView(source, R.id.tone_count_perfect, "field 'perfectSizeResultView'"), R.id.tone_count_perfect, "field 'perfectSizeResultView'");
        target.earlySizeResultView = finder.castView( finder.findRequiredView(source, R.id.tone_count_early, "field 'earlySizeResultView'"), R.id.tone_count_early, "field 'earlySizeResultView'");
        target.lateSizeResultView = finder.castView( finder.findRequiredView(source, R.id.tone_count_late, "field 'lateSizeResultView'"), R.id.tone_count_late, "field 'lateSizeResultView'");
        target.wrongSizeResultView = finder.castView(finder.findRequiredView(source, R.id.tone_count_wrong, "field 'wrongSizeResultView'"), R.id.tone_count_wrong, "field 'wrongSizeResultView'");
        target.missSizeResultView = finder.castView( finder.findRequiredView(source, R.id.tone_count_miss, "field 'missSizeResultView'"), R.id.tone_count_miss, "field 'missSizeResultView'");
        target.scoreResultView = finder.castView( finder.findRequiredView(source, R.id.tone_count_score, "field 'scoreResultView'"), R.id.tone_count_score, "field 'scoreResultView'");
        target.completionProgressView = finder.castView( finder.findRequiredView(source, R.id.progress_completion, "field 'completionProgressView'"), R.id.progress_completion, "field 'completionProgressView'");
        target.accuracyProgressView = finder.castView( finder.findRequiredView(source, R.id.progress_accuracy, "field 'accuracyProgressView'"), R.id.progress_accuracy, "field 'accuracyProgressView'");
        target.scoreProgressView = finder.castView(finder.findRequiredView(source, R.id.progress_score, "field 'scoreProgressView'"), R.id.progress_score, "field 'scoreProgressView'");
        target.completionValueView = finder.castView(finder.findRequiredView(source, R.id.tv_value_completion, "field 'completionValueView'"), R.id.tv_value_completion, "field 'completionValueView'");
        target.accuracyValueView = finder.castView(finder.findRequiredView(source, R.id.tv_value_accuracy, "field 'accuracyValueView'"), R.id.tv_value_accuracy, "field 'accuracyValueView'");
        target.scoreValueView = finder.castView( finder.findRequiredView(source, R.id.tv_value_score, "field 'scoreValueView'"), R.id.tv_value_score, "field 'scoreValueView'");
        return unbinder;
    }

    /** Creates the unbinder for Target. */
    protected ScoreResultUnbinder<T> createUnbinder(T target) {
        return new ScoreResultUnbinder<>(target);
    }

    /** Simple unbinder that just nulls-out views in Target. */
    protected static class ScoreResultUnbinder<T extends ScoreReultActivity> implements Unbinder {
        /**
         * Set to null by the first unbind, and that null is how a repeated unbind is detected.
         */
        private T target;

        protected ScoreResultUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call finds target already null and throws instead of clearing the fields
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Must list exactly the fields that bind assigns. A field added to bind but not here stays
         * referenced after unbind.
         */
        protected void unbindViews(T target) {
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
        }
    }
}
