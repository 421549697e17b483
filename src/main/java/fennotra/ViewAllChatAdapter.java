/*
 * Renders a list of ChatEntry objects in a RecyclerView, one inflated chatlistrow per entry. The
 * list is held by reference, so its owner changes it and then notifies the adapter.
 * onCreateViewHolder builds a row and caches its text views, and onBindViewHolder fills in the
 * origin, short description and date for the item at each position.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ViewAllChatAdapter extends RecyclerView.Adapter<ViewAllChatAdapter.ViewHolder> {
    /**
     * Held by reference rather than copied, so getItemCount and binding read the caller's current
     * contents.
     */
    private List<ChatEntry> list;
    private Context context;
    public ViewAllChatAdapter(Context context, List<ChatEntry> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.chatlistrow,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChatEntry chatEntry = list.get(position);
        holder.textchatorigin.setText(chatEntry.getChatOrigin());
        holder.textdesc.setText(chatEntry.getChatDesc());
        holder.textdate.setText(chatEntry.getDDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textdate,textdesc,textchatorigin;
        public TextView textstudentid;
        public ViewHolder(View itemView) {
            super(itemView);
            textdate = (TextView) itemView.findViewById(R.id.chatdate);
            textdesc =(TextView)itemView.findViewById(R.id.chatshortdesc);
            textchatorigin  =(TextView)itemView.findViewById(R.id.chatoriginname);
        }
    }
}
