/*
 * Decides, for each home list row, whether it shows a section header, and hands the row's own
 * content to a subclass. The four-argument fillData compares the current entry's contentType with
 * the previous entry's contentType. It shows the header layout only on the first row or where the
 * type changes. It then calls the three-argument fillData, which each subclass implements.
 * fillMainTitle maps a contentType to a header text and block color, and hides the header for any
 * type it has no text for.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.widget.MainTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.utils.L;

public abstract class HomeItemBaseViewHolder extends AbsBaseViewHolder implements IHomeItemBaseViewHolder {

    LinearLayout fill;
    MainTitleLayout mainTitle;

    public HomeItemBaseViewHolder(View itemView) {
        super(itemView);
        fill = findViewById(R.id.layout_fill);
        mainTitle = findViewById(R.id.txt_main_title);
    }

    @Override
    public void fillData(Object cur, Object pre, int position, OnItemClickListener listener) {
        HomeListObjEntity data = (HomeListObjEntity) cur;
        HomeListObjEntity preData = (HomeListObjEntity) pre;
        if (data != null) {
            // Reset first, so a recycled row never keeps a header from an earlier bind; only the
            // branches below can make it visible again.
            fill.setVisibility(View.GONE);
            if (position == 0) {
                fill.setVisibility(View.VISIBLE);
                fillMainTitle(((HomeListObjEntity) cur).contentType);
            } else if (position > 0) {
                // Example: contentTypes 1, 1, 2 give headers at positions 0 and 2 only, because
                // position 1 matches the entry before it.
                if (data.contentType == preData.contentType) {
                    fill.setVisibility(View.GONE);
                } else {
                    fill.setVisibility(View.VISIBLE);
                    fillMainTitle(((HomeListObjEntity) cur).contentType);
                }
            }
            // Subclass binding runs after the header decision, whether or not a header is shown;
            // nothing at all is bound when cur is null.
            fillData(cur,position,listener);
        }
    }

    public void fillMainTitle(int contentType) {
        L.i("contentType" + contentType);
        if (contentType == 1) {
            //1:课程，2：文章，3：活动，4：专栏，6：学员心声，7：往期精彩
            mainTitle.setText("课程");
            mainTitle.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));
        } else if (contentType == 2) {
            mainTitle.setText("文章");
            mainTitle.setBlockColor(context.getResources().getColor(R.color.C12_81d4fa));
        } else if (contentType == 3) {
            mainTitle.setText("活动");
            mainTitle.setBlockColor(context.getResources().getColor(R.color.C13_f48fb1));
        } else if (contentType == 4) {
            mainTitle.setText("专栏");
            mainTitle.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));
        } else if (contentType == 6) {
            mainTitle.setText("学员心声");
            mainTitle.setBlockColor(context.getResources().getColor(R.color.C8_589cef));
        } else if (contentType == 7) {
            mainTitle.setText("往期精彩");
            mainTitle.setBlockColor(context.getResources().getColor(R.color.C12_81d4fa));
        } else {
            // An unlisted type, such as 5 or 0, hides the header even though fillData had just
            // made it visible.
            fill.setVisibility(View.GONE);
        }

    }
}
