/*
 * Binds a list of DiaryEntry items to deletedairyrow rows, showing each entry's content and date.
 * The list is held by reference, so a caller that removes entries must notify the adapter for the
 * rows to update.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class DeleteDairyAdapter extends RecyclerView.Adapter<DeleteDairyAdapter.ViewHolder>{

    private Context context;
    private List<DiaryEntry> list;

    public DeleteDairyAdapter(Context context, List<DiaryEntry> arrayList){
        this.context = context;
        this.list = arrayList;
    }

    @Override
    public DeleteDairyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's context.
        // Passing false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.deletedairyrow,parent,false);
        DeleteDairyAdapter.ViewHolder holder = new DeleteDairyAdapter.ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final DeleteDairyAdapter.ViewHolder holder, int position) {
        DiaryEntry entry = list.get(position);
        holder.textTitle.setText(entry.getContent());
        holder.textDate.setText(String.valueOf(entry.getDDate()));

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView textTitle;
        public TextView textDate;
        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the dcontent and ddate views once per holder, so binding only sets their
            // text.
            textTitle = (TextView)itemView.findViewById(R.id.dcontent);
            textDate = (TextView)itemView.findViewById(R.id.ddate);
           }
    }
}
