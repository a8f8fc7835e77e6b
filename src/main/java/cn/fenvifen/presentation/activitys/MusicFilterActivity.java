/*
 * Walks the user down a tree of music tags, one level at a time. Each list of tags that arrives in
 * onSuccess is pushed as a new MusicFilterTagFragment on the back stack. Choosing a tag records it
 * in selectedTags and then does one of three things: shows the tag's children, shows its authors
 * converted into tag bodies, or, at a leaf, opens the result screen with all recorded tags.
 * onTagChanged drops a recorded tag by position. Back closes the activity once only one level is
 * left.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.Author;
import cn.fenvifen.httpservice.response.body.MusicTagsBody;
import cn.fenvifen.presentation.fragments.MusicFilterTagFragment;
import cn.fenvifen.presentation.presenter.MusicTagsPresenter;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.presenter.ListPresenter;
import com.fenvifen.frameworks.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MusicFilterActivity extends BaseActivity implements MusicFilterTagFragment.TagChangeListener,ListPresenter.ListLoadCallback<MusicTagsBody> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.emptyViewNoData)
    RelativeLayout emptyViewNoData;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    private MusicTagsPresenter presenter;
    /**
     * Holds the chosen tags in the order they were picked. This is the list sent to the result
     * screen, and onTagChanged removes entries from it by index.
     */
    private ArrayList<MusicTagsBody> selectedTags=new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.enableBackNavigation((Activity) this);
        presenter=new MusicTagsPresenter(this,this);
        presenter.loadMusicTags();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(List<MusicTagsBody> data) {
        // An empty list shows the no-data message instead of adding a fragment.
        if(data.size()>0){
            showContent();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.anim_right_slide_in, R.anim.anim_right_slide_out, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out);
            // The current back stack size becomes the new fragment's level. The first list gets 0,
            // and a child list pushed after it gets 1.
            MusicFilterTagFragment tagFragment = MusicFilterTagFragment.newInstance(data,fm.getBackStackEntryCount());
            tagFragment.setOnTagClickListener(this);
            ft.add(R.id.content, tagFragment, "MusicFilterTagFragment");
            // Adding to the back stack makes each back press pop exactly one level.
            ft.addToBackStack(null);
            ft.commit();
        }else{
            showEmpty(getString(R.string.filter_no_data));
        }
    }

    @Override
    public void onError(int code, String msg) {
        Toast(getString(R.string.net_error));
        showEmpty(getString(R.string.net_error));
    }

    @Override
    public int layout() {
        return R.layout.activity_music_filter;
    }

    @Override
    public void onTagSelected(MusicTagsBody tag) {
        // contains stops the same tag from being recorded twice when it is chosen again.
        if(!selectedTags.contains(tag)){
            selectedTags.add(tag);
        }
        if(tag.hasChildren()){
            // Children reuse onSuccess, so they appear as the next stacked level.
            onSuccess(tag.getTags());
        }else{
            if(tag.hasAuthor()){
                List<Author> authors=tag.getAuthors();
                List<MusicTagsBody> list=new ArrayList<>();
                // Each author becomes a tag body with only its id and name set. The list then goes
                // through the same path as child tags.
                for (int i=0;i<authors.size();i++){
                    MusicTagsBody body=new MusicTagsBody();
                    body.setId(authors.get(i).getAuthorId());
                    body.setName(authors.get(i).getAuthorName());
                    list.add(body);
                }
                onSuccess(list);
            }else{
                Bundle bundle=new Bundle();
                bundle.putSerializable("KEY_FILTER_TAGS",selectedTags);
                // The flag is true when the chosen tag's getParentTag returns null.
                bundle.putBoolean("KEY_FILTER_TAGS_IS_AUTHOR",tag.getParentTag()==null);
                openActivity(MusicFilterResultActivity.class,bundle);
            }
        }
    }

    @Override
    public void onTagChanged(int pos){
        try {
            // The int argument removes by index. A position outside the list throws, and the catch
            // only prints the exception.
            selectedTags.remove(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With one level or none left, the activity finishes instead of popping its last fragment.
        // For example, after two levels a first back press pops to one level and a second back
        // press finishes.
        if(getSupportFragmentManager().getBackStackEntryCount()<=1){
            finish();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Hides the tag container and shows the empty panel with the given text; showContent below
     * does the reverse.
     */
    private void showEmpty(String msg){
        content.setVisibility(View.GONE);
        emptyViewNoData.setVisibility(View.VISIBLE);
        tvDesc.setText(msg);
    }

    private void showContent(){
        content.setVisibility(View.VISIBLE);
        emptyViewNoData.setVisibility(View.GONE);
    }

}
