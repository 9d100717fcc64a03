package headers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import stickyheader.StickyHeaderAdapter;

/**
 * Draws the adapter's header above the first row of each group (rows sharing a header id), and
 * keeps the header of the group at the top edge pinned there until the next group's header pushes
 * it out. Works for reversed linear layouts too, where the row above position p is p + 1.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public HeaderItemDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(parent, position)) {
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View top = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (top == null || child.getTop() < top.getTop()) top = child;
            if (startsGroup(parent, position)) {
                View header = getHeader(parent, position);
                draw(canvas, header, child.getTop() - header.getHeight());
            }
        }
        if (top == null) return;
        int position = parent.getChildAdapterPosition(top);
        View header = getHeader(parent, position);
        // The last row of a group takes its pinned header up with it as it scrolls out.
        int y = endsGroup(parent, position) ? Math.min(0, top.getBottom() - header.getHeight()) : 0;
        draw(canvas, header, y);
    }

    private void draw(Canvas canvas, View header, int y) {
        canvas.save();
        canvas.translate(0, y);
        header.draw(canvas);
        canvas.restore();
    }

    private int above(RecyclerView parent, int position) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean reversed = manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getReverseLayout();
        return reversed ? position + 1 : position - 1;
    }

    private boolean startsGroup(RecyclerView parent, int position) {
        int other = above(parent, position);
        return other < 0 || other >= parent.getAdapter().getItemCount()
                || adapter.getHeaderId(other) != adapter.getHeaderId(position);
    }

    private boolean endsGroup(RecyclerView parent, int position) {
        // The row below is the one whose row above is this position.
        int below = 2 * position - above(parent, position);
        return below < 0 || below >= parent.getAdapter().getItemCount() || startsGroup(parent, below);
    }

    /**
     * One header view per header id, bound to the row at position and laid out to the list's width.
     */
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(id, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
