// Stand-in for zhy's base adapter (com.zhy.adapter.recyclerview): a RecyclerView adapter that
// inflates one item layout per row and hands each row to convert().
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    // Private, so that anonymous subclasses still see their enclosing screen's own fields.
    private final Context context;
    private final int layoutId;
    private final List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /** The item is the one at this adapter's position; convert gets the holder's adapter position. */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
