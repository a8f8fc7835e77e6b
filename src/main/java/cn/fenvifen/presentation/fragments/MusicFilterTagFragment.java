/*
 * Shows a list of music tags in a vertical RecyclerView and passes each clicked tag to a
 * TagChangeListener. The fragment's position is a level index that is compared with the activity's
 * back stack. On resume, a fragment reports its own level when it is the top entry. On detach, it
 * reports the level below it. Tags are both set directly and stored in the arguments, so onCreate
 * restores them on an instance the framework rebuilds.
 */
package cn.fenvifen.presentation.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.response.body.MusicTagsBody;
import cn.fenvifen.presentation.adapter.MusicTagsAdapter;

import com.fenvifen.frameworks.PageContent;

import java.util.ArrayList;
import java.util.List;

public class MusicFilterTagFragment extends PageContent implements MusicTagsAdapter.OnTagClickListener<MusicTagsBody> {

    private View rootView = null;

    private MusicTagsAdapter adapter;

    @BindView(R.id.rv_tags_view)
    RecyclerView recyclerView = null;

    private List<MusicTagsBody> tags = new ArrayList<>();

    private TagChangeListener listener = null;

    private int position;

    /**
     * position is the level index later compared with the back stack count in onResume and
     * reported in onDetach.
     */
    public static MusicFilterTagFragment newInstance(List<MusicTagsBody> tags, int position) {
        MusicFilterTagFragment fragment = new MusicFilterTagFragment();
        fragment.setTags(tags, position);
        // Also kept as arguments, which the framework hands back to a fragment it rebuilds.
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, and a List
        // reference does not guarantee one.
        args.putSerializable("tags", new ArrayList<>(tags));
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh instance this repeats setTags with the same data; on a rebuilt instance it is
        // the only source of the tags.
        if (getArguments() != null) {
            setTags((List<MusicTagsBody>) getArguments().getSerializable("tags"), getArguments().getInt("position"));
        }
    }

    public void setTags(List<MusicTagsBody> tags, int position) {
        // Clears first so that calling this again, as newInstance and then onCreate do, replaces
        // the tags instead of appending duplicates.
        this.tags.clear();
        this.position = position;
        this.tags.addAll(tags);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_music_filter_tag, container, false);
        // Looked up directly from the inflated layout, so the field is set whether or not a binder
        // runs.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_tags_view);
        adapter = new MusicTagsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnTagClickListener(this);
        // Needs tags to be filled already, which onCreate ensures before the view is created.
        adapter.setTags(tags);
        return rootView;
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onTagClick(View itemView, int position, MusicTagsBody e) {
        if (listener != null) {
            listener.onTagSelected(e);
        }
    }

    public void setOnTagClickListener(TagChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reports the level below this one as it leaves, for example level 1 when the fragment at
        // position 2 detaches; the fragment at position 0 reports nothing.
        if (listener != null && position - 1 >= 0) {
            listener.onTagChanged(position - 1);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        int back = fm.getBackStackEntryCount();
        // The top entry has index back - 1, so with 3 back stack entries only the fragment at
        // position 2 reports itself.
        if (position == back - 1) {
            if (listener != null) {
                listener.onTagChanged(position);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onTagChanged receives a level index from onResume or onDetach; onTagSelected receives the
     * tag that was clicked.
     */
    public interface TagChangeListener {
        void onTagChanged(int position);

        void onTagSelected(MusicTagsBody tag);
    }
}
