/*
 * Binds EventEntry objects to rows inflated from the eventsrow layout. It holds the caller's list
 * reference, so the caller's changes appear once the adapter is notified. Each bind writes the
 * event header and date into the row's two text views.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private Context context;
    private List<EventEntry> list;


    public EventAdapter(Context context, List<EventEntry> list) {
        this.context= context;
        this.list = list;
    }

    @Override
    public EventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.eventsrow, parent, false);
        EventAdapter.ViewHolder holder=new EventAdapter.ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(EventAdapter.ViewHolder holder,int position) {
        EventEntry entry = list.get(position);
        holder.textTitle.setText(entry.getEventHeader());
        // The date is shown exactly as stored, since EventEntry does not reformat it the way
        // DiaryEntry does.
        holder.textDate.setText(entry.getEvDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView textTitle;
        public TextView textDate;


        public ViewHolder(View itemView)
        {
            super(itemView);
            textTitle=(TextView) itemView.findViewById(R.id.evcontent);
            textDate=(TextView)itemView.findViewById(R.id.evdate);

        }
    }

}
