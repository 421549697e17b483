/*
 * Binds DiaryEntry objects to rows inflated from the diaryrow layout. It keeps the caller's list
 * reference rather than a copy, so the caller's changes show once the adapter is notified. Each
 * bind writes the entry's content and its already reformatted date into the row's two text views.
 */
package fennotra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.ViewHolder> {

    private Context context;
    private List<DiaryEntry> list;


    public DiaryAdapter(Context context, List<DiaryEntry> list) {
        this.context= context;
        this.list = list;
    }

    @Override
    public DiaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params, and the
        // RecyclerView attaches the view itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.diaryrow, parent, false);
        DiaryAdapter.ViewHolder holder=new DiaryAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(DiaryAdapter.ViewHolder holder, int position) {
        DiaryEntry diary = list.get(position);
        holder.textTitle.setText(diary.getContent());
        // getDDate already returns a String, so valueOf only changes a null, which becomes the
        // text "null".
        holder.textDate.setText(String.valueOf(diary.getDDate()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public TextView textDate;

        public ViewHolder(View itemView)
        {
            super(itemView);
            textTitle=(TextView) itemView.findViewById(R.id.dcontent);
            textDate=(TextView)itemView.findViewById(R.id.ddate);

        }
    }

}
