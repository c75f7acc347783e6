/*
 * Shows a grid of emoji images for one post and announces the tapped one on the event bus.
 * onCreate reads the post from the "post" argument and builds the adapter over that post's emoji
 * files. onCreateView inflates the layout and finds the grid, and onViewCreated attaches the
 * adapter and tap listener, so the adapter already exists when the view needs it.
 */
package com.norrolor.jixiuapp.ui.fansclub.officialchatroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrolor.jixiuapp.api.EventBusHelper;
import com.norrolor.jixiuapp.basemodule.model.Post;
import com.norrolor.jixiuapp.ui.BaseFragment;
import com.norrolor.jixiuapp.ui.emojimodel.EmojiCharacter;
import com.norrolor.jixiuapp.ui.emoji.EmojiStore;
import com.norrolor.jixiuapp.ui.fansclub.officialchatroom.adapter.EmojiGridAdapter;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;


public final class EmojiTabFragment extends BaseFragment {
    private GridView emojiGrid;
    private EmojiGridAdapter emojiAdapter;
    private Post post;

    /**
     * Maps the tapped position to its File through the adapter and converts it with EmojiStore. It
     * then posts the result as an EmojiCharacter event, which is the only thing this fragment does
     * with the choice.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventBusHelper.post(new EmojiCharacter(EmojiStore.getEmojiCharacters(emojiAdapter.getItem(position))));
        }
    };

    @Override public final String fragmentName() {
        return getClass().getSimpleName();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a "post" string argument; without one, the chained toString call throws
        // NullPointerException.
        post = Post.deserialize(getArguments().getString("post").toString());
        // Resource 0 is passed because getView builds its own image views instead of inflating a
        // layout.
        emojiAdapter = new EmojiGridAdapter(getActivity(), 0, EmojiStore.getEmojiFileList(getActivity(), post.PostId));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        emojiGrid = view.findViewById(R.id.gridview);
        return view;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emojiGrid.setAdapter(emojiAdapter);
        emojiGrid.setOnItemClickListener(itemClickListener);
    }
}
