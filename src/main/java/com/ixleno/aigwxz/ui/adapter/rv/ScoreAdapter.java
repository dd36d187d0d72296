/*
 * Lists scores, each row showing a name, the score text and a progress bar. The bar's max is the
 * full score and its progress is the score, both parsed with Utils.string2Int. Each bind also logs
 * the item as JSON and applies custom_progress to the bar.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import logging.core.util.AppLogger;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.ScoreBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;

public class ScoreAdapter extends ListAdapter<ScoreBean> {
    /**
     * Layout that each ScoreHolder inflates; it is read when the holder is built.
     */
    private int itemLayout = R.layout.item_score;

    public ScoreAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScoreHolder();
    }

    private final class ScoreHolder extends CommonViewHolder {

        private final TextView nameView;
        private final TextView scoreView;
        private final ProgressBar progressBar;

        private ScoreHolder() {
            super(ScoreAdapter.this.itemLayout);
            nameView = findViewById(R.id.name_tv);
            scoreView = findViewById(R.id.score_tv);
            progressBar  =  findViewById(R.id.progress_bar);
        }

        @Override
        public void bind(int position) {
            ScoreBean bean = getItem(position);
            AppLogger.log(GsonUtils.beanToJson(bean));
            nameView.setText(bean.getName());
            scoreView.setText(bean.getScoreAndFullScore());
            // Max is set before progress so the score is measured against this row's full score,
            // not against a max left over from a recycled row. Example: full score 150 and score
            // 120 fill the bar to 80%.
            progressBar.setMax(Utils.string2Int(bean.getFullScore()));
            progressBar.setProgress(Utils.string2Int(bean.getScore()));
            progressBar.setProgressDrawable(getDrawable(R.drawable.custom_progress));

            if(StringUtil.isEmpty(bean.getId())){
                String positionText = "" + position;
            }
        }
    }
}
