/*
 * Shows an error dialog with no title bar that displays a numeric code and a description from the
 * fragment arguments, and closes on its OK button. onCreateView reads the arguments and binds
 * tvContent and btnOk. onActivityCreated, which runs after it, fills in the text and the click
 * handler.
 */
package cn.fenvifen.presentation.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;

public class UnForeknownNetErrorDialog extends DialogFragment {
	@BindView(R.id.tvContent)
	TextView tvContent;
	@BindView(R.id.btnOk)
	Button btnOk;

	int errorCode;
	String errorDesc;

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		// Arguments must be set before the dialog is shown; a missing code reads as 0.
		errorCode = getArguments().getInt("code");
		errorDesc = getArguments().getString("desc");
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
		View view = inflater.inflate(R.layout.dialog_unforeknown_neterror, container);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// For code 5 and desc "timeout" the text is "code 5 timeout".
		tvContent.setText(String.format("code %d %s", errorCode, errorDesc));
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismiss();

			}
		});
	}
}
