/*
 * Full-screen banner page that paints one drawable as its background and reacts to taps according
 * to which drawable it shows. The drawable id lives in a field, is saved to the instance state and
 * restored in onCreateView, and is also set as the view tag so the click handler can branch on it.
 * The first three banners open the web page activity; the fourth swaps an AppStartBookItemFragment
 * into the main content area.
 */
package com.fenvifen.avconsmartsappstart;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gogo.gogomusic.R;

public final class TestFragment extends Fragment {
    /**
     * Defaults to banner1, so a fragment made with the plain constructor still shows the first
     * banner.
     */
    private int mContent= R.drawable.banner1;
    private static final String KEY_CONTENT = "TestFragment:Content";

    /**
     * Sets the field directly rather than through arguments, so the value survives recreation only
     * through onSaveInstanceState.
     */
    public static TestFragment newInstance(int content) {
        TestFragment fragment = new TestFragment();
        fragment.mContent = content;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation the bundle is null and the field keeps the value from newInstance;
        // after recreation the saved id replaces it.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getInt(KEY_CONTENT);
        }

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setBackgroundResource(mContent);
        // The tag carries the drawable id to the click listener, which reads it back as an
        // Integer; any id other than the four banners falls to default and does nothing.
        layout.setTag(mContent);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iindex = (Integer) v.getTag();
                switch (iindex) {
                    case R.drawable.banner1: {
                        // banner1, banner2 and banner3 all open the same web page activity, using
                        // the main activity as the intent context.
                        Intent i = new Intent(MainActivity.mainactivity.get(), NavigationWebviewActivity.class);
                        startActivity(i);
                        break;
                    }
                    case R.drawable.banner2: {
                        Intent i = new Intent(MainActivity.mainactivity.get(), NavigationWebviewActivity.class);
                        startActivity(i);
                        break;
                    }
                    case R.drawable.banner3: {
                        Intent i = new Intent(MainActivity.mainactivity.get(), NavigationWebviewActivity.class);
                        startActivity(i);
                        break;
                    }
                    case R.drawable.banner4: {
                        FragmentManager fm = MainActivity.mainactivity.get().StartgetInstance().fm;
                        FragmentTransaction ft = fm.beginTransaction();
                        AppStartBookItemFragment bookitemfragment = new AppStartBookItemFragment();
                        Bundle bundle = new Bundle();
                        // Arguments for the book item fragment: BOOKTYPE -1, a fixed cover image
                        // URL and BOOKID 23.
                        bundle.putInt("BOOKTYPE", -1);
                        bundle.putString("BOOKPICURL", "http://img.app.example/book/lezaiqz/zuiai.jpg");
                        bundle.putInt("BOOKID", 23);
                        bookitemfragment.setArguments(bundle);
                        // Replaces whatever is in R.id.content and puts the transaction on the
                        // back stack, so pressing back returns to the previous content.
                        ft.replace(R.id.content, bookitemfragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved id is what lets onCreateView restore the right banner, because newInstance
        // keeps nothing in the arguments.
        outState.putInt(KEY_CONTENT, mContent);
    }
}
