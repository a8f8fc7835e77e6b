/*
 * Shows a dialog with a title and a body text, taken from values set through the chained setTitle
 * and setContent calls before the dialog is shown. The superclass receives the layout id from the
 * constructor and supplies the view. onCreateView binds the two text views, and onActivityCreated
 * copies the stored strings into them.
 */
package cn.fenvifen.presentation.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;

public class AlertDialog extends LayoutDialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    String title;
    String content;

    public AlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public AlertDialog() {
        super(R.layout.dialog_alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTitle.setText(this.title);
        // The body is indented by four spaces; a content left null is shown as the text "
        // null", because string concatenation turns null into "null".
        tvContent.setText("    "+this.content);
    }
}
