/*
 * Shows the details of one music piece from a JSON MusicBody passed in the intent's "data" extra:
 * title, description, tags, external links, an info panel that depends on the type, and either an
 * audition fragment or a full play fragment. onCreate parses the music and builds the info panel
 * and play mode. setupViews then binds views and starts the book lookup. For self-created music,
 * and after a login or a successful purchase, reloadMusic fetches the music again, and handleMusic
 * replaces the shared music field and runs the view setup again. Every setup method reads the
 * music field, so it has to be set before any of them runs.
 */
package cn.fenvifen.presentation.activitys;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.BookResponse;
import cn.fenvifen.httpservice.response.MusicResponse;
import cn.fenvifen.httpservice.response.body.BookBody;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.httpservice.response.body.MusicExternalLink;
import cn.fenvifen.presentation.ActivityLauncher;
import cn.fenvifen.presentation.customview.SeeMoreTextView;
import cn.fenvifen.presentation.customview.TagCloudView;
import cn.fenvifen.presentation.customview.TwoTextView;
import cn.fenvifen.presentation.dialog.AlertDialog;
import cn.fenvifen.presentation.events.BuyStatusEvent;
import cn.fenvifen.presentation.events.LoginSuccessEvent;
import cn.fenvifen.presentation.presenter.MusicActionHelper;
import cn.fenvifen.presentation.fragments.play.AuditionPlayModeFragment;
import cn.fenvifen.presentation.fragments.play.PlayModeFragment;
import cn.fenvifen.h5.launcher.WebLauncher;
import cn.fenvifen.util.ShadowUtils;
import cn.cyletro.projectbase.managers.StatisticalManager;
import cn.cyletro.projectbase.utils.TimeoutLoad;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.widget.TitleBar;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.ListUtils;
import com.altevan.viewbind.AVKit;
import com.altevan.viewbind.ViewFinder;
import com.altevan.viewbind.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicInfoActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Nullable
    @BindView(R.id.imgCover)
    ImageView imgCover;

    @Nullable
    @BindView(R.id.tv_expand)
    SeeMoreTextView tvExpand;

    /**
     * Replaced by handleMusic after each server reload; every setup method reads this field, not a
     * local copy.
     */
    MusicBody music;

    BookBody book;

    MusicActionHelper presenter;

    @BindView(R.id.viewInfo)
    FrameLayout viewInfo;

    @BindView(R.id.lvLinks)
    ListView lvLinks;
    BaseAdapter<MusicExternalLink> linksAdapter;


    @Nullable
    @BindView(R.id.tagCloudView)
    TagCloudView tagCloudView;

    PlayModeFragment playFragment;
    AuditionPlayModeFragment auditionFragment;
    /**
     * Set before the first reload of self-created music, so the setupViews call made from
     * handleMusic does not start another fetch.
     */
    boolean selfCreateReloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeoutLoad.load(getApplication());

        presenter = new MusicActionHelper(this);
        // The title bar is looked up by hand because ButterKnife.bind only runs later, inside
        // setupViews.
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        titleBar.enableBackNavigation(this);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Buying needs a signed-in user. Otherwise the login screen opens, and
                // onLoginSuccessEvent reloads the music when the LoginSuccessEvent arrives.
                if (!UserPrefs.isLogin()) {
                    Toast("需要登录");

                    openActivity(LoginActivity.class);
                    return;
                }

                ActivityLauncher.openBuyMusic(getBaseContext(), music);
            }
        });
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {

            music = GsonUtils.getGson().fromJson(data, MusicBody.class);
            titleBar.setTitle(music.getName());
            StatisticalManager.openMusicInfo(this, music.getMusicId());
        }
        music.backOldVersion();
        // refreshInfoView runs before setupViews, so it cannot rely on bound fields and finds
        // viewInfo itself.
        refreshInfoView();
        setupViews();
    }

    private void setupViews() {
        // setupViews can run again from handleMusic, so the binding and every setup step below
        // repeat with the newly loaded music.
        ButterKnife.bind(this);
        bind(music);
        loadBook(music.getBookId());
        setupTags();
        setupLinks();
        if (tvExpand != null && !TextUtils.isEmpty(music.getDesc())) {
            tvExpand.setText(music.getDesc());
            tvExpand.setSeeMoreClickListener(new SeeMoreTextView.OnSeeMoreClickListener() {
                @Override
                public void onClick() {
                    AlertDialog dialog = new AlertDialog();
                    dialog.setTitle(music.getName()).setContent(music.getDesc());
                    dialog.show(getSupportFragmentManager(), "book");
                }
            });
        }

        // Type 1 inflates layout_pop_music_info in refreshInfoView; every other type gets a shadow
        // applied to the cover.
        if(music.getType() != 1){
            ShadowUtils.applyShadow(imgCover);
        }


        // Self-created music is fetched again from the server, once. When that returns, handleMusic
        // calls setupViews again.
        if (music.isSelfCreate() && !selfCreateReloaded) {
            selfCreateReloaded = true;
            reloadMusic();
        }
    }


    private void setupLinks() {

        // With no links, no adapter is created, so linksAdapter stays unset and the list shows
        // nothing.
        if (!ListUtils.isEmpty(music.getExtraLinks())) {

            linksAdapter = new BaseAdapter<MusicExternalLink>(this, R.layout.item_list_link) {
                @Override
                public void dataBind(int position, MusicExternalLink data, ViewFinder finder) {

                    bindLink(position, data, finder);
                }

                public void bindLink(int position, MusicExternalLink data, ViewFinder finder) {

                    finder.getViewHelper().setText(R.id.tvName, String.format("%s：%s", data.getSign(), data.getName()));

                    TextView textView = finder.findViewById(R.id.tvName, TextView.class);
                    // setFlags replaces the paint's whole flag set, which is why anti-aliasing is
                    // switched back on in the next line.
                    textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    textView.getPaint().setAntiAlias(true);//抗锯齿
                }
            };
            linksAdapter.setDataList(music.getExtraLinks());
            lvLinks.setAdapter(linksAdapter);
        }
    }

    @OnItemClick(R.id.lvLinks)
    void onItemLink(int position) {
        // position indexes the adapter's data list, which is music.getExtraLinks() from the last
        // setupLinks call.
        MusicExternalLink item = linksAdapter.getItem(position);
        WebLauncher.openWeb(this, item.getName(), item.getLink());
    }


    private void refreshInfoView() {
        if (viewInfo == null)
            viewInfo = (FrameLayout)findViewById(R.id.viewInfo);
        viewInfo.removeAllViews();

        // Self-created music leaves the panel empty and returns before updatePlayMode, so no play
        // fragment is opened for it here.
        if (music.isSelfCreate())
            return;

        int type = music.getType();
        // Type 2 inflates the classical layout, and type 1 inflates the pop layout plus the singer
        // row. Any other type leaves the panel empty but still updates the play mode.
        if (type == 2) {
            View.inflate(this, R.layout.layout_classical_music_info, viewInfo);
        }else if (type == 1) {
            View.inflate(this, R.layout.layout_pop_music_info, viewInfo);


            TwoTextView t = (TwoTextView) viewInfo.findViewById(R.id.twoSinger);
            t.setTexts(R.string.lbl_singer, music.getComposer());
        }


        updatePlayMode();
    }


    private void updatePlayMode() {
        // For example, a paid piece with a price that buyNot reports as unbought opens the
        // audition fragment and returns, leaving the title bar's buy button as it was. A free
        // piece, or a paid one where buyAll is true, hides that button and falls through to the
        // full player.
        if (!music.isFree() && music.getPrice() != null) {

            if (music.buyNot()) {

                showAudition();

                return;
            }
        }

        if (music.isFree())
            titleBar.setRightVisible(false);

        if (!music.isFree() && music.buyAll())
            titleBar.setRightVisible(false);

        if (!music.isSelfCreate()) {

            // The audition fragment is dropped once full play mode applies, so a later buyNot
            // state would create a new one.
            if (auditionFragment != null) {

                auditionFragment.onDestroy();
                auditionFragment = null;
            }

            showPlayMode();

        }
    }


    private void showAudition() {

        // Only the first call opens a fragment; later calls keep the existing one and do not pass
        // it the new music.
        if (auditionFragment == null) {
            auditionFragment = new AuditionPlayModeFragment();
            auditionFragment.setMusic(music);
            openFragment(R.id.content, auditionFragment);
        }
    }


    private void showPlayMode() {

        if (playFragment == null) {

            playFragment = new PlayModeFragment();
            playFragment.setMusic(music);
            openFragment(R.id.content, playFragment);
        } else {
            // An existing player gets the reloaded music instead of being replaced.
            playFragment.refreshMusic(music);
        }
    }

    private void reloadMusic() {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return fetchMusic();
            }

            public MusicResponse fetchMusic() {

                return HttpService.getMusicScoreService(getBaseContext()).getMusicInfo(music.getMusicId());
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onDate(IResponse data) {
                handleMusic(((MusicResponse)data));
            }

            public void handleMusic(MusicResponse data) {
                // The flag is read from the old music before the field is overwritten. A piece
                // that was self-created rebuilds the whole info panel, and any other piece only
                // refreshes its play mode.
                boolean selfCreate = music.isSelfCreate();
                music = data.getBody();
                if (selfCreate)
                    refreshInfoView();
                else
                    updatePlayMode();

                // For self-created music, the first setupViews already set selfCreateReloaded, so
                // this call does not start another reload.
                setupViews();
            }
        });
    }

    /**
     * EventBus calls this on the main thread; it fetches the music again so the screen shows the
     * music as loaded after login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent e) {

        reloadMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyStatusEvent(BuyStatusEvent e) {

        // A failed purchase leaves the screen unchanged; only a successful one starts a reload.
        if (e.isSuccess())
            reloadMusic();
    }


    private void setupTags() {


        if (tagCloudView == null)
            return;

        // Tags are added in the fixed order country, period, level, each with its own color, and
        // any empty one is skipped. An empty list is still passed to setTags.
        List<TagCloudView.Tag> tagList = new ArrayList<>();

        if (!TextUtils.isEmpty(music.getCountry())) {
            tagList.add(new TagCloudView.Tag(music.getCountry(), Color.parseColor("#7aa2f3")));
        }

        if (!TextUtils.isEmpty(music.getPeriod())) {
            tagList.add(new TagCloudView.Tag(music.getPeriod(), Color.parseColor("#40db97")));
        }

        if (!TextUtils.isEmpty(music.getLevel())) {
            tagList.add(new TagCloudView.Tag(music.getLevel(), Color.parseColor("#c579ff")));
        }


        tagCloudView.setTags(tagList);

    }

    private void loadBook(final String bookId) {
        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return fetchBook();
            }

            public BookResponse fetchBook() {

                return HttpService.getMusicScoreService(getBaseContext()).getBookById(bookId);
            }
        }).subscribe(new HttpResult() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onDate(IResponse data) {

                handleBook(((BookResponse)data));
            }

            public void handleBook(BookResponse data) {

                book = data.getBody();
                // The book's cover is used only when the music has no small cover of its own; the
                // book is stored either way.
                if (TextUtils.isEmpty(music.getCoverSmall())) {


                    data.getBody().backOldVersion();

                    AVKit.bindTo(data.getBody(), getFinder(), R.id.imgCover);
                }
            }
        });
    }


    @Override
    public int layout() {
        return R.layout.activity_music_info;
    }
}
