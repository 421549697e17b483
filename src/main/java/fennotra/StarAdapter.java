/*
 * A RecyclerView adapter that shows each stars item as a name line and a class line.
 * onCreateViewHolder inflates a row and stores its two text views in a ViewHolder.
 * onBindViewHolder fills those views for a position, so recycled rows are reused without calling
 * findViewById again.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class StarAdapter extends RecyclerView.Adapter<StarAdapter.ViewHolder>{

    private Context context;
    private List<stars> list;

    public StarAdapter (Context context, List<stars>list){
        this.context =context;
        this.list=list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView textName;
        public TextView textClass;

        public ViewHolder(View itemView) {
            super(itemView);
            textName =itemView.findViewById(R.id.listview_item_title);
            textClass =itemView.findViewById(R.id.listview_item_short_description);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), which RecyclerView expects; the
        // parent's layout params still apply to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.listview,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from RecyclerView and lies in 0..getItemCount()-1; both text views are
        // set on every bind, so no old text stays on a recycled row.
        stars stars = list.get(position);

        holder.textName.setText(stars.getStarName());
        holder.textClass.setText(stars.getStarClass());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call; callers must notify the adapter after they
        // change that list.
        return list.size();
    }


}
