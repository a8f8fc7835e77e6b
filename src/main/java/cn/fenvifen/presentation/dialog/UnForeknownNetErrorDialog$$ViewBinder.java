/*
 * Connects an UnForeknownNetErrorDialog to its views. bind finds tvContent and btnOk by id in the
 * source view, stores them in the target's fields and returns an unbinder that later sets those
 * fields to null. The unbinder works once: a second unbind throws IllegalStateException, because
 * the first one already cleared the target reference.
 */
package cn.fenvifen.presentation.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.fenvifen.R;

public class UnForeknownNetErrorDialog$$ViewBinder<T extends UnForeknownNetErrorDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        UnForeknownNetErrorDialog$$ViewBinder.DialogUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent, and its message names the field.
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
        target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
        return unbinder;
    }

    /**
     * Subclasses can return an unbinder whose clearViews clears more fields.
     */
    protected UnForeknownNetErrorDialog$$ViewBinder.DialogUnbinder<T> createUnbinder(T target) {
        return new DialogUnbinder<T>(target);
    }

    protected static class DialogUnbinder<T extends UnForeknownNetErrorDialog> implements Unbinder {
        private T target;
        protected DialogUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.tvContent = null;
            target.btnOk = null;
        }
    }
}
