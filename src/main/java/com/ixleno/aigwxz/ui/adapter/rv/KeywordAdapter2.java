/*
 * Shows keyword strings as rows and cycles each row's background through three drawables according
 * to its position.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.aigwxz.R;

public class KeywordAdapter2 extends ListAdapter<String> {
    public KeywordAdapter2(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeywordViewHolder();
    }

    /**
     * The three views are looked up once when the holder is built, then reused on every bind.
     */
    private final class KeywordViewHolder extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.CommonViewHolder>.CommonViewHolder {
        private final TextView keywordView = findViewById(R.id.tv_keyword);
        private final ImageView deleteView = findViewById(R.id.iv_delete);
        private final RelativeLayout backgroundView = findViewById(R.id.rl_bg);

        private KeywordViewHolder() {
            // The layout is fixed, because no constructor here accepts another one.
            super(R.layout.item_my_keyword_list);
        }

        @Override
        public void bind(int position) {
            keywordView.setText(getItem(position));
            // Position modulo 3 picks the background, so the pattern repeats every three rows.
            // Positions 0, 3 and 6 use bg1, position 4 gives 1 and uses bg2, and position 5 gives
            // 2 and uses bg3.
            int mod = position % 3;
            if (mod == 0) {
                backgroundView.setBackgroundResource(R.drawable.rect_keyword_6_bg1);
            } else if (mod == 1) {
                backgroundView.setBackgroundResource(R.drawable.rect_keyword_6_bg2);
            } else {
                backgroundView.setBackgroundResource(R.drawable.rect_keyword_6_bg3);
            }
        }
    }
}
