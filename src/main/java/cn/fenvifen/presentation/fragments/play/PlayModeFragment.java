/*
 * Lets the user choose how to open a piece, as a relaxed version or a performance version, and
 * shows accompaniment and video buttons. onCreateView binds the views, sets the two mode labels
 * and colours, and stores the video button's left margin from the layout. onActivityCreated then
 * shows, hides and enables parts according to the piece's files and its video and accompaniment
 * flags, and spaces the video button. refreshMusic swaps in a new piece and reruns that setup.
 * Tapping a mode sets the piece's default index and opens it through the helper.
 */
package cn.fenvifen.presentation.fragments.play;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.customview.PlayModeView;
import cn.fenvifen.presentation.presenter.MusicActionHelper;

import com.fenvifen.frameworks.PageContent;
import com.altevan.basekit.util.CommonUtils;
import com.altevan.basekit.util.ListUtils;

public class PlayModeFragment extends PageContent {
    MusicBody music;
    @BindView(R.id.viewRelax)
    PlayModeView viewRelax;
    @BindView(R.id.viewPlay)
    PlayModeView viewPlay;
    @BindView(R.id.btnAccompany)
    Button btnAccompany;
    @BindView(R.id.btnVideo)
    Button btnVideo;


    MusicActionHelper navigator;

    /**
     * Captured from the layout before any change, so it can be restored when only one button is
     * shown.
     */
    private int defaultVideoLeftMargin;

    public void setMusic(MusicBody music) {
        this.music = music;
    }

    public void refreshMusic(MusicBody music) {
        setMusic(music);
        // Reruns the whole onActivityCreated path, including super and a new helper, to apply the
        // rules to the new piece. The views must already be bound.
        onActivityCreated(null);
    }

    @Override
    public int layout() {
        return R.layout.fragment_multi_play_mode;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        defaultVideoLeftMargin = ((LinearLayout.LayoutParams) btnVideo.getLayoutParams()).leftMargin;
        viewRelax.setTextForName("轻松版");
        viewRelax.setTextForDesc("适合弹奏");
        viewRelax.setTextColorForName(Color.parseColor("#ff8b58"));
        viewPlay.setTextForName("演奏版");
        viewPlay.setTextForDesc("适合欣赏");
        viewPlay.setTextColorForName(Color.parseColor("#727eeb"));
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator = new MusicActionHelper(getActivity());

        // Without a piece the views keep their layout state. setMusic or refreshMusic must supply
        // one first.
        if (null == music) {
            return;
        }
        // Exactly one file hides the relaxed option, while zero or several files show it. For
        // example, a list of size 1 gives GONE, and a null or empty list gives VISIBLE.
        if (!ListUtils.isEmpty(music.getFiles()) && music.getFiles().size() == 1) {
            viewRelax.setVisibility(View.GONE);
        } else {
            viewRelax.setVisibility(View.VISIBLE);
        }
        // Enabled and visible are set separately, so a button can be visible but disabled, for
        // example when hasVideo is true but showVideo is false.
        btnVideo.setEnabled(music.showVideo());
        btnVideo.setVisibility(music.hasVideo() ? View.VISIBLE : View.GONE);
        btnAccompany.setEnabled(music.showAccompany());
        btnAccompany.setVisibility(music.hasAccompany() ? View.VISIBLE : View.GONE);

        // The viewContent area is hidden when neither button would be shown.
        if (!music.hasVideo() && !music.hasAccompany()) {
            getFinder().getViewHelper().setVisible(R.id.viewContent, View.GONE);
        } else {
            getFinder().getViewHelper().setVisible(R.id.viewContent, View.VISIBLE);
        }
        // When both buttons show, the video button gets a 40dp left margin converted to pixels.
        // Otherwise the stored default is restored, so a refresh from two buttons down to one
        // undoes the wider gap.
        if (music.hasVideo() && music.hasAccompany()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnVideo.getLayoutParams();
            layoutParams.leftMargin = CommonUtils.dip2px(getContext(), 40);
            btnVideo.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnVideo.getLayoutParams();
            layoutParams.leftMargin = defaultVideoLeftMargin;
            btnVideo.setLayoutParams(layoutParams);
        }

    }




    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnVideo:
                // Only a warning toast is shown when the item is paid and its buy count is 0.
                // Nothing else is done here for these buttons.
                if (!music.isFree() && music.getVideoBuy() == 0) {
                    CommonUtils.showToast(getActivity(), "未购买弹奏视频");
                }
                break;
            case R.id.btnAccompany:
                if (!music.isFree() && music.getAccompanyBuy() == 0) {
                    CommonUtils.showToast(getActivity(), "未购买伴奏");
                }
                break;
            case R.id.viewRelax:
                // 2 selects the relaxed version and 1 the performance version. The helper opens
                // the piece with that default index.
                music.setDefaultIndex(2);
                navigator.openMusic(music,false);
                break;
            case R.id.viewPlay:
                music.setDefaultIndex(1);
                navigator.openMusic(music,false);
                break;
        }
    }
}
