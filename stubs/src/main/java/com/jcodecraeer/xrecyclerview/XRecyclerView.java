// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview.XRecyclerView): a RecyclerView whose adapter
// is wrapped between a pull-to-refresh header row and a load-more footer row. Pulling the list down from its top
// past the header's height, or setRefreshing(true), calls onRefresh; scrolling down until the footer row shows calls
// onLoadMore. The wrapped adapter's item notifications are passed on behind the header.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -100;
    private static final int TYPE_FOOTER = -101;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header and footer here are plain text rows with fixed labels, whereas the library's rows
     * draw an arrow and a spinning progress indicator.
     */
    private final TextView header;
    private final TextView footer;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;
    private float pulled;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context);
        footer = row(context);
    }

    private static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    private void show(TextView row, String text, int height) {
        row.setText(text);
        row.getLayoutParams().height = height;
        row.requestLayout();
    }

    private int rowHeight() {
        return (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (pullRefreshEnabled && loadingListener != null && !this.refreshing) {
            this.refreshing = true;
            noMore = false;
            show(footer, "", 0);
            show(header, "正在刷新...", rowHeight());
            scrollToPosition(0);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        show(header, "", 0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            show(footer, "", 0);
        }
    }

    public void noMoreLoading() {
        loadingMore = false;
        noMore = true;
        show(footer, "没有更多了", rowHeight());
    }

    /**
     * Loading more starts here during the scroll, as soon as the footer row is attached. The
     * library instead waits until scrolling stops with the last item in view.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // the footer row is attached only while the end of the list is on screen
        if (dy > 0 && footer.getParent() != null && loadingListener != null && loadingMoreEnabled
                && !loadingMore && !refreshing && !noMore) {
            loadingMore = true;
            show(footer, "正在加载...", rowHeight());
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            if (lastY == -1) {
                lastY = e.getRawY();
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getRawY() - lastY;
                    lastY = e.getRawY();
                    // the header row is attached only while the list is at its top
                    if (header.getParent() != null && (dy > 0 || pulled > 0)) {
                        pulled = Math.max(0, pulled + dy / 2);
                        show(header, pulled > rowHeight() ? "释放立即刷新" : "下拉刷新", (int) pulled);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (pulled > rowHeight()) {
                        setRefreshing(true);
                    } else {
                        show(header, "", 0);
                    }
                    pulled = 0;
                    break;
                default:
                    lastY = e.getRawY();
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** The caller's adapter behind the header row and before the footer row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        WrapAdapter(Adapter<ViewHolder> adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headers(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headers(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headers(), toPosition + headers());
                }
            });
        }

        private int headers() {
            return pullRefreshEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return headers() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers()) {
                return TYPE_HEADER;
            }
            if (position - headers() < adapter.getItemCount()) {
                return adapter.getItemViewType(position - headers());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                return new ViewHolder(viewType == TYPE_HEADER ? header : footer) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        /** RecyclerView calls the form with payloads below. */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int inner = position - headers();
            if (inner >= 0 && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner, payloads);
            }
        }
    }
}
